// Stand-in for the iCatch panorama SDK's GlideUtils: image loading through Glide.
package com.icatch.panorama.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImageView(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * path is a url String or a File.
     */
    public static void loadImageViewCenterCorp(Context context, Object path, ImageView imageView, int loadingRes, int errorRes) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().placeholder(loadingRes).error(errorRes))
                .into(imageView);
    }
}
