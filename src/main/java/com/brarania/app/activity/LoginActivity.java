/*
 * Drives the login screen: on creation it binds views, pre-fills saved credentials, resets the
 * stored red, blue and yellow settings objects, asks for phone, location and storage permissions
 * and fetches welcome data. The server is checked for a newer app build only once all permissions
 * are granted. A login click posts the typed account and password, then stores the returned
 * account info and token in preferences and in static Constants fields. It then requests an upload
 * token and hands off to jumpMain, which picks the next screen from the account role and binds the
 * device for push. This chain relies on Constants.sAccountBean being set before jumpMain and
 * bindPushDevice read it.
 */
package com.brarania.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.icatch.panorama.ContextProvider;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.bean.SmartBaseSetting;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.bean.UserBean;
import com.brarania.app.config.Constants;
import com.brarania.app.gonggao.XiTongBean;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.model.BasePage;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.QiniuToken;
import com.brarania.app.model.VersionInfo;
import com.brarania.app.model.WelcomeInfo;
import com.brarania.app.util.APKUtils;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;
import com.brarania.app.util.UpdateAppHttpUtil;
import com.brarania.app.yanshou.MainActivity_YS;
import com.brarania.app.yuyue.MainActivity_YY;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Uses mContext, mVoiceUtils, osb, showDialog and dismissDialog from its superclass BaseActivity.
 */
public class LoginActivity extends BaseActivity {


    /**
     * Set by LoginActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
     * null by its unbind, so these views are null before binding.
     */
    EditText mEtAccount;
    EditText mEtPwd;
    CheckBox mCbRemember;
    TextView mTvVersion;

    /**
     * Tracks whether the password is shown as plain text; it starts false to match the masked
     * field and flips on each iv_eye click.
     */
    private boolean showPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any view field is touched below, since the binding is what assigns
        // mEtAccount, mEtPwd, mCbRemember and mTvVersion.
        ButterKnife.bind(this);

        mTvVersion.setText("v" + APKUtils.getVerName(mContext));
        mVoiceUtils.playVoice("欢迎.mp3");
        // Pre-fills the form from the credentials saved by the last login attempt: the account is
        // kept as the user's phone and the password as the card value.
        UserBean user = PrefUtils.getUser(this);
        mEtAccount.setText(user.getPhone());
        mEtPwd.setText(user.getCard());
        // Puts the cursor after the pre-filled account text.
        mEtAccount.setSelection(mEtAccount.getText().length());

        // Runs on every launch, so the red, blue and yellow settings are reset each time this
        // screen opens.
        initDefaultSettings();

        // checkVersion runs only when all five permissions are granted; a partial grant just shows
        // a toast and no update check is made.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // Shown for permissions the user has denied once, with the app name as
                        // title and a confirm button.
                        scope.showRequestReasonDialog(deniedList, LoginActivity.this.getString(R.string.app_name), "确定");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Shown for permissions denied permanently, offering a jump to the system
                        // settings page.
                        scope.showForwardToSettingsDialog(deniedList, LoginActivity.this.getString(R.string.app_name), "设置");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            checkVersion();
                        } else {
                            ToastUtils.showToast(mContext, "请允许所有权限");
                        }
                    }
                });

        // A long press toggles Constants.debugLogin. While it is on, the label reads debug and the
        // login request leaves out its key entry; a second long press restores the version text.
        mTvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Constants.debugLogin) {
                    mTvVersion.setText("v" + APKUtils.getVerName(mContext));
                    Constants.debugLogin = false;
                } else {
                    mTvVersion.setText("debug");
                    Constants.debugLogin = true;
                }
                return true;
            }
        });

        // Runs independently of the permission result, so welcome data is fetched even when
        // permissions are refused.
        welcome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the voice started in onCreate so playback does not outlive the screen.
        mVoiceUtils.end();
    }

    /**
     * Click target for every button wired in LoginActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = mEtAccount.getText().toString().trim();
                String password = mEtPwd.getText().toString().trim();

                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(mContext, "账号或者密码不能为空");
                    break;
                }

                // Credentials are saved before the request, so they are pre-filled on the next
                // launch even when the login fails.
                UserBean bean = new UserBean();
                bean.setPhone(account);
                bean.setCard(password);
                PrefUtils.setUser(mContext, bean);

                Map<String, String> map = new HashMap<>();
                map.put("account", account);
                map.put("password", password);
                // The key entry is added only outside debug mode.
                if (!Constants.debugLogin) {
                    map.put("key", "");
                }
                // Every path of the callback below dismisses this dialog before doing anything
                // else.
                showDialog("", "登录中...");
                BaseApi.userLogin(JsonUtils.toJson(map), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        BaseResult<AccountInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<AccountInfo>>() {
                        }.getType());
                        // A null parse result means the body could not be read as BaseResult JSON.
                        if (result == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }

                        if (result.isSuccess()) {
                            // The account info goes to preferences and the static Constants fields
                            // before getQiniuToken runs. jumpMain and bindPushDevice later read
                            // Constants.sAccountBean, so this order must hold.
                            PrefUtils.setAccountInfo(mContext, result.getData());
                            Constants.TOKEN = result.getData().getToken();
                            Constants.sAccountBean = result.getData().getAccount();
                            LogUtil.d("登录账号：" + result.getData().getAccount().getAccount());
                            getQiniuToken(LoginActivity.this.mContext);
                        } else {
                            ToastUtils.showToast(mContext, result.getMessage());
                        }
                    }
                });

                break;
            case R.id.iv_eye:
                // Switches between masked and plain text and flips showPwd to match.
                if (showPwd) {
                    showPwd = false;
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPwd = true;
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // Changing the transformation method can move the cursor, so it is put back at the
                // end while the field has focus.
                if (mEtPwd.hasFocus()) {
                    mEtPwd.setSelection(mEtPwd.getText().length());
                }
                break;
        }
    }


    /**
     * Asks the server for welcome data for app type syy and caches it in preferences. Failures and
     * unsuccessful results are ignored, leaving any earlier cached value in place.
     */
    private void welcome() {
        Map<String, String> map = new HashMap<>();
        map.put("appType", "syy");
        BaseApi.welcome(JsonUtils.toJson(map), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                BaseResult<WelcomeInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<WelcomeInfo>>() {
                }.getType());

                if (result == null) {
                    return;
                }

                if (result.isSuccess()) {
                    PrefUtils.setWelcome(mContext, result.getData());
                }
            }
        });
    }



    /////////////////////////////////////版本更新
    private void checkVersion() {

        // The new package is saved to the public Downloads folder. The update URL ends with this
        // app's package name, so the request names which app's latest build is wanted.
        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String updateUrl = new DomainUtils(ContextProvider.get().getContext()).getPressureDomain() + "/v3/appVersionAndroid/getLastVersion/" + getPackageName();
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(updateUrl)
                //文件下载保存到的文件夹
                .setTargetPath(targetPath)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        BaseResult<VersionInfo> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<VersionInfo>>() {
                        }.getType());
                        if (result == null) {
                            return updateAppBean;
                        }

                        if (result.isSuccess()) {
                            //从服务器获取的详细信息
                            VersionInfo versionInfo = result.getData();
                            int curVersionCode = APKUtils.getVersionCode(mContext);
                            // Dots are dropped before parsing, so 1.2.5 becomes 125. An update is
                            // offered only when that number is greater than the installed version
                            // code: 125 against 124 gives Yes. The version string must hold only
                            // digits and dots, or parseInt throws.
                            int newVersionCode = Integer.parseInt(versionInfo.getVersion().replace(".", ""));
                            String isUpdate = newVersionCode > curVersionCode ? "Yes" : "No";
                            // An empty description falls back to a generic update text.
                            String updateLog = TextUtils.isEmpty(versionInfo.getDescription()) ? "版本更新" : versionInfo.getDescription();
                            // Force is compared ignoring case, so Y or y makes the update
                            // mandatory and any other value leaves it optional.
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(isUpdate)
                                    //（必须）版本号
                                    .setNewVersion(versionInfo.getVersion())
                                    //（必须）下载地址
                                    .setApkFileUrl(versionInfo.getUrl())
                                    //（必须）更新内容
                                    .setUpdateLog(updateLog)
                                    //是否强制更新
                                    .setConstraint(versionInfo.getForce().equalsIgnoreCase("Y"));
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    protected void noNewApp(String error) {
                        // Keeps the library's default handling when no newer version exists.
                        super.noNewApp(error);
                    }
                });
    }

    /**
     * The mContext parameter hides the inherited field of the same name. jumpMain runs whether the
     * token request fails, succeeds or returns an error, so a missing upload token never blocks
     * login; the token is stored only on a successful result.
     */
    private void getQiniuToken(final Context mContext) {
        BaseApi.retrieveQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                jumpMain(mContext);
            }

            @Override
            public void onResponse(String response) {
                BaseResult<QiniuToken> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<QiniuToken>>() {
                }.getType());

                if (result != null && result.isSuccess()) {
                    PrefUtils.setQiniuToken(mContext, result.getData().getUp_token());
                }
                jumpMain(mContext);
            }
        });
    }

    private void jumpMain(final Context mContext) {
        // Role checks run in order and the first match wins. pressureor opens MainActivity, then
        // ToolUtils.canManage opens MainActivity_YS, and distributor or foreman both open
        // MainActivity_YY. Each branch binds push before starting its screen and then finishes
        // this one; any other role only gets a toast and stays on the login screen.
        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            bindPushDevice(Constants.UMengTOKEN, mContext);
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else if (ToolUtils.canManage()) {
            bindPushDevice(Constants.UMengTOKEN, mContext);
            startActivity(new Intent(mContext, MainActivity_YS.class));
            finish();
        } else if ("distributor".equals(Constants.sAccountBean.getAccountRole())) {
            bindPushDevice(Constants.UMengTOKEN, mContext);
            startActivity(new Intent(mContext, MainActivity_YY.class));
            finish();
        } else if ("foreman".equals(Constants.sAccountBean.getAccountRole())) {
            bindPushDevice(Constants.UMengTOKEN, mContext);
            startActivity(new Intent(mContext, MainActivity_YY.class));
            finish();
        } else {
            ToastUtils.showToast(mContext, "该账号无法登录APP");
        }
    }

    /**
     * Static, so it reads the account only through Constants.sAccountBean, which must already be
     * set. Three separate steps run: a server request that binds deviceToken for app type syy, a
     * push tag equal to the account role, and a push alias set to the phone number. Their results
     * are only logged or ignored, so a failed binding never stops navigation.
     */
    private static void bindPushDevice(String deviceToken, Context mContext) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("appType", "syy");
        map.put("deviceToken", deviceToken);
        map.put("deviceType", "android");

        BaseApi.getBangDing(JsonUtils.toJson(map), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.i("onSuccess", "绑定失败。");
            }

            @Override
            public void onResponse(String response) {
                // The reply is parsed as a paged XiTongBean list, but only isSuccess and
                // getMessage are read.
                BaseResult<BasePage<List<XiTongBean>>> result = JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<BasePage<List<XiTongBean>>>>() {
                        }.getType());
                if (result == null) {
                    Log.i("onSuccess", "绑定失败。");
                    return;
                }
                if (result.isSuccess()) {
                    Log.i("onSuccess", "绑定成功。");
                } else {
                    Log.i("onSuccess", "绑定失败。" + result.getMessage());
                }
            }
        });

        PushAgent mPushAgent = PushAgent.getInstance(mContext);

        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {

            }
        }, Constants.sAccountBean.getAccountRole());

        String alias = Constants.sAccountBean.getPhone();
        // The phone number is passed both as the alias and as its alias type.
        mPushAgent.setAlias(Constants.sAccountBean.getPhone(), alias, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                Log.i("onSuccess",
                        "setAlias " + success + " msg:" + message + "  role: " + Constants.sAccountBean.getAccountRole());
            }
        });

    }

    /**
     * 默认参数设置 初始化本地配置数据库 并设置初始值
     */
    private void initDefaultSettings() {

        // Each object is loaded from osb and created fresh when none is stored. Red, blue and
        // yellow are then reset and saved on every call, so earlier changes to the reset values do
        // not survive a launch. NormalSetting is saved as loaded, or as a new object when none was
        // stored.
        SmartSettingRed red = osb.get(SmartSettingRed.class);
        if (red == null) {
            red = new SmartSettingRed();
        }
        SmartSettingBlue blue = osb.get(SmartSettingBlue.class);
        if (blue == null) {
            blue = new SmartSettingBlue();
        }
        SmartSettingYellow yellow = osb.get(SmartSettingYellow.class);
        if (yellow == null) {
            yellow = new SmartSettingYellow();
        }
        //普通模式面板设置
        NormalSetting normalSetting = osb.get(NormalSetting.class);
        if (normalSetting == null) {
            normalSetting = new NormalSetting();
        }

        resetConfig(red);
        resetConfig(blue);
        resetConfig(yellow);
        osb.save(red);
        osb.save(blue);
        osb.save(yellow);
        osb.save(normalSetting);
    }

    /**
     * 数据默认值重置
     */
    private void resetConfig(SmartBaseSetting smartConfig) {
        // Applies the same fixed values to all three settings types: J2 becomes 1 and the other
        // seven values become 0.
        smartConfig.setJ1(0);
        smartConfig.setJ2(1);
        smartConfig.setJ3(0);
        smartConfig.setJ4(0);
        smartConfig.setJ5(0);
        smartConfig.setT3(0);
        smartConfig.setT4(0);
        smartConfig.setT5(0);
    }

}
