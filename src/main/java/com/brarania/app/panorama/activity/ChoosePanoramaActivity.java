/*
 * Lets the user pick panorama images to upload, up to a maximum count passed in by the caller. On
 * creation it opens the picker at once. Each result from the picker becomes ImageInfo entries,
 * each with a remark taken from its file name; these are added to a list that the grid adapter
 * shares, and the grid is then refreshed. The add button reopens the picker with only the
 * remaining room as its limit. Confirm checks the count and remarks, tags every entry as a
 * panorama, and returns the list to the caller before closing.
 */
package com.brarania.app.panorama.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.icatch.panorama.ui.activity.ChoosePanoActivity;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.config.Constants;
import com.brarania.app.model.ImageInfo;
import com.brarania.app.panorama.adapter.PanoChooseAdapter;
import com.brarania.app.util.FileUtil;
import com.brarania.app.util.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoosePanoramaActivity extends BaseActivity {


    /**
     * Assigned by the generated binding during ButterKnife.bind, so it is only usable after that
     * call in onCreate.
     */
    GridView mGvQj;
    /**
     * Upper bound on the total number of images chosen; read from the "maxPano" extra, with 10
     * when the extra is absent.
     */
    private int maxPano;
    /**
     * The same list instance is handed to the adapter, so new picks appear in the grid by adding
     * them here and calling notifyDataSetChanged.
     */
    private List<ImageInfo> datas = new ArrayList<>();
    private PanoChooseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_panorama);
        ButterKnife.bind(this);

        maxPano = getIntent().getIntExtra("maxPano", 10);

        mAdapter = new PanoChooseAdapter(mContext, datas, true);
        mGvQj.setAdapter(mAdapter);
        // The picker opens straight away with the full limit; request code 1024 is what
        // onActivityResult matches to accept its selection.
        startActivityForResult(new Intent(mContext, ChoosePanoActivity.class).putExtra("limit", maxPano), 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling leaves the list unchanged. This screen closes as well only when nothing has
        // been picked yet, so backing out of the first picker returns straight to the caller.
        if (resultCode == RESULT_CANCELED) {
            if (datas.isEmpty()) {
                finish();
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1024) {
                // The picker returns a list of file paths under the same key this activity later
                // uses for its own result.
                List<String> chooses = (List<String>) data.getSerializableExtra("EXTRA_RESULT_SELECTION");
                for (int i = 0; i < chooses.size(); i++) {
                    String imgPath = chooses.get(i);
                    String fileName = new File(imgPath).getName();
                    ImageInfo img = new ImageInfo();
                    img.setImgurl(imgPath);
                    // remark: file name up to the first '_', without extension
                    String remark = fileName.split("_")[0];
                    // Example: "room_01.jpg" splits to "room", which has no dot and stays as is.
                    // "hall.jpg" has no underscore, so the split keeps "hall.jpg" and the dot cut
                    // leaves "hall".
                    int index = remark.lastIndexOf(".");
                    if (index != -1) {
                        remark = remark.substring(0, index);
                    }
                    img.setRemark(remark);
                    // New picks are appended, so choices from several picker rounds add up in one
                    // list.
                    datas.add(img);
                }

                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_add:
                if (datas.size() >= maxPano) {
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("一次最多上传" + maxPano + "张全景照片")
                            .setPositiveButton("确定", null).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                // Only the remaining room is offered: with maxPano 10 and 7 already chosen, the
                // limit is 3. The check above keeps this limit at least 1.
                startActivityForResult(new Intent(mContext, ChoosePanoActivity.class).putExtra("limit", maxPano - datas.size()), 1024);

                break;
            case R.id.btn_confirm:
                // Checks run in order: too many, none, then a missing remark. Any failure shows a
                // message and leaves the screen open.
                if (datas.size() > maxPano) {
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("一次最多上传" + maxPano + "张全景照片")
                            .setPositiveButton("确定", null).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                if (datas.isEmpty()) {
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("请选择需要上传的全景照片")
                            .setPositiveButton("确定", null).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                for (ImageInfo img : datas
                ) {
                    // When the loop stops at an empty remark, the entries before it already have
                    // their type set; the next successful confirm sets them again.
                    if (TextUtils.isEmpty(img.getRemark())) {
                        ToastUtils.showToast(mContext, "请输入全景图备注");
                        return;
                    } else {
                        img.setType(Constants.IMG_TYPE_PANORMA);
                    }
                }
                Intent intent = new Intent();
                // ArrayList is itself Serializable, so the cast only selects the putExtra overload
                // that takes a Serializable.
                intent.putExtra("EXTRA_RESULT_SELECTION", (Serializable) datas);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void compressUpload(final List<String> chooses) {
        showDialog("", "处理中...");
        new AsyncTask<String, Void, List<ImageInfo>>() {

            @Override
            protected List<ImageInfo> doInBackground(String... params) {
                List<ImageInfo> datas = new ArrayList<>();
                for (int i = 0; i < chooses.size(); i++) {
                    File file = new File(chooses.get(i));

                    String path;
                    if (file.length() < 1024 * 1024) {//图片大小小于1M，不压缩
                        path = file.getPath();
                    } else {
                        path = FileUtil.compressBitmap(mContext, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 4096, 1024, false);
                    }
                    ImageInfo img = new ImageInfo();
                    img.setImgurl(path);
                    datas.add(img);
                }
                return datas;
            }

            @Override
            protected void onPostExecute(List<ImageInfo> result) {
                datas.addAll(result);
                mAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        }.execute();
    }

}
