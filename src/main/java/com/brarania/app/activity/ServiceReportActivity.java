/*
 * Drives the screen where a service order's inspection report is viewed, filled in, reviewed,
 * printed and uploaded. onCreate builds the starting state from one of two intent extras: a saved
 * LocalSave draft under "local", or a ServiceOrder under "data". It then starts server requests
 * for the report, photos, panorama record and a picture, and locks or unlocks inputs according to
 * ToolUtils.getType of the order status and the account role. The labels on btn_01 and btn_02 are
 * set in onCreate and getReport, and onViewClicked acts on those labels, so the label text decides
 * what a tap does. Twelve photo categories each pair a List<ImageInfo> with a PhotoSelectedAdapter
 * and a grid, keyed by type numbers 1 to 12 in getImage and in the upload tasks. Uploading runs
 * photo tasks first and report tasks after them, saving a draft writes LocalSave through LitePal,
 * and panorama publishing chains login, file upload, publish, status polling and savePanoInfo.
 */
package com.brarania.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.icatch.panorama.Application.PanoramaSDK;
import com.icatch.panorama.Listener.PanoramaCallback;
import com.icatch.panorama.data.SystemInfo.MWifiManager;
import com.icatch.panorama.ui.ExtendComponent.MyProgressDialog;
import com.icatch.panorama.ui.appdialog.AppDialog;
import com.brarania.app.ProjectApp;
import com.brarania.app.R;
import com.brarania.app.adapter.PhotoSelectedAdapter;
import com.brarania.app.address.AddressPickTask;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.HouseInfo;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.bean.PressureReport;
import com.brarania.app.bean.UploadPhotoTask;
import com.brarania.app.bean.UploadPicture;
import com.brarania.app.bean.UploadReportTask;
import com.brarania.app.config.Constants;
import com.brarania.app.event.RefreshEvent;
import com.brarania.app.model.BaseResult;
import com.brarania.app.model.ForemanInfo;
import com.brarania.app.model.ImageInfo;
import com.brarania.app.model.NoteInfo;
import com.brarania.app.model.OptionInfo;
import com.brarania.app.model.PanoImageInfo;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.model.ServiceReport;
import com.brarania.app.model.ZBKInfo;
import com.brarania.app.panorama.PanoPublishUtils;
import com.brarania.app.panorama.activity.ChoosePanoramaActivity;
import com.brarania.app.panorama.activity.PanoWebActivity;
import com.brarania.app.panorama.krpano100.LoginInfo;
import com.brarania.app.panorama.krpano100.WorkInfo;
import com.brarania.app.panorama.krpano100.WorkRecord;
import com.brarania.app.panorama.oss.OSSUploadUtils;
import com.brarania.app.panorama.oss.UploadFile;
import com.brarania.app.panorama.vgoyun.BasePanoResult;
import com.brarania.app.panorama.vgoyun.BatchPanoInfo;
import com.brarania.app.panorama.vgoyun.PanoInfo;
import com.brarania.app.panorama.vgoyun.PanoStatus;
import com.brarania.app.panorama.vgoyun.PanoramaLogin;
import com.brarania.app.panorama.vgoyun.UploadPanoInfo;
import com.brarania.app.service.Global;
import com.brarania.app.service.WorkService;
import com.brarania.app.util.DomainUtils;
import com.brarania.app.util.FileUtil;
import com.brarania.app.util.GlideEngine;
import com.brarania.app.util.HttpUtils;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.util.ToolUtils;
import com.brarania.app.util.UploadPhotoUtils;
import com.brarania.app.util.UploadReportUtils;
import com.brarania.app.view.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.litepal.LitePal;

/**
 * 验收检验报告
 */

public class ServiceReportActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate injects every field in this block, and they stay null until
     * then. No code that touches them may run before setContentView and bind.
     */
    @BindView(R.id.title_back) ImageView mTitleBack;
    @BindView(R.id.btn_01) Button mBtn01;
    @BindView(R.id.btn_02) Button mBtn02;
    @BindView(R.id.title_textview) TextView mTitleTextview;
    @BindView(R.id.tv_service_order) TextView mTvServiceOrder;
    /**
     * Several fields with a Tv prefix are EditTexts. Whether they accept typing is decided at
     * runtime by enableInput, not by their type.
     */
    @BindView(R.id.tv_name_yezhu) EditText mTvNameYezhu;
    @BindView(R.id.tv_phone_yezhu) EditText mTvPhoneYezhu;
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.tv_xiaoqu) EditText mTvXiaoqu;
    @BindView(R.id.tv_address) EditText mTvAddress;
    @BindView(R.id.tv_name_gongzhang) EditText mTvNameGongzhang;
    @BindView(R.id.tv_phone_gongzhang) EditText mTvPhoneGongzhang;
    @BindView(R.id.tv_shanghu) TextView mTvShanghu;
    @BindView(R.id.et_address_shanghu) TextView mEtAddressShanghu;
    @BindView(R.id.et_phone_shanghu) TextView mEtPhoneShanghu;
    @BindView(R.id.btn_expand1) RelativeLayout mBtnExpand1;
    @BindView(R.id.layout_1) LinearLayout mLayout1;
    @BindView(R.id.btn_expand2) RelativeLayout mBtnExpand2;
    @BindView(R.id.layout_2) LinearLayout mLayout2;
    @BindView(R.id.et_yylx) TextView mEtYylx;
    @BindView(R.id.et_yzzc) TextView mEtYzzc;
    @BindView(R.id.et_qtcp) TextView mEtQtcp;
    @BindView(R.id.et_xtlx) TextView mEtXtlx;
    @BindView(R.id.tv_cpmc) TextView mTvCpmc;
    @BindView(R.id.tv_cppp) TextView mTvCppp;
    @BindView(R.id.tv_fwlx) TextView mTvFwlx;
    @BindView(R.id.tv_azfs) TextView mTvAzfs;
    @BindView(R.id.tv_fwlx2) TextView mTvFwlx2;
    @BindView(R.id.tv_ljdjc) TextView mTvLjdjc;
    @BindView(R.id.tv_fwhx) EditText mTvFwhx;
    @BindView(R.id.tv_fwmj) EditText mTvFwmj;
    @BindView(R.id.tv_csks) EditText mTvCsks;
    @BindView(R.id.tv_fsqs) EditText tvFsqs;
    @BindView(R.id.tv_fmsl) EditText mTvFmsl;
    @BindView(R.id.tv_gdcd) EditText mTvGdcd;
    @BindView(R.id.et_cfs) EditText etCfs;
    @BindView(R.id.et_wsjs) EditText etWsjs;
    @BindView(R.id.tv_sysj) EditText mTvSysj;
    @BindView(R.id.tv_qsyl) EditText mTvQsyl;
    @BindView(R.id.tv_jsyl) EditText mTvJsyl;
    @BindView(R.id.tv_gcyj) EditText mTvGcyj;
    /**
     * Holds the verdict text, either "合格" or "异常". btn_print only prints when it reads exactly
     * "合格", and the upload sends pStatus 1 only for that same text.
     */
    @BindView(R.id.tv_pdjg) TextView mTvPdjg;
    @BindView(R.id.tv_zbbz) EditText mTvZbbz;
    @BindView(R.id.tv_test_location) TextView mTvTestLocation;
    @BindView(R.id.tv_test_time) TextView mTvTestTime;
    @BindView(R.id.btn_expand3) RelativeLayout mBtnExpand3;
    @BindView(R.id.layout_3) LinearLayout mLayout3;
    @BindView(R.id.et_zxgs) EditText mEtZxgs;
    @BindView(R.id.et_gsdz) EditText mEtGsdz;
    @BindView(R.id.et_gsdh) EditText mEtGsdh;
    @BindView(R.id.et_xmjl1) EditText mEtXmjl1;
    @BindView(R.id.et_xmjl2) EditText mEtXmjl2;
    @BindView(R.id.iv_zbk) ImageView mIvZbk;
    @BindView(R.id.tv_xtzt) EditText mTvXtzt;
    @BindView(R.id.tv_remarks) EditText mTvRemarks;
    @BindView(R.id.btn_take_syy) ImageButton mBtnTakeSyy;
    @BindView(R.id.gv_syy) NoScrollGridView mGvSyy;
    @BindView(R.id.btn_take_cf) ImageButton mBtnTakeCf;
    @BindView(R.id.gv_cf) NoScrollGridView mGvCf;
    @BindView(R.id.btn_take_kwsj) ImageButton mBtnTakeKwsj;
    @BindView(R.id.gv_kwsj) NoScrollGridView mGvKwsj;
    @BindView(R.id.btn_take_zwsj) ImageButton mBtnTakeZwsj;
    @BindView(R.id.gv_zwsj) NoScrollGridView mGvZwsj;
    @BindView(R.id.btn_take_zlgd) ImageButton mBtnTakeZlgd;
    @BindView(R.id.gv_zlgd) NoScrollGridView mGvZlgd;
    @BindView(R.id.btn_take_yt) ImageButton mBtnTakeYt;
    @BindView(R.id.gv_yt) NoScrollGridView mGvYt;
    @BindView(R.id.btn_take_qt) ImageButton mBtnTakeQt;
    @BindView(R.id.gv_qt) NoScrollGridView mGvQt;
    @BindView(R.id.btn_take_mph) ImageButton mBtnTakeMph;
    @BindView(R.id.gv_mph) NoScrollGridView mGvMph;
    @BindView(R.id.btn_take_zbd) ImageButton mBtnTakeZbd;
    @BindView(R.id.gv_zbd) NoScrollGridView mGvZbd;
    @BindView(R.id.tv_limit_yzxm) TextView tvLimitYzxm;
    @BindView(R.id.tv_limit_yzdh) TextView tvLimitYzdh;
    @BindView(R.id.tv_limit_sgxm) TextView tvLimitSgxm;
    @BindView(R.id.tv_limit_sgdh) TextView tvLimitSgdh;
    @BindView(R.id.layout_panorama) LinearLayout mLayoutPanorama;
    @BindView(R.id.tv_pano_title) TextView mTvPanoTitle;
    @BindView(R.id.btn_edit_panorama) Button mBtnEditPanorama;
    @BindView(R.id.btn_take_zw) ImageButton mBtnTakeZw;
    @BindView(R.id.gv_zw) NoScrollGridView mGvZw;
    @BindView(R.id.btn_take_cw) ImageButton mBtnTakeCw;
    @BindView(R.id.gv_cw) NoScrollGridView mGvCw;
    @BindView(R.id.btn_take_kt) ImageButton mBtnTakeKt;
    @BindView(R.id.gv_kt) NoScrollGridView mGvKt;
    @BindView(R.id.sv) ScrollView mSv;

    /**
     * The test length sent as pDuration. updateReport derives it by integer division of totalTime
     * by 60, and the upload re-parses it from mTvSysj. When that parse fails, the previous value
     * is kept.
     */
    private int duration;
    /**
     * Start and end pressures. They come from the draft's PressureReport, from saveTemp or from
     * the upload parse. The upload sends their difference as pProgress.
     */
    private float pressure_start;
    private float pressure_end;
    /**
     * Used only to stamp the current date and time as test time when updateReport runs with isDone
     * true.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats pressures with exactly two decimals, so 0.8 shows as "0.80" and 0.755 shows as
     * "0.76" under the default HALF_EVEN rounding.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * One adapter per photo category. initPictureView hands each one the list with the same
     * prefix. getImage and compressUpload add to those list objects and then refresh the matching
     * adapter, so the list fields must not be reassigned after initPictureView.
     */
    private PhotoSelectedAdapter mphAdapter;
    private PhotoSelectedAdapter syyAdapter;
    private PhotoSelectedAdapter zbdAdapter;
    private PhotoSelectedAdapter cfAdapter;
    private PhotoSelectedAdapter kwsjAdapter;
    private PhotoSelectedAdapter zwsjAdapter;
    private PhotoSelectedAdapter zlgdAdapter;
    private PhotoSelectedAdapter ytAdapter;
    private PhotoSelectedAdapter zwAdapter;
    private PhotoSelectedAdapter cwAdapter;
    private PhotoSelectedAdapter ktAdapter;
    private PhotoSelectedAdapter qtAdapter;

    /**
     * Photo lists by upload type number: syy 1, cf 2, zwsj 3, kwsj 4, zlgd 5, yt 6, qt 7, mph 8,
     * zbd 9, zw 10, cw 11, kt 12. Picker request codes are 1000 plus that number, except kwsj,
     * which uses 1003, and zwsj, which uses 1004.
     */
    private List<ImageInfo> mphPaths = new ArrayList<>();
    private List<ImageInfo> syyPaths = new ArrayList<>();
    private List<ImageInfo> zbdPaths = new ArrayList<>();
    private List<ImageInfo> cfPaths = new ArrayList<>();
    private List<ImageInfo> kwsjPaths = new ArrayList<>();
    private List<ImageInfo> zwsjPaths = new ArrayList<>();
    private List<ImageInfo> zlgdPaths = new ArrayList<>();
    private List<ImageInfo> ytPaths = new ArrayList<>();
    private List<ImageInfo> qtPaths = new ArrayList<>();
    private List<ImageInfo> zwPaths = new ArrayList<>();
    private List<ImageInfo> cwPaths = new ArrayList<>();
    private List<ImageInfo> ktPaths = new ArrayList<>();

    /**
     * The most photos chooseUpload lets each category hold.
     */
    private static final int MAX_SIZE = 12;
    /**
     * Set from the draft's JSON or from the "data" extra. Almost every action and callback
     * dereferences it without a null check.
     */
    private ServiceOrder mServiceOrder;
    /**
     * Non-null when the screen opened with a "local" extra, or after back() creates one for a type
     * 7 order. saveTemp writes into this object.
     */
    private LocalSave mLocalSave;
    /**
     * Filled asynchronously by getOptions. Until it arrives, the option-list pickers in onClick
     * silently do nothing.
     */
    private OptionInfo mOptionInfo;
    /**
     * Set only by a successful getReport. The approve branch of btn_02 reads its pStatus.
     */
    private ServiceReport mServiceReport;
    /**
     * Start as the app-wide selection, are replaced by the order's province, city and district,
     * and then by the address picker. They are sent with the upload and stored in the draft.
     */
    private String selectedProvince = ProjectApp.getInstance().getSelectedProvince();
    private String selectedCity = ProjectApp.getInstance().getSelectedCity();
    private String selectedCounty = ProjectApp.getInstance().getSelectedCounty();
    /**
     * Sent as pStandard and stored in PressureReport. It starts at 80 and is replaced by the
     * draft's value in updateReport.
     */
    private int mpa = 80;

    /**
     * Values copied from a PressureReport in updateReport and written back by saveTemp. deviceId
     * also goes into the upload's pressure JSON.
     */
    private String deviceId;
    private int totalTime;
    private int reallTime;
    /**
     * A non-empty result marks a completed pressure test. The upload for "给水系统" requires it, and
     * saveTemp only keeps test location and time when it is set. getReport, updateReport and
     * saveTemp all assign it.
     */
    private String result;

    /**
     * File names handed to mVoiceUtils.playVoice. updateReport appends the pass or fail sound each
     * time it plays one.
     */
    private List<String> voices = new ArrayList<>();

    /**
     * One counter shared by batchUploadPanoTemps, publishPano, checkPano and getPanoInfo. Each
     * step resets it to 0 on success. On a "timeout" error it retries while retryNum < maxRetry,
     * so a step runs at most four times, the first call plus three retries.
     */
    private int retryNum;
    private static final int maxRetry = 3;
    /**
     * Empty until one of the two logins succeeds. Once set, btn_edit_panorama skips the login
     * dialog and goes straight to uploadOrupdatePano. It is also appended to the platform request
     * URLs.
     */
    private String panoramaToken;
    /**
     * Login data for the older platform, passed to PanoWebActivity as "panoUser" when editing an
     * existing panorama on that platform.
     */
    private PanoramaLogin mPanoramaLogin;
    private DomainUtils domainUtils;
    /**
     * Login data for the newer platform. uploadPano needs its id to build the object keys, so it
     * must be set by getKrPanoToken before a new-platform upload.
     */
    private LoginInfo mLoginInfo;
    /**
     * Largest number of panorama images ChoosePanoramaActivity may return. The login dialog sets
     * it to 10 for the older platform and 16 for the newer one.
     */
    private int maxPano;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_service_report);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout just set.
        ButterKnife.bind(this);

        domainUtils = new DomainUtils(this);
        // A long press on the picture view shares the app log through LogUtil. The normal click on
        // this view is not handled here.
        findViewById(R.id.iv_zbk).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.shareLog(mContext);
                return true;
            }
        });

        // A long press on the print button drops the printer connection when the worker thread
        // exists. The normal click goes to onViewClicked.
        findViewById(R.id.btn_print).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (WorkService.workThread != null) {
                    WorkService.workThread.disconnectBt();
                    ToastUtils.showToast(mContext, "打印机连接断开");
                }
                return true;
            }
        });

        // Giving focus to the section header keeps every EditText from holding initial focus when
        // the screen opens.
        mBtnExpand1.setFocusable(true);
        mBtnExpand1.setFocusableInTouchMode(true);
        mBtnExpand1.requestFocus();

        // When the foreman phone reaches exactly 11 characters, searchForeman fills in the
        // foreman's name. Programmatic setText also fires this watcher, so loading an order with
        // an 11-digit foreman phone starts a lookup too.
        mTvPhoneGongzhang.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    searchForeman(s.toString());
                }
            }
        });

        // The screen starts fully locked: no typing, no pickers and transparent arrows. The status
        // checks below and getReport unlock it when allowed. getOptions loads the picker choices
        // in the background.
        enableInput(false);
        enablePressure(false);
        setClickListener(null);
        getOptions();

        mLocalSave = (LocalSave) getIntent().getSerializableExtra("local");

        if (mLocalSave != null) {
            // The draft keeps the order, house fields and each photo list as separate JSON
            // strings, and each one is parsed back here.
            mServiceOrder = JsonUtils.fromJson(mLocalSave.getServiceOrder(), ServiceOrder.class);

            // Restores the house and report fields from the draft. Some of them are later
            // overwritten by the order (product name only when blank) and by getReport.
            HouseInfo houseInfo = JsonUtils.fromJson(mLocalSave.getHouseInfo(), HouseInfo.class);
            if (houseInfo != null) {
                mEtYylx.setText(houseInfo.getYylx());
                mEtYzzc.setText(houseInfo.getYzzc());
                mEtQtcp.setText(houseInfo.getQtcp());
                mEtXtlx.setText(houseInfo.getXtlx());
                mTvCpmc.setText(houseInfo.getCpmc());
                mTvCppp.setText(houseInfo.getCppp());
                mTvFwlx.setText(houseInfo.getFwlx1());
                mTvAzfs.setText(houseInfo.getAzfs());
                mTvFwlx2.setText(houseInfo.getFwlx2());
                mTvLjdjc.setText(houseInfo.getLjdjc());
                mTvFwhx.setText(houseInfo.getFwhx());
                mTvFwmj.setText(houseInfo.getFwmj());
                mTvCsks.setText(houseInfo.getCsks());
                tvFsqs.setText(houseInfo.getFsqs());
                mTvFmsl.setText(houseInfo.getFmsl());
                mTvGdcd.setText(houseInfo.getGdcd());
                etCfs.setText(houseInfo.getCfs());
                etWsjs.setText(houseInfo.getWsjs());
                mTvZbbz.setText(houseInfo.getZbbz());
                mTvTestLocation.setText(houseInfo.getJcdz());
                mTvTestTime.setText(houseInfo.getCssj());
                mEtZxgs.setText(houseInfo.getZxgs());
                mEtXmjl1.setText(houseInfo.getXmjl());
            }
            // Each photo list is parsed first as List<ImageInfo>. When that gives null, the same
            // JSON is tried as a plain list of path strings, and each path is wrapped in a new
            // ImageInfo with only imgurl set. When both give null, the list stays empty. The same
            // fallback repeats for the other eleven categories below.
            mphPaths = JsonUtils.fromJson(mLocalSave.getPicMph(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (mphPaths == null) {
                mphPaths = new ArrayList<>();
                List<String> picMph = JsonUtils.fromJson(mLocalSave.getPicMph(), new TypeToken<List<String>>() {
                }.getType());
                if (picMph != null) {
                    for (String temp : picMph) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        mphPaths.add(imageInfo);
                    }
                }
            }


            syyPaths = JsonUtils.fromJson(mLocalSave.getPicSyy(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (syyPaths == null) {
                syyPaths = new ArrayList<>();
                List<String> picSyy = JsonUtils.fromJson(mLocalSave.getPicSyy(), new TypeToken<List<String>>() {
                }.getType());
                if (picSyy != null) {
                    for (String temp : picSyy) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        syyPaths.add(imageInfo);
                    }
                }
            }

            zbdPaths = JsonUtils.fromJson(mLocalSave.getPicZbd(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (zbdPaths == null) {
                zbdPaths = new ArrayList<>();
                List<String> picZbd = JsonUtils.fromJson(mLocalSave.getPicZbd(), new TypeToken<List<String>>() {
                }.getType());
                if (picZbd != null) {
                    for (String temp : picZbd) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        zbdPaths.add(imageInfo);
                    }
                }
            }

            cfPaths = JsonUtils.fromJson(mLocalSave.getPicCf(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (cfPaths == null) {
                cfPaths = new ArrayList<>();
                List<String> picCf = JsonUtils.fromJson(mLocalSave.getPicCf(), new TypeToken<List<String>>() {
                }.getType());
                if (picCf != null) {
                    for (String temp : picCf) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        cfPaths.add(imageInfo);
                    }
                }
            }

            zwsjPaths = JsonUtils.fromJson(mLocalSave.getPicZwsj(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (zwsjPaths == null) {
                zwsjPaths = new ArrayList<>();
                List<String> picZwsj = JsonUtils.fromJson(mLocalSave.getPicZwsj(), new TypeToken<List<String>>() {
                }.getType());
                if (picZwsj != null) {
                    for (String temp : picZwsj) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        zwsjPaths.add(imageInfo);
                    }
                }
            }

            kwsjPaths = JsonUtils.fromJson(mLocalSave.getPicKwsj(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (kwsjPaths == null) {
                kwsjPaths = new ArrayList<>();
                List<String> picKwsj = JsonUtils.fromJson(mLocalSave.getPicKwsj(), new TypeToken<List<String>>() {
                }.getType());
                if (picKwsj != null) {
                    for (String temp : picKwsj) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        kwsjPaths.add(imageInfo);
                    }
                }
            }

            zlgdPaths = JsonUtils.fromJson(mLocalSave.getPicZlgd(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (zlgdPaths == null) {
                zlgdPaths = new ArrayList<>();
                List<String> picZlgd = JsonUtils.fromJson(mLocalSave.getPicZlgd(), new TypeToken<List<String>>() {
                }.getType());
                if (picZlgd != null) {
                    for (String temp : picZlgd) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        zlgdPaths.add(imageInfo);
                    }
                }
            }

            ytPaths = JsonUtils.fromJson(mLocalSave.getPicYt(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (ytPaths == null) {
                ytPaths = new ArrayList<>();
                List<String> picYt = JsonUtils.fromJson(mLocalSave.getPicYt(), new TypeToken<List<String>>() {
                }.getType());
                if (picYt != null) {
                    for (String temp : picYt) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        ytPaths.add(imageInfo);
                    }
                }
            }

            zwPaths = JsonUtils.fromJson(mLocalSave.getPicZw(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (zwPaths == null) {
                zwPaths = new ArrayList<>();
                List<String> picZw = JsonUtils.fromJson(mLocalSave.getPicZw(), new TypeToken<List<String>>() {
                }.getType());
                if (picZw != null) {
                    for (String temp : picZw) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        zwPaths.add(imageInfo);
                    }
                }
            }

            cwPaths = JsonUtils.fromJson(mLocalSave.getPicCw(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (cwPaths == null) {
                cwPaths = new ArrayList<>();
                List<String> picCw = JsonUtils.fromJson(mLocalSave.getPicCw(), new TypeToken<List<String>>() {
                }.getType());
                if (picCw != null) {
                    for (String temp : picCw) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        cwPaths.add(imageInfo);
                    }
                }
            }

            ktPaths = JsonUtils.fromJson(mLocalSave.getPicKt(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (ktPaths == null) {
                ktPaths = new ArrayList<>();
                List<String> picKt = JsonUtils.fromJson(mLocalSave.getPicKt(), new TypeToken<List<String>>() {
                }.getType());
                if (picKt != null) {
                    for (String temp : picKt) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        ktPaths.add(imageInfo);
                    }
                }
            }

            qtPaths = JsonUtils.fromJson(mLocalSave.getPicQt(), new TypeToken<List<ImageInfo>>() {
            }.getType());

            if (qtPaths == null) {
                qtPaths = new ArrayList<>();
                List<String> picQt = JsonUtils.fromJson(mLocalSave.getPicQt(), new TypeToken<List<String>>() {
                }.getType());
                if (picQt != null) {
                    for (String temp : picQt) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImgurl(temp);
                        qtPaths.add(imageInfo);
                    }
                }
            }

            // The draft object is passed as its own source, so updateReport re-applies its
            // PressureReport. isDone true also stamps current time and location.
            boolean isDone = getIntent().getBooleanExtra("isDone", false);
            updateReport(mLocalSave, isDone);
        } else {
            // Without a draft the order comes straight from the "data" extra, and mLocalSave stays
            // null until back() or a draft save needs it.
            mServiceOrder = (ServiceOrder) getIntent().getSerializableExtra("data");
        }

        // Decides whether the photo grids show delete buttons, and whether server images are
        // fetched below. The status branches may clear it.
        boolean enableEdit = true;
        if (mServiceOrder != null) {
            mTvNameYezhu.setText(mServiceOrder.getProprietorName());
            mTvPhoneYezhu.setText(mServiceOrder.getProprietorPhone());
            mTvArea.setText(mServiceOrder.getProprietorCity() + "-" + mServiceOrder.getProprietorDistrict());
            mTvAddress.setText(mServiceOrder.getProprietorDetailAddress());
            mTvNameGongzhang.setText(mServiceOrder.getForemanName());
            mTvPhoneGongzhang.setText(mServiceOrder.getForemanPhone());
            mTvShanghu.setText(mServiceOrder.getCompany());
            mEtAddressShanghu.setText(mServiceOrder.getAddress());
            mEtPhoneShanghu.setText(mServiceOrder.getPhone());
            mTvServiceOrder.setText(mServiceOrder.getCardSerial());
            // The order's product name is only a fallback and does not override a value the draft
            // already restored.
            if (TextUtils.isEmpty(mTvCpmc.getText().toString().trim()))
                mTvCpmc.setText(mServiceOrder.getProduction());
            mTvXiaoqu.setText(mServiceOrder.getCommunity());
            mTitleTextview.setText(mServiceOrder.getDescription() + "服务单");
            // The order's region replaces the app-wide default, so the address picker opens on the
            // order's region.
            selectedProvince = mServiceOrder.getProprietorProvince();
            selectedCity = mServiceOrder.getProprietorCity();
            selectedCounty = mServiceOrder.getProprietorDistrict();
            mTvRemarks.setText(mServiceOrder.getNotes());

            // The three status values are handled differently. For 5, buttons hide unless
            // ToolUtils.canManage. For 6, only the share button stays. For 7, a "pressureor"
            // account gets an editable form with a "修改完成" upload, and any other account gets a
            // read-only view. Other values keep enableEdit true and leave the labels to getReport.
            if (ToolUtils.getType(mServiceOrder.getStatus()) == 5) {
                if (!ToolUtils.canManage()) {
                    mBtn01.setVisibility(View.GONE);
                    mBtn02.setVisibility(View.GONE);
                }
                hideChoosePhotoBtn();
                enableEdit = false;
            } else if (ToolUtils.getType(mServiceOrder.getStatus()) == 6) {
                mBtn01.setVisibility(View.GONE);
                mBtn02.setText("一键分享");
                hideChoosePhotoBtn();
                enableEdit = false;
            } else if (ToolUtils.getType(mServiceOrder.getStatus()) == 7) {
                if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
                    enableInput(true);
                    enablePressure(true);
                    setClickListener(this);
                    mBtn01.setVisibility(View.GONE);
                    mBtn02.setText("修改完成");
                    // In the editable type 7 case enableEdit stays true, so the check further down
                    // would not fetch images; they are fetched here instead, unless a saved draft
                    // already holds them. Every path calls getImage at most once, which matters
                    // because getImage appends rather than replaces.
                    if (mLocalSave == null || mLocalSave.getPicMph() == null) {
                        getImage(mServiceOrder.getRecordId());
                    }
                } else {
                    mBtn01.setVisibility(View.GONE);
                    mBtn02.setVisibility(View.GONE);
                    hideChoosePhotoBtn();
                    enableEdit = false;
                }
            }

            // The report, panorama record and picture are always requested. Images come from the
            // server here only for read-only views. An editable order other than type 7 shows only
            // the photos the draft held.
            getReport(mServiceOrder.getRecordId());
            if (!enableEdit) {
                getImage(mServiceOrder.getRecordId());
            }
            getPanoImageInfo(mServiceOrder.getRecordId());
            getZBK(mServiceOrder.getRecordId());
        }

        // The getImage response started above calls notifyDataSetChanged on these adapters, so it
        // relies on them being created here in the same onCreate.
        mphAdapter = new PhotoSelectedAdapter(mContext);
        syyAdapter = new PhotoSelectedAdapter(mContext);
        zbdAdapter = new PhotoSelectedAdapter(mContext);
        cfAdapter = new PhotoSelectedAdapter(mContext);
        kwsjAdapter = new PhotoSelectedAdapter(mContext);
        zwsjAdapter = new PhotoSelectedAdapter(mContext);
        zlgdAdapter = new PhotoSelectedAdapter(mContext);
        ytAdapter = new PhotoSelectedAdapter(mContext);
        zwAdapter = new PhotoSelectedAdapter(mContext);
        cwAdapter = new PhotoSelectedAdapter(mContext);
        ktAdapter = new PhotoSelectedAdapter(mContext);
        qtAdapter = new PhotoSelectedAdapter(mContext);

        initPictureView(mGvMph, mphAdapter, mphPaths, enableEdit);
        initPictureView(mGvSyy, syyAdapter, syyPaths, enableEdit);
        initPictureView(mGvZbd, zbdAdapter, zbdPaths, enableEdit);
        initPictureView(mGvCf, cfAdapter, cfPaths, enableEdit);
        initPictureView(mGvKwsj, kwsjAdapter, kwsjPaths, enableEdit);
        initPictureView(mGvZwsj, zwsjAdapter, zwsjPaths, enableEdit);
        initPictureView(mGvZlgd, zlgdAdapter, zlgdPaths, enableEdit);
        initPictureView(mGvYt, ytAdapter, ytPaths, enableEdit);
        initPictureView(mGvZw, zwAdapter, zwPaths, enableEdit);
        initPictureView(mGvCw, cwAdapter, cwPaths, enableEdit);
        initPictureView(mGvKt, ktAdapter, ktPaths, enableEdit);
        initPictureView(mGvQt, qtAdapter, qtPaths, enableEdit);

        // Registers a weakly-referencing handler with WorkService so print results and print
        // commands reach this screen. onDestroy removes it again.
        mHandler = new MHandler(this);
        WorkService.addHandler(mHandler);

        // With the "fast" extra, the first two sections flip from their layout-defined visibility,
        // the same toggle btn_expand1 and btn_expand2 perform.
        boolean fast = getIntent().getBooleanExtra("fast", false);
        if (fast) {
            if (mLayout1.getVisibility() == View.VISIBLE) {
                mLayout1.setVisibility(View.GONE);
            } else {
                mLayout1.setVisibility(View.VISIBLE);
            }
            if (mLayout2.getVisibility() == View.VISIBLE) {
                mLayout2.setVisibility(View.GONE);
            } else {
                mLayout2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so messages queued by WorkService
     * do not keep a closed screen alive. It drops messages once the activity is collected.
     */
    static class MHandler extends Handler {
        WeakReference<ServiceReportActivity> mActivity;

        MHandler(ServiceReportActivity activity) {
            mActivity = new WeakReference<ServiceReportActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ServiceReportActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                // msg.arg1 equal to 1 is reported as a successful print, and any other value as a
                // failure.
                case 100101:
                    int result = msg.arg1;
                    ToastUtils.showToast(theActivity, result == 1 ? "打印成功" : "打印失败");
                    break;
                // Answers this message by feeding four blank lines through print with the heading
                // settings.
                case 100109:
                    theActivity.print(1, 32, 8, "\r\n\r\n\r\n\r\n", 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static and shared by every instance. onDestroy nulls it, and checkPano's polling then stops
     * because it only reschedules while this is non-null.
     */
    private static Handler mHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with addHandler in onCreate, or WorkService would keep posting to a handler
        // whose screen is gone.
        WorkService.delHandler(mHandler);
        mHandler = null;
    }

    /**
     * btn_01 and btn_02 are dispatched by their current label text, not only by id, so renaming a
     * label in onCreate or getReport changes which branch runs.
     */
    @OnClick({R.id.title_back, R.id.btn_01, R.id.btn_02, R.id.btn_expand1, R.id.btn_expand2, R.id.btn_expand3, R.id
            .btn_connect_camera, R.id.btn_edit_panorama, R.id.btn_panorama_example,R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                back();
                break;
            case R.id.btn_01:
                // The reject dialog asks for a reason and sends reviewOrder with accept 2. On
                // success the screen returns RESULT_OK and closes.
                if (mBtn01.getText().toString().equals("审核不通过")) {
                    final EditText editText = new EditText(mContext);
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setView(editText)
                            .setTitle("请输入不通过原因")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog("", "处理中...");
                                    // mMap is one map reused for every request body in this
                                    // screen, so it is cleared before each use. Each body is
                                    // serialized with toJson before the map is touched again.
                                    mMap.clear();
                                    mMap.put("id", mServiceOrder.getRecordId());
                                    mMap.put("accept", 2);
                                    mMap.put("notes", editText.getText().toString().trim());
                                    BaseApi.reviewOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            dismissDialog();
                                            ToastUtils.showToast(mContext, e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            dismissDialog();
                                            BaseResult<Object> result = JsonUtils.fromJson(response, new
                                                    TypeToken<BaseResult<Object>>() {
                                                    }.getType());
                                            if (result == null) {
                                                ToastUtils.showToast(mContext, "系统错误");
                                                return;
                                            }
                                            if (result.isSuccess()) {
                                                ToastUtils.showToast(mContext, "处理成功");
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                ToastUtils.showToast(mContext, result.getMessage());
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", null).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (mBtn01.getText().toString().equals("临时保存")) {
                    saveTemp();
                }
                break;
            case R.id.btn_02:
                // Approval goes straight through when the loaded report has pStatus 1. Otherwise
                // the user must confirm approving a failed pressure test first.
                if (mBtn02.getText().toString().equals("审核通过")) {
                    if (mServiceOrder != null) {
                        if (mServiceReport.getPStatus() == 1) {
                            approved();
                        } else {
                            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage
                                    ("试压数据不合格，是否继续审核通过？")
                                    .setNegativeButton("取消", null).setPositiveButton("继续", new
                                            DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            approved();
                                        }
                                    }).create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                } else if (mBtn02.getText().toString().equals("二次预约")) {
                    if (mServiceOrder != null) {
                        final EditText editText = new EditText(mContext);
                        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(editText)
                                .setTitle("请输入原因")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showDialog("", "处理中...");
                                        mMap.clear();
                                        mMap.put("id", mServiceOrder.getRecordId());
                                        mMap.put("accept", 3);
                                        mMap.put("notes", editText.getText().toString().trim());
                                        BaseApi.reviewOrder(JsonUtils.toJson(mMap), new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                dismissDialog();
                                                ToastUtils.showToast(mContext, e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                dismissDialog();
                                                BaseResult<Object> result = JsonUtils.fromJson(response, new
                                                        TypeToken<BaseResult<Object>>() {
                                                        }.getType());
                                                if (result == null) {
                                                    ToastUtils.showToast(mContext, "系统错误");
                                                    return;
                                                }
                                                if (result.isSuccess()) {
                                                    ToastUtils.showToast(mContext, "处理成功");
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(mContext, result.getMessage());
                                                }
                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", null).create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else if (mBtn02.getText().toString().equals("立即上传") || mBtn02.getText().toString().equals
                        ("修改完成")) {
                    // For the system type "给水系统", the upload is refused until a pressure test
                    // result exists. Other system types may upload without one.
                    if (mEtXtlx.getText().toString().equals("给水系统") && TextUtils.isEmpty(result)) {
                        ToastUtils.showToast(mContext, "试压未完成，不能上传");
                        return;
                    }
                    // These values are captured at tap time. The area, community, remarks and
                    // pressure fields further down are read later, inside the success callback.
                    String yezhuName = mTvNameYezhu.getText().toString().trim();
                    String yezhuPhone = mTvPhoneYezhu.getText().toString().trim();
                    String yezhuAddress = mTvAddress.getText().toString().trim();
                    String foremanPhone = mTvPhoneGongzhang.getText().toString().trim();
                    String foremanName = mTvNameGongzhang.getText().toString().trim();
                    // At least one of the two phone numbers must be present. Both being present is
                    // fine.
                    if (TextUtils.isEmpty(yezhuPhone) && TextUtils.isEmpty(foremanPhone)) {
                        ToastUtils.showToast(mContext, "水工电话或业主电话必须输入其中一个");
                        return;
                    }

                    String decorationSerial = mEtZxgs.getText().toString().trim();
                    String decorationAddress = mEtGsdz.getText().toString().trim();
                    String decorationPhone = mEtGsdh.getText().toString().trim();
                    String decorationSerial1 = mEtXmjl1.getText().toString().trim();
                    String decorationSerial2 = mEtXmjl2.getText().toString().trim();
                    String production = mTvCppp.getText().toString().trim();
                    String installType = mTvAzfs.getText().toString().trim();
                    String systemStatus = mTvXtzt.getText().toString().trim();
                    String houseType = mTvFwhx.getText().toString().trim();
                    String houseArea = mTvFwmj.getText().toString().trim();
                    String valveModel = mTvCpmc.getText().toString().trim();
                    String address = mTvTestLocation.getText().toString().trim();
                    String gmtTime = mTvTestTime.getText().toString().trim();
                    String channel = mEtYylx.getText().toString().trim();
                    String isPresent = mEtYzzc.getText().toString().trim();
                    String isFull = mEtQtcp.getText().toString().trim();
                    String systemType = mEtXtlx.getText().toString().trim();
                    String serviceType = mTvFwlx.getText().toString().trim();
                    String buildingType = mTvFwlx2.getText().toString().trim();
                    String waterNum = mTvCsks.getText().toString().trim();
                    String manifoldNum = tvFsqs.getText().toString().trim();
                    String valveNum = mTvFmsl.getText().toString().trim();
                    String pipeLength = mTvGdcd.getText().toString().trim();
                    String kitchenNum = etCfs.getText().toString().trim();
                    String bathroomNum = etWsjs.getText().toString().trim();
                    String connectionCheck = mTvLjdjc.getText().toString().trim();
                    String qualityNotes = mTvZbbz.getText().toString().trim();

                    // The twelve photo lists upload first, each tagged with its type number. The
                    // report JSON is only built and sent after every photo task has succeeded.
                    showDialog2("", "上传中,请稍候...");
                    UploadPhotoUtils.getInstance(mContext).addTask(new UploadPhotoTask(mServiceOrder.getRecordId(),
                            syyPaths, 1)).addTask(new UploadPhotoTask(mServiceOrder.getRecordId(), cfPaths, 2))
                            .addTask(new UploadPhotoTask(mServiceOrder.getRecordId(), zwsjPaths, 3)).addTask(new
                            UploadPhotoTask(mServiceOrder.getRecordId(), kwsjPaths, 4)).addTask(new UploadPhotoTask
                            (mServiceOrder.getRecordId(), zlgdPaths, 5)).addTask(new UploadPhotoTask(mServiceOrder
                            .getRecordId(), ytPaths, 6)).addTask(new UploadPhotoTask(mServiceOrder.getRecordId(),
                            qtPaths, 7)).addTask(new UploadPhotoTask(mServiceOrder.getRecordId(), mphPaths, 8)).addTask
                            (new UploadPhotoTask(mServiceOrder.getRecordId(), zbdPaths, 9)).addTask(new
                            UploadPhotoTask(mServiceOrder.getRecordId(), zwPaths, 10)).addTask(new UploadPhotoTask
                            (mServiceOrder.getRecordId(), cwPaths, 11)).addTask(new UploadPhotoTask(mServiceOrder
                            .getRecordId(), ktPaths, 12)).setListener(new UploadPhotoUtils.UploadListener() {
                        @Override
                        public void onSucceed() {
                            // json1 holds the order's owner and address fields. The same values
                            // are copied into mServiceOrder, which rides along with task 0.
                            mMap.clear();
                            mMap.put("cardSerial", mServiceOrder.getCardSerial());
                            mMap.put("foremanPhone", foremanPhone);
                            mMap.put("proprietorName", yezhuName);
                            mMap.put("proprietorPhone", yezhuPhone);
                            mMap.put("proprietorAddress", mTvArea.getText().toString().trim());
                            mMap.put("proprietorDetailAddress", yezhuAddress);
                            mMap.put("production", valveModel);
                            mMap.put("community", mTvXiaoqu.getText().toString().trim());
                            mMap.put("proprietorProvince", selectedProvince);
                            mMap.put("proprietorCity", selectedCity);
                            mMap.put("proprietorDistrict", selectedCounty);
                            mMap.put("notes", mTvRemarks.getText().toString().trim());
                            mMap.put("channel", channel);
                            mServiceOrder.setForemanPhone(foremanPhone);
                            mServiceOrder.setProprietorName(yezhuName);
                            mServiceOrder.setProprietorPhone(yezhuPhone);
                            mServiceOrder.setProprietorAddress(mTvArea.getText().toString().trim());
                            mServiceOrder.setProprietorDetailAddress(yezhuAddress);
                            mServiceOrder.setCommunity(mTvXiaoqu.getText().toString().trim());
                            mServiceOrder.setProprietorProvince(selectedProvince);
                            mServiceOrder.setProprietorCity(selectedCity);
                            mServiceOrder.setProprietorDistrict(selectedCounty);
                            String json1 = JsonUtils.toJson(mMap);

                            mMap.clear();
                            // Tries an int first, then a float truncated toward zero: "12" gives
                            // 12, and "12.5" fails as an int and becomes 12. When both fail,
                            // duration keeps its earlier value.
                            if (!TextUtils.isEmpty(mTvSysj.getText().toString())) {
                                try {
                                    duration = Integer.parseInt(mTvSysj.getText().toString());
                                } catch (Exception e) {
                                    try {
                                        duration = (int) Float.parseFloat(mTvSysj.getText().toString());
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(mTvJsyl.getText().toString())) {
                                try {
                                    pressure_end = Float.parseFloat(mTvJsyl.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(mTvQsyl.getText().toString())) {
                                try {
                                    pressure_start = Float.parseFloat(mTvQsyl.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // json2 holds the pressure data. pProgress is start minus end, e.g.
                            // 0.80 - 0.75 gives about 0.05 in float arithmetic. pPresent is 0 only
                            // for the exact text "否", so an empty field sends 1.
                            mMap.put("deviceId", deviceId);
                            mMap.put("pDuration", duration);
                            mMap.put("pFinal", pressure_end);
                            mMap.put("pOriginal", pressure_start);
                            mMap.put("pPresent", mEtYzzc.getText().toString().equals("否") ? 0 : 1);
                            mMap.put("pProgress", pressure_start - pressure_end);
                            mMap.put("pStandard", mpa);
                            mMap.put("pStatus", "合格".equals(mTvPdjg.getText().toString().trim()) ? 1 : 0);
                            mMap.put("recordid", mServiceOrder.getRecordId());
                            String json2 = JsonUtils.toJson(mMap);

                            // json3 holds the report details. productionLogo and valveBrand both
                            // take mTvCppp's text. Count fields send 0 when empty, and pipeLength
                            // also sends 0 for a lone ".".
                            mMap.clear();
                            mMap.put("recordid", mServiceOrder.getRecordId());
                            mMap.put("decorationSerial", decorationSerial);
                            mMap.put("decorationAddress", decorationAddress);
                            mMap.put("decorationPhone", decorationPhone);
                            mMap.put("pmSerial", decorationSerial1);
                            mMap.put("surveyorSerial", decorationSerial2);
                            mMap.put("productionLogo", production);
                            mMap.put("mountingType", installType);
                            mMap.put("systemStatus", systemStatus);
                            mMap.put("houseType", houseType);
                            mMap.put("houseSize", houseArea);
                            mMap.put("gmttime", gmtTime);
                            mMap.put("location", address);
                            mMap.put("valveBrand", production);
                            mMap.put("isFull", mEtQtcp.getText().toString().equals("否") ? 0 : 1);
                            mMap.put("systemType", systemType);
                            mMap.put("serviceType", serviceType);
                            mMap.put("buildingType", buildingType);
                            mMap.put("waterNum", TextUtils.isEmpty(waterNum) ? 0 : Integer.parseInt(waterNum));
                            mMap.put("manifoldNum", TextUtils.isEmpty(manifoldNum) ? 0 : Integer.parseInt
                                    (manifoldNum));
                            mMap.put("valveNum", TextUtils.isEmpty(valveNum) ? 0 : Integer.parseInt(valveNum));
                            mMap.put("pipeLength", TextUtils.isEmpty(pipeLength) || pipeLength.equals(".") ? 0 : Float
                                    .parseFloat(pipeLength));
                            mMap.put("kitchenNum", TextUtils.isEmpty(kitchenNum) ? 0 : Integer.parseInt(kitchenNum));
                            mMap.put("bathroomNum", TextUtils.isEmpty(bathroomNum) ? 0 : Integer.parseInt
                                    (bathroomNum));
                            mMap.put("connectionCheck", connectionCheck);
                            mMap.put("qualityNotes", qualityNotes);
                            mMap.put("decorationCompany", mEtZxgs.getText().toString().trim());
                            mMap.put("pmName", mEtXmjl1.getText().toString().trim());
                            String json3 = JsonUtils.toJson(mMap);

                            // json4 carries only the record id.
                            mMap.clear();
                            mMap.put("id", mServiceOrder.getRecordId());
                            String json4 = JsonUtils.toJson(mMap);

                            // Report tasks are queued in the order json1, json2, json3, json4,
                            // with the task codes 0, 2, 1, 3 that UploadReportUtils receives.
                            UploadReportUtils.getInstance().addTask(new UploadReportTask(0, json1)
                                    .setServiceOrder(mServiceOrder)).addTask(new UploadReportTask(2, json2))
                                    .addTask(new UploadReportTask(1, json3)).addTask(new
                                    UploadReportTask(3, json4)).setListener(new UploadReportUtils
                                    .UploadListener() {
                                @Override
                                public void onSucceed() {
                                    dismissDialog();
                                    ToastUtils.showToast(mContext, "上传成功");
                                    // After a full upload, the local draft and the UploadPicture
                                    // rows for this record are deleted, and a RefreshEvent asks
                                    // other screens to reload.
                                    LitePal.deleteAll(LocalSave.class, "recordId = ?", String.valueOf(mServiceOrder
                                            .getRecordId()));
                                    LitePal.deleteAll(UploadPicture.class, "recordId = ?", String.valueOf(mServiceOrder
                                            .getRecordId()));
                                    EventBus.getDefault().post(new RefreshEvent());
                                    finish();
                                }

                                @Override
                                public void onFailed(String message) {
                                    dismissDialog();
                                    ToastUtils.showToast(mContext, message);
                                }
                            }).startUpload();
                        }

                        @Override
                        public void onFailed(String message) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, message);
                        }
                    }).startUpload();
                } else if (mBtn02.getText().toString().equals("一键分享")) {
                    // Share dialog. Each button closes it and hands its platform name to
                    // showShare.
                    View view1 = View.inflate(mContext, R.layout.dialog_share, null);
                    final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view1).create();
                    dialog.show();

                    view1.findViewById(R.id.btn_share_wechat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            showShare(Wechat.NAME);
                        }
                    });
                    view1.findViewById(R.id.btn_share_moments).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            showShare(WechatMoments.NAME);
                        }
                    });
                }
                break;
            case R.id.btn_expand1:
                if (mLayout1.getVisibility() == View.VISIBLE) {
                    mLayout1.setVisibility(View.GONE);
                } else {
                    mLayout1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_expand2:
                if (mLayout2.getVisibility() == View.VISIBLE) {
                    mLayout2.setVisibility(View.GONE);
                } else {
                    mLayout2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_expand3:
                if (mLayout3.getVisibility() == View.VISIBLE) {
                    mLayout3.setVisibility(View.GONE);
                } else {
                    mLayout3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_connect_camera:
                // An empty SSID means no Wi-Fi is connected, so the connect attempt is skipped and
                // a warning shown. Otherwise PanoramaSDK connects to that SSID, and its callbacks
                // close the progress dialog.
                String ssid = MWifiManager.getSsid(this);
                if (TextUtils.isEmpty(ssid)) {
                    MyProgressDialog.closeProgressDialog();
                    AppDialog.showDialogWarn(mContext, "连接全景相机失败，请确保已经连接相机的Wi-Fi信号并且打开定位开关");
                } else {
                    MyProgressDialog.showProgressDialog(mContext, R.string.action_processing);
                    PanoramaSDK.getInstance().setCallback(new PanoramaCallback() {
                        @Override
                        public void onConnectSucceed() {
                            MyProgressDialog.closeProgressDialog();
                        }

                        @Override
                        public void onConnectFailed(String msg) {
                            MyProgressDialog.closeProgressDialog();
                            AppDialog.showDialogWarn(mContext, "连接全景相机失败，请确保已经连接相机的Wi-Fi信号");
                        }

                        @Override
                        public void onCapture(String file) {
                            System.out.println(file);
                        }
                    }).initCfg().connectCamera(ssid);
                }
                break;
            case R.id.btn_edit_panorama:
                String ssid2 = MWifiManager.getSsid(this);
                // An SSID starting with "720" triggers a warning that the current Wi-Fi may lack
                // network access, and the upload flow is not started.
                if (!TextUtils.isEmpty(ssid2) && ssid2.startsWith("720")) {
                    AppDialog.showDialogWifi(this, "当前连接WIFI可能不能正常联网，建议切换后再上传全景");
                } else {
                    if (TextUtils.isEmpty(panoramaToken)) {
                        View view2 = View.inflate(mContext, R.layout.dialog_pano_login, null);
                        final EditText et_account = view2.findViewById(R.id.et_account);
                        final EditText et_password = view2.findViewById(R.id.et_password);
                        final RadioButton rb_new = view2.findViewById(R.id.rb_new);
                        final RadioButton rb_old = view2.findViewById(R.id.rb_old);
                        RadioGroup rg = view2.findViewById(R.id.rg);

                        // When a panorama for this record is already cached, its URL decides the
                        // platform and both radio buttons are locked. That way an existing work is
                        // always edited on the platform that holds it.
                        PanoImageInfo panoImageInfo = PrefUtils.getPanoInfo(mContext, mServiceOrder.getRecordId());
                        if (panoImageInfo != null) {
                            String panoUrl = panoImageInfo.getPanoUrl();
                            boolean newPanoramaPlatform = domainUtils.isNewPanoramaPlatform(panoUrl);
                            PrefUtils.setNewPlatform(mContext, newPanoramaPlatform);
                            rb_new.setEnabled(false);
                            rb_old.setEnabled(false);
                        }

                        // The account fields are prefilled from the credentials saved for the
                        // selected platform, and the radio listener swaps them when the choice
                        // changes.
                        if (PrefUtils.isNewPlatform(mContext)) {
                            rb_new.setChecked(true);
                            et_account.setText(PrefUtils.getPanoUserNew(mContext));
                            et_password.setText(PrefUtils.getPanoPwdNew(mContext));
                        } else {
                            et_account.setText(PrefUtils.getPanoUser(mContext));
                            et_password.setText(PrefUtils.getPanoPwd(mContext));
                            rb_old.setChecked(true);
                        }

                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.rb_old) {
                                    et_account.setText(PrefUtils.getPanoUser(mContext));
                                    et_password.setText(PrefUtils.getPanoPwd(mContext));
                                } else {
                                    et_account.setText(PrefUtils.getPanoUserNew(mContext));
                                    et_password.setText(PrefUtils.getPanoPwdNew(mContext));
                                }
                            }
                        });
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setView(view2)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        final String account = et_account.getText().toString().trim();
                                        final String password = et_password.getText().toString().trim();
                                        // The radio choice is stored before either login. The
                                        // older platform saves its credentials, shows a slowness
                                        // warning and logs in only after "继续". The newer platform
                                        // logs in at once.
                                        PrefUtils.setNewPlatform(mContext, rb_new.isChecked());
                                        if (rb_old.isChecked()) {
                                            maxPano = 10;
                                            PrefUtils.setPanoUser(mContext, account);
                                            PrefUtils.setPanoPwd(mContext, password);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setIcon(R.drawable.warning).setTitle("提示").setMessage
                                                    ("旧全景系统上传全景较慢，建议使用新全景系统");
                                            builder.setCancelable(false);
                                            builder.setNegativeButton("取消", null);
                                            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getVgoYunToken(account, password);
                                                }
                                            });
                                            builder.create().show();
                                        } else {
                                            maxPano = 16;
                                            PrefUtils.setPanoUserNew(mContext, account);
                                            PrefUtils.setPanoPwdNew(mContext, password);
                                            getKrPanoToken(account, password);
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null).create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        // With a token already held, the dialog is skipped and uploadOrupdatePano
                        // decides between editing and a new upload.
                        uploadOrupdatePano();
                    }
                }
                break;
            case R.id.btn_panorama_example:
                Intent intent = new Intent(mContext, PanoWebActivity.class);
                // Shows the cached panorama for this record when there is one, and a fixed sample
                // view otherwise.
                PanoImageInfo panoImageInfo = PrefUtils.getPanoInfo(mContext, mServiceOrder.getRecordId());
                if (panoImageInfo == null) {
                    intent.putExtra("url", "https://view.pano-platform.example/#/panoview/50015");
                } else {
                    intent.putExtra("url", panoImageInfo.getPanoUrl());
                }
                startActivity(intent);
                break;
            case R.id.btn_print:
                // Printing is allowed only when the verdict field reads exactly "合格".
                if (mTvPdjg.getText().toString().equals("合格")) {
                    printText();
                    // Without a connected printer printText has already opened the printer screen.
                    if (WorkService.workThread != null && WorkService.workThread.isConnected()) {
                        printPicture();
                    }
                } else {
                    ToastUtils.showToast(mContext, "试压合格的服务单才可打印");
                }
                break;
        }
    }

    /**
     * Loads the server's report. It sets button labels and unlocks inputs by role and status, and
     * fills the form from the report. A network error hides both action buttons.
     */
    private void getReport(long recordId) {
        BaseApi.getServiceReport(recordId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mBtn01.setVisibility(View.GONE);
                mBtn02.setVisibility(View.GONE);
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<ServiceReport> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<ServiceReport
                        >>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    mServiceReport = result.getData();
                    // Managers get the review labels. A "pressureor" account on a status other
                    // than 5 gets an editable form, with the draft and upload labels only for type
                    // 4.
                    if (ToolUtils.getType(mServiceOrder.getStatus()) != 6) {
                        if (ToolUtils.canManage()) {
                            if (mServiceReport.getPStatus() == 1) {
                                mBtn01.setText("审核不通过");
                                mBtn02.setText("审核通过");
                            } else {
                                mBtn01.setText("审核不通过");
                                mBtn02.setText("审核通过");
                            }
                        } else if ("pressureor".equals(Constants.sAccountBean.getAccountRole()) && ToolUtils.getType
                                (mServiceOrder.getStatus()) != 5) {
                            if (ToolUtils.getType(mServiceOrder.getStatus()) == 4) {
                                mBtn01.setText("临时保存");
                                mBtn02.setText("立即上传");
                            }
                            enableInput(true);
                            enablePressure(true);
                            setClickListener(ServiceReportActivity.this);
                        }
                    }

                    // This check compares the raw status value with 4, not ToolUtils.getType. When
                    // it matches, the server report does not overwrite the form at all.
                    if (mServiceOrder.getStatus() != 4) {
                        boolean isDone = getIntent().getBooleanExtra("isDone", false);
                        // Server pressure data fills the fields unless a draft exists and the
                        // screen was opened with isDone true, in which case updateReport's values
                        // stay. The drop shown is original minus final, e.g. 0.80 and 0.75 give
                        // "0.05".
                        if (mLocalSave == null || !isDone) {
                            mTvSysj.setText(String.valueOf(mServiceReport.getPDuration()));
                            mTvQsyl.setText(df.format(mServiceReport.getPOriginal()));
                            mTvJsyl.setText(df.format(mServiceReport.getPFinal()));
                            mTvGcyj.setText(df.format(mServiceReport.getPOriginal() - mServiceReport.getPFinal()));
                            ServiceReportActivity.this.result = mServiceReport.getPStatus() == 1 ? "合格" : "异常";
                            mTvPdjg.setText(ServiceReportActivity.this.result);
                            mTvTestTime.setText(mServiceReport.getGmttime());
                            mTvTestLocation.setText(mServiceReport.getLocation());
                        }

                        // These fields are always replaced by the server's values, including any
                        // the draft restored in onCreate. Numeric counts become text, so 0 shows
                        // as "0".
                        mTvCpmc.setText(mServiceReport.getProduction());
                        mEtZxgs.setText(mServiceReport.getDecorationCompany());
                        mEtXmjl1.setText(mServiceReport.getPmName());
                        mTvCppp.setText(mServiceReport.getValveBrand());
                        mTvAzfs.setText(mServiceReport.getMountingType());
                        mTvXtzt.setText(mServiceReport.getSystemStatus());
                        mTvFwhx.setText(mServiceReport.getHouseType());
                        mTvFwmj.setText(mServiceReport.getHouseSize());
                        mEtYylx.setText(mServiceReport.getChannel());
                        mEtYzzc.setText(mServiceReport.getPPresent() == 1 ? "是" : "否");
                        mEtQtcp.setText(mServiceReport.getIsFull() == 1 ? "是" : "否");
                        mEtXtlx.setText(mServiceReport.getSystemType());
                        mTvFwlx.setText(mServiceReport.getServiceType());
                        mTvFwlx2.setText(mServiceReport.getBuildingType());
                        mTvCsks.setText(String.valueOf(mServiceReport.getWaterNum()));
                        tvFsqs.setText(String.valueOf(mServiceReport.getManifoldNum()));
                        mTvFmsl.setText(String.valueOf(mServiceReport.getValveNum()));
                        mTvGdcd.setText(String.valueOf(mServiceReport.getPipeLength()));
                        etCfs.setText(String.valueOf(mServiceReport.getKitchenNum()));
                        etWsjs.setText(String.valueOf(mServiceReport.getBathroomNum()));
                        mTvLjdjc.setText(mServiceReport.getConnectionCheck());
                        mTvZbbz.setText(mServiceReport.getQualityNotes());
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * Sorts each returned image into its category by type. Types outside 1 to 12 are dropped, and
     * all twelve grids are then refreshed.
     */
    private void getImage(long recordId) {
        BaseApi.getReportDetailImages(recordId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<List<ImageInfo>> result = JsonUtils.fromJson(response, new
                        TypeToken<BaseResult<List<ImageInfo>>>() {
                        }.getType());
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<ImageInfo> imageInfos = result.getData();
                    for (ImageInfo imageInfo : imageInfos) {
                        if (imageInfo.getType() == 1) {
                            syyPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 2) {
                            cfPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 3) {
                            zwsjPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 4) {
                            kwsjPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 5) {
                            zlgdPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 6) {
                            ytPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 7) {
                            qtPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 8) {
                            mphPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 9) {
                            zbdPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 10) {
                            zwPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 11) {
                            cwPaths.add(imageInfo);
                        } else if (imageInfo.getType() == 12) {
                            ktPaths.add(imageInfo);
                        }
                    }

                    syyAdapter.notifyDataSetChanged();
                    cfAdapter.notifyDataSetChanged();
                    zwsjAdapter.notifyDataSetChanged();
                    kwsjAdapter.notifyDataSetChanged();
                    zlgdAdapter.notifyDataSetChanged();
                    ytAdapter.notifyDataSetChanged();
                    qtAdapter.notifyDataSetChanged();
                    mphAdapter.notifyDataSetChanged();
                    zbdAdapter.notifyDataSetChanged();
                    zwAdapter.notifyDataSetChanged();
                    cwAdapter.notifyDataSetChanged();
                    ktAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Joins every non-empty note and ends each with "；", so notes "a", "" and "b" give "a；b；". The
     * result replaces the remarks field.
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
                BaseResult<List<NoteInfo>> result = JsonUtils.fromJson(response, new
                        TypeToken<BaseResult<List<NoteInfo>>>() {
                        }.getType());
                if (result == null) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    List<NoteInfo> data = result.getData();
                    StringBuffer sb = new StringBuffer();
                    for (NoteInfo info : data) {
                        if (!TextUtils.isEmpty(info.getNotes())) {
                            sb.append(info.getNotes());
                            sb.append("；");
                        }
                    }
                    mTvRemarks.setText(sb.toString());
                }
            }
        });
    }

    /**
     * No dialog is shown or dismissed here. The options load silently, and a failure only shows a
     * toast.
     */
    private void getOptions() {
        BaseApi.getOptions(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                BaseResult<OptionInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<OptionInfo>>() {
                }.getType());
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    mOptionInfo = result.getData();
                }
            }
        });
    }

    /**
     * Each add button opens the picker with its own request code, and onActivityResult maps the
     * code back to the same list and adapter.
     */
    @OnClick({R.id.btn_take_syy, R.id.btn_take_cf, R.id.btn_take_kwsj, R.id.btn_take_zwsj, R.id.btn_take_zlgd, R.id.btn_take_yt, R.id.btn_take_qt, R.id.btn_take_mph, R.id.btn_take_zbd, R.id.btn_take_zw, R.id.btn_take_cw, R.id.btn_take_kt,})
    public void onUploadClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_syy:
                chooseUpload(syyPaths, 1001);
                break;
            case R.id.btn_take_cf:
                chooseUpload(cfPaths, 1002);
                break;
            case R.id.btn_take_kwsj:
                chooseUpload(kwsjPaths, 1003);
                break;
            case R.id.btn_take_zwsj:
                chooseUpload(zwsjPaths, 1004);
                break;
            case R.id.btn_take_zlgd:
                chooseUpload(zlgdPaths, 1005);
                break;
            case R.id.btn_take_yt:
                chooseUpload(ytPaths, 1006);
                break;
            case R.id.btn_take_qt:
                chooseUpload(qtPaths, 1007);
                break;
            case R.id.btn_take_mph:
                chooseUpload(mphPaths, 1008);
                break;
            case R.id.btn_take_zbd:
                chooseUpload(zbdPaths, 1009);
                break;
            case R.id.btn_take_zw:
                chooseUpload(zwPaths, 1010);
                break;
            case R.id.btn_take_cw:
                chooseUpload(cwPaths, 1011);
                break;
            case R.id.btn_take_kt:
                chooseUpload(ktPaths, 1012);
                break;
        }
    }

    /**
     * The picker limit is the room left under MAX_SIZE. A category holding 9 photos may add at
     * most 3, and a full one only shows a toast.
     */
    private void chooseUpload(List<ImageInfo> paths, int requestCode) {
        if (paths.size() >= MAX_SIZE) {
            ToastUtils.showToast(mContext, "最多选择" + MAX_SIZE + "张");
        } else {
            int maxCount = MAX_SIZE - paths.size();
            // The FileProvider authority is the package name plus ".fileProvider", which must
            // match the provider declared for the camera option.
            EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setFileProviderAuthority(getPackageName() +
                    ".fileProvider").setPuzzleMenu(false).setCount(maxCount)
                    .setGif(false).start(requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1024 comes from uploadOrupdatePano's panorama chooser, whose ImageInfo
            // list arrives under "EXTRA_RESULT_SELECTION". Before uploading, a dialog asks for the
            // work name and customer phone, prefilled from the community and owner phone.
            if (requestCode == 1024) {
                final List<ImageInfo> imageInfos = (List<ImageInfo>) data.getSerializableExtra
                        ("EXTRA_RESULT_SELECTION");
                // 输入全景名称
                View view = View.inflate(mContext, R.layout.dialog_pano_info, null);

                final EditText et_pano_name = view.findViewById(R.id.et_pano_name);
                et_pano_name.setText(mTvXiaoqu.getText().toString().trim());
                final EditText et_pano_phone = view.findViewById(R.id.et_pano_phone);
                et_pano_phone.setText(mTvPhoneYezhu.getText().toString().trim());
                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请输入全景作品信息").setPositiveButton
                        ("确定", null).setView(view).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // The positive button's listener is replaced after show(), so failed validation
                // keeps the dialog open. The dialog is only dismissed once both fields are filled.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        panoName = et_pano_name.getText().toString().trim();
                        panoPhone = et_pano_phone.getText().toString().trim();
                        if (TextUtils.isEmpty(panoName)) {
                            ToastUtils.showToast(mContext, "全景作品名称不能为空");
                        } else if (TextUtils.isEmpty(panoPhone)) {
                            ToastUtils.showToast(mContext, "客户电话不能为空");
                        } else {
                            dialog.dismiss();
                            uploadPano(imageInfos);
                        }
                    }
                });
            } else {
                // Any other request code is a photo pick. The chosen file paths go to
                // compressUpload with the list and adapter for that code.
                List<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<String> paths = new ArrayList<>();
                for (Photo photo : photos) {
                    paths.add(photo.path);
                }
                switch (requestCode) {
                    case 1001:
                        compressUpload(paths, syyPaths, syyAdapter);
                        break;
                    case 1002:
                        compressUpload(paths, cfPaths, cfAdapter);
                        break;
                    case 1003:
                        compressUpload(paths, kwsjPaths, kwsjAdapter);
                        break;
                    case 1004:
                        compressUpload(paths, zwsjPaths, zwsjAdapter);
                        break;
                    case 1005:
                        compressUpload(paths, zlgdPaths, zlgdAdapter);
                        break;
                    case 1006:
                        compressUpload(paths, ytPaths, ytAdapter);
                        break;
                    case 1007:
                        compressUpload(paths, qtPaths, qtAdapter);
                        break;
                    case 1008:
                        compressUpload(paths, mphPaths, mphAdapter);
                        break;
                    case 1009:
                        compressUpload(paths, zbdPaths, zbdAdapter);
                        break;
                    case 1010:
                        compressUpload(paths, zwPaths, zwAdapter);
                        break;
                    case 1011:
                        compressUpload(paths, cwPaths, cwAdapter);
                        break;
                    case 1012:
                        compressUpload(paths, ktPaths, ktAdapter);
                        break;
                }
            }
        }
    }

    /**
     * Photos under 512 * 1024 = 524,288 bytes are used as they are. Larger ones are written as
     * compressed JPEGs by FileUtil in doInBackground. Entries are appended to the grid's own list
     * on the main thread in onPostExecute, which then refreshes the grid.
     */
    private void compressUpload(final List<String> chooses, final List<ImageInfo> uploads, final
    PhotoSelectedAdapter adapter) {
        showDialog("", "处理中...");
        new AsyncTask<String, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(String... strings) {
                List<String> temp = new ArrayList<>();
                for (int i = 0; i < chooses.size(); i++) {
                    File file = new File(chooses.get(i));
                    String path;
                    if (file.length() < 512 * 1024) {
                        path = file.getPath();
                    } else {
                        path = FileUtil.compressBitmap(mContext, file.getAbsolutePath(), Bitmap.CompressFormat
                                .JPEG, 1280, 512, false);
                    }
                    temp.add(path);
                }

                return temp;
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                // Each new entry carries only its local path and a creation time of now. Server
                // images from getImage keep their own fields.
                for (String path : strings) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setImgurl(path);
                    imageInfo.setGmtCreate(System.currentTimeMillis());
                    uploads.add(imageInfo);
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        }.execute();
    }

    /**
     * canModify controls whether the adapter shows delete buttons. Taps on any grid go to this
     * activity's onItemClick.
     */
    private void initPictureView(NoScrollGridView gridView, PhotoSelectedAdapter adapter, List<ImageInfo>
            selectedPhotos, boolean canModify) {
        adapter.setSelectedPhotos(selectedPhotos);
        adapter.setShowDelBtn(canModify);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * The add buttons become INVISIBLE rather than GONE, so the grid layout keeps its space. The
     * panorama section is removed entirely.
     */
    private void hideChoosePhotoBtn() {
        mBtnTakeSyy.setVisibility(View.INVISIBLE);
        mBtnTakeCf.setVisibility(View.INVISIBLE);
        mBtnTakeKwsj.setVisibility(View.INVISIBLE);
        mBtnTakeZwsj.setVisibility(View.INVISIBLE);
        mBtnTakeZlgd.setVisibility(View.INVISIBLE);
        mBtnTakeYt.setVisibility(View.INVISIBLE);
        mBtnTakeQt.setVisibility(View.INVISIBLE);
        mBtnTakeZbd.setVisibility(View.INVISIBLE);
        mBtnTakeMph.setVisibility(View.INVISIBLE);
        mBtnTakeZw.setVisibility(View.INVISIBLE);
        mBtnTakeCw.setVisibility(View.INVISIBLE);
        mBtnTakeKt.setVisibility(View.INVISIBLE);
        mLayoutPanorama.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items with an overalUrl open in PanoWebActivity with their remark as title. Items
        // without one open their image path in PhotoActivity.
        ImageInfo imageInfo = (ImageInfo) parent.getAdapter().getItem(position);
        if (TextUtils.isEmpty(imageInfo.getOveralUrl())) {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putExtra("path", imageInfo.getImgurl());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PanoWebActivity.class);
            intent.putExtra("url", imageInfo.getOveralUrl());
            intent.putExtra("title", imageInfo.getRemark());
            startActivity(intent);
        }
    }

    /**
     * Locking makes a field unfocusable and adds a touch listener that consumes every touch, so
     * neither the keyboard nor the cursor appears. Unlocking restores focusability and removes
     * that listener.
     */
    private void enableInput(boolean enable) {
        EditText[] editTexts = new EditText[]{mTvNameYezhu, mTvPhoneYezhu, mTvXiaoqu, mTvAddress, mTvNameGongzhang,
                mTvPhoneGongzhang, mEtZxgs, mEtGsdz, mEtGsdh, mEtXmjl1, mEtXmjl2, mTvXtzt,
                mTvFwhx, mTvFwmj, mTvCsks, tvFsqs, mTvFmsl, mTvGdcd, mTvZbbz, mTvRemarks,
                etCfs, etWsjs};

        for (EditText editText : editTexts) {
            editText.setFocusable(enable);
            editText.setFocusableInTouchMode(enable);
            if (enable) {
                editText.setOnTouchListener(null);
            } else {
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Unlocking the four pressure fields only proceeds when canModifyPressureData allows it.
     * Locking always applies.
     */
    private void enablePressure(boolean enable) {
        if (enable) {
            if (!canModifyPressureData()) {
                return;
            }
        }
        EditText[] editTexts = new EditText[]{mTvSysj, mTvQsyl, mTvJsyl, mTvGcyj};

        for (EditText editText : editTexts) {
            editText.setFocusable(enable);
            editText.setFocusableInTouchMode(enable);
            if (enable) {
                editText.setOnTouchListener(null);
            } else {
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * A null listener removes the pickers and shows transparent arrows. A listener wires every
     * picker field and shows dark arrows. The verdict field is wired and given an arrow only when
     * canModifyPressureData allows it.
     */
    private void setClickListener(View.OnClickListener listener) {
        mEtYylx.setOnClickListener(listener);
        mEtYzzc.setOnClickListener(listener);
        mEtQtcp.setOnClickListener(listener);
        mEtXtlx.setOnClickListener(listener);
        mTvCpmc.setOnClickListener(listener);
        mTvCppp.setOnClickListener(listener);
        mTvFwlx.setOnClickListener(listener);
        mTvAzfs.setOnClickListener(listener);
        mTvFwlx2.setOnClickListener(listener);
        mTvLjdjc.setOnClickListener(listener);
        mTvArea.setOnClickListener(listener);

        if (canModifyPressureData()) {
            mTvPdjg.setOnClickListener(listener);
        }

        Drawable drawable;

        if (listener == null) {
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_tran_24dp);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp);
        }

        mEtYylx.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mEtYylx.setCompoundDrawablePadding(5);
        mEtYzzc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mEtYzzc.setCompoundDrawablePadding(5);
        mEtQtcp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mEtQtcp.setCompoundDrawablePadding(5);
        mEtXtlx.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mEtXtlx.setCompoundDrawablePadding(5);
        mTvCpmc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvCpmc.setCompoundDrawablePadding(5);
        mTvCppp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvCppp.setCompoundDrawablePadding(5);
        mTvFwlx.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvFwlx.setCompoundDrawablePadding(5);
        mTvAzfs.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvAzfs.setCompoundDrawablePadding(5);
        mTvFwlx2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvFwlx2.setCompoundDrawablePadding(5);
        mTvLjdjc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvLjdjc.setCompoundDrawablePadding(5);

        if (canModifyPressureData()) {
            mTvPdjg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mTvPdjg.setCompoundDrawablePadding(5);
        } else {
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_arrow_drop_down_tran_24dp);
            mTvPdjg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
            mTvPdjg.setCompoundDrawablePadding(5);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            final TextView textView = (TextView) v;
            switch (v.getId()) {
                case R.id.et_yylx:
                    // Pickers backed by mOptionInfo do nothing until getOptions has returned, or
                    // when their list is empty or missing. The yes/no and verdict pickers use
                    // fixed choices.
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> orderType = mOptionInfo.getOptions().getOrder_type();
                        if (orderType != null && !orderType.isEmpty()) {
                            String[] orderTypes = new String[orderType.size()];
                            orderType.toArray(orderTypes);
                            showChooseDialog(textView, orderTypes);
                        }
                    }
                    break;
                case R.id.et_yzzc:
                    String[] strs = {"是", "否"};
                    showChooseDialog(textView, strs);
                    break;
                case R.id.et_qtcp:
                    String[] strs1 = {"是", "否"};
                    showChooseDialog(textView, strs1);
                    break;
                case R.id.et_xtlx:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> systemType = mOptionInfo.getOptions().getSystem_type();
                        if (systemType != null && !systemType.isEmpty()) {
                            String[] systemTypes = new String[systemType.size()];
                            systemType.toArray(systemTypes);
                            showChooseDialog(textView, systemTypes);
                        }
                    }
                    break;
                case R.id.tv_pdjg:
                    String[] strs2 = {"合格", "异常"};
                    showChooseDialog(textView, strs2);
                    break;
                case R.id.tv_area:
                    // The address picker opens on the current region. Picking updates all three
                    // region fields and shows "city-county" in the area field.
                    AddressPickTask task = new AddressPickTask(this);
                    task.setHideCounty(false);
                    task.setCallback(new AddressPickTask.Callback() {
                        @Override
                        public void onAddressInitFailed() {
                            ToastUtils.showToast(mContext, "城市数据初始化失败");
                        }

                        @Override
                        public void onAddressPicked(Province province, City city, County county) {
                            selectedProvince = province.getAreaName();
                            selectedCity = city.getAreaName();
                            selectedCounty = county.getAreaName();
                            mTvArea.setText(selectedCity + "-" + selectedCounty);
                        }
                    });
                    task.execute(selectedProvince, selectedCity, selectedCounty);
                    break;
                case R.id.tv_ljdjc:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getConnection_check();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
                case R.id.tv_cpmc:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getProduction();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
                case R.id.tv_cppp:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getValve_brand();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
                case R.id.tv_fwlx:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getService_type();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
                case R.id.tv_azfs:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getMounting_type();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
                case R.id.tv_fwlx2:
                    if (mOptionInfo != null && mOptionInfo.getOptions() != null) {
                        List<String> options = mOptionInfo.getOptions().getBuilding_type();
                        if (options != null && !options.isEmpty()) {
                            String[] strings = new String[options.size()];
                            options.toArray(strings);
                            showChooseDialog(textView, strings);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Writes the chosen item into the tapped field. Manual changes to the verdict are also logged.
     */
    private void showChooseDialog(final TextView textView, final String[] strings) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(strings, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(strings[which]);
                if (textView.getId() == R.id.tv_pdjg) {
                    LogUtil.d("手动修改试压结果为：" + strings[which]);
                }
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showShare(String platform) {
        // The shared link points at the server's report page for this record id under
        // HttpUtils.ROOT, with the bundled picture as image.
        String url = HttpUtils.ROOT + "/admin/myreport.html?recordid=" + mServiceOrder.getRecordId();
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("检验报告");
        oks.setTitleUrl(url);

        oks.setText("我们给业主建立永久档案\n用智能试压神器测试验收\n拍摄管路图留存随时查阅\n了解更多服务内容私信我");

        oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.zbk));
        oks.setUrl(url);

        oks.setComment("检验报告");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Network errors are ignored. A successful answer without data means no foreman has that
     * phone. A found foreman's alias replaces the name field.
     */
    private void searchForeman(String phone) {
        mMap.clear();
        mMap.put("phone", phone);
        BaseApi.searchForeman(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                BaseResult<ForemanInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<ForemanInfo>>
                        () {
                }.getType());
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        mTvNameGongzhang.setText(result.getData().getAlias());
                    } else {
                        ToastUtils.showToast(mContext, "无此手机号对应的水工");
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    private void back() {
        // Without a draft, only a type 7 order gets the save prompt; others close at once. For
        // type 7 a fresh LocalSave is created for the logged-in user and this record, so saveTemp
        // has an object to fill.
        if (mLocalSave == null) {
            if (ToolUtils.getType(mServiceOrder.getStatus()) != 7) {
                finish();
                return;
            }

            mLocalSave = new LocalSave();
            mLocalSave.setUser(PrefUtils.getUser(mContext).getPhone());
            mLocalSave.setRecordId(mServiceOrder.getRecordId());
        }
        // A "pressureor" account chooses between discarding, saving then closing, or staying.
        // Other roles close without saving.
        if ("pressureor".equals(Constants.sAccountBean.getAccountRole())) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定放弃本次试压数据？").setPositiveButton
                    ("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNeutralButton("保存并退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveTemp();
                    finish();
                }
            }).setNegativeButton("保留", null).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            finish();
        }
    }

    private void saveTemp() {
        String production = mTvCppp.getText().toString().trim();
        String installType = mTvAzfs.getText().toString().trim();
        String houseType = mTvFwhx.getText().toString().trim();
        String houseArea = mTvFwmj.getText().toString().trim();
        String valveModel = mTvCpmc.getText().toString().trim();

        HouseInfo houseInfo = new HouseInfo();
        houseInfo.setYylx(mEtYylx.getText().toString());
        houseInfo.setYzzc(mEtYzzc.getText().toString());
        houseInfo.setQtcp(mEtQtcp.getText().toString());
        houseInfo.setXtlx(mEtXtlx.getText().toString());
        houseInfo.setCpmc(valveModel);
        houseInfo.setCppp(production);
        houseInfo.setFwlx1(mTvFwlx.getText().toString());
        houseInfo.setAzfs(installType);
        houseInfo.setFwlx2(mTvFwlx2.getText().toString());
        houseInfo.setLjdjc(mTvLjdjc.getText().toString());
        houseInfo.setFwhx(houseType);
        houseInfo.setFwmj(houseArea);
        houseInfo.setCsks(mTvCsks.getText().toString());
        houseInfo.setFsqs(tvFsqs.getText().toString());
        houseInfo.setFmsl(mTvFmsl.getText().toString());
        houseInfo.setGdcd(mTvGdcd.getText().toString());
        houseInfo.setCfs(etCfs.getText().toString());
        houseInfo.setWsjs(etWsjs.getText().toString());
        houseInfo.setZbbz(mTvZbbz.getText().toString().trim());
        // Test location and time are kept only once a pressure test has produced a result.
        // Otherwise they are stored empty.
        if (!TextUtils.isEmpty(result)) {// 已经进行了试压
            houseInfo.setJcdz(mTvTestLocation.getText().toString().trim());
            houseInfo.setCssj(mTvTestTime.getText().toString().trim());
        } else {
            houseInfo.setJcdz("");
            houseInfo.setCssj("");
        }
        houseInfo.setZxgs(mEtZxgs.getText().toString().trim());
        houseInfo.setXmjl(mEtXmjl1.getText().toString().trim());

        // Empty pressure fields are stored as 0. Non-empty text is parsed as a float.
        if (TextUtils.isEmpty(mTvQsyl.getText().toString().trim())) {
            pressure_start = 0;
        } else {
            pressure_start = Float.parseFloat(mTvQsyl.getText().toString().trim());
        }

        if (TextUtils.isEmpty(mTvJsyl.getText().toString().trim())) {
            pressure_end = 0;
        } else {
            pressure_end = Float.parseFloat(mTvJsyl.getText().toString().trim());
        }

        // The stored result is the verdict field's current text, and this also updates the
        // in-memory result that the upload check reads.
        result = mTvPdjg.getText().toString().trim();
        PressureReport pressureReport = new PressureReport();
        pressureReport.setResult(result);
        pressureReport.setPressure_start(pressure_start);
        pressureReport.setPressure_end(pressure_end);
        pressureReport.setTotalTime(totalTime);
        pressureReport.setReallTime(reallTime);
        pressureReport.setMpa(mpa);
        pressureReport.setDeviceId(deviceId);

        mLocalSave.setHouseInfo(JsonUtils.toJson(houseInfo));
        mLocalSave.setPressureReport(JsonUtils.toJson(pressureReport));
        mLocalSave.setPicMph(JsonUtils.toJson(mphPaths));
        mLocalSave.setPicSyy(JsonUtils.toJson(syyPaths));
        mLocalSave.setPicZbd(JsonUtils.toJson(zbdPaths));
        mLocalSave.setPicCf(JsonUtils.toJson(cfPaths));
        mLocalSave.setPicZwsj(JsonUtils.toJson(zwsjPaths));
        mLocalSave.setPicKwsj(JsonUtils.toJson(kwsjPaths));
        mLocalSave.setPicZlgd(JsonUtils.toJson(zlgdPaths));
        mLocalSave.setPicYt(JsonUtils.toJson(ytPaths));
        mLocalSave.setPicZw(JsonUtils.toJson(zwPaths));
        mLocalSave.setPicCw(JsonUtils.toJson(cwPaths));
        mLocalSave.setPicKt(JsonUtils.toJson(ktPaths));
        mLocalSave.setPicQt(JsonUtils.toJson(qtPaths));

        mServiceOrder.setProprietorName(mTvNameYezhu.getText().toString().trim());
        mServiceOrder.setProprietorPhone(mTvPhoneYezhu.getText().toString().trim());
        mServiceOrder.setProprietorProvince(selectedProvince);
        mServiceOrder.setProprietorCity(selectedCity);
        mServiceOrder.setProprietorDistrict(selectedCounty);
        mServiceOrder.setCommunity(mTvXiaoqu.getText().toString().trim());
        mServiceOrder.setProprietorDetailAddress(mTvAddress.getText().toString().trim());
        mServiceOrder.setForemanName(mTvNameGongzhang.getText().toString().trim());
        mServiceOrder.setForemanPhone(mTvPhoneGongzhang.getText().toString().trim());
        mServiceOrder.setNotes(mTvRemarks.getText().toString().trim());
        // The order is saved with the edited owner, region, foreman and remarks, so reopening the
        // draft restores them through onCreate.
        mLocalSave.setServiceOrder(JsonUtils.toJson(mServiceOrder));

        // Matches on the draft's own id. When no row matches, LitePal's saveOrUpdate inserts a new
        // row.
        mLocalSave.saveOrUpdate("id = ?", String.valueOf(mLocalSave.getId()));
        ToastUtils.showToast(mContext, "数据临时保存成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same save prompt as the title back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the "isTesting" check in updateReport,
        // read the new extras. The new draft is applied with isDone true.
        setIntent(intent);
        LocalSave localSave = (LocalSave) intent.getSerializableExtra("local");
        updateReport(localSave, true);
    }

    /**
     * Copies a pressure result into the current draft and the form. When the draft holds no
     * PressureReport, the fields keep their previous values.
     */
    private void updateReport(LocalSave localSave, boolean isDone) {
        if (localSave != null) {
            mLocalSave.setPressureReport(localSave.getPressureReport());
            PressureReport pressureReport = JsonUtils.fromJson(localSave.getPressureReport(), PressureReport.class);
            if (pressureReport != null) {
                result = pressureReport.getResult();
                pressure_start = pressureReport.getPressure_start();
                pressure_end = pressureReport.getPressure_end();
                totalTime = pressureReport.getTotalTime();
                reallTime = pressureReport.getReallTime();
                mpa = pressureReport.getMpa();
                deviceId = pressureReport.getDeviceId();
            }

            // A pass uses the full totalTime, and a fail subtracts reallTime first, both divided
            // by 60 with integer division. For example, 900 gives 15 on a pass, and 900 with
            // reallTime 300 gives 10 on a fail.
            if (!TextUtils.isEmpty(result)) {// 已经进行了试压
                mTvQsyl.setText(df.format(pressure_start));
                if (result.equals("合格")) {
                    duration = totalTime / 60;
                } else {
                    duration = (totalTime - reallTime) / 60;
                }
                mTvSysj.setText(String.valueOf(duration));
                mTvJsyl.setText(df.format(pressure_end));
                mTvGcyj.setText(df.format(pressure_start - pressure_end));
                mTvPdjg.setText(result);

                // This reads the intent extra "isTesting", which is separate from the isDone
                // parameter (that one comes from "isDone" in onCreate and is true from onNewIntent
                // and the event). The result sound plays unless that extra is true.
                if (!getIntent().getBooleanExtra("isTesting", false)) {
                    voices.add(result.equals("合格") ? "测试合格.mp3" : "测试异常.mp3");
                    mVoiceUtils.playVoice(voices);
                }

                // Only a finished test stamps the current time and the app's current location as
                // test time and place.
                if (isDone) {
                    mTvTestTime.setText(sdf.format(new Date()));
                    mTvTestLocation.setText(ProjectApp.getInstance().getLocation());
                }
            }
        }
    }

    /**
     * 设置打印参数后打印一段文字
     */
    private void print(int align, int fontSize, int style, String content, int threshold, int lineSpace) {
        // Sends six commands to the printer thread in a fixed order: darkness, alignment, line
        // spacing, character size, the text itself in GBK, then a write with an empty buffer. The
        // caller must make sure WorkService.workThread exists.
        Bundle darknessBundle = new Bundle();
        Bundle alignBundle = new Bundle();
        Bundle spaceBundle = new Bundle();
        Bundle sizeBundle = new Bundle();
        Bundle textBundle = new Bundle();
        Bundle writeBundle = new Bundle();
        byte[] buffer = new byte[0];

        darknessBundle.putInt(Global.INTPARA1, 15);
        darknessBundle.putInt(Global.INTPARA2, 255);
        alignBundle.putInt(Global.INTPARA1, align);
        spaceBundle.putInt(Global.INTPARA1, 0);
        sizeBundle.putInt(Global.INTPARA1, fontSize);
        textBundle.putString(Global.STRPARA1, content);
        textBundle.putString(Global.STRPARA2, "GBK");
        textBundle.putInt(Global.INTPARA1, 0);
        textBundle.putInt(Global.INTPARA2, threshold);
        textBundle.putInt(Global.INTPARA3, lineSpace);
        textBundle.putInt(Global.INTPARA4, 0);
        textBundle.putInt(Global.INTPARA5, style);
        writeBundle.putByteArray(Global.BYTESPARA1, buffer);
        writeBundle.putInt(Global.INTPARA1, 0);
        writeBundle.putInt(Global.INTPARA2, 0);

        WorkService.workThread.handleCmd(Global.CMD_DARKNESS, darknessBundle);
        WorkService.workThread.handleCmd(Global.CMD_ALIGN, alignBundle);
        WorkService.workThread.handleCmd(Global.CMD_LINE_SPACE, spaceBundle);
        WorkService.workThread.handleCmd(Global.CMD_CHAR_SIZE, sizeBundle);
        WorkService.workThread.handleCmd(Global.CMD_TEXT, textBundle);
        WorkService.workThread.handleCmd(Global.CMD_WRITE, writeBundle);
    }

    private void printPicture() {
        // With no printer thread, WorkService is started and the printer screen opens instead of
        // printing.
        if (WorkService.workThread == null) {
            startService(new Intent(this, WorkService.class));
            Intent intent = new Intent(mContext, PrintActivity.class);
            startActivity(intent);
            return;
        }
        // A thread without a connection also sends the user to the printer screen.
        if (!WorkService.workThread.isConnected()) {
            Intent intent = new Intent(mContext, PrintActivity.class);
            startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty("")) {
            Bitmap bitmap = FileUtil.getImageFromAssetsFile(mContext, "");
            if (bitmap != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(Global.PARCE1, bitmap);
                bundle.putInt(Global.INTPARA1, 384);
                bundle.putInt(Global.INTPARA2, 0);
                WorkService.workThread.handleCmd(Global.CMD_PRINT_PICTURE, bundle);
            }
        }
    }

    /**
     * Applies the same printer checks as printPicture, then prints two sections. Each section is a
     * heading sent with align 1, size 32 and style 8, followed by a body of "label：value" lines
     * sent with align 0 and style 0.
     */
    private void printText() {
        if (WorkService.workThread == null) {
            startService(new Intent(this, WorkService.class));
            Intent intent = new Intent(mContext, PrintActivity.class);
            startActivity(intent);
            return;
        }
        if (!WorkService.workThread.isConnected()) {
            Intent intent = new Intent(mContext, PrintActivity.class);
            startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty("")) {
            String content = "\r\n" + "" + "\r\n";
            print(1, 32, 8, content, 1, 1);
        }
        print(1, 32, 8, "项目档案信息\r\n", 0, 0);
        StringBuffer sb = new StringBuffer();
        sb.append("档案编号：");
        sb.append(mTvServiceOrder.getText().toString().trim());
        sb.append("\r\n");
        sb.append("业主姓名：");
        sb.append(mTvNameYezhu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("业主手机：");
        sb.append(mTvPhoneYezhu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("安装区域：");
        sb.append(mTvArea.getText().toString().trim());
        sb.append("\r\n");
        sb.append("小区名称：");
        sb.append(mTvXiaoqu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("详细地址：");
        sb.append(mTvAddress.getText().toString().trim());
        sb.append("\r\n");
        sb.append("水工姓名：");
        sb.append(mTvNameGongzhang.getText().toString().trim());
        sb.append("\r\n");
        sb.append("水工电话：");
        sb.append(mTvPhoneGongzhang.getText().toString().trim());
        sb.append("\r\n");
        sb.append("装修公司：");
        sb.append(mEtZxgs.getText().toString().trim());
        sb.append("\r\n");
        sb.append("项目经理：");
        sb.append(mEtXmjl1.getText().toString().trim());
        sb.append("\r\n");
        sb.append("销售商户：");
        sb.append(mTvShanghu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("商户地址：");
        sb.append(mEtAddressShanghu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("商户电话：");
        sb.append(mEtPhoneShanghu.getText().toString().trim());
        sb.append("\r\n");
        sb.append("备注信息：");
        sb.append(mTvRemarks.getText().toString().trim());
        sb.append("\r\n");
        print(0, 32, 0, sb.toString(), 0, 0);

        // The second section reuses the same buffer, so it is cleared before the report fields are
        // appended.
        print(1, 32, 8, "验收检验报告\r\n", 0, 0);
        sb.delete(0, sb.length());
        sb.append("预约类型：");
        sb.append(mEtYylx.getText().toString().trim());
        sb.append("\r\n");
        sb.append("业主在场：");
        sb.append(mEtYzzc.getText().toString().trim());
        sb.append("\r\n");
        sb.append("全套产品：");
        sb.append(mEtQtcp.getText().toString().trim());
        sb.append("\r\n");
        sb.append("系统类型：");
        sb.append(mEtXtlx.getText().toString().trim());
        sb.append("\r\n");
        sb.append("产品名称：");
        sb.append(mTvCpmc.getText().toString().trim());
        sb.append("\r\n");
        sb.append("阀门品牌：");
        sb.append(mTvCppp.getText().toString().trim());
        sb.append("\r\n");
        sb.append("服务类型：");
        sb.append(mTvFwlx.getText().toString().trim());
        sb.append("\r\n");
        sb.append("安装方式：");
        sb.append(mTvAzfs.getText().toString().trim());
        sb.append("\r\n");
        sb.append("房屋类型：");
        sb.append(mTvFwlx2.getText().toString().trim());
        sb.append("\r\n");
        sb.append("连接点检查：");
        sb.append(mTvLjdjc.getText().toString().trim());
        sb.append("\r\n");
        sb.append("房屋户型：");
        sb.append(mTvFwhx.getText().toString().trim());
        sb.append("\r\n");
        sb.append("房屋面积：");
        sb.append(mTvFwmj.getText().toString().trim());
        sb.append("\r\n");
        sb.append("出水口数：");
        sb.append(mTvCsks.getText().toString().trim());
        sb.append("\r\n");
        sb.append("分水器数：");
        sb.append(tvFsqs.getText().toString().trim());
        sb.append("\r\n");
        sb.append("阀门数量：");
        sb.append(mTvFmsl.getText().toString().trim());
        sb.append("\r\n");
        sb.append("管道长度：");
        sb.append(mTvGdcd.getText().toString().trim());
        sb.append("\r\n");
        sb.append("厨房数：");
        sb.append(etCfs.getText().toString().trim());
        sb.append("\r\n");
        sb.append("卫生间数：");
        sb.append(etWsjs.getText().toString().trim());
        sb.append("\r\n");
        sb.append("试压时间：");
        sb.append(mTvSysj.getText().toString().trim());
        sb.append("\r\n");
        sb.append("起始压力：");
        sb.append(mTvQsyl.getText().toString().trim());
        sb.append("\r\n");
        sb.append("结束压力：");
        sb.append(mTvJsyl.getText().toString().trim());
        sb.append("\r\n");
        sb.append("过程压降：");
        sb.append(mTvGcyj.getText().toString().trim());
        sb.append("\r\n");
        sb.append("判断结果：");
        sb.append(mTvPdjg.getText().toString().trim());
        sb.append("\r\n");
        sb.append("质保备注：");
        sb.append(mTvZbbz.getText().toString().trim());
        sb.append("\r\n");
        sb.append("检查地址：");
        sb.append(mTvTestLocation.getText().toString().trim());
        sb.append("\r\n");
        sb.append("测试时间：");
        sb.append(mTvTestTime.getText().toString().trim());
        sb.append("\r\n");
        // Extra blank lines follow the last field, so the printed report ends past the final line.
        sb.append("\r\n\r\n");
        print(0, 32, 0, sb.toString(), 0, 0);
    }

    /**
     * EventBus delivers posted LocalSave objects to this method on the main thread while this
     * object is registered. They are applied like a finished test, with isDone true.
     */
    public void onEventMainThread(LocalSave localSave) {
        updateReport(localSave, true);
    }


    /**
     * vgo云上传相关
     */
    private void getVgoYunToken(String username, String password) {
        // Both fields must be filled before the login request is sent. A response that cannot be
        // parsed is reported as a wrong username or password.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, "用户名或者密码不能为空");
            return;
        }
        showDialog("", "");

        mMap.clear();
        mMap.put("username", username);
        mMap.put("password", password);
        OkHttpUtils.postString().url("https://editor.pano-platform.example/api/user/apps/login").content(JsonUtils.toJson(mMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new
                com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                BasePanoResult<PanoramaLogin> result = JsonUtils.fromJson(response, new
                        TypeToken<BasePanoResult<PanoramaLogin>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "用户名或密码错误");
                    return;
                }
                // A successful login keeps the login data and token and continues directly into
                // uploadOrupdatePano.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        mPanoramaLogin = result.getData();
                        panoramaToken = result.getData().getAccess_token();
                        uploadOrupdatePano();
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }
        });
    }

    /**
     * Unlike the other login, this one sends empty credentials too and leaves validation to
     * PanoPublishUtils.
     */
    private void getKrPanoToken(String phone, String password) {
        showDialog("", "");
        PanoPublishUtils.login(phone, password, new PanoPublishUtils.LoginListener() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                dismissDialog();
                mLoginInfo = loginInfo;
                panoramaToken = loginInfo.getToken();
                uploadOrupdatePano();
            }

            @Override
            public void onFailed(String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * Set by the panorama info dialog in onActivityResult. uploadPano uses both values, and
     * publishPano uses the name.
     */
    private String panoName;
    private String panoPhone;

    private void uploadPano(List<ImageInfo> images) {
        showDialog("", "全景图上传中...");
        // Newer-platform path. Each image becomes an UploadFile whose size is the file length
        // divided by 1024, so 3,500,000 bytes gives 3417. Its object key is built from the login
        // id and the local path.
        if (PrefUtils.isNewPlatform(mContext)) {
            List<UploadFile> uploadFiles = new ArrayList<>();
            for (ImageInfo image : images) {
                String imgurl = image.getImgurl();
                UploadFile uploadFile = new UploadFile();
                uploadFile.setLocalPath(imgurl);
                uploadFile.setFileName(image.getRemark());
                uploadFile.setFileSize(new File(imgurl).length() / 1024);
                String objectKey = OSSUploadUtils.genObjectKey(String.valueOf(mLoginInfo.getId()), imgurl);
                uploadFile.setObjectKey(objectKey);
                uploadFiles.add(uploadFile);
            }
            WorkInfo info = new WorkInfo();
            info.setWorkName(panoName);
            info.setCustomerPhone(panoPhone);
            info.setCustomerName(mTvNameYezhu.getText().toString());
            info.setDetailAddress(mTvAddress.getText().toString());
            PanoPublishUtils.uploadPano(mContext, panoramaToken, info, uploadFiles, new PanoPublishUtils.UploadListener() {
                @Override
                public void onProgress(String message) {
                    showDialog("", message);
                }

                @Override
                public void onSuccess(WorkRecord workRecord) {
                    savePanoInfo(workRecord.getName(), workRecord.getPano_url(), workRecord.getThumb_path(), workRecord.getBrief());
                }

                @Override
                public void onFailed(String message) {
                    dismissDialog();
                    ToastUtils.showToast(mContext, message);
                }
            });
        } else {
            // Older-platform path. Each multipart key is the index followed by the file name, so
            // two "a.jpg" files become "0a.jpg" and "1a.jpg" instead of colliding. The
            // LinkedHashMap keeps upload order.
            Map<String, File> file = new LinkedHashMap<>();
            for (int i = 0; i < images.size(); i++) {
                ImageInfo item = images.get(i);
                File file1 = new File(item.getImgurl());
                file.put(i + file1.getName(), file1);
            }
            OkHttpUtils.post().addParams("action", "image.user.pano").files("file", file).url("https://editor.pano-platform.example/api/common/file/user/image/upload?token=" +
                    panoramaToken).build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            BasePanoResult<List<UploadPanoInfo>> result = JsonUtils.fromJson(response, new
                                    TypeToken<BasePanoResult<List<UploadPanoInfo>>>() {
                                    }.getType());
                            if (result == null) {
                                ToastUtils.showToast(mContext, "系统错误");
                                return;
                            }
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    List<UploadPanoInfo> uploadPanoInfos = result.getData();
                                    // Response entries are matched to the chosen images by
                                    // position, so entry i takes images.get(i)'s remark as its
                                    // title.
                                    for (int i = 0; i < uploadPanoInfos.size(); i++) {
                                        UploadPanoInfo info = uploadPanoInfos.get(i);
                                        info.setThumb_image_url(info.getThumburl());
                                        info.setPic_url(info.getUrl());
                                        info.setTitle(images.get(i).getRemark());
                                    }
                                    // The retry counter is reset before the first follow-up step,
                                    // so every step gets its own three retries.
                                    retryNum = 0;
                                    batchUploadPanoTemps(JsonUtils.toJson(uploadPanoInfos));
                                }
                            } else {
                                ToastUtils.showToast(mContext, result.getMsg());
                            }
                        }
                    });
        }
    }

    private void batchUploadPanoTemps(final String json) {
        showDialog("", "");
        OkHttpUtils.postString().url("https://editor.pano-platform.example/api/user/batchuploadpanotemps?token=" + panoramaToken)
                .content(json).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only an error whose message is exactly "timeout" is retried. Any other error
                // ends the chain with a toast.
                if ("timeout".equals(e.getMessage())) {
                    if (retryNum < maxRetry) {
                        retryNum++;
                        batchUploadPanoTemps(json);
                    } else {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                } else {
                    dismissDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                BasePanoResult<List<BatchPanoInfo>> result = JsonUtils.fromJson(response, new
                        TypeToken<BasePanoResult<List<BatchPanoInfo>>>() {
                        }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    retryNum = 0;
                    publishPano();
                } else {
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }
        });
    }

    private void publishPano() {
        showDialog("", "");
        // Publishes the batch as a work named panoName. The remaining form values are fixed in the
        // request, and region values are sent empty.
        OkHttpUtils.post().url("https://editor.pano-platform.example/api/user/panos?token=" + panoramaToken).addParams("pano_name",
                panoName).addParams("ison", "1").addParams("cate_id", "0").addParams("tag_id", "室内").addParams
                ("trade", "住").addParams("pro", "").addParams("city", "")
                .addParams("area", "").build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if ("timeout".equals(e.getMessage())) {
                            if (retryNum < maxRetry) {
                                retryNum++;
                                publishPano();
                            } else {
                                dismissDialog();
                                ToastUtils.showToast(mContext, e.getMessage());
                            }
                        } else {
                            dismissDialog();
                            ToastUtils.showToast(mContext, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BasePanoResult<String> result = JsonUtils.fromJson(response, new
                                TypeToken<BasePanoResult<String>>() {
                                }.getType());
                        if (result == null) {
                            ToastUtils.showToast(mContext, "系统错误");
                            return;
                        }
                        // The returned data is the new work's id, which the status polling needs.
                        if (result.isSuccess()) {
                            retryNum = 0;
                            checkPano(result.getData(), true);
                        } else {
                            ToastUtils.showToast(mContext, result.getMsg());
                        }
                    }
                });
    }

    private void checkPano(final String panoId, final boolean showDialog) {
        if (showDialog) {
            showDialog("上传完成", "全景云端处理中，请耐心等待...");
        }
        OkHttpUtils.get().url("https://editor.pano-platform.example/api/user/panos/" + panoId + "/checkstatus?token=" +
                panoramaToken).build().execute(new
                com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if ("timeout".equals(e.getMessage())) {
                    if (retryNum < maxRetry) {
                        retryNum++;
                        checkPano(panoId, showDialog);
                    } else {
                        dismissDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                } else {
                    dismissDialog();
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                BasePanoResult<PanoStatus> result = JsonUtils.fromJson(response, new
                        TypeToken<BasePanoResult<PanoStatus>>() {
                        }.getType());
                if (result == null) {
                    dismissDialog();
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    PanoStatus data = result.getData();
                    // The work is ready once created_count equals total_count. Until then the
                    // check repeats every 3000 ms without reopening the dialog.
                    if (data.getCreated_count() == data.getTotal_count()) {
                        retryNum = 0;
                        getPanoInfo(panoId);
                    } else if (mHandler != null) {
                        // The delay is posted through the static mHandler, which onDestroy sets to
                        // null; polling stops once the screen is gone.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryNum = 0;
                                checkPano(panoId, false);
                            }
                        }, 3000);
                    }
                } else {
                    dismissDialog();
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the share title, view URL, icon and description for the finished work, and hands
     * them to savePanoInfo.
     */
    private void getPanoInfo(final String panoId) {
        showDialog("", "");
        OkHttpUtils.post().url("https://editor.pano-platform.example/api/view/get_panoinfo").addParams("pano_id", panoId).build()
                .execute(new
                        com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if ("timeout".equals(e.getMessage())) {
                                    if (retryNum < maxRetry) {
                                        retryNum++;
                                        getPanoInfo(panoId);
                                    } else {
                                        dismissDialog();
                                        ToastUtils.showToast(mContext, e.getMessage());
                                    }
                                } else {
                                    dismissDialog();
                                    ToastUtils.showToast(mContext, e.getMessage());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                BasePanoResult<PanoInfo> result = JsonUtils.fromJson(response, new
                                        TypeToken<BasePanoResult<PanoInfo>>() {
                                        }.getType());
                                if (result == null) {
                                    dismissDialog();
                                    ToastUtils.showToast(mContext, "系统错误");
                                    return;
                                }
                                if (result.isSuccess()) {
                                    PanoInfo data = result.getData();
                                    savePanoInfo(data.getSharetitle(), data.getPanoview_url(), data.getShareico(),
                                            data.getSharecontent());
                                } else {
                                    dismissDialog();
                                    ToastUtils.showToast(mContext, result.getMsg());
                                }
                            }
                        });
    }

    /**
     * Stores the panorama record on the server under this order's record id. Only after the server
     * accepts it is it cached in PrefUtils, and that cache is what uploadOrupdatePano later reads.
     */
    private void savePanoInfo(String title, String panoUrl, String thumbnailUrl, String msg) {
        showDialog("", "");
        PanoImageInfo panoImageInfo = new PanoImageInfo();
        panoImageInfo.setDescription(msg);
        panoImageInfo.setPanoUrl(panoUrl);
        panoImageInfo.setRecordId(mServiceOrder.getRecordId());
        panoImageInfo.setThumbnailUrl(thumbnailUrl);
        panoImageInfo.setTitle(title);

        BaseApi.createPanoImg(JsonUtils.toJson(panoImageInfo), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                BaseResult result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                }.getType());
                if (result == null) {
                    dismissDialog();
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    dismissDialog();
                    ToastUtils.showToast(mContext, "全景处理完成");
                    PrefUtils.setPanoInfo(mContext, mServiceOrder.getRecordId(), panoImageInfo);
                    updatePanoCase(panoImageInfo);
                } else {
                    dismissDialog();
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * Prefers the server's record and refreshes the cache from it. On an error or an empty answer,
     * the cached record is shown instead.
     */
    private void getPanoImageInfo(final long recordId) {
        BaseApi.getPanoImg(recordId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                loadLocalPano();
            }

            @Override
            public void onResponse(String response) {
                BaseResult<PanoImageInfo> result = JsonUtils.fromJson(response, new
                        TypeToken<BaseResult<PanoImageInfo>>() {
                        }.getType());
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    loadLocalPano();
                    return;
                }
                PrefUtils.setPanoInfo(mContext, recordId, result.getData());
                updatePanoCase(result.getData());
            }
        });
    }

    /**
     * A server picture with a URL is cached and loaded, with the bundled picture as placeholder
     * and error image. Any failure falls back to localZBK.
     */
    private void getZBK(final long recordId) {
        BaseApi.getZBK(recordId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                localZBK();
            }

            @Override
            public void onResponse(String response) {
                BaseResult<ZBKInfo> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<ZBKInfo>>() {
                }.getType());
                if (result == null || !result.isSuccess() || result.getData() == null
                        || TextUtils.isEmpty(result.getData().getUrl())) {
                    localZBK();
                    return;
                }
                PrefUtils.setZBK(mContext, result.getData());
                Glide.with(mContext).load(result.getData().getUrl()).apply(new RequestOptions()
                        .placeholder(R.mipmap.zbk).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.zbk)).into(mIvZbk);
            }
        });
    }

    /**
     * Uses the cached picture URL when one exists, and otherwise shows the bundled picture.
     */
    private void localZBK() {
        ZBKInfo zbkInfo = PrefUtils.getZBK(mContext);
        if (zbkInfo == null || TextUtils.isEmpty(zbkInfo.getUrl())) {
            mIvZbk.setImageResource(R.mipmap.zbk);
        } else {
            Glide.with(mContext).load(zbkInfo.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.zbk)
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.zbk)).into(mIvZbk);
        }
    }

    private void loadLocalPano() {
        PanoImageInfo panoInfo = PrefUtils.getPanoInfo(mContext, mServiceOrder.getRecordId());
        if (panoInfo == null) {
            return;
        }
        updatePanoCase(panoInfo);
    }

    /**
     * Only changes the button label and title. uploadOrupdatePano decides between editing and
     * uploading from the cache, not from this label.
     */
    private void updatePanoCase(PanoImageInfo panoInfo) {
        mBtnEditPanorama.setText("编辑全景照片");
        mTvPanoTitle.setText(panoInfo.getTitle());
    }

    /**
     * A cached record opens the editor, and none opens the chooser for a new upload. The work id
     * is the text after the last "/" of the URL, e.g. ".../42" gives "42". A URL without "/" gives
     * the whole string, because lastIndexOf returns -1.
     */
    private void uploadOrupdatePano() {
        PanoImageInfo panoInfo = PrefUtils.getPanoInfo(mContext, mServiceOrder.getRecordId());
        if (panoInfo != null) {
            String panoUrl = panoInfo.getPanoUrl();
            Intent intent = new Intent(mContext, PanoWebActivity.class);
            boolean newPanoramaPlatform = domainUtils.isNewPanoramaPlatform(panoUrl);
            intent.putExtra("isNewPlatform", newPanoramaPlatform);
            String id = panoUrl.substring(panoUrl.lastIndexOf("/") + 1);
            intent.putExtra("isEdit", true);
            if (newPanoramaPlatform) {
                intent.putExtra("url", domainUtils.getPanoramaDomain() + "/mobile/edit?id=" + id);
                intent.putExtra("panoUser", mLoginInfo);
                intent.putExtra("title", "编辑全景");
            } else {
                intent.putExtra("url", "https://panorama.pano-platform.example/m/#/pano-editor?id=" + id);
                intent.putExtra("panoUser", mPanoramaLogin);
            }
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(mContext, ChoosePanoramaActivity.class).putExtra("maxPano", maxPano),
                    1024);
        }
    }

    /**
     * Approval sends accept 1 with empty notes. On success the screen returns RESULT_OK and
     * closes.
     */
    private void approved() {
        showDialog("", "处理中...");
        mMap.clear();
        mMap.put("id", mServiceOrder.getRecordId());
        mMap.put("accept", 1);
        mMap.put("notes", "");
        BaseApi.reviewOrder(JsonUtils.toJson(mMap), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissDialog();
                BaseResult<Object> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<Object>>() {
                }.getType());
                if (result == null) {
                    ToastUtils.showToast(mContext, "系统错误");
                    return;
                }
                if (result.isSuccess()) {
                    ToastUtils.showToast(mContext, "处理成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(mContext, result.getMessage());
                }
            }
        });
    }

    /**
     * 是否可以修改试压相关参数
     */
    private boolean canModifyPressureData() {
        // Returns false. As a result, enablePressure(true) leaves the four pressure fields locked,
        // and setClickListener never wires the verdict field or gives it a visible arrow.
        return false;
    }
}
