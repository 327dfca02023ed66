/*
 * Wires GonggaoDetailActivity's view fields and back button to the inflated layout, in the form
 * ButterKnife.bind expects. The constructor looks up each view by id, failing at once if one is
 * missing or of another type, and registers the back click. unbind reverses both, so it may run
 * only once per binding.
 */
package com.brarania.app.gonggao;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class GonggaoDetailActivity_ViewBinding implements Unbinder {
  private GonggaoDetailActivity target;

  private View titleBackView;

  public GonggaoDetailActivity_ViewBinding(GonggaoDetailActivity target) {
    // With no explicit root, views are searched in the whole window's decor view, which needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public GonggaoDetailActivity_ViewBinding(final GonggaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitletextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitletextview'", TextView.class);
    target.mTitleperson = Utils.findRequiredViewAsType(source, R.id.title_person, "field 'mTitleperson'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GonggaoDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitletextview = null;
    target.mTitleperson = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.wv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
