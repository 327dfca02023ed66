/*
 * Wires NewForemanActivity's view fields and click handling to the inflated layout, in the form
 * ButterKnife uses for its generated bindings. The constructor finds each required view by id and
 * casts it into the activity's field. For six views it also installs a listener that forwards to
 * onViewClicked. It keeps those six views so that unbind can detach their listeners and null every
 * field, and unbind may run only once.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class NewForemanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what makes a second call fail.
   */
  private NewForemanActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View tvAreaView;
  private View tvProductView;
  private View tvLevelView;
  private View titleBackView;
  private View btnChooseView;
  private View btnSaveView;

  /**
   * The form ButterKnife.bind(activity) uses: it binds against the window's decor view, so
   * setContentView must already have run.
   */
  public NewForemanActivity_ViewBinding(NewForemanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewForemanActivity_ViewBinding(final NewForemanActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type, so a mismatch in the layout fails at bind time.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Views that are both fields and click targets are found once, then cast and wired; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'mTvProduct' and method 'onViewClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mTvLevel' and method 'onViewClicked'");
    target.mTvLevel = Utils.castView(view, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShanghu = Utils.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'mTvShanghu'", TextView.class);
    target.mEtAddressShanghu = Utils.findRequiredViewAsType(source, R.id.et_address_shanghu, "field 'mEtAddressShanghu'", TextView.class);
    // title_back, btn_choose and btn_save have no fields on the activity; they are held here only
    // so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewForemanActivity target = this.target;
    // A second unbind throws here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mTvProduct = null;
    target.mTvLevel = null;
    target.mTvShanghu = null;
    target.mEtAddressShanghu = null;

    // Removing the listeners drops the views' references to anonymous classes that hold the
    // activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
