/*
 * Connects a YuyueActivity to its layout with ButterKnife. The constructor finds seven typed views
 * under a root and assigns them to the activity's fields. It then attaches click listeners on five
 * more views, all of which call the activity's onViewClicked. unbind undoes both in one pass and
 * may run only once per binding.
 */
package com.brarania.app.yuyue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarania.app.R;

public class YuyueActivity_ViewBinding implements Unbinder {
  private YuyueActivity target;

  /**
   * None of the five clickable views is also an activity field, so these references are the only
   * way unbind can reach them to remove their listeners.
   */
  private View mTitleBackView;

  private View mBtnSearchView;

  private View mLayout1View;

  private View mLayout2View;

  private View mLayout3View;

  public YuyueActivity_ViewBinding(YuyueActivity target) {
    // Uses the decor view as the root, which holds the layout only once setContentView has run, as
    // YuyueActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public YuyueActivity_ViewBinding(final YuyueActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws here, and the quoted description names the
    // field in that error.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mTv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'mTv01'", TextView.class);
    target.mTv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'mTv02'", TextView.class);
    target.mTv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'mTv03'", TextView.class);
    // The view is cast to BGARefreshLayout, so the layout must use that class for this lookup to
    // succeed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    mTitleBackView = view;
    // Debounced listeners forward each click to one handler that switches on the view id, and
    // rapid repeat clicks are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    mBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onViewClicked'");
    mLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onViewClicked'");
    mLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'onViewClicked'");
    mLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuyueActivity target = this.target;
    // This guard stops a second unbind before it reaches the view references below, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mEtSearch = null;
    target.mLv = null;
    target.mTv01 = null;
    target.mTv02 = null;
    target.mTv03 = null;
    target.mRefreshLayout = null;

    // Removing each listener drops its captured reference to the activity.
    mTitleBackView.setOnClickListener(null);
    mTitleBackView = null;
    mBtnSearchView.setOnClickListener(null);
    mBtnSearchView = null;
    mLayout1View.setOnClickListener(null);
    mLayout1View = null;
    mLayout2View.setOnClickListener(null);
    mLayout2View = null;
    mLayout3View.setOnClickListener(null);
    mLayout3View = null;
  }
}
