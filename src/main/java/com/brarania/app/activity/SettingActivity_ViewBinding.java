/*
 * Binds the views of the SettingActivity layout into the activity's fields and routes their clicks
 * to it, using ButterKnife helpers. The constructor looks up each view by resource id and casts it
 * to the declared widget type. The six setting rows, the save button and the title-left button
 * each get a debouncing listener that forwards to target.onViewClicked. The binding keeps its own
 * references to those eight clickable views so that unbind can detach their listeners later. The
 * binding must be built after the layout is inflated, and unbind may run only once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * These eight references exist only so unbind can clear each click listener. The title-left
   * button has no matching field on the activity, so it is reachable only through
   * viewBtnTitleLeft.
   */
  private View viewLayoutSetting1Smart;
  private View viewLayoutSetting2Smart;
  private View viewLayoutSetting3Smart;
  private View viewLayoutSetting1Normal;
  private View viewLayoutSetting2Normal;
  private View viewLayoutSetting3Normal;
  private View viewBtnSave;
  private View viewBtnTitleLeft;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. It must run after the content view is set, or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException that quotes the field or method
   * description if the id is absent. castView also throws if the found view is not of the expected
   * class.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Text views and edit texts need no listener, so they are found and cast in one step.
    target.mTvSetting1Smart = Utils.findRequiredViewAsType(source, R.id.tv_setting1_smart, "field 'mTvSetting1Smart'", TextView.class);
    target.mTvSetting2Smart = Utils.findRequiredViewAsType(source, R.id.tv_setting2_smart, "field 'mTvSetting2Smart'", TextView.class);
    target.mTvSetting3Smart = Utils.findRequiredViewAsType(source, R.id.tv_setting3_smart, "field 'mTvSetting3Smart'", TextView.class);
    target.mTvSetting1Normal = Utils.findRequiredViewAsType(source, R.id.tv_setting1_normal, "field 'mTvSetting1Normal'", TextView.class);
    target.mTvSetting2Normal = Utils.findRequiredViewAsType(source, R.id.tv_setting2_normal, "field 'mTvSetting2Normal'", TextView.class);
    target.mTvSetting3Normal = Utils.findRequiredViewAsType(source, R.id.tv_setting3_normal, "field 'mTvSetting3Normal'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // For clickable views the plain view is found first, then cast for the activity's field, then
    // stored here and given a listener. One view object serves all three uses.
    view = Utils.findRequiredView(source, R.id.layout_setting1_smart, "field 'mLayoutSetting1Smart' and method 'onViewClicked'");
    target.mLayoutSetting1Smart = Utils.castView(view, R.id.layout_setting1_smart, "field 'mLayoutSetting1Smart'", LinearLayout.class);
    viewLayoutSetting1Smart = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener. Debouncing drops any further click that arrives before the
    // library re-enables clicks after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this one handler, so onViewClicked must tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting2_smart, "field 'mLayoutSetting2Smart' and method 'onViewClicked'");
    target.mLayoutSetting2Smart = Utils.castView(view, R.id.layout_setting2_smart, "field 'mLayoutSetting2Smart'", LinearLayout.class);
    viewLayoutSetting2Smart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting3_smart, "field 'mLayoutSetting3Smart' and method 'onViewClicked'");
    target.mLayoutSetting3Smart = Utils.castView(view, R.id.layout_setting3_smart, "field 'mLayoutSetting3Smart'", LinearLayout.class);
    viewLayoutSetting3Smart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting1_normal, "field 'mLayoutSetting1Normal' and method 'onViewClicked'");
    target.mLayoutSetting1Normal = Utils.castView(view, R.id.layout_setting1_normal, "field 'mLayoutSetting1Normal'", LinearLayout.class);
    viewLayoutSetting1Normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting2_normal, "field 'mLayoutSetting2Normal' and method 'onViewClicked'");
    target.mLayoutSetting2Normal = Utils.castView(view, R.id.layout_setting2_normal, "field 'mLayoutSetting2Normal'", LinearLayout.class);
    viewLayoutSetting2Normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting3_normal, "field 'mLayoutSetting3Normal' and method 'onViewClicked'");
    target.mLayoutSetting3Normal = Utils.castView(view, R.id.layout_setting3_normal, "field 'mLayoutSetting3Normal'", LinearLayout.class);
    viewLayoutSetting3Normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutSmart01 = Utils.findRequiredViewAsType(source, R.id.layout_smart_01, "field 'mLayoutSmart01'", FrameLayout.class);
    target.mLayoutNormal01 = Utils.findRequiredViewAsType(source, R.id.layout_normal_01, "field 'mLayoutNormal01'", FrameLayout.class);
    // Only a listener is wired here; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A second
    // unbind therefore fails the null check and throws instead of clearing the fields again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields leaves it holding no references to views from this layout.
    target.mTvSetting1Smart = null;
    target.mTvSetting2Smart = null;
    target.mTvSetting3Smart = null;
    target.mTvSetting1Normal = null;
    target.mTvSetting2Normal = null;
    target.mTvSetting3Normal = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mLayoutSetting1Smart = null;
    target.mLayoutSetting2Smart = null;
    target.mLayoutSetting3Smart = null;
    target.mLayoutSetting1Normal = null;
    target.mLayoutSetting2Normal = null;
    target.mLayoutSetting3Normal = null;
    target.mBtnSave = null;
    target.mLayoutSmart01 = null;
    target.mLayoutNormal01 = null;

    // Removing each listener breaks the link from view to activity made at binding time. These
    // references are non-null here because a binding whose constructor returned has set all eight.
    viewLayoutSetting1Smart.setOnClickListener(null);
    viewLayoutSetting1Smart = null;
    viewLayoutSetting2Smart.setOnClickListener(null);
    viewLayoutSetting2Smart = null;
    viewLayoutSetting3Smart.setOnClickListener(null);
    viewLayoutSetting3Smart = null;
    viewLayoutSetting1Normal.setOnClickListener(null);
    viewLayoutSetting1Normal = null;
    viewLayoutSetting2Normal.setOnClickListener(null);
    viewLayoutSetting2Normal = null;
    viewLayoutSetting3Normal.setOnClickListener(null);
    viewLayoutSetting3Normal = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
