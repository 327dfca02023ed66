/*
 * Connects SmartTestActivity's fields to views found in its layout and sends clicks from seven
 * views to its single onViewClicked method, which tells them apart by view id. The constructor
 * runs once after the layout is set, because every lookup is required and fails on a missing id or
 * a wrong type. unbind reverses the binding by nulling the activity's fields and removing the
 * listeners. The binding keeps its own references to each clickable view, so unbind can still
 * reach them after the activity's fields are cleared.
 */
package com.brarania.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarania.app.R;

public class SmartTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SmartTestActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can detach their
   * listeners. The back and data buttons are stored only here because the activity has no field
   * for them.
   */
  private View btnPowerView;

  private View btnVoiceView;

  private View btnUploadView;

  private View btnTakeView;

  private View ivDeviceInfoView;

  private View btnBackView;

  private View btnDataView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public SmartTestActivity_ViewBinding(SmartTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartTestActivity_ViewBinding(final SmartTestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvCountText = Utils.findRequiredViewAsType(source, R.id.tv_count_text, "field 'mTvCountText'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvValueStart = Utils.findRequiredViewAsType(source, R.id.tv_value_start, "field 'mTvValueStart'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    target.mRbtn080 = Utils.findRequiredViewAsType(source, R.id.rbtn_080, "field 'mRbtn080'", RadioButton.class);
    target.mRbtn100 = Utils.findRequiredViewAsType(source, R.id.rbtn_100, "field 'mRbtn100'", RadioButton.class);
    target.mRbtn120 = Utils.findRequiredViewAsType(source, R.id.rbtn_120, "field 'mRbtn120'", RadioButton.class);
    target.mRgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'mRgroup'", RadioGroup.class);
    // A clickable view is looked up once as a plain View, then cast for the field and given a
    // listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'mBtnPower' and method 'onViewClicked'");
    target.mBtnPower = Utils.castView(view, R.id.btn_power, "field 'mBtnPower'", TextView.class);
    btnPowerView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled. Every button forwards to the same handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'mBtnVoice' and method 'onViewClicked'");
    target.mBtnVoice = Utils.castView(view, R.id.btn_voice, "field 'mBtnVoice'", TextView.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take, "field 'mBtnTake' and method 'onViewClicked'");
    target.mBtnTake = Utils.castView(view, R.id.btn_take, "field 'mBtnTake'", TextView.class);
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.layoutBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.layout_battery_temperature, "field 'layoutBatteryTemperature'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_device_info, "field 'ivDeviceInfo' and method 'onViewClicked'");
    target.ivDeviceInfo = Utils.castView(view, R.id.iv_device_info, "field 'ivDeviceInfo'", ImageView.class);
    ivDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and data buttons only get a listener, and nothing on the activity stores them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data, "method 'onViewClicked'");
    btnDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first, so a repeated unbind fails fast
    // with an IllegalStateException instead of touching nulled views.
    SmartTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountText = null;
    target.mTvResult = null;
    target.mTvCount = null;
    target.mTvValueStart = null;
    target.mTvValue = null;
    target.mIvBattery = null;
    target.mRbtn080 = null;
    target.mRbtn100 = null;
    target.mRbtn120 = null;
    target.mRgroup = null;
    target.mBtnPower = null;
    target.mBtnVoice = null;
    target.mBtnUpload = null;
    target.mBtnTake = null;
    target.mLine1 = null;
    target.tvTemperature = null;
    target.layoutBatteryTemperature = null;
    target.ivDeviceInfo = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity. The view fields are then dropped as well.
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
    ivDeviceInfoView.setOnClickListener(null);
    ivDeviceInfoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDataView.setOnClickListener(null);
    btnDataView = null;
  }
}
