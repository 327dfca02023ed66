/*
 * Binds EditAddressActivity's title, delete control, three input fields and save button for
 * ButterKnife. Clicks on delete, save and back go to onViewClicked through debouncing listeners.
 * The back view is bound for its click only and has no field. unbind clears the six view fields
 * and the three listeners, and throws if it runs twice.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View titleDeleteView;

  private View btnSaveView;

  private View titleBackView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Binds against the decor view, so setContentView must run first, as
    // EditAddressActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_delete, "field 'mTitleDelete' and method 'onViewClicked'");
    target.mTitleDelete = Utils.castView(view, R.id.title_delete, "field 'mTitleDelete'", TextView.class);
    // Kept so unbind can detach this listener.
    titleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at once with IllegalStateException.
    this.target = null;

    target.mTitleTextview = null;
    target.mTitleDelete = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mBtnSave = null;

    titleDeleteView.setOnClickListener(null);
    titleDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
