/*
 * Wires BindServiceActivity's layout to its fields and click handling with ButterKnife. The
 * constructor looks up each required view by id, stores it on the activity, and routes taps on
 * seven views (tv_name_yezhu, tv_area, tv_product, tv_name_gongzhang, btn_choose, btn_save and
 * title_back) to the single onViewClicked method, which tells them apart by the view passed in.
 * The clickable views are also kept here so that unbind can detach their listeners later. unbind
 * may run only once after binding: it nulls every bound field on the activity and removes every
 * listener.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class BindServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private BindServiceActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. title_back has no activity
   * field, so titleBackClickView is the only reference to it.
   */
  private View ownerClickView;
  private View areaClickView;
  private View productClickView;
  private View gongzhangClickView;
  private View chooseClickView;
  private View saveClickView;
  private View titleBackClickView;

  /**
   * Binds against the activity's decor view, so every id must already be in the window's view
   * tree. Call this after setContentView.
   */
  public BindServiceActivity_ViewBinding(BindServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindServiceActivity_ViewBinding(final BindServiceActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException, naming the field from its description
    // string, if the id is absent. The AsType and castView forms also throw if the view is not of
    // the stated class.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View and then
    // cast, so the same reference can also receive the listener.
    View view = Utils.findRequiredView(source, R.id.tv_name_yezhu, "field 'mTvNameYezhu' and method 'onViewClicked'");
    target.mTvNameYezhu = Utils.castView(view, R.id.tv_name_yezhu, "field 'mTvNameYezhu'", EditText.class);
    ownerClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneYezhu = Utils.findRequiredViewAsType(source, R.id.tv_phone_yezhu, "field 'mTvPhoneYezhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'mTvProduct' and method 'onViewClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    productClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_gongzhang, "field 'mTvNameGongzhang' and method 'onViewClicked'");
    target.mTvNameGongzhang = Utils.castView(view, R.id.tv_name_gongzhang, "field 'mTvNameGongzhang'", TextView.class);
    gongzhangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneGongzhang = Utils.findRequiredViewAsType(source, R.id.tv_phone_gongzhang, "field 'mTvPhoneGongzhang'", EditText.class);
    target.mTvShanghu = Utils.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'mTvShanghu'", TextView.class);
    target.mEtAddressShanghu = Utils.findRequiredViewAsType(source, R.id.et_address_shanghu, "field 'mEtAddressShanghu'", TextView.class);
    target.mTvServiceOrder = Utils.findRequiredViewAsType(source, R.id.tv_service_order, "field 'mTvServiceOrder'", TextView.class);
    target.mTvXiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'mTvXiaoqu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'mBtnChoose' and method 'onViewClicked'");
    target.mBtnChoose = Utils.castView(view, R.id.btn_choose, "field 'mBtnChoose'", TextView.class);
    chooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back gets only a listener; no activity field is bound to it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local first lets the guard below reject a repeated unbind before any
    // field or listener is touched.
    BindServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mTvNameYezhu = null;
    target.mTvPhoneYezhu = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvProduct = null;
    target.mTvNameGongzhang = null;
    target.mTvPhoneGongzhang = null;
    target.mTvShanghu = null;
    target.mEtAddressShanghu = null;
    target.mTvServiceOrder = null;
    target.mTvXiaoqu = null;
    target.mBtnChoose = null;
    target.mBtnSave = null;

    // Each anonymous listener captured the activity through target, so removing the listeners
    // stops the views from keeping the activity reachable after unbind.
    ownerClickView.setOnClickListener(null);
    ownerClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    productClickView.setOnClickListener(null);
    productClickView = null;
    gongzhangClickView.setOnClickListener(null);
    gongzhangClickView = null;
    chooseClickView.setOnClickListener(null);
    chooseClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
  }
}
