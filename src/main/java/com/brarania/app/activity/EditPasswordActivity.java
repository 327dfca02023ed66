/*
 * Changes the user's password. onViewClicked reads the old, new and confirmation fields and checks
 * the old value against the stored user's card value. It rejects an empty new password and a
 * confirmation that doesn't match, then posts both passwords as JSON through
 * BaseApi.resetPassword. On success the stored card value is blanked, the login screen opens and a
 * LoginEvent is posted.
 */
package com.brarania.app.activity;

import android.content.Intent;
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
import com.brarania.app.bean.UserBean;
import com.brarania.app.event.LoginEvent;
import com.brarania.app.model.BaseResult;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class EditPasswordActivity extends BaseActivity {

    TextView mTitleTextview;
    ImageView mTitlePerson;
    EditText mEtOldPwd;
    EditText mEtNewPwd;
    EditText mEtConfirmPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        mTitleTextview.setText("修改密码");
        mTitlePerson.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_pwd:

                String old = mEtOldPwd.getText().toString().trim();

                String newPwd = mEtNewPwd.getText().toString().trim();

                String confirmNewPwd = mEtConfirmPwd.getText().toString().trim();

                // Read from preferences on each click. The success callback updates and saves this
                // same object.
                UserBean user = PrefUtils.getUser(EditPasswordActivity.this);

                // The trimmed old password must equal user.getCard() exactly. This check runs
                // before any request is sent.
                if (!old.equals(user.getCard())) {
                    ToastUtils.showToast(mContext, "原密码不正确");
                    return;
                }

                // Only the new password is checked for emptiness. The confirmation must then match
                // it exactly, so an empty or different confirmation stops here.
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast(mContext, "新密码不能为空");
                    return;
                }

                if (!newPwd.equals(confirmNewPwd)) {
                    ToastUtils.showToast(mContext, "确认密码和新密码不一致");
                    return;
                }

                mMap.clear();
                mMap.put("oldPassword", old);
                mMap.put("password", newPwd);
                showDialog("", "请稍候...");
                BaseApi.resetPassword(JsonUtils.toJson(mMap), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        dismissDialog();
                        // A response that can't be parsed gives null and is reported as a system
                        // error.
                        BaseResult baseResult = JsonUtils.fromJson(json, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }
                        if (baseResult.isSuccess()) {
                            ToastUtils.showToast(mContext, "密码修改成功，请重新登录");
                            // Blanks the saved card value and stores the user, then opens
                            // LoginActivity and posts LoginEvent for subscribers. This activity
                            // doesn't finish itself here.
                            user.setCard("");
                            PrefUtils.setUser(mContext, user);
                            startActivity(new Intent(mContext, LoginActivity.class));
                            EventBus.getDefault().post(new LoginEvent());
                        } else {
                            ToastUtils.showToast(mContext, baseResult.getMessage());
                        }
                    }
                });
                break;
        }
    }
}
