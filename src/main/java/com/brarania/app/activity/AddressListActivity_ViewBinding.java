/*
 * Connects AddressListActivity's annotated view fields and click handler to the views in its
 * layout, and releases them later. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. It routes clicks on the back, self-address and new-address views
 * to onViewClicked. unbind nulls the fields, detaches the three listeners and may run only once.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View titleBackView;

  private View layoutSelfView;

  private View btnNewView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not finish the
    // activity or open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_self, "method 'onViewClicked'");
    layoutSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "method 'onViewClicked'");
    btnNewView = view;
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
    AddressListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;
    target.mRefreshLayout = null;
    target.mTvAddress = null;
    target.mTvContact = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    layoutSelfView.setOnClickListener(null);
    layoutSelfView = null;
    btnNewView.setOnClickListener(null);
    btnNewView = null;
  }
}
