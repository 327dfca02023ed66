/*
 * Lets the user adjust three colour channels (red, blue, yellow) through one SeekBar each, where
 * every channel holds a weight value in kg and an alarm time in minutes. Two tappable layouts per
 * channel switch its bar between the kg range and a fixed 0 to 30 minute range, and a per-channel
 * boolean flag records which one is active. While the bar is dragged, its listener relabels the
 * value, and on release it writes the value into the shared NormalSetting bean and saves it
 * through osb. The click handler sets the flag, then the range, then the progress, so the listener
 * always updates the label for the active field.
 */
package com.brarania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarania.app.R;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通设置
 *
 */

public class NormalSettingActivity extends BaseActivity {

    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.btn_title_right)
    ImageButton mBtnTitleRight;

    @BindView(R.id.layout_setting_model_red)
    LinearLayout mLayoutSettingModelRed;
    @BindView(R.id.layout_setting_alarm_red)
    LinearLayout mLayoutSettingAlarmRed;
    @BindView(R.id.seek_red)
    SeekBar mSeekRed;
    @BindView(R.id.tv_start_red)
    TextView mTvStartRed;
    @BindView(R.id.tv_end_red)
    TextView mTvEndRed;
    @BindView(R.id.layout_setting_model_blue)
    LinearLayout mLayoutSettingModelBlue;
    @BindView(R.id.layout_setting_alarm_blue)
    LinearLayout mLayoutSettingAlarmBlue;
    @BindView(R.id.seek_blue)
    SeekBar mSeekBlue;
    @BindView(R.id.tv_start_blue)
    TextView mTvStartBlue;
    @BindView(R.id.tv_end_blue)
    TextView mTvEndBlue;
    @BindView(R.id.layout_setting_model_yellow)
    LinearLayout mLayoutSettingModelYellow;
    @BindView(R.id.layout_setting_alarm_yellow)
    LinearLayout mLayoutSettingAlarmYellow;
    @BindView(R.id.seek_yellow)
    SeekBar mSeekYellow;
    @BindView(R.id.tv_start_yellow)
    TextView mTvStartYellow;
    @BindView(R.id.tv_end_yellow)
    TextView mTvEndYellow;
    @BindView(R.id.tv_mode_red)
    TextView mTvModeRed;
    @BindView(R.id.tv_time_red)
    TextView mTvTimeRed;
    @BindView(R.id.tv_mode_blue)
    TextView mTvModeBlue;
    @BindView(R.id.tv_time_blue)
    TextView mTvTimeBlue;
    @BindView(R.id.tv_mode_yellow)
    TextView mTvModeYellow;
    @BindView(R.id.tv_time_yellow)
    TextView mTvTimeYellow;

    /**
     * Loaded once in onCreate, or a new instance when osb returns null; all three seek listeners
     * change and save this same object.
     */
    private NormalSetting mNormalSetting;

    /**
     * True when that channel's bar edits alarm minutes, false when it edits kg; all start false,
     * which matches the model layouts marked selected in onCreate.
     */
    private boolean flagRed, flagBlue, flagYellow;
    /**
     * Indexed 0 red, 1 blue, 2 yellow; each inner list holds that channel's alarm and model
     * layouts so updateSelect can toggle between them.
     */
    private List<List<View>> views = new ArrayList<>();
    private List<View> views1 = new ArrayList<>();
    private List<View> views2 = new ArrayList<>();
    private List<View> views3 = new ArrayList<>();

    /**
     * Used only for the end label text; the bars' maximum in kg mode is taken from getMaxKg
     * directly.
     */
    private int maxKg = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_normal);
        // Must run after setContentView and before any bound field below is read.
        ButterKnife.bind(this);

        views1.add(mLayoutSettingAlarmRed);
        views1.add(mLayoutSettingModelRed);

        views2.add(mLayoutSettingAlarmBlue);
        views2.add(mLayoutSettingModelBlue);

        views3.add(mLayoutSettingAlarmYellow);
        views3.add(mLayoutSettingModelYellow);

        views.add(views1);
        views.add(views2);
        views.add(views3);

        // Marks the kg (model) layout as selected in each channel, in line with the flags starting
        // false.
        updateSelect(0, mLayoutSettingModelRed);
        updateSelect(1, mLayoutSettingModelBlue);
        updateSelect(2, mLayoutSettingModelYellow);

        // osb is inherited from BaseActivity; a null result falls back to a new bean rather than
        // stopping the screen.
        mNormalSetting = osb.get(NormalSetting.class);
        if (null == mNormalSetting) {
            mNormalSetting = new NormalSetting();
        }

        maxKg = mNormalSetting.getMaxKg();

        // A stored maxKg of 16 is kept; any other value, for example 20, is replaced by
        // PrefUtils.getMaxK for the end labels.
        if (maxKg != 16) {
            maxKg = PrefUtils.getMaxK(mContext);
        }

        // The int is cast to float only for display, so a K1 of 5 shows as 模式5.0kg.
        mTvModeRed.setText("模式" + (float) mNormalSetting.getK1() + "kg");
        mTvModeBlue.setText("模式" + (float) mNormalSetting.getK2() + "kg");
        mTvModeYellow.setText("模式" + (float) mNormalSetting.getK3() + "kg");
        mTvTimeRed.setText("时间" + mNormalSetting.getT1() + "min");
        mTvTimeBlue.setText("时间" + mNormalSetting.getT2() + "min");
        mTvTimeYellow.setText("时间" + mNormalSetting.getT3() + "min");
        //红色
        mSeekRed.setProgress(mNormalSetting.getK1());
        mSeekRed.setMax(mNormalSetting.getMaxKg());
        mTvEndRed.setText(maxKg + "kg");
        // onProgressChanged ignores fromUser, so setProgress calls from onViewClicked also refresh
        // whichever label the current flag selects.
        mSeekRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flagRed) {
                    mTvTimeRed.setText("时间" + progress + "min");
                } else {
                    mTvModeRed.setText("模式" + (float) progress + "kg");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only releasing the touch stores a value; progress set in code by onViewClicked is
            // shown but not saved.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (flagRed) {
                    mNormalSetting.setT1(seekBar.getProgress());
                } else {
                    mNormalSetting.setK1(seekBar.getProgress());
                }

                // Saves the whole bean, so the current values of the other channels are written as
                // well.
                osb.save(mNormalSetting);
            }
        });

        //蓝色
        mSeekBlue.setProgress(mNormalSetting.getK2());
        mSeekBlue.setMax(mNormalSetting.getMaxKg());
        mTvEndBlue.setText(maxKg + "kg");
        mSeekBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flagBlue) {
                    mTvTimeBlue.setText("时间" + progress + "min");
                } else {
                    mTvModeBlue.setText("模式" + (float) progress + "kg");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (flagBlue) {
                    mNormalSetting.setT2(seekBar.getProgress());
                } else {
                    mNormalSetting.setK2(seekBar.getProgress());
                }

                osb.save(mNormalSetting);
            }
        });

        //黄色
        mSeekYellow.setProgress(mNormalSetting.getK3());
        mSeekYellow.setMax(mNormalSetting.getMaxKg());
        mTvEndYellow.setText(maxKg + "kg");
        mSeekYellow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (flagYellow) {
                    mTvTimeYellow.setText("时间" + progress + "min");
                } else {
                    mTvModeYellow.setText("模式" + (float) progress + "kg");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (flagYellow) {
                    mNormalSetting.setT3(seekBar.getProgress());
                } else {
                    mNormalSetting.setK3(seekBar.getProgress());
                }
                osb.save(mNormalSetting);
            }
        });
    }

    /**
     * Each layout case sets the flag first, so the listener fired by setProgress labels the right
     * field, and calls setMax before setProgress so the stored value is clamped to the new range:
     * with a kg max of 16 and a T1 of 25, setting progress first would clamp it to 16.
     */
    @OnClick({R.id.btn_title_left, R.id.layout_setting_model_red, R.id.layout_setting_alarm_red,
            R.id.layout_setting_model_blue, R.id.layout_setting_alarm_blue, R.id.layout_setting_model_yellow,
            R.id.layout_setting_alarm_yellow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.layout_setting_model_red:
                flagRed = false;
                mTvStartRed.setText("0kg");
                mTvEndRed.setText(maxKg + "kg");
                mSeekRed.setMax(mNormalSetting.getMaxKg());
                mSeekRed.setProgress(mNormalSetting.getK1());
                updateSelect(0, view);
                break;
            case R.id.layout_setting_alarm_red:
                flagRed = true;
                mTvStartRed.setText("0min");
                mTvEndRed.setText("30min");
                // The alarm range is a fixed 30 minutes, independent of maxKg.
                mSeekRed.setMax(30);
                mSeekRed.setProgress(mNormalSetting.getT1());
                updateSelect(0, view);
                break;
            case R.id.layout_setting_model_blue:
                flagBlue = false;
                mTvStartBlue.setText("0kg");
                mTvEndBlue.setText(maxKg + "kg");
                mSeekBlue.setMax(mNormalSetting.getMaxKg());
                mSeekBlue.setProgress(mNormalSetting.getK2());
                updateSelect(1, view);
                break;
            case R.id.layout_setting_alarm_blue:
                flagBlue = true;
                mTvStartBlue.setText("0min");
                mTvEndBlue.setText("30min");
                mSeekBlue.setMax(30);
                mSeekBlue.setProgress(mNormalSetting.getT2());
                updateSelect(1, view);
                break;
            case R.id.layout_setting_model_yellow:
                flagYellow = false;
                mTvStartYellow.setText("0kg");
                mTvEndYellow.setText(maxKg + "kg");
                mSeekYellow.setMax(mNormalSetting.getMaxKg());
                mSeekYellow.setProgress(mNormalSetting.getK3());
                updateSelect(2, view);
                break;
            case R.id.layout_setting_alarm_yellow:
                flagYellow = true;
                mTvStartYellow.setText("0min");
                mTvEndYellow.setText("30min");
                mSeekYellow.setMax(30);
                mSeekYellow.setProgress(mNormalSetting.getT3());
                updateSelect(2, view);
                break;
            default:
                break;
        }
    }

    /**
     * num picks the channel (0 to 2, anything else throws from get); ids are compared so that only
     * the clicked layout of that channel is selected and its sibling is cleared.
     */
    private void updateSelect(int num, View view) {

        for (View v : views.get(num)
                ) {
            if (v.getId() == view.getId()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }
}
