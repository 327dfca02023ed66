/*
 * Binds NormalTestActivity's views to its fields and routes the start, device-info and back clicks
 * to onViewClicked, in the pattern used by ButterKnife. The constructor looks up each required
 * view by id, casts it, and keeps the three clickable views so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once.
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

public class NormalTestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private NormalTestActivity target;

  private View btnStartView;

  private View ivDeviceInfoView;

  private View btnBackView;

  public NormalTestActivity_ViewBinding(NormalTestActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NormalTestActivity_ViewBinding(final NormalTestActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id, rather than leaving a null
    // field.
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvValueStart = Utils.findRequiredViewAsType(source, R.id.tv_value_start, "field 'mTvValueStart'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    target.mRbtn080 = Utils.findRequiredViewAsType(source, R.id.rbtn_080, "", RadioButton.class);
    target.mRbtn100 = Utils.findRequiredViewAsType(source, R.id.rbtn_100, "", RadioButton.class);
    target.mRbtn120 = Utils.findRequiredViewAsType(source, R.id.rbtn_120, "", RadioButton.class);
    target.mRgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'mRgroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", ImageView.class);
    btnStartView = view;
    // The debouncing listener drops a rapid second tap, so one press sends one start request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button is only given a listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NormalTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mTvCount = null;
    target.mTvValueStart = null;
    target.mTvValue = null;
    target.mIvBattery = null;
    target.mRbtn080 = null;
    target.mRbtn100 = null;
    target.mRbtn120 = null;
    target.mRgroup = null;
    target.mBtnStart = null;
    target.mLine1 = null;
    target.tvTemperature = null;
    target.layoutBatteryTemperature = null;
    target.ivDeviceInfo = null;

    // The listeners are removed as well, because they hold the activity and would keep it
    // reachable.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ivDeviceInfoView.setOnClickListener(null);
    ivDeviceInfoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
