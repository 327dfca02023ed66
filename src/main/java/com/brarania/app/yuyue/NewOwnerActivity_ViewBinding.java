/*
 * Wires a NewOwnerActivity to its layout with ButterKnife. The constructor looks up each required
 * view under a root and stores typed references in the activity's fields. It also sends clicks on
 * five views to the activity's single onViewClicked handler. unbind reverses this by nulling those
 * fields and detaching the listeners, and it may run only once.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class NewOwnerActivity_ViewBinding implements Unbinder {
  private NewOwnerActivity target;

  /**
   * These clicked views are kept here because three of them (back, choose, save) have no activity
   * field, yet unbind must still remove their listeners.
   */
  private View mTvAreaView;

  private View mTvProductView;

  private View mTitleBackView;

  private View mBtnChooseView;

  private View mBtnSaveView;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public NewOwnerActivity_ViewBinding(NewOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOwnerActivity_ViewBinding(final NewOwnerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type.
    // The quoted text names the field in that error.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Area and product are both fields and click sources, so one lookup feeds the cast, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    mTvAreaView = view;
    // Rapid repeat clicks are filtered here, and the shared handler tells the five views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvShanghu = Utils.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'mTvShanghu'", TextView.class);
    target.mEtAddressShanghu = Utils.findRequiredViewAsType(source, R.id.et_address_shanghu, "field 'mEtAddressShanghu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'mTvProduct' and method 'onViewClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    mTvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    mTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    mBtnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewOwnerActivity target = this.target;
    // Clearing target first makes a second call fail here rather than on the already-cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mTvShanghu = null;
    target.mEtAddressShanghu = null;
    target.mTvProduct = null;

    // Removing each listener drops its captured reference to the activity.
    mTvAreaView.setOnClickListener(null);
    mTvAreaView = null;
    mTvProductView.setOnClickListener(null);
    mTvProductView = null;
    mTitleBackView.setOnClickListener(null);
    mTitleBackView = null;
    mBtnChooseView.setOnClickListener(null);
    mBtnChooseView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
