/*
 * Shows a single image in a zoomable view, loaded by Glide from the "path" intent extra with a
 * cross-fade. ButterKnife.bind must run before mPhotoView is used, since the field is filled by
 * the binding.
 */
package com.brarania.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.brarania.app.R;

public class PhotoActivity extends BaseActivity {

    PhotoView mPhotoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("path");
        // 启用图片缩放功能
        mPhotoView.enable();

        // With cross-fade enabled the old drawable fades out while the new one fades in.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory
                        .Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(this).load(path).transition(DrawableTransitionOptions.with(factory)).into(mPhotoView);
    }
}
