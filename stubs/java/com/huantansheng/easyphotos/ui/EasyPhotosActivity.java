// Stands in for EasyPhotos' album screen: a grid of the device's images (MediaStore), an optional
// camera cell (output shared through the given FileProvider), and 完成 returning the picked photos.
package com.huantansheng.easyphotos.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows all images in one grid; EasyPhotos also lets the user switch album folders and preview a
 * picture before choosing.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_AUTHORITY = "authority";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_GIF = "gif";
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_PERMISSION = 12;

    public static ImageEngine imageEngine;

    private boolean mShowCamera;
    private int mCount;
    private boolean mGif;
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private File mCaptureFile;
    private TextView mTitle;
    private BaseAdapter mAdapter;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShowCamera = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 1);
        mGif = getIntent().getBooleanExtra(EXTRA_GIF, false);
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        mTitle.setPadding(30, 0, 0, 0);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    capture();
                } else {
                    toggle(mPaths.get(position - (mShowCamera ? 1 : 0)));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();

        List<String> perms = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String read = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            for (String perm : mShowCamera ? new String[]{read, Manifest.permission.CAMERA} : new String[]{read}) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    perms.add(perm);
                }
            }
        }
        if (perms.isEmpty()) {
            loadPhotos();
        } else {
            requestPermissions(perms.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        loadPhotos();
    }

    private void loadPhotos() {
        mPaths.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String type = cursor.getString(1);
                if (path == null || !new File(path).exists() || (!mGif && "image/gif".equalsIgnoreCase(type))) {
                    continue;
                }
                mPaths.add(path);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mCount) {
            mSelected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + mCount + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        updateTitle();
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        mTitle.setText("选择图片(" + mSelected.size() + "/" + mCount + ")");
    }

    private void capture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        mCaptureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, mCaptureFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCaptureFile != null && mCaptureFile.length() > 0) {
            String path = mCaptureFile.getAbsolutePath();
            mPaths.add(0, path);
            toggle(path);
        }
    }

    private void done() {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : mSelected) {
            photos.add(new Photo(path));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(EasyPhotosActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mCellSize));
            cell.setPadding(2, 2, 2, 2);
            if (mShowCamera && position == 0) {
                TextView camera = new TextView(EasyPhotosActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return cell;
            }
            String path = mPaths.get(position - (mShowCamera ? 1 : 0));
            ImageView image = new ImageView(EasyPhotosActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (imageEngine != null) {
                imageEngine.loadPhoto(EasyPhotosActivity.this, path, image);
            }
            int index = mSelected.indexOf(path);
            if (index >= 0) {
                TextView badge = new TextView(EasyPhotosActivity.this);
                badge.setText(String.valueOf(index + 1));
                badge.setGravity(Gravity.CENTER);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(0xCC2196F3);
                cell.addView(badge, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
