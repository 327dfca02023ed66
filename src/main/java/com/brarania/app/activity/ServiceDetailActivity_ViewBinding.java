/*
 * Connects the views of a ServiceDetailActivity layout to the activity's fields and sends clicks
 * back to it. The constructor looks up each view by id inside the given root and assigns it to the
 * matching field. For each of the six clickable views it also keeps a private reference and
 * installs a listener that passes the clicked view to target.onViewClicked. unbind may run only
 * once after binding: it clears the activity's fields, then removes each listener through the kept
 * references.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

/**
 * Binds ServiceDetailActivity's views and sends the clicks of the back button, both phone numbers,
 * the address and the two action buttons to onViewClicked.
 */
public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ServiceDetailActivity target;

  /**
   * This and the five view fields below are kept only so unbind can detach their listeners; the
   * activity's own fields are cleared separately.
   */
  private View viewTvPhoneYezhu;

  private View viewTvAddress;

  private View viewTvPhoneGongzhang;

  private View viewBtnFun;

  private View viewBtnReject;

  private View viewTitleBack;

  /**
   * Binds against the window's decor view, so the content must already be set and every id below
   * must exist somewhere in it.
   */
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and each cast throws if the view
   * is not of the expected class. A layout change that drops or retypes one of these views
   * therefore fails here rather than later.
   */
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view to the cast, the kept field and
    // the listener.
    View view;
    target.mEtAddressShanghu = Utils.findRequiredViewAsType(source, R.id.et_address_shanghu, "field 'mEtAddressShanghu'", TextView.class);
    target.mTvNameYezhu = Utils.findRequiredViewAsType(source, R.id.tv_name_yezhu, "field 'mTvNameYezhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_yezhu, "field 'mTvPhoneYezhu' and method 'onViewClicked'");
    target.mTvPhoneYezhu = Utils.castView(view, R.id.tv_phone_yezhu, "field 'mTvPhoneYezhu'", TextView.class);
    viewTvPhoneYezhu = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished with the first, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNameGongzhang = Utils.findRequiredViewAsType(source, R.id.tv_name_gongzhang, "field 'mTvNameGongzhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_gongzhang, "field 'mTvPhoneGongzhang' and method 'onViewClicked'");
    target.mTvPhoneGongzhang = Utils.castView(view, R.id.tv_phone_gongzhang, "field 'mTvPhoneGongzhang'", TextView.class);
    viewTvPhoneGongzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remarks field is bound as an EditText, unlike the plain TextViews around it, so the
    // layout must declare an EditText or a subclass for this id.
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", EditText.class);
    target.mTvServiceOrder = Utils.findRequiredViewAsType(source, R.id.tv_service_order, "field 'mTvServiceOrder'", TextView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvShanghu = Utils.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'mTvShanghu'", TextView.class);
    target.mTvXqmc = Utils.findRequiredViewAsType(source, R.id.tv_xqmc, "field 'mTvXqmc'", TextView.class);
    // Both action buttons share onViewClicked with the phone numbers, the address and the back
    // button; only the passed view differs between these calls.
    view = Utils.findRequiredView(source, R.id.btn_fun, "field 'mBtnFun' and method 'onViewClicked'");
    target.mBtnFun = Utils.castView(view, R.id.btn_fun, "field 'mBtnFun'", Button.class);
    viewBtnFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", Button.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    // The back button has no field in the activity; it is looked up only to attach the click and
    // is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released; code that runs after unbind
    // must not use these fields.
    target.mEtAddressShanghu = null;
    target.mTvNameYezhu = null;
    target.mTvPhoneYezhu = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvNameGongzhang = null;
    target.mTvPhoneGongzhang = null;
    target.mTvRemarks = null;
    target.mTvServiceOrder = null;
    target.mTvProduct = null;
    target.mTvShanghu = null;
    target.mTvXqmc = null;
    target.mBtnFun = null;
    target.mBtnReject = null;
    target.mTitleTextview = null;
    target.mSv = null;

    // Each anonymous listener holds the activity, so removing it breaks that link from the view
    // back to the activity.
    viewTvPhoneYezhu.setOnClickListener(null);
    viewTvPhoneYezhu = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvPhoneGongzhang.setOnClickListener(null);
    viewTvPhoneGongzhang = null;
    viewBtnFun.setOnClickListener(null);
    viewBtnFun = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
