/*
 * Binds an EditUserActivity to its views. The title, icon and four editable fields for name,
 * company, phone and address are found by id in the source view and assigned to the activity. The
 * back view and the btn_pwd view both forward clicks through a debouncing listener to
 * onViewClicked, which tells them apart by view id. unbind clears these references and listeners
 * and may run only once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  private View titleBackView;

  private View btnPwdView;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; with the one-argument constructor it is the decor
   * view, so this must run after setContentView.
   */
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTitlePerson = Utils.findRequiredViewAsType(source, R.id.title_person, "field 'mTitlePerson'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // The same local variable is reused for each clickable view, and each view is also kept in a
    // field because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd, "method 'onViewClicked'");
    btnPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextview = null;
    target.mTitlePerson = null;
    target.mEtName = null;
    target.mEtCompany = null;
    target.mEtPhone = null;
    target.mEtAddress = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnPwdView.setOnClickListener(null);
    btnPwdView = null;
  }
}
