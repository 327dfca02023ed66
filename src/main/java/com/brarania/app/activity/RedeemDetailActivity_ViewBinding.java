/*
 * ButterKnife binding for RedeemDetailActivity: it fills the activity's seven text view fields
 * from the layout and routes clicks on the back view to onViewClicked. unbind reverses both steps
 * and may run only once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class RedeemDetailActivity_ViewBinding implements Unbinder {
  private RedeemDetailActivity target;

  private View titleBackView;

  public RedeemDetailActivity_ViewBinding(RedeemDetailActivity target) {
    // Searches from the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemDetailActivity_ViewBinding(final RedeemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    titleBackView = view;
    // Debounced, so rapid repeat taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mTvScore = null;
    target.mTvTitle = null;
    target.mTvRemark = null;
    target.mTvDate = null;
    target.mTvOrderId = null;
    target.mTvAddress = null;

    // Detaching the listener removes the back view's reference to it, and through it to the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
