/*
 * Connects RedeemResultActivity to its views. The constructor finds the screen title and the five
 * detail TextViews in the given root and assigns them to the activity's fields. It adds a
 * debounced click listener on the back button that forwards to onViewClicked. unbind nulls those
 * fields, detaches the listener, and throws if called a second time.
 */
package com.brarania.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class RedeemResultActivity_ViewBinding implements Unbinder {
  private RedeemResultActivity target;

  private View titleBackView;

  @UiThread
  public RedeemResultActivity_ViewBinding(RedeemResultActivity target) {
    // Uses the window's decor view as the root, which only has these views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemResultActivity_ViewBinding(final RedeemResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemResultActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mTvTitle = null;
    target.mTvRemark = null;
    target.mTvDate = null;
    target.mTvOrderId = null;
    target.mTvAddress = null;

    // The back view is kept in a field only so its listener can be removed here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
