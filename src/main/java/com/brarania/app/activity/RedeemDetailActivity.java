/*
 * Read-only detail screen for one exchange record: it takes the RedeemInfo passed as "data" and
 * shows its points as a deduction, the goods name, remark, creation time, order id, and delivery
 * address with recipient; the back view closes it.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.model.RedeemInfo;

import java.text.SimpleDateFormat;

/**
 * 兑换详情
 */

public class RedeemDetailActivity extends BaseActivity {
    TextView mTitleTextview;
    TextView mTvScore;
    TextView mTvTitle;
    TextView mTvRemark;
    TextView mTvDate;
    TextView mTvOrderId;
    TextView mTvAddress;

    /**
     * Two spaces separate the date part from the time part.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_detail);

        ButterKnife.bind(this);

        mTitleTextview.setText("兑换详情");
        RedeemInfo data = (RedeemInfo) getIntent().getSerializableExtra("data");

        // The minus sign marks the points as spent.
        mTvScore.setText("-" + data.getPayPoints());
        mTvTitle.setText(data.getGoods());
        mTvRemark.setText(data.getRemark());

        // The creation time goes through Long.valueOf and is formatted as epoch milliseconds in
        // the device's default time zone.
        mTvDate.setText(sdf.format(Long.valueOf(data.getGmtCreate())));
        mTvOrderId.setText(data.getOrderId());
        // Address, a blank line, then recipient name and phone separated by a tab.
        mTvAddress.setText(data.getAddress() + "\n\n" + data.getReceiverName() + "\t" + data.getReceiverPhone());
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
