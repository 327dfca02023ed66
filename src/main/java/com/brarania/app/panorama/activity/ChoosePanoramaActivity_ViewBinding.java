/*
 * Connects ChoosePanoramaActivity's grid field and its back, confirm and add buttons to views in
 * the activity's layout. Every click goes to the activity's onViewClicked, which tells the buttons
 * apart by view id. The binding keeps the activity and the three clickable views so that unbind
 * can detach the listeners and clear the field.
 */
package com.brarania.app.panorama.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class ChoosePanoramaActivity_ViewBinding implements Unbinder {
  private ChoosePanoramaActivity target;

  private View viewTitleBack;

  private View viewBtnConfirm;

  private View viewBtnAdd;

  public ChoosePanoramaActivity_ViewBinding(ChoosePanoramaActivity target) {
    // With no explicit root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePanoramaActivity_ViewBinding(final ChoosePanoramaActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the layout lacks this id or the view is not a
    // GridView, so a layout mismatch shows up at bind time.
    target.mGvQj = Utils.findRequiredViewAsType(source, R.id.gv_qj, "field 'mGvQj'", GridView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice, for example opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePanoramaActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvQj = null;

    // Removing each listener drops the view's reference to the anonymous listener, and with it the
    // listener's reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
