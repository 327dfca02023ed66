/*
 * Connects NormalSettingActivity's annotated fields and click handler to the inflated layout, and
 * removes that connection again on unbind. The constructor finds each required view id under the
 * source view, casts it to the field's type and stores it on the target. The seven clickable views
 * also get a debouncing listener that forwards to onViewClicked, and each is kept in a field of
 * its own. unbind clears every target field, detaches those seven listeners and drops the target,
 * so it can succeed only once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class NormalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private NormalSettingActivity target;

  /**
   * Kept so unbind can still reach the view and remove its click listener after the target's own
   * field has been nulled.
   */
  private View btnTitleLeftView;

  private View layoutSettingModelRedView;

  private View layoutSettingAlarmRedView;

  private View layoutSettingModelBlueView;

  private View layoutSettingAlarmBlueView;

  private View layoutSettingModelYellowView;

  private View layoutSettingAlarmYellowView;

  /**
   * Used when binding an activity: the window's decor view is the root searched for every id, so
   * setContentView must already have run.
   */
  public NormalSettingActivity_ViewBinding(NormalSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalSettingActivity_ViewBinding(final NormalSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and puts the description string
    // in the error; castView then checks the view against the expected class.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft' and method 'onViewClicked'");
    target.mBtnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    btnTitleLeftView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so rapid repeat
    // clicks on any bound view are suppressed before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title button has no click method, so it is only looked up and cast, with no
    // listener attached.
    target.mBtnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'mBtnTitleRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model_red, "field 'mLayoutSettingModelRed' and method 'onViewClicked'");
    target.mLayoutSettingModelRed = Utils.castView(view, R.id.layout_setting_model_red, "field 'mLayoutSettingModelRed'", LinearLayout.class);
    layoutSettingModelRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm_red, "field 'mLayoutSettingAlarmRed' and method 'onViewClicked'");
    target.mLayoutSettingAlarmRed = Utils.castView(view, R.id.layout_setting_alarm_red, "field 'mLayoutSettingAlarmRed'", LinearLayout.class);
    layoutSettingAlarmRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.mSeekRed = Utils.findRequiredViewAsType(source, R.id.seek_red, "field 'mSeekRed'", SeekBar.class);
    target.mTvStartRed = Utils.findRequiredViewAsType(source, R.id.tv_start_red, "field 'mTvStartRed'", TextView.class);
    target.mTvEndRed = Utils.findRequiredViewAsType(source, R.id.tv_end_red, "field 'mTvEndRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model_blue, "field 'mLayoutSettingModelBlue' and method 'onViewClicked'");
    target.mLayoutSettingModelBlue = Utils.castView(view, R.id.layout_setting_model_blue, "field 'mLayoutSettingModelBlue'", LinearLayout.class);
    layoutSettingModelBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm_blue, "field 'mLayoutSettingAlarmBlue' and method 'onViewClicked'");
    target.mLayoutSettingAlarmBlue = Utils.castView(view, R.id.layout_setting_alarm_blue, "field 'mLayoutSettingAlarmBlue'", LinearLayout.class);
    layoutSettingAlarmBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekBlue = Utils.findRequiredViewAsType(source, R.id.seek_blue, "field 'mSeekBlue'", SeekBar.class);
    target.mTvStartBlue = Utils.findRequiredViewAsType(source, R.id.tv_start_blue, "field 'mTvStartBlue'", TextView.class);
    target.mTvEndBlue = Utils.findRequiredViewAsType(source, R.id.tv_end_blue, "field 'mTvEndBlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model_yellow, "field 'mLayoutSettingModelYellow' and method 'onViewClicked'");
    target.mLayoutSettingModelYellow = Utils.castView(view, R.id.layout_setting_model_yellow, "field 'mLayoutSettingModelYellow'", LinearLayout.class);
    layoutSettingModelYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm_yellow, "field 'mLayoutSettingAlarmYellow' and method 'onViewClicked'");
    target.mLayoutSettingAlarmYellow = Utils.castView(view, R.id.layout_setting_alarm_yellow, "field 'mLayoutSettingAlarmYellow'", LinearLayout.class);
    layoutSettingAlarmYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekYellow = Utils.findRequiredViewAsType(source, R.id.seek_yellow, "field 'mSeekYellow'", SeekBar.class);
    target.mTvStartYellow = Utils.findRequiredViewAsType(source, R.id.tv_start_yellow, "field 'mTvStartYellow'", TextView.class);
    target.mTvEndYellow = Utils.findRequiredViewAsType(source, R.id.tv_end_yellow, "field 'mTvEndYellow'", TextView.class);
    target.mTvModeRed = Utils.findRequiredViewAsType(source, R.id.tv_mode_red, "field 'mTvModeRed'", TextView.class);
    target.mTvTimeRed = Utils.findRequiredViewAsType(source, R.id.tv_time_red, "field 'mTvTimeRed'", TextView.class);
    target.mTvModeBlue = Utils.findRequiredViewAsType(source, R.id.tv_mode_blue, "field 'mTvModeBlue'", TextView.class);
    target.mTvTimeBlue = Utils.findRequiredViewAsType(source, R.id.tv_time_blue, "field 'mTvTimeBlue'", TextView.class);
    target.mTvModeYellow = Utils.findRequiredViewAsType(source, R.id.tv_mode_yellow, "field 'mTvModeYellow'", TextView.class);
    target.mTvTimeYellow = Utils.findRequiredViewAsType(source, R.id.tv_time_yellow, "field 'mTvTimeYellow'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalSettingActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is nulled straight
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer holds the layout through these fields.
    target.mBtnTitleLeft = null;
    target.mBtnTitleRight = null;
    target.mLayoutSettingModelRed = null;
    target.mLayoutSettingAlarmRed = null;
    target.mSeekRed = null;
    target.mTvStartRed = null;
    target.mTvEndRed = null;
    target.mLayoutSettingModelBlue = null;
    target.mLayoutSettingAlarmBlue = null;
    target.mSeekBlue = null;
    target.mTvStartBlue = null;
    target.mTvEndBlue = null;
    target.mLayoutSettingModelYellow = null;
    target.mLayoutSettingAlarmYellow = null;
    target.mSeekYellow = null;
    target.mTvStartYellow = null;
    target.mTvEndYellow = null;
    target.mTvModeRed = null;
    target.mTvTimeRed = null;
    target.mTvModeBlue = null;
    target.mTvTimeBlue = null;
    target.mTvModeYellow = null;
    target.mTvTimeYellow = null;

    // Removing the listeners means the views no longer reference this binding or, through it, the
    // activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    layoutSettingModelRedView.setOnClickListener(null);
    layoutSettingModelRedView = null;
    layoutSettingAlarmRedView.setOnClickListener(null);
    layoutSettingAlarmRedView = null;
    layoutSettingModelBlueView.setOnClickListener(null);
    layoutSettingModelBlueView = null;
    layoutSettingAlarmBlueView.setOnClickListener(null);
    layoutSettingAlarmBlueView = null;
    layoutSettingModelYellowView.setOnClickListener(null);
    layoutSettingModelYellowView = null;
    layoutSettingAlarmYellowView.setOnClickListener(null);
    layoutSettingAlarmYellowView = null;
  }
}
