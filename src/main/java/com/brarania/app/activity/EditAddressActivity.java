/*
 * Creates, edits or deletes a receiving address; the mode depends on whether the launching intent
 * carries an AddressInfo under "data". onCreate sets the title, the button label and the delete
 * visibility for that mode, and fills in the fields when editing. Saving trims and checks the
 * three fields, then sends them as JSON through BaseApi, and each request shows a dialog that both
 * callbacks dismiss. On a successful result the activity posts an AddressEvent and finishes.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.event.AddressEvent;
import com.brarania.app.model.AddressInfo;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class EditAddressActivity extends BaseActivity {

    TextView mTitleTextview;
    TextView mTitleDelete;
    EditText mEtName;
    EditText mEtPhone;
    EditText mEtAddress;
    TextView mBtnSave;
    private String name, phone, address;
    /**
     * Null means create mode. Otherwise its id is sent with update and delete requests.
     */
    private AddressInfo mAddressInfo;// 编辑的收货地址信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        mAddressInfo = (AddressInfo) getIntent().getSerializableExtra("data");
        if (mAddressInfo==null){
            mTitleTextview.setText("新建收货地址");
            mBtnSave.setText("保存新建");
            // Hidden in create mode, since deleteAddress reads the id from mAddressInfo.
            mTitleDelete.setVisibility(View.INVISIBLE);
        }else {
            mTitleTextview.setText("编辑收货地址");
            mBtnSave.setText("保存修改");
            mTitleDelete.setVisibility(View.VISIBLE);
            mEtAddress.setText(mAddressInfo.getAddress());
            mEtName.setText(mAddressInfo.getAlias());
            mEtPhone.setText(mAddressInfo.getPhone());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_delete:
                deleteAddress();
                break;
            case R.id.btn_save:
                // Fields are checked in the order name, phone, address, and the first one that is
                // empty after trimming stops the save with a prompt. Input made only of whitespace
                // counts as empty.
                name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(mContext, "输入收货人姓名");
                    return;
                }
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "输入手机号码");
                    return;
                }
                address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(mContext, "填写收货人地址");
                    return;
                }
                // The mode fixed in onCreate chooses between creating and updating.
                if (mAddressInfo==null){
                    addAddress();
                }else {
                    updateAddress();
                }
                break;
        }
    }

    /**
     * 添加收货地址
     */
    private void addAddress() {
        showDialog("", "");
        // mMap comes from the base class and is cleared first, so keys from an earlier request
        // don't end up in this body.
        mMap.clear();
        mMap.put("address", address);
        mMap.put("alias", name);
        mMap.put("phone", phone);
        BaseApi.addReceivingAddress(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                dismissDialog();
                // A response that can't be parsed gives null and is ignored, which leaves the
                // screen open with the dialog already closed.
                BaseResult<Object> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<Object>>() {
                }.getType());
                if (result == null) return;
                if (result.isSuccess()) {
                    ToastUtils.showToast(mContext, "新建成功");
                    // Posted before finish so EventBus subscribers learn that the address set
                    // changed.
                    EventBus.getDefault().post(new AddressEvent());
                    finish();
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * 修改收货地址
     */
    private void updateAddress() {
        showDialog("", "");
        mMap.clear();
        mMap.put("address", address);
        mMap.put("alias", name);
        mMap.put("phone", phone);
        // Same body as addAddress, plus the id of the address being edited.
        mMap.put("id", mAddressInfo.getId());
        BaseApi.updateReceivingAddress(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                dismissDialog();
                BaseResult<Object> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<Object>>() {
                }.getType());
                if (result == null) return;
                if (result.isSuccess()) {
                    ToastUtils.showToast(mContext, "修改成功");
                    EventBus.getDefault().post(new AddressEvent());
                    finish();
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        showDialog("", "");
        // Delete sends only the id, with no JSON body. mAddressInfo is non-null here because the
        // delete control is visible only in edit mode.
        BaseApi.deleteReceivingAddress(mAddressInfo.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                dismissDialog();
                BaseResult<Object> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<Object>>() {
                }.getType());
                if (result == null) return;
                if (result.isSuccess()) {
                    ToastUtils.showToast(mContext, "删除成功");
                    EventBus.getDefault().post(new AddressEvent());
                    finish();
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }
}
