/*
 * Edits one of three smart-setting profiles, chosen by the "mode" intent extra, through five rows
 * that each carry a weight, a time and a drop value. Each row has three tappable layouts and one
 * shared SeekBar. Tapping a layout marks it selected in that row, records in the row's flag which
 * value the bar now edits, and re-ranges the bar through updateProgress. Moving a bar refreshes
 * the row's label live, and releasing it writes the value into mBaseSetting and saves it through
 * osb. Weight is one shared value, so dragging a weight bar mirrors its position onto the other
 * rows whose weight layout is selected.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarania.app.R;
import com.brarania.app.bean.SmartBaseSetting;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound views come in groups for rows 1 to 5: three selectable layouts, start and end range
 * labels, a SeekBar, one value label per parameter and a checkbox.
 */
public class SmartSettingActivity extends BaseActivity {
    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.btn_title_right)
    ImageButton mBtnTitleRight;
    @BindView(R.id.cb_auto1)
    CheckBox mCbAuto1;
    @BindView(R.id.cb_auto2)
    CheckBox mCbAuto2;
    @BindView(R.id.cb_auto3)
    CheckBox mCbAuto3;
    @BindView(R.id.cb_auto4)
    CheckBox mCbAuto4;
    @BindView(R.id.cb_auto5)
    CheckBox mCbAuto5;
    @BindView(R.id.layout_setting_model1)
    LinearLayout mLayoutSettingModel1;
    @BindView(R.id.layout_setting_model2)
    LinearLayout mLayoutSettingModel2;
    @BindView(R.id.layout_setting_model3)
    LinearLayout mLayoutSettingModel3;
    @BindView(R.id.layout_setting_model4)
    LinearLayout mLayoutSettingModel4;
    @BindView(R.id.layout_setting_model5)
    LinearLayout mLayoutSettingModel5;
    @BindView(R.id.layout_setting_down1)
    LinearLayout mLayoutSettingDown1;
    @BindView(R.id.layout_setting_down2)
    LinearLayout mLayoutSettingDown2;
    @BindView(R.id.layout_setting_down3)
    LinearLayout mLayoutSettingDown3;
    @BindView(R.id.layout_setting_down4)
    LinearLayout mLayoutSettingDown4;
    @BindView(R.id.layout_setting_down5)
    LinearLayout mLayoutSettingDown5;
    @BindView(R.id.layout_setting_alarm1)
    LinearLayout mLayoutSettingAlarm1;
    @BindView(R.id.layout_setting_alarm2)
    LinearLayout mLayoutSettingAlarm2;
    @BindView(R.id.layout_setting_alarm3)
    LinearLayout mLayoutSettingAlarm3;
    @BindView(R.id.layout_setting_alarm4)
    LinearLayout mLayoutSettingAlarm4;
    @BindView(R.id.layout_setting_alarm5)
    LinearLayout mLayoutSettingAlarm5;

    @BindView(R.id.tv_start1)
    TextView mTvStart1;
    @BindView(R.id.tv_end1)
    TextView mTvEnd1;
    @BindView(R.id.seek1)
    SeekBar mSeek1;
    @BindView(R.id.tv_start2)
    TextView mTvStart2;
    @BindView(R.id.tv_end2)
    TextView mTvEnd2;
    @BindView(R.id.seek2)
    SeekBar mSeek2;
    @BindView(R.id.tv_start3)
    TextView mTvStart3;
    @BindView(R.id.tv_end3)
    TextView mTvEnd3;
    @BindView(R.id.seek3)
    SeekBar mSeek3;
    @BindView(R.id.tv_start4)
    TextView mTvStart4;
    @BindView(R.id.tv_end4)
    TextView mTvEnd4;
    @BindView(R.id.seek4)
    SeekBar mSeek4;
    @BindView(R.id.tv_start5)
    TextView mTvStart5;
    @BindView(R.id.tv_end5)
    TextView mTvEnd5;
    @BindView(R.id.seek5)
    SeekBar mSeek5;

    @BindView(R.id.tv_mode1)
    TextView mTvMode1;
    @BindView(R.id.tv_mode2)
    TextView mTvMode2;
    @BindView(R.id.tv_mode3)
    TextView mTvMode3;
    @BindView(R.id.tv_mode4)
    TextView mTvMode4;
    @BindView(R.id.tv_mode5)
    TextView mTvMode5;
    @BindView(R.id.tv_down1)
    TextView mTvDown1;
    @BindView(R.id.tv_down2)
    TextView mTvDown2;
    @BindView(R.id.tv_down3)
    TextView mTvDown3;
    @BindView(R.id.tv_down4)
    TextView mTvDown4;
    @BindView(R.id.tv_down5)
    TextView mTvDown5;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_time4)
    TextView mTvTime4;
    @BindView(R.id.tv_time5)
    TextView mTvTime5;
    /**
     * The profile being edited; it is loaded once in onCreate, then changed and saved in place by
     * every listener.
     */
    private SmartBaseSetting mBaseSetting;

    /**
     * One inner list per row, indexes 0 to 4 for rows 1 to 5, each holding that row's alarm, drop
     * and weight layouts; updateSelect walks these to keep one layout selected per row.
     */
    private List<List<View>> views = new ArrayList<>();
    private List<View> views1 = new ArrayList<>();
    private List<View> views2 = new ArrayList<>();
    private List<View> views3 = new ArrayList<>();
    private List<View> views4 = new ArrayList<>();
    private List<View> views5 = new ArrayList<>();
    /**
     * Which value each row's SeekBar edits: 0 for weight (the default, since int fields start at
     * 0), 1 for time, 2 for drop. The seek listeners read these to pick the label and the setter,
     * so a flag must be set before its bar is moved.
     */
    private int flag1, flag2, flag3, flag4, flag5;
    /**
     * Upper bound for every weight slider; onCreate replaces this 16 before any slider is set up.
     */
    private int maxKg = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra("mode", 1);
        // A missing extra falls back to 1, so any value other than 2 or 3 takes the last branch.
        if (mode == 2) {
            setContentView(R.layout.activity_setting_smart_blue);
            // A null result from osb is replaced by a new default object, so the rest of onCreate
            // and every listener can use mBaseSetting without null checks.
            mBaseSetting = osb.get(SmartSettingBlue.class);
            if (mBaseSetting == null) mBaseSetting = new SmartSettingBlue();
        } else if (mode == 3) {
            setContentView(R.layout.activity_setting_smart_yellow);
            mBaseSetting = osb.get(SmartSettingYellow.class);
            if (mBaseSetting == null) mBaseSetting = new SmartSettingYellow();
        } else {
            setContentView(R.layout.activity_setting_smart_red);
            mBaseSetting = osb.get(SmartSettingRed.class);
            if (mBaseSetting == null) mBaseSetting = new SmartSettingRed();
        }
        // Binding has to come after setContentView, because the @BindView fields are looked up in
        // the layout chosen above, and every later line uses them.
        ButterKnife.bind(SmartSettingActivity.this);
        maxKg = mBaseSetting.getMaxK();
        // The weight bound comes from PrefUtils; it is read after the profile's getMaxK value, so
        // the preference value is the one kept.
        maxKg = PrefUtils.getMaxK(mContext);
        // The row lists must be filled before updateSelect runs, since it reads views.get(index);
        // inside each list the order is alarm, drop, weight.
        views1.add(mLayoutSettingAlarm1);
        views1.add(mLayoutSettingDown1);
        views1.add(mLayoutSettingModel1);
        views2.add(mLayoutSettingAlarm2);
        views2.add(mLayoutSettingDown2);
        views2.add(mLayoutSettingModel2);
        views3.add(mLayoutSettingAlarm3);
        views3.add(mLayoutSettingDown3);
        views3.add(mLayoutSettingModel3);
        views4.add(mLayoutSettingAlarm4);
        views4.add(mLayoutSettingDown4);
        views4.add(mLayoutSettingModel4);
        views5.add(mLayoutSettingAlarm5);
        views5.add(mLayoutSettingDown5);
        views5.add(mLayoutSettingModel5);
        views.add(views1);
        views.add(views2);
        views.add(views3);
        views.add(views4);
        views.add(views5);

        // Every row starts in weight mode. Selecting the weight layout here matches flag1 to flag5
        // being 0 and lets the updateProgress calls further down pass their isSelected guard.
        updateSelect(0, mLayoutSettingModel1);
        updateSelect(1, mLayoutSettingModel2);
        updateSelect(2, mLayoutSettingModel3);
        updateSelect(3, mLayoutSettingModel4);
        updateSelect(4, mLayoutSettingModel5);
        // All five weight labels show K1, the single weight value that every row's weight slider
        // reads and writes.
        mTvMode1.setText("模式" + Float.valueOf(mBaseSetting.getK1()) + "kg");
        mTvMode2.setText("模式" + Float.valueOf(mBaseSetting.getK1()) + "kg");
        mTvMode3.setText("模式" + Float.valueOf(mBaseSetting.getK1()) + "kg");
        mTvMode4.setText("模式" + Float.valueOf(mBaseSetting.getK1()) + "kg");
        mTvMode5.setText("模式" + Float.valueOf(mBaseSetting.getK1()) + "kg");
        // Each row shows its own stored time, in minutes.
        mTvTime1.setText("时间" + Integer.valueOf(mBaseSetting.getT1()) + "min");
        mTvTime2.setText("时间" + Integer.valueOf(mBaseSetting.getT2()) + "min");
        mTvTime3.setText("时间" + Integer.valueOf(mBaseSetting.getT3()) + "min");
        mTvTime4.setText("时间" + Integer.valueOf(mBaseSetting.getT4()) + "min");
        mTvTime5.setText("时间" + Integer.valueOf(mBaseSetting.getT5()) + "min");
        // Drop values are kept in tenths, so a stored 25 shows as "压降2.5kg".
        mTvDown1.setText("压降" + Float.valueOf(mBaseSetting.getD1() / 10.0f) + "kg");
        mTvDown2.setText("压降" + Float.valueOf(mBaseSetting.getD2() / 10.0f) + "kg");
        mTvDown3.setText("压降" + Float.valueOf(mBaseSetting.getD3() / 10.0f) + "kg");
        mTvDown4.setText("压降" + Float.valueOf(mBaseSetting.getD4() / 10.0f) + "kg");
        mTvDown5.setText("压降" + Float.valueOf(mBaseSetting.getD5() / 10.0f) + "kg");

        // The boxes are set before any listener is attached, so loading the stored J values does
        // not trigger a save.
        mCbAuto1.setChecked(mBaseSetting.getJ1() == 1);
        mCbAuto2.setChecked(mBaseSetting.getJ2() == 1);
        mCbAuto3.setChecked(mBaseSetting.getJ3() == 1);
        mCbAuto4.setChecked(mBaseSetting.getJ4() == 1);
        mCbAuto5.setChecked(mBaseSetting.getJ5() == 1);
        // The user cannot switch option 1 on
        mCbAuto1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed tells a user's tap apart from the setChecked call below. That
                // resetting call comes back with isChecked false and so stops after one round.
                if (buttonView.isPressed() & isChecked) {
                    mCbAuto1.setChecked(false);
                }
            }
        });
        // The user cannot switch option 2 off
        mCbAuto2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard as above; resetting to true re-enters with isChecked true and ends
                // there. Neither of these two listeners writes to mBaseSetting.
                if (buttonView.isPressed() & !isChecked) {
                    mCbAuto2.setChecked(true);
                }
            }
        });
        mCbAuto3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change, including one made in code, stores 1 or 0 and saves the whole
                // profile at once.
                mBaseSetting.setJ3(isChecked ? 1 : 0);
                osb.save(mBaseSetting);
            }
        });
        mCbAuto4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBaseSetting.setJ4(isChecked ? 1 : 0);
                osb.save(mBaseSetting);
            }
        });
        mCbAuto5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBaseSetting.setJ5(isChecked ? 1 : 0);
                osb.save(mBaseSetting);
            }
        });
        // Ranges bar 1 from getMinK to maxKg with K1 as its position. The listener is attached
        // only afterwards, so this call does not fire it.
        updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
        mSeek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is an offset from the active range's minimum, so the shown value is
                // that minimum plus progress; flag1 decides which label and which minimum apply.
                if (flag1 == 1) {
                    mTvTime1.setText("时间" + Integer.valueOf(mBaseSetting.getMinT1() + progress) + "min");
                } else if (flag1 == 2) {
                    // Drop is shown in tenths: with getMinD 5 and progress 20 the label reads
                    // "压降2.5kg".
                    mTvDown1.setText("压降" + Float.valueOf((mBaseSetting.getMinD() + progress) / 10.0f) + "kg");
                } else {
                    int modeKg = mBaseSetting.getMinK() + progress;
                    // modeKg is an int, so the label always ends in ".0". For example, 10 shows as
                    // "模式10.0kg".
                    mTvMode1.setText("模式" + Float.valueOf(modeKg) + "kg");
                    // Only a user drag is mirrored. updateProgress moves the other bars in code,
                    // so their listeners see fromUser false and do not mirror again, which
                    // prevents a loop. Rows whose weight layout is not selected are skipped by
                    // updateProgress's guard.
                    if (fromUser) {
                        updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Values are stored only when the finger lifts, not on each progress step, so one
                // drag leads to one save.
                if (flag1 == 1) {
                    mBaseSetting.setT1(mBaseSetting.getMinT1() + seekBar.getProgress());
                } else if (flag1 == 2) {

                    // The raw tenths value is stored, the same unit that the label divides by 10.
                    mBaseSetting.setD1(mBaseSetting.getMinD() + seekBar.getProgress());
                } else {
                    // Weight mode stores into K1, the single weight shared with the other four
                    // rows.
                    mBaseSetting.setK1(mBaseSetting.getMinK() + seekBar.getProgress());
                }
                osb.save(mBaseSetting);
            }
        });
        updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
        mSeek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Row 2 follows the same scheme as row 1, using flag2, getMinT2 and the row 2
                // labels.
                if (flag2 == 1) {
                    mTvTime2.setText("时间" + Integer.valueOf(mBaseSetting.getMinT2() + progress) + "min");
                } else if (flag2 == 2) {
                    mTvDown2.setText("压降" + Float.valueOf((mBaseSetting.getMinD() + progress) / 10.0f) + "kg");
                } else {
                    int modeKg = mBaseSetting.getMinK() + progress;
                    mTvMode2.setText("模式" + Float.valueOf(modeKg) + "kg");
                    // Mirrors onto rows 1, 3, 4 and 5 under the same fromUser rule as row 1.
                    if (fromUser) {
                        updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same release rule as row 1: time and drop go to row 2's own fields, and weight
                // goes to the shared K1.
                if (flag2 == 1) {
                    mBaseSetting.setT2(mBaseSetting.getMinT2() + seekBar.getProgress());
                } else if (flag2 == 2) {
                    mBaseSetting.setD2(mBaseSetting.getMinD() + seekBar.getProgress());
                } else {
                    mBaseSetting.setK1(mBaseSetting.getMinK() + seekBar.getProgress());
                }
                osb.save(mBaseSetting);
            }
        });
        updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
        mSeek3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Row 3 works like row 1; seekBar.getProgress() here gives the same number as the
                // progress argument.
                if (flag3 == 1) {
                    mTvTime3.setText("时间" + Integer.valueOf(mBaseSetting.getMinT3() + seekBar.getProgress()) + "min");
                } else if (flag3 == 2) {
                    mTvDown3.setText("压降" + Float.valueOf((mBaseSetting.getMinD() + progress) / 10.0f) + "kg");
                } else {
                    int modeKg = mBaseSetting.getMinK() + progress;
                    mTvMode3.setText("模式" + Float.valueOf(modeKg) + "kg");
                    // Mirrors onto rows 1, 2, 4 and 5, and only for a user drag.
                    if (fromUser) {
                        updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores row 3's time or drop, or the shared K1 in weight mode, as the minimum
                // plus the bar position.
                if (flag3 == 1) {
                    mBaseSetting.setT3(mBaseSetting.getMinT3() + seekBar.getProgress());
                } else if (flag3 == 2) {
                    mBaseSetting.setD3(mBaseSetting.getMinD() + seekBar.getProgress());
                } else {
                    mBaseSetting.setK1(mBaseSetting.getMinK() + seekBar.getProgress());
                }
                osb.save(mBaseSetting);
            }
        });
        updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
        mSeek4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Row 4 uses flag4 and getMinT4, with the same label scheme as the rows above.
                if (flag4 == 1) {
                    mTvTime4.setText("时间" + Integer.valueOf(mBaseSetting.getMinT4() + seekBar.getProgress()) + "min");
                } else if (flag4 == 2) {
                    mTvDown4.setText("压降" + Float.valueOf((mBaseSetting.getMinD() + progress) / 10.0f) + "kg");
                } else {
                    int modeKg = mBaseSetting.getMinK() + progress;
                    mTvMode4.setText("模式" + Float.valueOf(modeKg) + "kg");
                    // Mirrors onto rows 1, 2, 3 and 5, and only for a user drag.
                    if (fromUser) {
                        updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores row 4's value on release, as minimum plus progress.
                if (flag4 == 1) {
                    mBaseSetting.setT4(mBaseSetting.getMinT4() + seekBar.getProgress());
                } else if (flag4 == 2) {
                    mBaseSetting.setD4(mBaseSetting.getMinD() + seekBar.getProgress());
                } else {
                    mBaseSetting.setK1(mBaseSetting.getMinK() + seekBar.getProgress());
                }
                osb.save(mBaseSetting);
            }
        });
        updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
        mSeek5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Row 5 uses flag5 and getMinT5, with the same label scheme as the rows above.
                if (flag5 == 1) {
                    mTvTime5.setText("时间" + Integer.valueOf(mBaseSetting.getMinT5() + seekBar.getProgress()) + "min");
                } else if (flag5 == 2) {
                    mTvDown5.setText("压降" + Float.valueOf((mBaseSetting.getMinD() + progress) / 10.0f) + "kg");
                } else {
                    int modeKg = mBaseSetting.getMinK() + progress;
                    mTvMode5.setText("模式" + Float.valueOf(modeKg) + "kg");
                    // Mirrors onto rows 1 to 4, and only for a user drag.
                    if (fromUser) {
                        updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                        updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, modeKg, "kg", 1);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores row 5's value on release, as minimum plus progress.
                if (flag5 == 1) {
                    mBaseSetting.setT5(mBaseSetting.getMinT5() + seekBar.getProgress());
                } else if (flag5 == 2) {
                    mBaseSetting.setD5(mBaseSetting.getMinD() + seekBar.getProgress());
                } else {
                    mBaseSetting.setK1(mBaseSetting.getMinK() + seekBar.getProgress());
                }
                osb.save(mBaseSetting);
            }
        });

        limitDeso(mSeek1, false);
        limitDeso(mSeek2, false);
    }

    private void limitDeso(View view, boolean has) {
    }

    private void limitKafusn(View view, boolean has) {
    }

    /**
     * Sets up a row's SeekBar and range labels for one parameter, but only when the given layout
     * is the selected one in its row; otherwise it returns without touching anything. The bar is
     * zero-based, so max is end minus start and the position is progress minus start: for a weight
     * range of 5 to 16 with K1 at 10, max becomes 11 and progress becomes 5. A fix of 1 prints
     * whole numbers. Any other fix divides only the labels, so drop 5 to 30 with fix 10 shows
     * "0.5kg" and "3.0kg", while the bar still counts raw tenths.
     */
    private void updateProgress(View view, int start, int end, int progress, String unit, int fix) {
        if (!view.isSelected()) return;
        // All three layouts of a row lead to the same row widgets, so the case picks the row and
        // the caller's arguments pick the parameter.
        switch (view.getId()) {
            case R.id.layout_setting_model1:
            case R.id.layout_setting_alarm1:
            case R.id.layout_setting_down1:
                if (fix == 1) {
                    mTvStart1.setText(String.format("%1$s%2$s", start, unit));
                    mTvEnd1.setText(String.format("%1$s%2$s", end, unit));
                } else {
                    mTvStart1.setText(String.format("%1$s%2$s", start * 1.0f / fix, unit));
                    mTvEnd1.setText(String.format("%1$s%2$s", end * 1.0f / fix, unit));
                }
                // setMax goes before setProgress so the new position is checked against the new
                // range; SeekBar clamps a position outside 0 to max.
                mSeek1.setMax(end - start);
                mSeek1.setProgress(progress - start);
                break;
            case R.id.layout_setting_model2:
            case R.id.layout_setting_alarm2:
            case R.id.layout_setting_down2:
                if (fix == 1) {
                    mTvStart2.setText(String.format("%1$s%2$s", start, unit));
                    mTvEnd2.setText(String.format("%1$s%2$s", end, unit));
                } else {
                    mTvStart2.setText(String.format("%1$s%2$s", start * 1.0f / fix, unit));
                    mTvEnd2.setText(String.format("%1$s%2$s", end * 1.0f / fix, unit));
                }
                mSeek2.setMax(end - start);
                mSeek2.setProgress(progress - start);
                break;
            case R.id.layout_setting_model3:
            case R.id.layout_setting_alarm3:
            case R.id.layout_setting_down3:
                if (fix == 1) {
                    mTvStart3.setText(String.format("%1$s%2$s", start, unit));
                    mTvEnd3.setText(String.format("%1$s%2$s", end, unit));
                } else {
                    mTvStart3.setText(String.format("%1$s%2$s", start * 1.0f / fix, unit));
                    mTvEnd3.setText(String.format("%1$s%2$s", end * 1.0f / fix, unit));
                }
                mSeek3.setMax(end - start);
                mSeek3.setProgress(progress - start);
                break;
            case R.id.layout_setting_model4:
            case R.id.layout_setting_alarm4:
            case R.id.layout_setting_down4:
                if (fix == 1) {
                    mTvStart4.setText(String.format("%1$s%2$s", start, unit));
                    mTvEnd4.setText(String.format("%1$s%2$s", end, unit));
                } else {
                    mTvStart4.setText(String.format("%1$s%2$s", start * 1.0f / fix, unit));
                    mTvEnd4.setText(String.format("%1$s%2$s", end * 1.0f / fix, unit));
                }
                mSeek4.setMax(end - start);
                mSeek4.setProgress(progress - start);
                break;
            case R.id.layout_setting_model5:
            case R.id.layout_setting_alarm5:
            case R.id.layout_setting_down5:
                if (fix == 1) {
                    mTvStart5.setText(String.format("%1$s%2$s", start, unit));
                    mTvEnd5.setText(String.format("%1$s%2$s", end, unit));
                } else {
                    mTvStart5.setText(String.format("%1$s%2$s", start * 1.0f / fix, unit));
                    mTvEnd5.setText(String.format("%1$s%2$s", end * 1.0f / fix, unit));
                }
                mSeek5.setMax(end - start);
                mSeek5.setProgress(progress - start);
                break;
        }
    }

    /**
     * Marks the given view selected among its row's three layouts and clears the other two,
     * matching by id. index must be 0 to 4, or views.get throws.
     */
    private void updateSelect(int index, View view) {
        for (View v : views.get(index)) {
            if (v.getId() == view.getId()) {
                v.setSelected(true);
            } else v.setSelected(false);
        }
    }

    /**
     * Handles taps on the back button and on all fifteen row layouts. For a layout, the row's flag
     * is set, the layout is selected, and then updateProgress re-ranges the bar. The flag must be
     * in place first because setProgress calls onProgressChanged, which reads it. Selection must
     * also come first, because updateProgress returns early for an unselected view.
     */
    @OnClick({R.id.btn_title_left, R.id.layout_setting_model1, R.id.layout_setting_model2,
            R.id.layout_setting_model3, R.id.layout_setting_model4, R.id.layout_setting_model5,
            R.id.layout_setting_alarm1, R.id.layout_setting_alarm2, R.id.layout_setting_alarm3,
            R.id.layout_setting_alarm4, R.id.layout_setting_alarm5, R.id.layout_setting_down1,
            R.id.layout_setting_down2, R.id.layout_setting_down3, R.id.layout_setting_down4,
            R.id.layout_setting_down5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the screen; values were already saved on each slider release.
            case R.id.btn_title_left:
                finish();
                break;
            // Weight mode: flag 0, range getMinK to maxKg, positioned at the shared K1.
            case R.id.layout_setting_model1:
                flag1 = 0;
                updateSelect(0, view);
                updateProgress(mLayoutSettingModel1, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
                limitDeso(mSeek1, false);
                limitKafusn(mSeek1, true);
                break;
            case R.id.layout_setting_model2:
                flag2 = 0;
                updateSelect(1, view);
                updateProgress(mLayoutSettingModel2, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
                limitDeso(mSeek2, false);
                limitKafusn(mSeek2, true);
                break;
            case R.id.layout_setting_model3:
                flag3 = 0;
                updateSelect(2, view);
                updateProgress(mLayoutSettingModel3, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
                limitDeso(mSeek2, false);
                limitKafusn(mSeek3, true);
                break;
            case R.id.layout_setting_model4:
                flag4 = 0;
                updateSelect(3, view);
                updateProgress(mLayoutSettingModel4, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
                limitDeso(mSeek2, false);
                limitKafusn(mSeek4, true);
                break;
            case R.id.layout_setting_model5:
                flag5 = 0;
                updateSelect(4, view);
                updateProgress(mLayoutSettingModel5, mBaseSetting.getMinK(), maxKg, mBaseSetting.getK1(), "kg", 1);
                limitDeso(mSeek2, false);
                limitKafusn(mSeek5, true);
                break;
            // Time mode: each row has its own bounds, getMinTn to getMaxTn, and its own stored Tn.
            case R.id.layout_setting_alarm1:
                flag1 = 1;
                updateSelect(0, view);
                updateProgress(mLayoutSettingAlarm1, mBaseSetting.getMinT1(), mBaseSetting.getMaxT1(), mBaseSetting.getT1(), "min", 1);
                limitDeso(mSeek1, true);
                limitKafusn(mSeek1, true);
                break;
            case R.id.layout_setting_alarm2:
                flag2 = 1;
                updateSelect(1, view);
                updateProgress(mLayoutSettingAlarm2, mBaseSetting.getMinT2(), mBaseSetting.getMaxT2(), mBaseSetting.getT2(), "min", 1);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek2, false);
                break;
            case R.id.layout_setting_alarm3:
                flag3 = 1;
                updateSelect(2, view);
                updateProgress(mLayoutSettingAlarm3, mBaseSetting.getMinT3(), mBaseSetting.getMaxT3(), mBaseSetting.getT3(), "min", 1);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek3, true);
                break;
            case R.id.layout_setting_alarm4:
                flag4 = 1;
                updateSelect(3, view);
                updateProgress(mLayoutSettingAlarm4, mBaseSetting.getMinT4(), mBaseSetting.getMaxT4(), mBaseSetting.getT4(), "min", 1);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek4, true);
                break;
            case R.id.layout_setting_alarm5:
                flag5 = 1;
                updateSelect(4, view);
                updateProgress(mLayoutSettingAlarm5, mBaseSetting.getMinT5(), mBaseSetting.getMaxT5(), mBaseSetting.getT5(), "min", 1);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek5, true);
                break;
            // Drop mode passes fix 10 because D values are stored in tenths; all rows share the
            // getMinD to getMaxD bounds.
            case R.id.layout_setting_down1:
                flag1 = 2;
                updateSelect(0, view);
                updateProgress(mLayoutSettingDown1, mBaseSetting.getMinD(), mBaseSetting.getMaxD(), mBaseSetting.getD1(), "kg", 10);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek1, false);
                break;
            case R.id.layout_setting_down2:
                flag2 = 2;
                updateSelect(1, view);
                updateProgress(mLayoutSettingDown2, mBaseSetting.getMinD(), mBaseSetting.getMaxD(), mBaseSetting.getD2(), "kg", 10);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek2, false);
                break;
            case R.id.layout_setting_down3:
                flag3 = 2;
                updateSelect(2, view);
                updateProgress(mLayoutSettingDown3, mBaseSetting.getMinD(), mBaseSetting.getMaxD(), mBaseSetting.getD3(), "kg", 10);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek3, false);
                break;
            case R.id.layout_setting_down4:
                flag4 = 2;
                updateSelect(3, view);
                updateProgress(mLayoutSettingDown4, mBaseSetting.getMinD(), mBaseSetting.getMaxD(), mBaseSetting.getD4(), "kg", 10);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek4, false);
                break;
            case R.id.layout_setting_down5:
                // Here selection comes before the flag. This still works because flag5 is set
                // before updateProgress moves the bar.
                updateSelect(4, view);
                flag5 = 2;
                updateProgress(mLayoutSettingDown5, mBaseSetting.getMinD(), mBaseSetting.getMaxD(), mBaseSetting.getD5(), "kg", 10);
                limitDeso(mSeek2, true);
                limitKafusn(mSeek5, false);
                break;
        }
    }
}
