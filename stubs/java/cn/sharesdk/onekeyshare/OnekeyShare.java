// Stand-in for ShareSDK's OnekeyShare: shares title, text and url as an ACTION_SEND text,
// to WeChat (com.tencent.mm) when it is installed, otherwise through the system chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class OnekeyShare {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private String title;
    private String text;
    private String url;

    /**
     * This does nothing in this stub, so show() never limits sharing to the named platform as
     * ShareSDK's OnekeyShare does. It still goes to WeChat when that is installed, and to the
     * chooser otherwise.
     */
    public void setPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void show(Context context) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        if (isInstalled(context, WECHAT_PACKAGE)) {
            intent.setPackage(WECHAT_PACKAGE);
        } else {
            intent = Intent.createChooser(intent, title);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
