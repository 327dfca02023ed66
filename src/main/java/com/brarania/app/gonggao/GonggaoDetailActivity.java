/*
 * Shows one message's detail: the activity reads a numeric id from its launch intent, asks the
 * server for that message through BaseApi.getNeiRong, and fills the title, publish time and an
 * HTML body WebView from the parsed reply. Views are filled by ButterKnife.bind in onCreate, so
 * every view field is null until that call and must not be touched before it. The reply arrives
 * later through the callback, which writes into those same fields.
 */
package com.brarania.app.gonggao;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import okhttp3.Call;

/**
 * 类说明：消息详情
 */
public class GonggaoDetailActivity extends BaseActivity {

    TextView mTitletextview;
    ImageView mTitleperson;
    TextView tvTitle;
    TextView tvTime;
    TextView tvContent;
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_and_announcement_detail);
        ButterKnife.bind(this);
        mTitleperson.setVisibility(View.GONE);

        mTitletextview.setText("消息详情");

        // A missing extra yields 0, and that 0 is still sent to the server as the id.
        int intExtra = getIntent().getIntExtra("data",0);
        // 加载消息详情内容
        getDetail(intExtra);
    }

    /**
     * 根据 id 获取消息详情
     */
    private void getDetail(int id) {


        BaseApi.getNeiRong(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());

            }


            @Override
            public void onResponse(String response) {
                Log.e("onSuccess", response);
                dismissDialog();
                // The reply is parsed as a generic BaseResult wrapping XiTongBean, and the
                // anonymous TypeToken subclass keeps that full generic type available at runtime.
                BaseResult<XiTongBean> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<XiTongBean>>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                // A successful reply with null data changes nothing on screen and shows no
                // message.
                if (result.isSuccess()) {

                    if (result.getData() != null) {
                            tvTitle.setText(result.getData().getTitle());
                            tvTime.setText(result.getData().getPublishTime());
                            // The article HTML is loaded with no base URL, so relative links and
                            // images inside it have nothing to resolve against.
                            wv.loadDataWithBaseURL(null, result.getData().getArticleContent(), "text/html", "utf-8", null);
                    }

                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }


        });

    }


    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

}
