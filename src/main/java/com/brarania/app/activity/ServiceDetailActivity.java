/*
 * Shows one service order passed in by the launching screen and turns its state plus the signed-in
 * account's role into one primary and one secondary action button. Clicks on these buttons either
 * post a JSON body built in the inherited mMap to a BaseApi endpoint, or open another screen whose
 * result comes back through onActivityResult. A scan result runs a two-step HTTP lookup, getIP and
 * then getFW; a passing check opens the test screen. Every successful server action sets RESULT_OK
 * and finishes, so the caller can refresh. Both the label choice in onCreate and the click
 * dispatch in onViewClicked read the same role and status checks, so the two must stay in step.
 */
package com.brarania.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.config.Constants;
import com.brarania.app.event.RefreshEvent;
import com.brarania.app.event.ServiceEvent;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.FWInfo;
import com.brarania.app.model.IPInfo;
import com.brarania.app.model.NoteInfo;
import com.brarania.app.model.PressureorInfo;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;
import com.brarania.app.yanshou.ChoosePressureorActivity;
import com.brarania.app.yuyue.BindServiceActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class ServiceDetailActivity extends BaseActivity {


    @BindView(R.id.et_address_shanghu)
    TextView mEtAddressShanghu;
    @BindView(R.id.tv_name_yezhu)
    TextView mTvNameYezhu;
    @BindView(R.id.tv_phone_yezhu)
    TextView mTvPhoneYezhu;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_name_gongzhang)
    TextView mTvNameGongzhang;
    @BindView(R.id.tv_phone_gongzhang)
    TextView mTvPhoneGongzhang;
    /**
     * Remarks field; its touch events are swallowed in onCreate, yet its text is still sent as
     * notes when booking.
     */
    @BindView(R.id.tv_remarks)
    EditText mTvRemarks;
    @BindView(R.id.tv_service_order)
    TextView mTvServiceOrder;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_shanghu)
    TextView mTvShanghu;
    @BindView(R.id.tv_xqmc)
    TextView mTvXqmc;
    @BindView(R.id.btn_fun)
    Button mBtnFun;
    @BindView(R.id.btn_reject)
    Button mBtnReject;

    /**
     * Order being shown, first taken from the "data" intent extra and later replaced by
     * ServiceEvent; every action reads its record id, card serial or status.
     */
    private ServiceOrder mServiceOrder;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.title_textview)
    TextView mTitleTextview;
    @BindView(R.id.sv)
    ScrollView mSv;

    /**
     * Binds views, fills them from the order, and picks button labels from role and
     * ToolUtils.getType of the status; onViewClicked repeats these checks to decide what a click
     * does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        ButterKnife.bind(this);
        // Returning true consumes every touch, so the remarks EditText never gets a cursor or
        // keyboard from tapping, while setText still works.
        mTvRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Gives initial focus to the name view so the remarks EditText is not the first focused
        // field when the screen opens.
        mTvNameYezhu.setFocusable(true);
        mTvNameYezhu.setFocusableInTouchMode(true);
        mTvNameYezhu.requestFocus();
        // Everything below runs only when the extra is present; without it the views and buttons
        // keep their layout defaults.
        mServiceOrder = (ServiceOrder) getIntent().getSerializableExtra("data");
        if (mServiceOrder != null) {
            updateServiceOrder();
            mTvRemarks.setText(mServiceOrder.getNotes());

            // Accounts with role "distributor" or "foreman" only get a booking action, and only
            // while the type is -1; for any other type the primary button is hidden.
            if ("distributor".equals(Constants.sAccountBean.getAccountRole()) || "foreman".equals(Constants.sAccountBean.getAccountRole())) {
                if (ToolUtils.getType(mServiceOrder.getStatus()) == -1) {
                    mBtnFun.setText("一键预约");
                    mBtnReject.setVisibility(View.VISIBLE);
                    mBtnReject.setText("修改信息");
                } else {
                    mBtnFun.setVisibility(View.INVISIBLE);
                }
            } else {
                // canManage is checked before the "pressureor" role, so an account for which it
                // returns true always gets the dispatch labels, whatever its role.
                if (ToolUtils.canManage()) {
                    if (ToolUtils.getType(mServiceOrder.getStatus()) == 0) {
                        mBtnFun.setText("分配给试压员");
                    }else if(ToolUtils.getType(mServiceOrder.getStatus()) == 4||
                            ToolUtils.getType(mServiceOrder.getStatus()) == 3){
                        mBtnFun.setText("重新分配");
                    }

                } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                    // The secondary button's text set here is what onViewClicked later compares
                    // against, so changing a label here changes which action runs.
                    if (ToolUtils.getType(mServiceOrder.getStatus()) == 4) {
                        mBtnFun.setText("开始试压");
                        mBtnReject.setText("需另约");
                        mBtnReject.setVisibility(View.VISIBLE);
                    } else if(ToolUtils.getType(mServiceOrder.getStatus()) == 3){

                        mBtnFun.setText("恢复测试");
                        mBtnReject.setText("修改信息");
                        mBtnReject.setVisibility(View.VISIBLE);
                    }
                }
            }


        }
    }

    /**
     * Handles results only when resultCode is RESULT_OK; request codes not listed, such as 4096
     * from goTestPage, fall through and are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {


                // 1024 is first dispatch and 2048 is redispatch from ChoosePressureorActivity;
                // both send the same request with the chosen tester's id.
                case 1024:
                case 2048:
                    showDialog("", "分配中...");
                    PressureorInfo pressureorInfo = (PressureorInfo) data.getSerializableExtra("data");
                    // mMap is shared across requests, so it is cleared first to keep keys from an
                    // earlier call out of this body.
                    mMap.clear();
                    mMap.put("id", mServiceOrder.getRecordId());
                    mMap.put("pressureor_id", pressureorInfo.getId());
                    BaseApi.dispatchOrder(JsonUtils.toJson(mMap), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                            }.getType());
                            if (result == null) {
                                ToastUtils.showToast(mContext, "系统错误");

                            } else {
                                if (result.isSuccess()) {
                                    ToastUtils.showToast(mContext, "分配成功");
                                    // RESULT_OK tells the launching screen the order changed
                                    // before this screen closes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtils.showToast(mContext, result.getMessage());
                                }
                            }
                        }
                    });
                    break;


                // 1111 carries a scan bundle: result_type 1 means a decoded string in
                // result_string, 2 means decoding failed.
                case 1111:
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        showTipsDialog("解析二维码失败");
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (TextUtils.isDigitsOnly(result)) {
                            getIP(result);
                        } else {
                            // Uri.getQueryParameter throws for opaque URIs such as "mailto:x", so
                            // the catch turns any such string into the same wrong-code tip.
                            try {
                                Uri uri = Uri.parse(result);
                                String val = uri.getQueryParameter("fw");
                                if (TextUtils.isEmpty(val)) {
                                    showTipsDialog("请扫描正确的二维码");
                                } else {
                                    getIP(val);
                                }
                            } catch (Exception e) {
                                showTipsDialog("请扫描正确的二维码");
                            }
                        }


                    } else if (bundle.getInt("result_type") == 2) {
                        showTipsDialog("解析二维码失败");
                    }
                    break;
            }
        }
    }

    /**
     * Fetches all notes for the order and writes them into the remarks field, each non-empty note
     * followed by a full-width semicolon; notes "a", "" and "b" give "a；b；".
     */
    private void getNotes() {
        BaseApi.getNotes(mServiceOrder.getRecordId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<List<NoteInfo>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<List<NoteInfo>>>() {
                }.getType());
                // A null result means the response could not be parsed into BaseResult; a failed
                // or empty result leaves the field unchanged.
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");

                } else {
                    if (result.isSuccess() && result.getData() != null) {
                        StringBuffer sbBuffer = new StringBuffer();
                        for (NoteInfo noteInfo : result.getData()) {
                            if (!TextUtils.isEmpty(noteInfo.getNotes())) {
                                sbBuffer.append(noteInfo.getNotes());
                                sbBuffer.append("；");
                            }
                        }
                        mTvRemarks.setText(sbBuffer.toString());
                    }
                }
            }
        });
    }

    /**
     * 判断是否安装指定应用
     */
    private boolean isInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException when no package has that name, which maps to
        // false.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 开启高德导航
     */
    private boolean setUpGaodeAppByMine(String address) {
        // Returns true only when the map package is installed and the route intent was started; a
        // URISyntaxException or a missing package gives false.
        Intent intent = null;
        boolean installed = false;
        try {
            // The address is URI-encoded so spaces, ampersands or non-ASCII text cannot break the
            // query string.
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dname=" + Uri.encode(address) + "&dev=0&m=0&t=1");
            if (isInstalled("com.autonavi.minimap")) {
                startActivity(intent);
                installed = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 开启百度导航
     */
    private boolean setUpBaiduAPPByMine(String address) {
        // Same contract as setUpGaodeAppByMine: true only if the package is installed and the
        // intent was started.
        Intent intent = null;
        boolean installed = false;
        try {
            // The intent: URI form with a scheme and package is parsed by Intent.getIntent into an
            // intent aimed at that package.
            intent = Intent.getIntent("intent://map/direction?" + "origin=我的位置" +
                    "&destination=" + Uri.encode(address) + "&mode=driving&" + "src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
                installed = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return installed;
    }


    /**
     * Event handler that closes this screen whenever a RefreshEvent is delivered.
     */
    public void onEventMainThread(RefreshEvent event) {
        finish();
    }

    /**
     * Replaces the order and refreshes the text views only; button labels and remarks keep the
     * values chosen in onCreate.
     */
    public void onEventMainThread(ServiceEvent event) {
        mServiceOrder = event.getServiceOrder();
        updateServiceOrder();
    }

    /**
     * Copies order fields into the views; string concatenation turns a null city or district into
     * the text "null", e.g. city "A", district "B" gives "A-B".
     */
    private void updateServiceOrder() {
        mTvNameYezhu.setText(mServiceOrder.getProprietorName());
        mTvPhoneYezhu.setText(mServiceOrder.getProprietorPhone());
        mTvArea.setText(mServiceOrder.getProprietorCity() + "-" + mServiceOrder.getProprietorDistrict());
        mTvAddress.setText(mServiceOrder.getProprietorDetailAddress());
        mTvNameGongzhang.setText(mServiceOrder.getForemanName());
        mTvPhoneGongzhang.setText(mServiceOrder.getForemanPhone());
        mTvShanghu.setText(mServiceOrder.getCompany());
        mEtAddressShanghu.setText(mServiceOrder.getAddress());
        mTvServiceOrder.setText(mServiceOrder.getCardSerial());
        mTvProduct.setText(mServiceOrder.getProduction());
        mTvXqmc.setText(mServiceOrder.getCommunity());
        // The title is the order description followed by the fixed suffix.
        mTitleTextview.setText(mServiceOrder.getDescription() + "服务单");
    }

    /**
     * One handler for all clickable views, switching on the view id.
     */
    @OnClick({R.id.title_back, R.id.tv_phone_yezhu, R.id.tv_phone_gongzhang, R.id.tv_address, R.id.btn_reject, R.id.btn_fun})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_phone_yezhu:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the number is read back from the view, not the order.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvPhoneYezhu.getText()
                        .toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_phone_gongzhang:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvPhoneGongzhang.getText()
                        .toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_address:
                String address = mTvAddress.getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    // The && short-circuits, so setUpGaodeAppByMine runs only if
                    // setUpBaiduAPPByMine returned false; the toast shows only when both fail.
                    if (!setUpBaiduAPPByMine(address) && !setUpGaodeAppByMine(address)) {
                        ToastUtils.showToast(mContext, "本机没有安装地图软件");
                    }
                }
                break;
            case R.id.btn_reject:
                // The action is chosen by the button's current text, so these strings must match
                // the labels set in onCreate exactly.
                if (mBtnReject.getText().toString().equals("修改信息")) {
                    intent = new Intent(mContext, BindServiceActivity.class);
                    intent.putExtra("data", mServiceOrder);
                    startActivity(intent);
                } else if (mBtnReject.getText().toString().equals("拒收")) {
                    // Each reason dialog sends the trimmed text as notes with the record id; an
                    // empty reason is still sent.
                    final EditText editText = new EditText(mContext);
                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setView(editText)
                            .setTitle("请输入拒收原因")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog("", "拒收中...");
                                    mMap.clear();
                                    mMap.put("id", mServiceOrder.getRecordId());
                                    mMap.put("notes", editText.getText().toString().trim());
                                    BaseApi.denyDispatchedOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            dismissDialog();
                                            ToastUtils.showToast(mContext, e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            dismissDialog();
                                            BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                                            }.getType());
                                            if (result == null) {
                                                ToastUtils.showToast(mContext, "系统错误");

                                            } else {
                                                if (result.isSuccess()) {
                                                    ToastUtils.showToast(mContext, "拒收成功");
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(mContext, result.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    // Disabling outside taps means only the confirm or cancel button closes the
                    // reason dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (mBtnReject.getText().toString().equals("预约不通过")) {
                    final EditText editText = new EditText(mContext);
                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setView(editText)
                            .setTitle("请输入不通过原因")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog("", "处理中...");
                                    mMap.clear();
                                    mMap.put("id", mServiceOrder.getRecordId());
                                    mMap.put("notes", editText.getText().toString().trim());
                                    BaseApi.denyOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            dismissDialog();
                                            ToastUtils.showToast(mContext, e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            dismissDialog();
                                            BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                                            }.getType());
                                            if (result == null) {
                                                ToastUtils.showToast(mContext, "系统错误");

                                            } else {
                                                if (result.isSuccess()) {
                                                    ToastUtils.showToast(mContext, "处理成功");
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(mContext, result.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if(mBtnReject.getText().toString().equals("需另约")){
                    final EditText editText = new EditText(mContext);
                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setView(editText)
                            .setTitle("请输入另约原因")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog("", "处理中...");
                                    mMap.clear();
                                    mMap.put("id", mServiceOrder.getRecordId());
                                    mMap.put("notes", editText.getText().toString().trim());
                                    BaseApi.reDispatchedOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            dismissDialog();
                                            ToastUtils.showToast(mContext, e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            dismissDialog();
                                            BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                                            }.getType());
                                            if (result == null) {
                                                ToastUtils.showToast(mContext, "系统错误");

                                            } else {
                                                if (result.isSuccess()) {
                                                    ToastUtils.showToast(mContext, "处理成功");
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(mContext, result.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case R.id.btn_fun:
                // Mirrors the onCreate label rules; a role or status with no matching branch makes
                // the click do nothing.
                if ("distributor".equals(Constants.sAccountBean.getAccountRole())|| "foreman".equals(Constants.sAccountBean.getAccountRole())) {
                    if (ToolUtils.getType(mServiceOrder.getStatus()) == -1) {
                        // The booking window starts one calendar day from now and ends one day
                        // after that, e.g. a click at 10:00 gives 10:00 tomorrow and 10:00 the day
                        // after, in epoch milliseconds.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        long startTime = calendar.getTimeInMillis();
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        long endTime = calendar.getTimeInMillis();
                        mMap.clear();
                        mMap.put("cardSerial",mServiceOrder.getCardSerial());
                        mMap.put("startTime", startTime);
                        mMap.put("endTime", endTime);
                        mMap.put("notes", mTvRemarks.getText().toString().trim());

                        showDialog("","预约中...");
                        BaseApi.orderServiceCard(JsonUtils.toJson(mMap), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                dismissDialog();
                                ToastUtils.showToast(mContext, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                dismissDialog();
                                BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                                }.getType());
                                if (result == null) {
                                    ToastUtils.showToast(mContext, "系统错误");

                                } else {
                                    if (result.isSuccess()) {
                                        ToastUtils.showToast(mContext, "预约成功");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtils.showToast(mContext, result.getMessage());
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The two request codes share one handler in onActivityResult, so the result
                    // is handled the same either way.
                    if (ToolUtils.canManage()) {
                        if (ToolUtils.getType(mServiceOrder.getStatus()) == 0) {
                            intent = new Intent(mContext, ChoosePressureorActivity.class);
                            startActivityForResult(intent, 1024);
                        }else if(ToolUtils.getType(mServiceOrder.getStatus()) == 4||
                                ToolUtils.getType(mServiceOrder.getStatus()) == 3){

                            intent = new Intent(mContext, ChoosePressureorActivity.class);
                            startActivityForResult(intent, 2048);

                        }
                    } else {
                        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                            // Type 4 goes straight to testing; type 3 sends a restore request with
                            // an empty notes string.
                            if (ToolUtils.getType(mServiceOrder.getStatus()) == 4) {
                                goTestPage();
                            } else if(ToolUtils.getType(mServiceOrder.getStatus()) == 3){
                                showDialog("", "处理中...");
                                mMap.clear();
                                mMap.put("id", mServiceOrder.getRecordId());
                                mMap.put("notes", "");
                                BaseApi.restoreOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        dismissDialog();
                                        ToastUtils.showToast(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        dismissDialog();
                                        BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                                        }.getType());
                                        if (result == null) {
                                            ToastUtils.showToast(mContext, "系统错误");

                                        } else {
                                            if (result.isSuccess()) {
                                                ToastUtils.showToast(mContext, "处理成功");
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                ToastUtils.showToast(mContext, result.getMessage());
                                            }
                                        }
                                    }
                                });
                            }

                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取外网ip地址
     */
    private void getIP(final String fwcode) {
        // The progress dialog stays up across both requests; getIP's success path does not dismiss
        // it, and getFW's callbacks do.
        showDialog("", "");
        OkHttpUtils.get()
                .url("http://gip.t3315.com/NewWebSrvCheckAddr/userip.ashx")
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                showTipsDialog(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                // The reply is wrapped in parentheses and a semicolon, so these characters are
                // removed before JSON parsing; the same characters inside values are removed too.
                response = response.replace("(", "");
                response = response.replace(")", "");
                response = response.replace(";", "");
                IPInfo info = JsonUtils.fromJson(response, IPInfo.class);
                // A parse failure still proceeds, using a fresh IPInfo, so getFW gets whatever its
                // getIpaddr returns.
                if (info == null) {
                    info = new IPInfo();
                }
                getFW(fwcode, info.getIpaddr());
            }
        });

    }

    /**
     * Queries the code-check service with the code, IP and a timestamp, then either shows the
     * service's message or opens the test screen.
     */
    private void getFW(String fwcode, String ip) {
        // Line breaks are stripped because scanned codes can end with them, and they would
        // otherwise go into the FwCode parameter.
        fwcode = fwcode.replace("\n", "");
        fwcode = fwcode.replace("\r", "");
        OkHttpUtils.get()
                .url("http://wsu.t3315.com/NewWebSrvCheckAddr/FWResult.aspx")
                .addParams("jQryType", "APP")
                .addParams("FwCode", fwcode)
                .addParams("IpAddr", ip)
                .addParams("MD5", "YOUR_FW_MD5_KEY")
                .addParams("_", String.valueOf(System.currentTimeMillis()))
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                showTipsDialog(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                response = response.replace("(", "");
                response = response.replace(")", "");
                response = response.replace(";", "");
                FWInfo info = JsonUtils.fromJson(response, FWInfo.class);
                if (info == null) {
                    showTipsDialog("防串货系统查询错误");
                } else {
                    // A back code of 45 or a query count above 1 shows the service's message and
                    // stops; only a count of 0 or 1 with another code reaches the test screen.
                    if (info.getBackCode() == 45) {
                        showTipsDialog(info.getFwResult());
                    } else if (info.getQryCount() > 1) {
                        showTipsDialog(info.getFwResult());
                    } else {
                        ToastUtils.showToast(mContext, info.getProductName());
                        goTestPage();
                    }

                }
            }
        });

    }

    /**
     * Plain message dialog that only its OK button can close, used for every scan and lookup
     * outcome.
     */
    private void showTipsDialog(String tips) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(tips)
                .setPositiveButton("确定", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Opens the test screen with the current order under the "order" extra; request code 4096 has
     * no case in onActivityResult, so its result is not acted on here.
     */
    private void goTestPage() {
        Intent intent = new Intent(mContext, SmartTestActivity.class);
        intent.putExtra("order", mServiceOrder);
        startActivityForResult(intent, 4096);
    }

}
