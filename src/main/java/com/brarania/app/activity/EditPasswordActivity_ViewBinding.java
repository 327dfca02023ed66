/*
 * Wires an EditPasswordActivity to its layout: the constructor looks up the title, icon and three
 * password fields by id and stores them on the activity, then routes clicks on the back view and
 * the btn_pwd view to the activity's onViewClicked. The two clickable views are kept here so
 * unbind can detach their listeners. unbind may be called only once, after construction.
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

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  private View titleBackView;

  private View btnPwdView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted string names the field in that error.
    target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextview'", TextView.class);
    target.mTitlePerson = Utils.findRequiredViewAsType(source, R.id.title_person, "field 'mTitlePerson'", ImageView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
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
    EditPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.mTitleTextview = null;
    target.mTitlePerson = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnPwdView.setOnClickListener(null);
    btnPwdView = null;
  }
}
