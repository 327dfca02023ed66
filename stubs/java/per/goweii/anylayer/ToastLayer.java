// Stand-in for AnyLayer's ToastLayer: a custom Toast built in code, icon beside the message on a
// coloured background, placed by gravity.
package per.goweii.anylayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastLayer {

    private int mIcon;
    private CharSequence mMessage;
    private int mTextColor;
    private int mBackgroundColorRes;
    private int mGravity = Gravity.BOTTOM;

    public ToastLayer icon(int icon) {
        mIcon = icon;
        return this;
    }

    public ToastLayer message(CharSequence message) {
        mMessage = message;
        return this;
    }

    public ToastLayer textColorInt(int color) {
        mTextColor = color;
        return this;
    }

    public ToastLayer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public ToastLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public void show() {
        Context context = application();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * dp);
        background.setColor(context.getResources().getColor(mBackgroundColorRes));
        layout.setBackground(background);
        if (mIcon != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(mIcon);
            layout.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        }
        TextView text = new TextView(context);
        text.setText(mMessage);
        text.setTextColor(mTextColor);
        text.setPadding((int) (8 * dp), 0, 0, 0);
        layout.addView(text);
        // A system Toast is shown here, so its length and placement follow Android's toast rules;
        // AnyLayer draws its toast as a view inside the current Activity.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(mGravity, 0, 0);
        toast.show();
    }

    /** toast() takes no Context, so the running Application is looked up. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
