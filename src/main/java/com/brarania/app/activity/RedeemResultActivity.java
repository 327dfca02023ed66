/*
 * Shows one redeem record passed in the intent extra data: goods, remark, creation time, order id,
 * and the address followed by the receiver's name and phone. The back button finishes the screen.
 * If the extra is missing, only the title is filled in.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarania.app.R;
import com.brarania.app.model.RedeemInfo;

import java.text.SimpleDateFormat;

public class RedeemResultActivity extends BaseActivity {

    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_address)
    TextView mTvAddress;


    /**
     * The two spaces between date and time are printed literally.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_result);
        ButterKnife.bind(this);
        mTitleTextview.setText("兑换结果");
        RedeemInfo mData = (RedeemInfo) getIntent().getSerializableExtra("data");
        if (mData == null) return;
        mTvTitle.setText(mData.getGoods());
        mTvRemark.setText(mData.getRemark());
        // SimpleDateFormat.format throws IllegalArgumentException unless gmtCreate is a Date or a
        // Number.
        mTvDate.setText(sdf.format(mData.getGmtCreate()));
        mTvOrderId.setText(mData.getOrderId());
        // Prints the address, then a blank line, then name and phone separated by a tab; string
        // concatenation writes any null part as the text null.
        mTvAddress.setText(mData.getAddress()+"\n\n"+mData.getReceiverName()+"\t"+mData.getReceiverPhone());
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
