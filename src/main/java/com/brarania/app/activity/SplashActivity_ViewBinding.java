/*
 * Binds SplashActivity's five view fields from its layout and sends clicks on the skip label and
 * the ad image to its onViewClicked; unbind undoes both. The clickable views are also kept here so
 * their listeners can be removed after the activity's fields are nulled.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvSkipView;

  private View ivAdvertisingView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.mLlWelcome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'mLlWelcome'", LinearLayout.class);
    target.mFlWelcome = Utils.findRequiredViewAsType(source, R.id.fl_welcome_advertising, "field 'mFlWelcome'", RelativeLayout.class);
    target.mTvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'mTvSeconds'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    // The debounced listener forwards to the activity's handler, which tells skip from ad by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'mIvAdvertising' and method 'onViewClicked'");
    target.mIvAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'mIvAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Target is read and cleared first, so a second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWelcome = null;
    target.mFlWelcome = null;
    target.mTvSeconds = null;
    target.mTvSkip = null;
    target.mIvAdvertising = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
  }
}
