/*
 * Order form for redeeming one goods item with points: it shows the GoodsInfo passed as "data",
 * lets the user pick a quantity, and shows the total as unit points times quantity. A receiving
 * address is preloaded from the server, taking the first one returned, and can be replaced by
 * choosing one in AddressListActivity. Submitting sends agency, goods, quantity, address and
 * remark to BaseApi.exchangeGoods. On success it opens RedeemResultActivity with the returned
 * RedeemInfo, posts a RedeemEvent on the default EventBus and finishes. View fields are filled by
 * ButterKnife.bind through RedeemActivity_ViewBinding, which also routes clicks to onViewClicked.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.event.RedeemEvent;
import com.brarania.app.model.AddressInfo;
import com.brarania.app.model.BaseData;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.GoodsInfo;
import com.brarania.app.model.RedeemInfo;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 兑换
 */

public class RedeemActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate and set back to null by unbind; null before
     * binding.
     */
    TextView mTitleTextview;
    TextView mTvAddress;
    TextView mTvContact;
    ImageView mIvThumbnail;
    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvAmount;
    TextView mTvScore;
    TextView mTvNum;
    EditText mEtRemark;
    TextView mTvUseScore;

    private GoodsInfo mGoodsInfo;
    /**
     * -1 when the starting intent carries no "agencyId"; sent unchanged with the order.
     */
    private long mAgencyId;
    /**
     * Chosen quantity, starting at 1 and kept between 1 and the stock count by the plus and minus
     * buttons.
     */
    private int count = 1;
    private AddressInfo mAddressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        ButterKnife.bind(this);

        // The intent must carry a GoodsInfo under "data"; the lines below use it without a null
        // check.
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("data");
        mTitleTextview.setText("填写订单");

        mAgencyId = getIntent().getLongExtra("agencyId", -1);

        mTvTitle.setText(mGoodsInfo.getInfo());
        mTvDesc.setText(mGoodsInfo.getRemark());
        mTvAmount.setText("剩余" + mGoodsInfo.getNum() + "件");
        mTvScore.setText(String.valueOf(mGoodsInfo.getPayPoint()));

        Glide.with(mContext)
                .load(mGoodsInfo.getUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image))
                .into(mIvThumbnail);

        // Shows quantity 1 and its point total before any button is pressed.
        calcScore();

        getAddress();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.btn_minus:
                // Minus is ignored at 1 and plus at the stock count; with a stock of 0 or less the
                // quantity stays 1. calcScore runs either way.
                if (count > 1)
                    --count;
                calcScore();
                break;

            case R.id.btn_plus:
                if (count < mGoodsInfo.getNum())
                    ++count;
                calcScore();
                break;

            case R.id.layout_address:
                // Request code 1024 is the one onActivityResult checks before taking the chosen
                // address.
                startActivityForResult(new Intent(mContext, AddressListActivity.class), 1024);
                break;

            case R.id.btn_redeem:
                // The order cannot be sent until an address exists, either preloaded by getAddress
                // or picked from the list.
                if (mAddressInfo == null) {
                    ToastUtils.showToast(mContext, "请选择收货地址");
                    return;
                }
                showDialog("", "");
                // mMap comes from BaseActivity and is reused across requests, so it is cleared to
                // drop keys from an earlier request before being serialised to JSON.
                mMap.clear();
                mMap.put("agencyId", mAgencyId);
                mMap.put("address", mAddressInfo.getAddress());
                mMap.put("alias", mAddressInfo.getAlias());
                mMap.put("goodsId", mGoodsInfo.getId());
                mMap.put("num", count);
                mMap.put("phone", mAddressInfo.getPhone());
                mMap.put("remark", mEtRemark.getText().toString().trim());
                BaseApi.exchangeGoods(JsonUtils.toJson(mMap), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // A response that does not parse leaves the screen open with no message;
                        // the dialog was already dismissed above.
                        BaseResult<RedeemInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<RedeemInfo>>(){}.getType());
                        if (result == null)
                            return;

                        if (result.isSuccess()) {
                            Intent intent = new Intent(mContext, RedeemResultActivity.class);
                            intent.putExtra("data", result.getData());
                            startActivity(intent);
                            // Other EventBus subscribers are told of the completed exchange before
                            // this screen finishes.
                            EventBus.getDefault().post(new RedeemEvent());
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, result.getMessage());
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    private void calcScore() {
        // Total points is unit points times quantity: a 50-point item with count 3 shows 150.
        mTvUseScore.setText(String.valueOf(mGoodsInfo.getPayPoint() * count));
        mTvNum.setText(String.valueOf(count));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1024) {
                // Only a RESULT_OK reply to request 1024 replaces the address; a cancelled pick
                // keeps the current one.
                mAddressInfo = (AddressInfo) data.getSerializableExtra("data");
                setAddress();
            }
        }
    }

    private void getAddress() {
        showDialog("", "");
        BaseApi.getReceivingAddress(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<BaseData<List<AddressInfo>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BaseData<List<AddressInfo>>>>(){}.getType());
                if (result != null) {
                    if (result.isSuccess()) {
                        BaseData<List<AddressInfo>> data = result.getData();
                        // An empty or missing list leaves mAddressInfo null, so the user must pick
                        // an address before redeeming.
                        if (data.getList() != null && !data.getList().isEmpty()) {
                            mAddressInfo = data.getList().get(0);
                            setAddress();
                        }
                    } else {
                        ToastUtils.showToast(mContext, result.getMessage());
                    }
                } else {
                    // A null parse result is reported as a system error here, while the redeem
                    // call stays silent in that case.
                    ToastUtils.showToast(mContext, "系统错误");
                }
            }
        });
    }

    private void setAddress() {
        if (mAddressInfo == null)
            return;

        mTvAddress.setText(mAddressInfo.getAddress());
        // Recipient name and phone are separated by a tab.
        mTvContact.setText(mAddressInfo.getAlias() + "\t" + mAddressInfo.getPhone());
    }
}
