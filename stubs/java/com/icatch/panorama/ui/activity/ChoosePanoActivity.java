// Stand-in for the iCatch panorama SDK's ChoosePanoActivity: picks up to the "limit" extra of the camera
// folder's photos and returns their paths as RESULT_OK with the List<String> extra "EXTRA_RESULT_SELECTION".
package com.icatch.panorama.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

public class ChoosePanoActivity extends AlbumActivity {
    private final ArrayList<String> mChosen = new ArrayList<>();
    private int mLimit;
    private Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择全景照片");
        mLimit = getIntent().getIntExtra("limit", 1);
        mBtnConfirm = new Button(this);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChosen.isEmpty()) {
                    Toast.makeText(ChoosePanoActivity.this, "请选择全景照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_RESULT_SELECTION", mChosen));
                finish();
            }
        });
        mLayout.addView(mBtnConfirm);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                if (mChosen.contains(path)) {
                    mChosen.remove(path);
                } else if (mChosen.size() >= mLimit) {
                    Toast.makeText(ChoosePanoActivity.this, "最多只能选择" + mLimit + "张", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mChosen.add(path);
                }
                mAdapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        updateConfirm();
    }

    @Override
    protected boolean isChosen(int position) {
        return mChosen.contains(mPhotos.get(position));
    }

    private void updateConfirm() {
        mBtnConfirm.setText("确定(" + mChosen.size() + "/" + mLimit + ")");
    }
}
