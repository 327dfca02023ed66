/*
 * Binds ChooseForemanActivity's title, list, refresh layout and search field by id, and sends taps
 * on title_back, btn_add and btn_search to the activity's onViewClicked, which switches on the
 * view id. These three buttons are kept here only so that unbind can detach their listeners.
 * unbind may be called once; a second call throws.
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

public class ChooseForemanActivity_ViewBinding implements Unbinder {
  private ChooseForemanActivity target;

  private View titleBackClickView;
  private View addClickView;
  private View searchClickView;

  public ChooseForemanActivity_ViewBinding(ChooseForemanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's fields are filled here, before onCreate uses them, which is why
   * ButterKnife.bind has to run right after setContentView.
   */
  public ChooseForemanActivity_ViewBinding(final ChooseForemanActivity target, View source) {
    this.target = target;

    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // None of the three buttons has a field on the activity. The View references saved below are
    // the only way unbind can reach them.
    View view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackClickView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on search does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseForemanActivity target = this.target;
    // A second unbind finds target already null and fails here, before it touches any cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;

    // Removing the listeners drops their captured reference to the activity.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
