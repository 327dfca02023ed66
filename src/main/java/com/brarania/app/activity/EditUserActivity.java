/*
 * Lets the user edit their name, company, phone and address. onCreate fills the fields from the
 * account passed in the intent, or else from the shared Constants.sAccountBean. The submit button
 * checks the trimmed values, sends them as JSON through BaseApi.updateAccountInfo, and closes the
 * screen with RESULT_OK on success. The view fields are filled in by ButterKnife.bind, so they can
 * be used only after that call.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;

import okhttp3.Call;

/**
 * 修改个人信息
 */
public class EditUserActivity extends BaseActivity {

    /**
     * Assigned by the binding class during ButterKnife.bind and set back to null when it unbinds.
     */
    TextView mTitleTextview;
    ImageView mTitlePerson;
    EditText mEtName;
    EditText mEtCompany;
    EditText mEtPhone;
    EditText mEtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        mTitleTextview.setText("修改基本信息");
        mTitlePerson.setVisibility(View.GONE);
        // The intent extra takes precedence; if neither it nor the shared account exists, all four
        // fields stay empty.
        AccountInfo.AccountBean account = (AccountInfo.AccountBean) getIntent().getSerializableExtra("account");
        if (account != null) {
            mEtName.setText(account.getAlias());
            mEtCompany.setText(account.getCompany());
            mEtPhone.setText(account.getPhone());
            mEtAddress.setText(account.getAddress());
        } else if (Constants.sAccountBean != null){
            mEtName.setText(Constants.sAccountBean.getAlias());
            mEtCompany.setText(Constants.sAccountBean.getCompany());
            mEtPhone.setText(Constants.sAccountBean.getPhone());
            mEtAddress.setText(Constants.sAccountBean.getAddress());
        }
        // Puts the cursor after the last character of the pre-filled name; with an empty name this
        // is position 0.
        mEtName.setSelection(mEtName.getText().length());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_pwd:
                // Values are trimmed, so a field holding only spaces counts as empty below. The
                // checks run in field order and stop at the first empty field, with a toast naming
                // it.
                String alias = mEtName.getText().toString().trim();
                String company = mEtCompany.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(alias)) {
                    ToastUtils.showToast(mContext, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.showToast(mContext, "公司不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "手机不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(mContext, "地址不能为空");
                    return;
                }
                // The inherited map is cleared before the four keys go in, so nothing left from an
                // earlier request is sent with this one.
                mMap.clear();
                mMap.put("alias", alias);
                mMap.put("company", company);
                mMap.put("phone", phone);
                mMap.put("address", address);
                // The progress dialog is dismissed on both the error path and the response path.
                showDialog("", "请稍候...");
                BaseApi.updateAccountInfo(JsonUtils.toJson(mMap), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // When parsing gives null, a generic error toast is shown. A parsed result
                        // whose isSuccess is false shows the server's message and keeps the screen
                        // open, so the user can submit again.
                        BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>(){}.getType());
                        if (result == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }
                        if (result.isSuccess()) {
                            ToastUtils.showToast(mContext, "信息修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, result.getMessage());
                        }
                    }
                });
                break;
        }
    }
}
