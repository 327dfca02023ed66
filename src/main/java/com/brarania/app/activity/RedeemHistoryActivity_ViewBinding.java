/*
 * Connects RedeemHistoryActivity to its views. The constructor looks up the title text, the list
 * and the refresh layout in the given root and stores them in the activity's fields. It also puts
 * a debounced listener on the back button that calls onViewClicked. unbind undoes all of this and
 * works only once, because it clears target before anything else.
 */
package com.brarania.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarania.app.R;

public class RedeemHistoryActivity_ViewBinding implements Unbinder {
  private RedeemHistoryActivity target;

  private View titleBackView;

  @UiThread
  public RedeemHistoryActivity_ViewBinding(RedeemHistoryActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemHistoryActivity_ViewBinding(final RedeemHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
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
    RedeemHistoryActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its reference to the activity held by the back button.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
