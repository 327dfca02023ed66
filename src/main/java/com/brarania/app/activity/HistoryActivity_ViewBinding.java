/*
 * Binds a HistoryActivity's title text and list view by id and sends clicks on the back view to
 * onViewClicked. unbind nulls those fields, detaches the listener and throws if it runs a second
 * time.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View titleBackView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only the back view gets a click listener here; the activity registers list item taps and the
   * context menu itself.
   */
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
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
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mLv = null;

    // The listener is removed before the field is nulled, because the field is the only handle to
    // that view here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
