/*
 * Connects a ServiceReportActivity to the views in its layout and forwards their clicks to it. The
 * constructor finds each required view by resource id, checks its type, and stores it in a field
 * of the activity. Views that take clicks get a debouncing listener that calls the activity's
 * onViewClicked or onUploadClicked, and the binding keeps its own reference to each of those
 * views. unbind reverses this: it nulls every activity field it set, removes every listener it
 * attached and drops its own view references. It may run only once per binding.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;
import com.brarania.app.view.NoScrollGridView;

/**
 * Implements the library's Unbinder contract. The instance stays usable until unbind, and its view
 * fields are the only handles it has for removing the listeners it attached.
 */
public class ServiceReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as the sign that the bindings
     * are already cleared.
     */
    private ServiceReportActivity target;

    /**
     * Each of these fields holds a view that was given a click listener. It is kept so unbind can
     * call setOnClickListener(null) on exactly the views the constructor wired.
     */
    private View titleBackView;
    private View btnExpand1View;
    private View btnExpand2View;
    private View btnExpand3View;
    private View btnTakeMphView;
    private View btnTakeSyyView;
    private View btnTakeZbdView;
    private View btnTakeCfView;
    private View btnTakeZwsjView;
    private View btnTakeKwsjView;
    private View btnTakeZlgdView;
    private View btnTakeYtView;
    private View btnTakeZwView;
    private View btnTakeCwView;
    private View btnTakeKtView;
    private View btnTakeQtView;
    private View btn01View;
    private View btn02View;
    /**
     * The last three fields are the only references to views the activity has no field for, so
     * they are the only way to reach those views at unbind time.
     */
    private View btnEditPanoramaView;
    private View btnPrintView;
    private View btnConnectCameraView;
    private View btnPanoramaExampleView;

    /**
     * Searches the activity's window decor view. The activity's content must already be in the
     * window, because every lookup below is required and fails if its id is not found under that
     * root.
     */
    public ServiceReportActivity_ViewBinding(ServiceReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor. source is the root searched for every id. Binding stops at the first
     * missing or wrong-typed view, so a layout change that drops an id breaks construction of the
     * whole binding, not just one field.
     */
    public ServiceReportActivity_ViewBinding(final ServiceReportActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is found, cast into the activity's field
        // where there is one, saved for unbind, then given a listener.
        View view;
        // The description string is used only to word the library's error if the id is missing. It
        // names both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView checks the view against ImageView and fails with the same kind of described
        // error if the layout has a different type under this id.
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
        // Saved before the listener is attached, so unbind can later detach the listener from this
        // exact view.
        titleBackView = view;
        // The library's debouncing listener drops a click that arrives before the previous
        // debounced click has been released on the main thread. That gate is shared by every such
        // listener, so two quick taps on different buttons here deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One handler serves several views (title back, the three expand headers, btn_01,
                // btn_02, edit panorama, print, camera, example). It receives the clicked view so
                // it can tell them apart.
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks use the combined find-and-cast helper. The binding keeps no
        // reference to them, because unbind only has to null the activity's field.
        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
        // The second of four views that route to onViewClicked so far. Like title_back it is both
        // stored on the activity and kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_expand1, "field 'mBtnExpand1' and method 'onViewClicked'");
        target.mBtnExpand1 = Utils.castView(view, R.id.btn_expand1, "field 'mBtnExpand1'", RelativeLayout.class);
        btnExpand1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvServiceOrder = Utils.findRequiredViewAsType(source, R.id.tv_service_order, "field 'mTvServiceOrder'", TextView.class);
        // The class passed must match the real view or be a supertype of it. A field named mTv...
        // cast to EditText needs an EditText in the layout. A field named mEt... cast to TextView,
        // as at the address field below, also accepts an EditText, because EditText extends
        // TextView; the reverse cast would fail.
        target.mTvNameYezhu = Utils.findRequiredViewAsType(source, R.id.tv_name_yezhu, "field 'mTvNameYezhu'", EditText.class);
        target.mTvPhoneYezhu = Utils.findRequiredViewAsType(source, R.id.tv_phone_yezhu, "field 'mTvPhoneYezhu'", EditText.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", EditText.class);
        target.mTvNameGongzhang = Utils.findRequiredViewAsType(source, R.id.tv_name_gongzhang, "field 'mTvNameGongzhang'", EditText.class);
        target.mTvPhoneGongzhang = Utils.findRequiredViewAsType(source, R.id.tv_phone_gongzhang, "field 'mTvPhoneGongzhang'", EditText.class);
        target.mTvShanghu = Utils.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'mTvShanghu'", TextView.class);
        // Cast to TextView, so this lookup succeeds whether the layout holds a TextView or any
        // subclass of it, such as EditText.
        target.mEtAddressShanghu = Utils.findRequiredViewAsType(source, R.id.et_address_shanghu, "field 'mEtAddressShanghu'", TextView.class);
        target.mEtPhoneShanghu = Utils.findRequiredViewAsType(source, R.id.et_phone_shanghu, "field 'mEtPhoneShanghu'", TextView.class);
        target.mEtZxgs = Utils.findRequiredViewAsType(source, R.id.et_zxgs, "field 'mEtZxgs'", EditText.class);
        target.mEtGsdz = Utils.findRequiredViewAsType(source, R.id.et_gsdz, "field 'mEtGsdz'", EditText.class);
        target.mEtGsdh = Utils.findRequiredViewAsType(source, R.id.et_gsdh, "field 'mEtGsdh'", EditText.class);
        target.mEtXmjl1 = Utils.findRequiredViewAsType(source, R.id.et_xmjl1, "field 'mEtXmjl1'", EditText.class);
        target.mEtXmjl2 = Utils.findRequiredViewAsType(source, R.id.et_xmjl2, "field 'mEtXmjl2'", EditText.class);
        target.mEtYylx = Utils.findRequiredViewAsType(source, R.id.et_yylx, "field 'mEtYylx'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", EditText.class);
        // mLayout1 is bound as a plain LinearLayout with no listener. The views below up to
        // layout_2 sit in the section headed by btn_expand2.
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'mLayout1'", LinearLayout.class);
        // A second expand header, wired the same way as btn_expand1: stored on the activity, kept
        // for unbind, and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_expand2, "field 'mBtnExpand2' and method 'onViewClicked'");
        target.mBtnExpand2 = Utils.castView(view, R.id.btn_expand2, "field 'mBtnExpand2'", RelativeLayout.class);
        btnExpand2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtYzzc = Utils.findRequiredViewAsType(source, R.id.et_yzzc, "field 'mEtYzzc'", TextView.class);
        target.mEtQtcp = Utils.findRequiredViewAsType(source, R.id.et_qtcp, "field 'mEtQtcp'", TextView.class);
        target.mEtXtlx = Utils.findRequiredViewAsType(source, R.id.et_xtlx, "field 'mEtXtlx'", TextView.class);
        target.mTvCpmc = Utils.findRequiredViewAsType(source, R.id.tv_cpmc, "field 'mTvCpmc'", TextView.class);
        target.mTvCppp = Utils.findRequiredViewAsType(source, R.id.tv_cppp, "field 'mTvCppp'", TextView.class);
        target.mTvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'mTvFwlx'", TextView.class);
        target.mTvAzfs = Utils.findRequiredViewAsType(source, R.id.tv_azfs, "field 'mTvAzfs'", TextView.class);
        // Fields such as mTvFwhx, mTvFwmj and the pressure fields that follow are declared as
        // EditText, so the layout must hold EditText (or a subclass) under these ids or casting
        // fails here.
        target.mTvFwhx = Utils.findRequiredViewAsType(source, R.id.tv_fwhx, "field 'mTvFwhx'", EditText.class);
        target.mTvFwmj = Utils.findRequiredViewAsType(source, R.id.tv_fwmj, "field 'mTvFwmj'", EditText.class);
        target.mTvFwlx2 = Utils.findRequiredViewAsType(source, R.id.tv_fwlx2, "field 'mTvFwlx2'", TextView.class);
        target.mTvCsks = Utils.findRequiredViewAsType(source, R.id.tv_csks, "field 'mTvCsks'", EditText.class);
        target.mTvFmsl = Utils.findRequiredViewAsType(source, R.id.tv_fmsl, "field 'mTvFmsl'", EditText.class);
        target.mTvGdcd = Utils.findRequiredViewAsType(source, R.id.tv_gdcd, "field 'mTvGdcd'", EditText.class);
        target.mTvLjdjc = Utils.findRequiredViewAsType(source, R.id.tv_ljdjc, "field 'mTvLjdjc'", TextView.class);
        target.mTvTestLocation = Utils.findRequiredViewAsType(source, R.id.tv_test_location, "field 'mTvTestLocation'", TextView.class);
        target.mTvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'mTvTestTime'", TextView.class);
        target.mTvXtzt = Utils.findRequiredViewAsType(source, R.id.tv_xtzt, "field 'mTvXtzt'", EditText.class);
        target.mTvSysj = Utils.findRequiredViewAsType(source, R.id.tv_sysj, "field 'mTvSysj'", EditText.class);
        target.mTvQsyl = Utils.findRequiredViewAsType(source, R.id.tv_qsyl, "field 'mTvQsyl'", EditText.class);
        target.mTvJsyl = Utils.findRequiredViewAsType(source, R.id.tv_jsyl, "field 'mTvJsyl'", EditText.class);
        target.mTvGcyj = Utils.findRequiredViewAsType(source, R.id.tv_gcyj, "field 'mTvGcyj'", EditText.class);
        target.mTvPdjg = Utils.findRequiredViewAsType(source, R.id.tv_pdjg, "field 'mTvPdjg'", TextView.class);
        target.mTvZbbz = Utils.findRequiredViewAsType(source, R.id.tv_zbbz, "field 'mTvZbbz'", EditText.class);
        // Closes the block of fields bound after btn_expand2. The next expand header, btn_expand3,
        // is followed by the upload buttons and their grids.
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'mLayout2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_expand3, "field 'mBtnExpand3' and method 'onViewClicked'");
        target.mBtnExpand3 = Utils.castView(view, R.id.btn_expand3, "field 'mBtnExpand3'", RelativeLayout.class);
        btnExpand3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here, twelve ImageButtons (mph, syy, zbd, cf, zwsj, kwsj, zlgd, yt, zw, cw, kt, qt)
        // route to onUploadClicked instead of onViewClicked. Each is followed by the
        // NoScrollGridView with the same suffix.
        view = Utils.findRequiredView(source, R.id.btn_take_mph, "field 'mBtnTakeMph' and method 'onUploadClicked'");
        target.mBtnTakeMph = Utils.castView(view, R.id.btn_take_mph, "field 'mBtnTakeMph'", ImageButton.class);
        btnTakeMphView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every upload button calls the same method with the clicked view, so the activity
                // must tell the twelve apart from that argument.
                target.onUploadClicked(p0);
            }
        });
        // The grid paired with btn_take_mph. Grids get no listener here, so nothing is kept for
        // them beyond the activity field.
        target.mGvMph = Utils.findRequiredViewAsType(source, R.id.gv_mph, "field 'mGvMph'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_syy, "field 'mBtnTakeSyy' and method 'onUploadClicked'");
        target.mBtnTakeSyy = Utils.castView(view, R.id.btn_take_syy, "field 'mBtnTakeSyy'", ImageButton.class);
        btnTakeSyyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        // The same button-then-grid pattern repeats for each suffix. Adding a new upload category
        // means adding the button field, its listener, its grid lookup and the matching lines in
        // unbind.
        target.mGvSyy = Utils.findRequiredViewAsType(source, R.id.gv_syy, "field 'mGvSyy'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_zbd, "field 'mBtnTakeZbd' and method 'onUploadClicked'");
        target.mBtnTakeZbd = Utils.castView(view, R.id.btn_take_zbd, "field 'mBtnTakeZbd'", ImageButton.class);
        btnTakeZbdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvZbd = Utils.findRequiredViewAsType(source, R.id.gv_zbd, "field 'mGvZbd'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_cf, "field 'mBtnTakeCf' and method 'onUploadClicked'");
        target.mBtnTakeCf = Utils.castView(view, R.id.btn_take_cf, "field 'mBtnTakeCf'", ImageButton.class);
        btnTakeCfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvCf = Utils.findRequiredViewAsType(source, R.id.gv_cf, "field 'mGvCf'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_zwsj, "field 'mBtnTakeZwsj' and method 'onUploadClicked'");
        target.mBtnTakeZwsj = Utils.castView(view, R.id.btn_take_zwsj, "field 'mBtnTakeZwsj'", ImageButton.class);
        btnTakeZwsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvZwsj = Utils.findRequiredViewAsType(source, R.id.gv_zwsj, "field 'mGvZwsj'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_kwsj, "field 'mBtnTakeKwsj' and method 'onUploadClicked'");
        target.mBtnTakeKwsj = Utils.castView(view, R.id.btn_take_kwsj, "field 'mBtnTakeKwsj'", ImageButton.class);
        btnTakeKwsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvKwsj = Utils.findRequiredViewAsType(source, R.id.gv_kwsj, "field 'mGvKwsj'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_zlgd, "field 'mBtnTakeZlgd' and method 'onUploadClicked'");
        target.mBtnTakeZlgd = Utils.castView(view, R.id.btn_take_zlgd, "field 'mBtnTakeZlgd'", ImageButton.class);
        btnTakeZlgdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvZlgd = Utils.findRequiredViewAsType(source, R.id.gv_zlgd, "field 'mGvZlgd'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_yt, "field 'mBtnTakeYt' and method 'onUploadClicked'");
        target.mBtnTakeYt = Utils.castView(view, R.id.btn_take_yt, "field 'mBtnTakeYt'", ImageButton.class);
        btnTakeYtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvYt = Utils.findRequiredViewAsType(source, R.id.gv_yt, "field 'mGvYt'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_zw, "field 'mBtnTakeZw' and method 'onUploadClicked'");
        target.mBtnTakeZw = Utils.castView(view, R.id.btn_take_zw, "field 'mBtnTakeZw'", ImageButton.class);
        btnTakeZwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvZw = Utils.findRequiredViewAsType(source, R.id.gv_zw, "field 'mGvZw'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_cw, "field 'mBtnTakeCw' and method 'onUploadClicked'");
        target.mBtnTakeCw = Utils.castView(view, R.id.btn_take_cw, "field 'mBtnTakeCw'", ImageButton.class);
        btnTakeCwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvCw = Utils.findRequiredViewAsType(source, R.id.gv_cw, "field 'mGvCw'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_take_kt, "field 'mBtnTakeKt' and method 'onUploadClicked'");
        target.mBtnTakeKt = Utils.castView(view, R.id.btn_take_kt, "field 'mBtnTakeKt'", ImageButton.class);
        btnTakeKtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvKt = Utils.findRequiredViewAsType(source, R.id.gv_kt, "field 'mGvKt'", NoScrollGridView.class);
        // The last of the twelve upload buttons. Its grid, gv_qt, is the final grid bound before
        // layout_3.
        view = Utils.findRequiredView(source, R.id.btn_take_qt, "field 'mBtnTakeQt' and method 'onUploadClicked'");
        target.mBtnTakeQt = Utils.castView(view, R.id.btn_take_qt, "field 'mBtnTakeQt'", ImageButton.class);
        btnTakeQtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked(p0);
            }
        });
        target.mGvQt = Utils.findRequiredViewAsType(source, R.id.gv_qt, "field 'mGvQt'", NoScrollGridView.class);
        // mLayout3 is bound without a listener, like layout_1 and layout_2.
        target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'mLayout3'", LinearLayout.class);
        // btn_01 and btn_02 are Buttons that share onViewClicked with the header and title views.
        view = Utils.findRequiredView(source, R.id.btn_01, "field 'mBtn01' and method 'onViewClicked'");
        target.mBtn01 = Utils.castView(view, R.id.btn_01, "field 'mBtn01'", Button.class);
        btn01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_02, "field 'mBtn02' and method 'onViewClicked'");
        target.mBtn02 = Utils.castView(view, R.id.btn_02, "field 'mBtn02'", Button.class);
        btn02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ScrollView is stored only as a field and takes no listener.
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        // These fields are bound by type only. mIvZbk is an ImageView and mLayoutPanorama a
        // LinearLayout, both without listeners.
        target.mTvXiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'mTvXiaoqu'", EditText.class);
        target.mIvZbk = Utils.findRequiredViewAsType(source, R.id.iv_zbk, "field 'mIvZbk'", ImageView.class);
        target.mLayoutPanorama = Utils.findRequiredViewAsType(source, R.id.layout_panorama, "field 'mLayoutPanorama'", LinearLayout.class);
        // The edit-panorama button is cast to Button and routed to onViewClicked like the other
        // plain buttons.
        view = Utils.findRequiredView(source, R.id.btn_edit_panorama, "field 'mBtnEditPanorama' and method 'onViewClicked'");
        target.mBtnEditPanorama = Utils.castView(view, R.id.btn_edit_panorama, "field 'mBtnEditPanorama'", Button.class);
        btnEditPanoramaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPanoTitle = Utils.findRequiredViewAsType(source, R.id.tv_pano_title, "field 'mTvPanoTitle'", TextView.class);
        // Fields without the m prefix are bound and cleared exactly like the others. The prefix
        // makes no difference to the binding.
        target.tvFsqs = Utils.findRequiredViewAsType(source, R.id.tv_fsqs, "field 'tvFsqs'", EditText.class);
        target.etCfs = Utils.findRequiredViewAsType(source, R.id.et_cfs, "field 'etCfs'", EditText.class);
        target.etWsjs = Utils.findRequiredViewAsType(source, R.id.et_wsjs, "field 'etWsjs'", EditText.class);
        // The four tvLimit fields are TextViews bound without listeners.
        target.tvLimitYzxm = Utils.findRequiredViewAsType(source, R.id.tv_limit_yzxm, "field 'tvLimitYzxm'", TextView.class);
        target.tvLimitYzdh = Utils.findRequiredViewAsType(source, R.id.tv_limit_yzdh, "field 'tvLimitYzdh'", TextView.class);
        target.tvLimitSgxm = Utils.findRequiredViewAsType(source, R.id.tv_limit_sgxm, "field 'tvLimitSgxm'", TextView.class);
        target.tvLimitSgdh = Utils.findRequiredViewAsType(source, R.id.tv_limit_sgdh, "field 'tvLimitSgdh'", TextView.class);
        // btn_print has no field on the activity; the description names only the handler. The view
        // is found but not cast, so any View type is accepted under this id.
        view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClicked'");
        btnPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like btn_print, the camera button is reachable afterward only through
        // btnConnectCameraView.
        view = Utils.findRequiredView(source, R.id.btn_connect_camera, "method 'onViewClicked'");
        btnConnectCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last lookup, so a missing btn_panorama_example id fails construction only
        // after all earlier fields and listeners have been set.
        view = Utils.findRequiredView(source, R.id.btn_panorama_example, "method 'onViewClicked'");
        btnPanoramaExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the bindings. It must be called at most once and only after construction. It first
     * clears the activity's fields, then detaches each listener and drops the view references.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        ServiceReportActivity target = this.target;
        // A second call finds target null and throws. The caller must make sure unbind runs once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marking the binding as cleared before touching any field means a repeated call is
        // rejected even if clearing stops partway.
        this.target = null;

        // After this block, any activity code that reads these view fields sees null. Handlers or
        // callbacks that run after unbind must not assume the views are still bound.
        target.mTitleBack = null;
        target.mTitleTextview = null;
        target.mBtnExpand1 = null;
        target.mTvServiceOrder = null;
        target.mTvNameYezhu = null;
        target.mTvPhoneYezhu = null;
        target.mTvArea = null;
        target.mTvAddress = null;
        target.mTvNameGongzhang = null;
        target.mTvPhoneGongzhang = null;
        target.mTvShanghu = null;
        target.mEtAddressShanghu = null;
        target.mEtPhoneShanghu = null;
        target.mEtZxgs = null;
        target.mEtGsdz = null;
        target.mEtGsdh = null;
        target.mEtXmjl1 = null;
        target.mEtXmjl2 = null;
        target.mEtYylx = null;
        target.mTvRemarks = null;
        target.mLayout1 = null;
        target.mBtnExpand2 = null;
        target.mEtYzzc = null;
        target.mEtQtcp = null;
        target.mEtXtlx = null;
        target.mTvCpmc = null;
        target.mTvCppp = null;
        target.mTvFwlx = null;
        target.mTvAzfs = null;
        target.mTvFwhx = null;
        target.mTvFwmj = null;
        target.mTvFwlx2 = null;
        target.mTvCsks = null;
        target.mTvFmsl = null;
        target.mTvGdcd = null;
        target.mTvLjdjc = null;
        target.mTvTestLocation = null;
        target.mTvTestTime = null;
        target.mTvXtzt = null;
        target.mTvSysj = null;
        target.mTvQsyl = null;
        target.mTvJsyl = null;
        target.mTvGcyj = null;
        target.mTvPdjg = null;
        target.mTvZbbz = null;
        target.mLayout2 = null;
        target.mBtnExpand3 = null;
        target.mBtnTakeMph = null;
        target.mGvMph = null;
        target.mBtnTakeSyy = null;
        target.mGvSyy = null;
        target.mBtnTakeZbd = null;
        target.mGvZbd = null;
        target.mBtnTakeCf = null;
        target.mGvCf = null;
        target.mBtnTakeZwsj = null;
        target.mGvZwsj = null;
        target.mBtnTakeKwsj = null;
        target.mGvKwsj = null;
        target.mBtnTakeZlgd = null;
        target.mGvZlgd = null;
        target.mBtnTakeYt = null;
        target.mGvYt = null;
        target.mBtnTakeZw = null;
        target.mGvZw = null;
        target.mBtnTakeCw = null;
        target.mGvCw = null;
        target.mBtnTakeKt = null;
        target.mGvKt = null;
        target.mBtnTakeQt = null;
        target.mGvQt = null;
        target.mLayout3 = null;
        target.mBtn01 = null;
        target.mBtn02 = null;
        target.mSv = null;
        target.mTvXiaoqu = null;
        target.mIvZbk = null;
        target.mLayoutPanorama = null;
        target.mBtnEditPanorama = null;
        target.mTvPanoTitle = null;
        // The unprefixed fields and the four tvLimit fields are cleared in the same pass as the
        // m-prefixed ones.
        target.tvFsqs = null;
        target.etCfs = null;
        target.etWsjs = null;
        target.tvLimitYzxm = null;
        target.tvLimitYzdh = null;
        target.tvLimitSgxm = null;
        target.tvLimitSgdh = null;

        // Each anonymous listener captures the activity through the final target parameter.
        // Removing it stops a view that outlives the activity from keeping the activity reachable
        // or calling into it. The listener is removed before the field is nulled, because the
        // field is the only handle to the view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        btnExpand1View.setOnClickListener(null);
        btnExpand1View = null;
        btnExpand2View.setOnClickListener(null);
        btnExpand2View = null;
        btnExpand3View.setOnClickListener(null);
        btnExpand3View = null;
        // The twelve upload buttons are detached in the same order they were wired.
        btnTakeMphView.setOnClickListener(null);
        btnTakeMphView = null;
        btnTakeSyyView.setOnClickListener(null);
        btnTakeSyyView = null;
        btnTakeZbdView.setOnClickListener(null);
        btnTakeZbdView = null;
        btnTakeCfView.setOnClickListener(null);
        btnTakeCfView = null;
        btnTakeZwsjView.setOnClickListener(null);
        btnTakeZwsjView = null;
        btnTakeKwsjView.setOnClickListener(null);
        btnTakeKwsjView = null;
        btnTakeZlgdView.setOnClickListener(null);
        btnTakeZlgdView = null;
        btnTakeYtView.setOnClickListener(null);
        btnTakeYtView = null;
        btnTakeZwView.setOnClickListener(null);
        btnTakeZwView = null;
        btnTakeCwView.setOnClickListener(null);
        btnTakeCwView = null;
        btnTakeKtView.setOnClickListener(null);
        btnTakeKtView = null;
        btnTakeQtView.setOnClickListener(null);
        btnTakeQtView = null;
        btn01View.setOnClickListener(null);
        btn01View = null;
        btn02View.setOnClickListener(null);
        btn02View = null;
        btnEditPanoramaView.setOnClickListener(null);
        btnEditPanoramaView = null;
        // These three views have no activity field, so these lines are the only place their
        // listeners are removed. Leaving them out would keep their listeners, and through them the
        // activity, attached to the views.
        btnPrintView.setOnClickListener(null);
        btnPrintView = null;
        btnConnectCameraView.setOnClickListener(null);
        btnConnectCameraView = null;
        btnPanoramaExampleView.setOnClickListener(null);
        btnPanoramaExampleView = null;
    }
}
