/*
 * Menu screen that sets its title from the signed-in account and opens one of four feature
 * screens. onCreate reads the shared Constants.sAccountBean. For a "distributor" role the title
 * shows the role name and alias and the entry section is shown; for "foreman" the same title is
 * set but that section is hidden. Any other role, or a null account, leaves the title and layout
 * as inflated. onViewClicked, called by the generated binding, starts the matching activity and
 * passes a "title" extra to the screens that show one.
 */
package com.brarania.app.yuyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.config.Constants;
import com.brarania.app.gonggao.MainActivity_TZ;
import com.brarania.app.util.ToolUtils;

public class MainActivity_YY extends BaseActivity {

    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.layout_luru)
    LinearLayout mLayoutLuru;
    @BindView(R.id.layout_yuyue)
    LinearLayout mLayoutYuyue;
    @BindView(R.id.layout_chaxun)
    LinearLayout mLayoutChaxun;
    @BindView(R.id.layout_zhanshi)
    LinearLayout mLayoutZhanshi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_yy);
        ButterKnife.bind(this);

        if (null != Constants.sAccountBean) {
            // Calling equals on the literal avoids a NullPointerException when the role is null.
            if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {

                mTitleTextview.setText(ToolUtils.getRoleName() + "：" + Constants.sAccountBean.getAlias());
                mLayoutLuru.setVisibility(View.VISIBLE);

            }else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
                mTitleTextview.setText(ToolUtils.getRoleName() + "：" + Constants.sAccountBean.getAlias());
                // GONE rather than INVISIBLE also frees the space the section would take in the
                // layout.
                mLayoutLuru.setVisibility(View.GONE);
            }
        }
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_luru: {
                // BindServiceActivity gets no title extra, unlike the other three targets.
                intent = new Intent(mContext, BindServiceActivity.class);

                startActivity(intent);
            }
            break;
            case R.id.btn_yuyue: {
                intent = new Intent(mContext, YuyueActivity.class);
                // Each case body is in braces so it can declare its own local title.
                String title = "预约验收";
                intent.putExtra("title", title);
                startActivity(intent);
            }
            break;
            case R.id.btn_chakan: {
                intent = new Intent(mContext, MainActivity_TZ.class);
                String title = "信息频道";
                intent.putExtra("title", title);
                startActivity(intent);
            }
            break;
            case R.id.btn_zhanshi: {
                intent = new Intent(mContext, GindeActivity_ZP.class);
                String title = "臻品展示";
                // GindeActivity_ZP reads this with getStringExtra("title") and puts it in its
                // title bar.
                intent.putExtra("title", title);
                startActivity(intent);
            }
            break;
        }
    }
}
