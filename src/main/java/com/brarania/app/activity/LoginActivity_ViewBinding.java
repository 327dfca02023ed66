/*
 * Connects LoginActivity to its layout. The constructor looks up four views, stores them in the
 * activity's fields and gives each of four buttons a click listener that forwards to
 * onViewClicked. unbind reverses this by clearing those fields and listeners, and it works only
 * once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept so that unbind can detach the listeners from these buttons.
   */
  private View btnLoginView;
  private View btnResetView;
  private View ivEyeView;
  private View btnRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the whole activity content is covered.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mCbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'mCbRemember'", CheckBox.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Reset and register are routed to the same handler as login and the eye icon.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'onViewClicked'");
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mCbRemember = null;
    target.mTvVersion = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // them.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
