/*
 * Connects SmartSettingActivity to its laid-out views: it looks up 52 views by resource id, stores
 * each in a field of the activity, and makes 16 of them call the activity's onViewClicked when
 * tapped. The views form a title bar plus five numbered rows that repeat the same set of ten
 * views. The constructor does all lookups and listener wiring at once, so the layout must already
 * be inflated when it runs. unbind reverses this by nulling the activity's fields and removing the
 * listeners, and it may be called only once.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

/**
 * Besides the target, the binding keeps its own reference to each clickable view, because unbind
 * nulls the activity's fields before it removes the listeners and still needs those views.
 */
public class SmartSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind; a null value is how unbind detects that
   * it has already run.
   */
  private SmartSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from the title-bar left button.
   */
  private View btnTitleLeftView;

  /**
   * The fifteen layout fields that follow hold the model, alarm and down rows for each of the rows
   * numbered 1 to 5; each is stored for the same reason as the title-bar button.
   */
  private View layoutSettingModel1View;

  private View layoutSettingAlarm1View;

  private View layoutSettingDown1View;

  private View layoutSettingModel2View;

  private View layoutSettingAlarm2View;

  private View layoutSettingDown2View;

  private View layoutSettingModel3View;

  private View layoutSettingAlarm3View;

  private View layoutSettingDown3View;

  private View layoutSettingModel4View;

  private View layoutSettingAlarm4View;

  private View layoutSettingDown4View;

  private View layoutSettingModel5View;

  private View layoutSettingAlarm5View;

  private View layoutSettingDown5View;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity must have set its content view before this runs, or the first required
   * lookup fails.
   */
  public SmartSettingActivity_ViewBinding(SmartSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks every id up under source, so source must contain all 52 ids; a single missing id makes
   * the constructor fail at that point.
   */
  public SmartSettingActivity_ViewBinding(final SmartSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved for
    // unbind and given a listener.
    View view;
    // The description text is used only in the error thrown when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft' and method 'onViewClicked'");
    // castView fails with the same description when the found view is not an ImageButton, so a
    // layout change to another widget type breaks binding here.
    target.mBtnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
    btnTitleLeftView = view;
    // Every listener in this constructor forwards the clicked view to the same onViewClicked, so
    // that method must tell the 16 sources apart by the view it receives. The debouncing base
    // class drops rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; no listener is
    // attached, so the right button gets no click handling from this binding.
    target.mBtnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'mBtnTitleRight'", ImageButton.class);
    // Row 1 begins here; each of the five rows binds, in this order, a CheckBox, the model row and
    // its text, the alarm row and its text, the down row and its text, a SeekBar, and two
    // TextViews.
    target.mCbAuto1 = Utils.findRequiredViewAsType(source, R.id.cb_auto1, "field 'mCbAuto1'", CheckBox.class);
    // Stored both in the activity field and in layoutSettingModel1View, so unbind can still reach
    // the view after the field is cleared.
    view = Utils.findRequiredView(source, R.id.layout_setting_model1, "field 'mLayoutSettingModel1' and method 'onViewClicked'");
    target.mLayoutSettingModel1 = Utils.castView(view, R.id.layout_setting_model1, "field 'mLayoutSettingModel1'", LinearLayout.class);
    layoutSettingModel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMode1 = Utils.findRequiredViewAsType(source, R.id.tv_mode1, "field 'mTvMode1'", TextView.class);
    // Same find, cast, store and listen steps as the model row above, for the alarm row of row 1.
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm1, "field 'mLayoutSettingAlarm1' and method 'onViewClicked'");
    target.mLayoutSettingAlarm1 = Utils.castView(view, R.id.layout_setting_alarm1, "field 'mLayoutSettingAlarm1'", LinearLayout.class);
    layoutSettingAlarm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    // Down row of row 1, wired the same way as the model and alarm rows.
    view = Utils.findRequiredView(source, R.id.layout_setting_down1, "field 'mLayoutSettingDown1' and method 'onViewClicked'");
    target.mLayoutSettingDown1 = Utils.castView(view, R.id.layout_setting_down1, "field 'mLayoutSettingDown1'", LinearLayout.class);
    layoutSettingDown1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'mTvDown1'", TextView.class);
    // The SeekBar is only assigned; any change listener for it has to be attached by the activity
    // itself.
    target.mSeek1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'mSeek1'", SeekBar.class);
    target.mTvStart1 = Utils.findRequiredViewAsType(source, R.id.tv_start1, "field 'mTvStart1'", TextView.class);
    target.mTvEnd1 = Utils.findRequiredViewAsType(source, R.id.tv_end1, "field 'mTvEnd1'", TextView.class);
    // Row 2 repeats row 1's ten bindings with the suffix 2; rows 3, 4 and 5 below follow the same
    // order.
    target.mCbAuto2 = Utils.findRequiredViewAsType(source, R.id.cb_auto2, "field 'mCbAuto2'", CheckBox.class);
    // Its click goes to onViewClicked like row 1's model row, so the handler has to tell rows
    // apart by view id, not by view type.
    view = Utils.findRequiredView(source, R.id.layout_setting_model2, "field 'mLayoutSettingModel2' and method 'onViewClicked'");
    target.mLayoutSettingModel2 = Utils.castView(view, R.id.layout_setting_model2, "field 'mLayoutSettingModel2'", LinearLayout.class);
    layoutSettingModel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMode2 = Utils.findRequiredViewAsType(source, R.id.tv_mode2, "field 'mTvMode2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm2, "field 'mLayoutSettingAlarm2' and method 'onViewClicked'");
    target.mLayoutSettingAlarm2 = Utils.castView(view, R.id.layout_setting_alarm2, "field 'mLayoutSettingAlarm2'", LinearLayout.class);
    layoutSettingAlarm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_down2, "field 'mLayoutSettingDown2' and method 'onViewClicked'");
    target.mLayoutSettingDown2 = Utils.castView(view, R.id.layout_setting_down2, "field 'mLayoutSettingDown2'", LinearLayout.class);
    layoutSettingDown2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDown2 = Utils.findRequiredViewAsType(source, R.id.tv_down2, "field 'mTvDown2'", TextView.class);
    target.mSeek2 = Utils.findRequiredViewAsType(source, R.id.seek2, "field 'mSeek2'", SeekBar.class);
    target.mTvStart2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'mTvStart2'", TextView.class);
    target.mTvEnd2 = Utils.findRequiredViewAsType(source, R.id.tv_end2, "field 'mTvEnd2'", TextView.class);
    // Start of row 3.
    target.mCbAuto3 = Utils.findRequiredViewAsType(source, R.id.cb_auto3, "field 'mCbAuto3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model3, "field 'mLayoutSettingModel3' and method 'onViewClicked'");
    target.mLayoutSettingModel3 = Utils.castView(view, R.id.layout_setting_model3, "field 'mLayoutSettingModel3'", LinearLayout.class);
    layoutSettingModel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMode3 = Utils.findRequiredViewAsType(source, R.id.tv_mode3, "field 'mTvMode3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm3, "field 'mLayoutSettingAlarm3' and method 'onViewClicked'");
    target.mLayoutSettingAlarm3 = Utils.castView(view, R.id.layout_setting_alarm3, "field 'mLayoutSettingAlarm3'", LinearLayout.class);
    layoutSettingAlarm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_down3, "field 'mLayoutSettingDown3' and method 'onViewClicked'");
    target.mLayoutSettingDown3 = Utils.castView(view, R.id.layout_setting_down3, "field 'mLayoutSettingDown3'", LinearLayout.class);
    layoutSettingDown3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDown3 = Utils.findRequiredViewAsType(source, R.id.tv_down3, "field 'mTvDown3'", TextView.class);
    target.mSeek3 = Utils.findRequiredViewAsType(source, R.id.seek3, "field 'mSeek3'", SeekBar.class);
    target.mTvStart3 = Utils.findRequiredViewAsType(source, R.id.tv_start3, "field 'mTvStart3'", TextView.class);
    target.mTvEnd3 = Utils.findRequiredViewAsType(source, R.id.tv_end3, "field 'mTvEnd3'", TextView.class);
    // Start of row 4.
    target.mCbAuto4 = Utils.findRequiredViewAsType(source, R.id.cb_auto4, "field 'mCbAuto4'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model4, "field 'mLayoutSettingModel4' and method 'onViewClicked'");
    target.mLayoutSettingModel4 = Utils.castView(view, R.id.layout_setting_model4, "field 'mLayoutSettingModel4'", LinearLayout.class);
    layoutSettingModel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMode4 = Utils.findRequiredViewAsType(source, R.id.tv_mode4, "field 'mTvMode4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm4, "field 'mLayoutSettingAlarm4' and method 'onViewClicked'");
    target.mLayoutSettingAlarm4 = Utils.castView(view, R.id.layout_setting_alarm4, "field 'mLayoutSettingAlarm4'", LinearLayout.class);
    layoutSettingAlarm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_down4, "field 'mLayoutSettingDown4' and method 'onViewClicked'");
    target.mLayoutSettingDown4 = Utils.castView(view, R.id.layout_setting_down4, "field 'mLayoutSettingDown4'", LinearLayout.class);
    layoutSettingDown4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDown4 = Utils.findRequiredViewAsType(source, R.id.tv_down4, "field 'mTvDown4'", TextView.class);
    target.mSeek4 = Utils.findRequiredViewAsType(source, R.id.seek4, "field 'mSeek4'", SeekBar.class);
    target.mTvStart4 = Utils.findRequiredViewAsType(source, R.id.tv_start4, "field 'mTvStart4'", TextView.class);
    target.mTvEnd4 = Utils.findRequiredViewAsType(source, R.id.tv_end4, "field 'mTvEnd4'", TextView.class);
    // Start of row 5, the last repetition of the ten-view set.
    target.mCbAuto5 = Utils.findRequiredViewAsType(source, R.id.cb_auto5, "field 'mCbAuto5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_model5, "field 'mLayoutSettingModel5' and method 'onViewClicked'");
    target.mLayoutSettingModel5 = Utils.castView(view, R.id.layout_setting_model5, "field 'mLayoutSettingModel5'", LinearLayout.class);
    layoutSettingModel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMode5 = Utils.findRequiredViewAsType(source, R.id.tv_mode5, "field 'mTvMode5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_alarm5, "field 'mLayoutSettingAlarm5' and method 'onViewClicked'");
    target.mLayoutSettingAlarm5 = Utils.castView(view, R.id.layout_setting_alarm5, "field 'mLayoutSettingAlarm5'", LinearLayout.class);
    layoutSettingAlarm5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'mTvTime5'", TextView.class);
    // Final clickable view; after this, all 16 click listeners are in place.
    view = Utils.findRequiredView(source, R.id.layout_setting_down5, "field 'mLayoutSettingDown5' and method 'onViewClicked'");
    target.mLayoutSettingDown5 = Utils.castView(view, R.id.layout_setting_down5, "field 'mLayoutSettingDown5'", LinearLayout.class);
    layoutSettingDown5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDown5 = Utils.findRequiredViewAsType(source, R.id.tv_down5, "field 'mTvDown5'", TextView.class);
    target.mSeek5 = Utils.findRequiredViewAsType(source, R.id.seek5, "field 'mSeek5'", SeekBar.class);
    target.mTvStart5 = Utils.findRequiredViewAsType(source, R.id.tv_start5, "field 'mTvStart5'", TextView.class);
    // Last lookup. If an earlier required lookup failed, the fields and listeners bound before it
    // stay set, and no binding object exists for calling unbind.
    target.mTvEnd5 = Utils.findRequiredViewAsType(source, R.id.tv_end5, "field 'mTvEnd5'", TextView.class);
  }

  /**
   * Must be called at most once per binding, usually when the activity's views are torn down.
   * After it returns, any use of the activity's bound fields finds null.
   */
  @Override
  public void unbind() {
    SmartSettingActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    // Clears all 52 fields the constructor assigned, in the same order, so the activity no longer
    // holds references to the views.
    target.mBtnTitleLeft = null;
    target.mBtnTitleRight = null;
    target.mCbAuto1 = null;
    target.mLayoutSettingModel1 = null;
    target.mTvMode1 = null;
    target.mLayoutSettingAlarm1 = null;
    target.mTvTime1 = null;
    target.mLayoutSettingDown1 = null;
    target.mTvDown1 = null;
    target.mSeek1 = null;
    target.mTvStart1 = null;
    target.mTvEnd1 = null;
    target.mCbAuto2 = null;
    target.mLayoutSettingModel2 = null;
    target.mTvMode2 = null;
    target.mLayoutSettingAlarm2 = null;
    target.mTvTime2 = null;
    target.mLayoutSettingDown2 = null;
    target.mTvDown2 = null;
    target.mSeek2 = null;
    target.mTvStart2 = null;
    target.mTvEnd2 = null;
    target.mCbAuto3 = null;
    target.mLayoutSettingModel3 = null;
    target.mTvMode3 = null;
    target.mLayoutSettingAlarm3 = null;
    target.mTvTime3 = null;
    target.mLayoutSettingDown3 = null;
    target.mTvDown3 = null;
    target.mSeek3 = null;
    target.mTvStart3 = null;
    target.mTvEnd3 = null;
    target.mCbAuto4 = null;
    target.mLayoutSettingModel4 = null;
    target.mTvMode4 = null;
    target.mLayoutSettingAlarm4 = null;
    target.mTvTime4 = null;
    target.mLayoutSettingDown4 = null;
    target.mTvDown4 = null;
    target.mSeek4 = null;
    target.mTvStart4 = null;
    target.mTvEnd4 = null;
    target.mCbAuto5 = null;
    target.mLayoutSettingModel5 = null;
    target.mTvMode5 = null;
    target.mLayoutSettingAlarm5 = null;
    target.mTvTime5 = null;
    target.mLayoutSettingDown5 = null;
    target.mTvDown5 = null;
    target.mSeek5 = null;
    target.mTvStart5 = null;
    target.mTvEnd5 = null;

    // Each listener keeps a reference to the activity through the captured target, so removing it
    // stops the views from calling onViewClicked or keeping the activity reachable after unbind.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    layoutSettingModel1View.setOnClickListener(null);
    layoutSettingModel1View = null;
    layoutSettingAlarm1View.setOnClickListener(null);
    layoutSettingAlarm1View = null;
    layoutSettingDown1View.setOnClickListener(null);
    layoutSettingDown1View = null;
    layoutSettingModel2View.setOnClickListener(null);
    layoutSettingModel2View = null;
    layoutSettingAlarm2View.setOnClickListener(null);
    layoutSettingAlarm2View = null;
    layoutSettingDown2View.setOnClickListener(null);
    layoutSettingDown2View = null;
    layoutSettingModel3View.setOnClickListener(null);
    layoutSettingModel3View = null;
    layoutSettingAlarm3View.setOnClickListener(null);
    layoutSettingAlarm3View = null;
    layoutSettingDown3View.setOnClickListener(null);
    layoutSettingDown3View = null;
    layoutSettingModel4View.setOnClickListener(null);
    layoutSettingModel4View = null;
    layoutSettingAlarm4View.setOnClickListener(null);
    layoutSettingAlarm4View = null;
    layoutSettingDown4View.setOnClickListener(null);
    layoutSettingDown4View = null;
    layoutSettingModel5View.setOnClickListener(null);
    layoutSettingModel5View = null;
    layoutSettingAlarm5View.setOnClickListener(null);
    layoutSettingAlarm5View = null;
    // The last of the 16 views that were given listeners; every view the constructor saved is now
    // released.
    layoutSettingDown5View.setOnClickListener(null);
    layoutSettingDown5View = null;
  }
}
