// Stand-in for the iCatch panorama SDK's AlbumActivity: a grid of the panorama photos in the camera folder
// (DCIM/720Cam/720photo), newest first, opened at the "CUR_POSITION" extra. Views are built in code.
package com.icatch.panorama.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.icatch.panorama.utils.FileOpertion.MFileTools;

import java.util.List;

public class AlbumActivity extends Activity {
    protected List<String> mPhotos;
    protected GridView mGridView;
    protected BaseAdapter mAdapter;
    protected LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全景相册");
        mPhotos = MFileTools.getPhotos(Environment.getExternalStorageDirectory() + "/DCIM/720Cam/720photo/");
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mGridView = new GridView(this);
        mGridView.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public String getItem(int position) {
                return mPhotos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(AlbumActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                boolean chosen = isChosen(position);
                int padding = chosen ? size / 20 : 1;
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setBackgroundColor(chosen ? Color.parseColor("#2196F3") : Color.WHITE);
                Glide.with(AlbumActivity.this).load(getItem(position))
                        .apply(new RequestOptions().centerCrop()).into(imageView);
                return imageView;
            }
        };
        mGridView.setAdapter(mAdapter);
        if (mPhotos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, size / 4, 0, size / 4);
            empty.setText("暂无全景照片");
            mLayout.addView(empty);
        }
        mLayout.addView(mGridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(mLayout);
        mGridView.setSelection(getIntent().getIntExtra("CUR_POSITION", 0));
    }

    protected boolean isChosen(int position) {
        return false;
    }
}
