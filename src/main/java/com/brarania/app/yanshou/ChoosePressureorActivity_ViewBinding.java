/*
 * Connects ChoosePressureorActivity to its layout by looking up the title text, list and refresh
 * layout by id and storing them into the activity's package-visible fields. Clicks on both the
 * back button and the add button go to the same onViewClicked method through debouncing listeners,
 * so the method tells them apart by view id. unbind clears the fields and both listeners, and may
 * run only once.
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

public class ChoosePressureorActivity_ViewBinding implements Unbinder {
  private ChoosePressureorActivity target;

  private View titleBackView;

  private View btnAddView;

  public ChoosePressureorActivity_ViewBinding(ChoosePressureorActivity target) {
    // Searches from the window's decor view, so setContentView must already have run when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePressureorActivity_ViewBinding(final ChoosePressureorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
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
    // The same local variable is reused for the second button; btnAddView keeps the reference
    // needed to clear it in unbind.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePressureorActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;
    target.mRefreshLayout = null;

    // Both listeners are removed, so neither anonymous listener keeps a reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
