/*
 * Landing screen whose header text depends on the logged-in account's role and whose buttons open
 * other screens. ButterKnife.bind fills the four view fields and connects clicks to onViewClicked
 * through MainActivity_YS_ViewBinding.
 */
package com.brarania.app.yanshou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.activity.HistoryActivity;
import com.brarania.app.config.Constants;
import com.brarania.app.gonggao.MainActivity_TZ;
import com.brarania.app.util.ToolUtils;
import com.brarania.app.yuyue.GindeActivity_ZP;

public class MainActivity_YS extends BaseActivity {

    /**
     * These fields are filled by the binding during ButterKnife.bind, so they are null before that
     * call in onCreate.
     */
    TextView mTitleTextview;
    TextView mTvSub;
    LinearLayout mLayoutUpload;
    LinearLayout mLayoutZhanshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ys);
        ButterKnife.bind(this);

        // With no account loaded, the layout's own text and visibility stay unchanged. The
        // pressureor role is checked first, so it wins over canManage and is the only branch that
        // makes the upload layout visible.
        if (Constants.sAccountBean != null) {
            if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                // The title joins the role name and the account alias.
                mTitleTextview.setText(ToolUtils.getRoleName() + "" + Constants.sAccountBean.getAlias());
                mTvSub.setText("");
                mLayoutUpload.setVisibility(View.VISIBLE);
            } else if (ToolUtils.canManage()) {
                mTitleTextview.setText(ToolUtils.getRoleName() + "" + Constants.sAccountBean.getAlias());
                mTvSub.setText("");
            }
        }
    }

    /**
     * One Intent variable is reused by the cases that add a title extra; title_back closes the
     * screen, and unlisted IDs do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_luru:
                startActivity(new Intent(mContext, ChooseDistributorActivity.class));
                break;
            case R.id.btn_yanshou:
                intent = new Intent(mContext, YanshouActivity.class);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.btn_chakan:
                intent = new Intent(mContext, MainActivity_TZ.class);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.btn_upload:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
            case R.id.btn_zhanshi:
                intent = new Intent(mContext, GindeActivity_ZP.class);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }
    }
}
