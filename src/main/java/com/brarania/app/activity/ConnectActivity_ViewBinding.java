/*
 * Wires ConnectActivity's views for ButterKnife. It finds each required view in the source tree,
 * assigns btn_back, lv and tv_status, and routes clicks on the back button, the search layout and
 * the connect button to click through debouncing listeners. unbind reverses this and can run only
 * once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  private View btnTitleLeftView;

  private View layoutSearchView;

  private View btnConnectView;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // first, as ConnectActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btn_back' and method 'click'");
    target.btn_back = Utils.castView(view, R.id.btn_title_left, "field 'btn_back'", ImageButton.class);
    // Each clickable view is kept in a field so unbind can remove its listener later.
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'click'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'click'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.lv = null;
    target.tv_status = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }
}
