/*
 * Connects ChooseDistributorActivity to its layout by looking up the title text, list and refresh
 * layout by id and storing them into the activity's package-visible fields. The back button's
 * clicks are sent to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and may run only once per binding.
 */
package com.brarania.app.yanshou;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarania.app.R;

public class ChooseDistributorActivity_ViewBinding implements Unbinder {
  private ChooseDistributorActivity target;

  private View titleBackView;

  public ChooseDistributorActivity_ViewBinding(ChooseDistributorActivity target) {
    // Searches from the window's decor view, so setContentView must already have run when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseDistributorActivity_ViewBinding(final ChooseDistributorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so finish is not
    // triggered twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseDistributorActivity target = this.target;
    // A second unbind fails loudly rather than clearing fields that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
