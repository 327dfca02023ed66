/*
 * Runs a pressure test screen for a Bluetooth-connected device. The user picks one of three preset
 * groups, and the screen turns framed device notifications into live pressure, timing and battery
 * readings, speaks numbers aloud and saves a pressure report for the current service order. Bytes
 * arrive through onEventMainThread(BroadcastEvent) and are rebuilt into frames in recvs. Each
 * finished frame goes to forwardData, which updates group, mpa, pressure_start, pressure_end,
 * totalTime, reallTime, times and isTesting. The voice button, goResult and the report-screen
 * launches all read these shared fields, so they only hold device values after a status frame has
 * been parsed.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fly2think.blelib.BroadcastEvent;
import cn.fly2think.blelib.TransUtils;

import com.brarania.app.R;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.bean.PressureReport;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.config.Constants;
import com.brarania.app.event.ActivationTimeEvent;
import com.brarania.app.event.DeviceIdEvent;
import com.brarania.app.event.RefreshEvent;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.util.APKUtils;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.view.dialog.DeviceInfoDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

public class SmartTestActivity extends BaseActivity {

    TextView mTvValue;
    TextView mTvValueStart;
    TextView mTvCount;
    TextView mTvCountText;
    TextView mTvResult;
    View mLine1;
    /**
     * The three radio buttons stand for groups 1, 2 and 3, both in onViewClicked and in
     * forwardData. Their labels show the K1 value of the matching SmartSetting object.
     */
    RadioButton mRbtn080;
    RadioButton mRbtn100;
    RadioButton mRbtn120;
    RadioGroup mRgroup;
    TextView mBtnUpload;
    TextView mBtnVoice;
    TextView mBtnPower;
    TextView mBtnTake;
    ImageView ivDeviceInfo;
    //电池图标
    ImageView mIvBattery;
    //温度
    TextView tvTemperature;
    RelativeLayout layoutBatteryTemperature;
    //当前档位 1:红 2:蓝 3:黄
    private byte group;
    //长度
    private int len = 0;
    //启动升压的压力
    private int mpa;
    //数据集合
    private List<Byte> recvs = new ArrayList<>();
    /**
     * Start pressure is taken from bytes 11 and 12 of a status frame and divided by 100. For
     * example, the bytes 0x01 0x2C give 300, which becomes 3.00.
     */
    private float pressure_start;
    /**
     * End pressure is taken from bytes 13 and 14 in the same way. Its difference from
     * pressure_start is compared with the group's D2 threshold when state 0x02 arrives.
     */
    private float pressure_end;
    //总时长
    private int totalTime;
    //真实试压时间
    private int reallTime;

    //播放语音用
    private float pressure_real;

    /**
     * Formats with two decimals. This guarantees a dot and a fractional part, which getNumVoice
     * needs because it splits its input on the dot.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private SmartSettingRed mSmartSettingRed;
    private SmartSettingBlue mSmartSettingBlue;
    private SmartSettingYellow mSmartSettingYellow;

    /**
     * The order comes from the "order" intent extra. Its record id is the key for every LocalSave
     * lookup on this screen.
     */
    private ServiceOrder mServiceOrder;
    /**
     * Holds the count from byte 8 of each status frame. It is reset to 1 on connect and is the
     * first number the voice button speaks.
     */
    private int times = 1;
    /**
     * Maps number tokens to voice clip names and is filled in onCreate. getNumVoice looks up
     * single digits, whole tens and the dot.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Idle and working icon pairs for the voice, power and upload buttons. forwardData swaps
     * between them based on byte 5 of a status frame.
     */
    private Drawable drawablePowerIdle;
    private Drawable drawablePowerWork;
    private Drawable drawableUploadIdle;
    private Drawable drawableUploadWork;
    private Drawable drawableVoiceIdle;
    private Drawable drawableVoiceWork;
    //判断是否处在测试中的状态
    private boolean isTesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake during a test, because forwardData only opens the result screen
        // automatically while isScreenOn() returns true.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_test_smart);
        ButterKnife.bind(this);
        showDeviceInfoButton();
        mServiceOrder = (ServiceOrder) getIntent().getSerializableExtra("order");
        drawablePowerIdle = getResources().getDrawable(R.mipmap.ic_power_idle);
        drawablePowerWork = getResources().getDrawable(R.mipmap.ic_power_work);
        drawableUploadIdle = getResources().getDrawable(R.mipmap.ic_upload_idle);
        drawableUploadWork = getResources().getDrawable(R.mipmap.ic_upload_work);
        drawableVoiceIdle = getResources().getDrawable(R.mipmap.ic_voice_idel);
        drawableVoiceWork = getResources().getDrawable(R.mipmap.ic_voice_work);

        // Keys "0" to "9", "10" to "90" in steps of ten, and "0.1" to "0.9" map to themselves, and
        // "." maps to the dot clip.
        for (int i = 1; i <= 9; i++) {
            mMap.put("0." + i, "0." + i + "");
        }
        for (int i = 0; i <= 9; i++) {
            mMap.put(String.valueOf(i), i + "");
        }
        for (int i = 10; i <= 90; i += 10) {
            mMap.put(String.valueOf(i), i + "");
        }
        mMap.put(".", "dot.mp3");

        // osb.get can return null, for example when no setting has been saved. A default instance
        // is then used so the later getK1 and getD2 calls have an object to read.
        mSmartSettingRed = osb.get(SmartSettingRed.class);
        if (mSmartSettingRed == null)
            mSmartSettingRed = new SmartSettingRed();
        mSmartSettingBlue = osb.get(SmartSettingBlue.class);
        if (mSmartSettingBlue == null)
            mSmartSettingBlue = new SmartSettingBlue();
        mSmartSettingYellow = osb.get(SmartSettingYellow.class);
        if (mSmartSettingYellow == null)
            mSmartSettingYellow = new SmartSettingYellow();

        // getK1 is assigned to the int mpa elsewhere, so here it is widened to float. A K1 of 10
        // therefore shows as "10.0".
        mRbtn080.setText(Float.toString(mSmartSettingRed.getK1()) + "");
        mRbtn100.setText(Float.toString(mSmartSettingBlue.getK1()) + "");
        mRbtn120.setText(Float.toString(mSmartSettingYellow.getK1()) + "");
        mRbtn080.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed separates a real touch from the setChecked calls in forwardData, so a
                // device-driven group change is not spoken.
                if (buttonView.isPressed()) {
                    List<String> value = new ArrayList<>();
                    value.add("");
                    // Appending ".00" makes the number speak as a whole value. For example, 12
                    // becomes "12.00", which adds the clips for "10" and "2" and no decimal part.
                    getNumVoice(value, mSmartSettingRed.getK1() + ".00");
                    value.add("");
                    mVoiceUtils.playVoice(value);
                }
            }
        });

        mRbtn100.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    List<String> value = new ArrayList<>();
                    value.add("");
                    getNumVoice(value, mSmartSettingBlue.getK1() + ".00");
                    value.add("");
                    mVoiceUtils.playVoice(value);
                }
            }
        });

        mRbtn120.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    List<String> value = new ArrayList<>();
                    value.add("");
                    getNumVoice(value, mSmartSettingYellow.getK1() + ".00");
                    value.add("");
                    mVoiceUtils.playVoice(value);
                }
            }
        });
        LogUtil.d("---------------进入智能模式---------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and sends a request through sendDatas.
        readBatteryTemperature();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the voice player so it does not keep playing after the screen is gone.
        mVoiceUtils.end();
        LogUtil.d("---------------退出智能模式---------------");
    }

    /**
     * Dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_device_info://查看设备信息
                // The device id and activation time are stored per device MAC address, so both are
                // read using the currently saved MAC.
                String deviceId = PrefUtils.getDeviceId(mContext, PrefUtils.getMac(mContext));
                String activationTime = PrefUtils.getActivationTime(mContext, PrefUtils.getMac(mContext));
                new DeviceInfoDialog.Builder(mContext, deviceId, activationTime)
                        .setTitle("")
                        .setMessage("")
                        .setConfirm("")
                        .setCancel(null)
                        .show();
                break;
            case R.id.btn_data:
                Intent intent = new Intent(mContext, ServiceReportActivity.class);
                //查询该工单的本地记录
                LocalSave local = LitePal.where("recordId = ?", String.valueOf(mServiceOrder.getRecordId()))
                        .findFirst(LocalSave.class);
                // When the order has no local record yet, a new one is built from the order's
                // JSON. It is only passed along in the intent here; goResult is the method that
                // saves it.
                if (local == null) {
                    local = new LocalSave();
                    local.setServiceOrder(JsonUtils.toJson(mServiceOrder));
                }
                local.setUser(PrefUtils.getUser(mContext).getPhone());
                local.setRecordId(mServiceOrder.getRecordId());
                intent.putExtra("local", local);
                // Tells the report screen whether a test is still running, based on the last state
                // byte received.
                intent.putExtra("isTesting", isTesting);
                startActivity(intent);
                break;
            case R.id.btn_take:
                goQuick();
                break;
            case R.id.btn_power://下发指令
                // Whichever radio button is checked sets group and mpa. group keeps its last
                // value, so the zero check below only triggers if no group has been chosen or
                // received yet.
                if (mRbtn080.isChecked()) {
                    group = 1;
                    mpa = mSmartSettingRed.getK1();
                } else if (mRbtn100.isChecked()) {
                    group = 2;
                    mpa = mSmartSettingBlue.getK1();
                } else if (mRbtn120.isChecked()) {
                    group = 3;
                    mpa = mSmartSettingYellow.getK1();
                }
                if (group == 0) {
                    ToastUtils.showToast(mContext, "");
                    return;
                }
                LogUtil.d("点击智能模式开始");
                // The confirmation toast appears only when sendDatas reports success.
                if (sendDatas(new byte[]{})) {
                    AnyLayer.toast()
                            .icon(R.drawable.ic_baseline_error_24)
                            .message("设备已开始试压，请稍等")
                            .textColorInt(Color.WHITE)
                            .backgroundColorRes(android.R.color.holo_green_dark)
                            .gravity(Gravity.CENTER)
                            .show();
                }
                break;
            case R.id.btn_upload:
                String s = mTvResult.getText().toString();
                if (!s.contains("") && !s.contains("")) {
                    ToastUtils.showToast(mContext, "请等待测试完成");
                    return;
                }
                // Builds, saves and opens the report from the latest values in the frame fields.
                goResult();
                break;
            case R.id.btn_voice:
                // Builds the clip list for the count, start pressure, remaining minutes, current
                // display value and pressure drop, with fixed clips between the numbers.
                List<String> voice = new ArrayList<>();
                voice.add("");
                getNumVoice(voice, times + ".00");
                voice.add("");
                getNumVoice(voice, df.format(pressure_start));
                voice.add("");
                voice.add("");
                // Integer division gives whole minutes. For example, totalTime 600 and reallTime
                // 150 give 450/60 = 7, then "07.00", which speaks as "7". A negative result
                // becomes "0" through formatNum.
                getNumVoice(voice, formatNum((totalTime - reallTime) / 60) + ".00");
                voice.add("");
                voice.add("");
                getNumVoice(voice, mTvValue.getText().toString().trim());
                voice.add("");
                voice.add("");
                // The drop is start pressure minus the latest live pressure. For example, 3.00 -
                // 2.75 gives "0.25", which adds the clips "0", ".", "2" and "5".
                getNumVoice(voice, df.format(pressure_start - pressure_real));
                voice.add("");
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("");
                for (String s1 : voice) {
                    stringBuffer.append(s1);
                }

                mVoiceUtils.playVoice(voice);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread, so it can update views directly.
     */
    public void onEventMainThread(BroadcastEvent event) {
        Intent intent = event.getIntent();
        final String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
            //蓝牙连接成功
            recvs.clear();
            times = 1;
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            //蓝牙断开
            ToastUtils.showToast(mContext, "");
            mTvResult.setText("");
            // Clears the total duration on disconnect, so the voice button's minutes start from
            // zero until a new status frame arrives.
            totalTime = 0;
        } else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
            //蓝牙传递消息
            final byte[] txValue = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            // Rebuilds frames one byte at a time: three fixed header bytes 0x57 0x50 0x47, a
            // command byte at index 3, a length byte at index 4, then len payload bytes. A length
            // of 14 gives a 19-byte frame with indices 0 to 18, which covers forwardData's highest
            // index.
            for (byte val : txValue) {
                recvs.add(val);
                if (recvs.size() == 1) {
                    // A wrong header byte empties the buffer, so matching starts again from the
                    // next byte.
                    if (recvs.get(0) != 0x57)
                        recvs.clear();

                } else if (recvs.size() == 2) {
                    if (recvs.get(1) != 0x50)
                        recvs.clear();

                } else if (recvs.size() == 3) {
                    if (recvs.get(2) != 0x47)
                        recvs.clear();

                } else if (recvs.size() == 5) {//长度域
                    // Masking reads the length as unsigned, from 0 to 255.
                    len = recvs.get(4) & 0xff;
                }
                // The size is checked after every byte, and the frame is handed on as soon as it
                // reaches its declared length.
                if (recvs.size() == len + 5) {
                    forwardData(TransUtils.toPrimitive(recvs));
                    recvs.clear();
                }
            }
        }
    }

    /**
     * Uses the command byte at index 3 to decide the handling: 3 is voice feedback, 7 is battery
     * and temperature, and 1 is test status.
     */
    private void forwardData(byte[] data) {
        if (data[3] == 3) {
            //语音反馈
            List<String> voice = new ArrayList<>();
            voice.add("");
            // Codes 0x01 to 0x0a come in pairs that speak the same number, 1 to 5. For example,
            // 0x03 and 0x04 both speak "2". Any other code adds nothing and the list is not
            // played.
            switch (data[5]) {
                case 0x01:
                    getNumVoice(voice, "1.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x02:
                    getNumVoice(voice, "1.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x03:
                    getNumVoice(voice, "2.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x04:
                    getNumVoice(voice, "2.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x05:
                    getNumVoice(voice, "3.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x06:
                    getNumVoice(voice, "3.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x07:
                    getNumVoice(voice, "4.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x08:
                    getNumVoice(voice, "4.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x09:
                    getNumVoice(voice, "5.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
                case 0x0a:
                    getNumVoice(voice, "5.00");
                    voice.add("");
                    mVoiceUtils.playVoice(voice);
                    break;
            }
        } else if (data[3] == 7) {
            //手机上显示电池信息
            int batteryLevel = data[5] & 0xFF;
            int isTemperatureHigh = data[6];
            int temperature = data[7] & 0xFF;
            //是否设备处于就绪状态,不需要这个字段
            int isReady = data[8];
            //是否处于充电状态
            int isCharging = data[9];

            if (layoutBatteryTemperature.getVisibility() != View.VISIBLE) {
                layoutBatteryTemperature.setVisibility(View.VISIBLE);
            }
            // A charging flag of 1 switches to the charging icon. Any other value keeps the
            // level-based battery drawable.
            mIvBattery.setImageResource(isCharging == 1 ? R.mipmap.ic_battery_charge : R.drawable.ic_battery);
            mIvBattery.setImageLevel(batteryLevel);
            tvTemperature.setText(temperature + "");
            // A high-temperature flag of 1 colours the temperature red. Any other value keeps it
            // white.
            tvTemperature.setTextColor(isTemperatureHigh == 1 ? Color.RED : Color.WHITE);
        }

        // Only status frames continue past this point, so frames of type 3 and 7 stop here.
        if (data[3] != 0x01) return;//不是指定的命令命令
        // Syncs the checked radio button to the device's group, and mpa to that group's K1. Group
        // values other than 1 to 3 leave the buttons unchanged.
        group = data[6];
        if (group == 1) {
            mpa = mSmartSettingRed.getK1();
            mRbtn080.setChecked(true);
        } else if (group == 2) {
            mpa = mSmartSettingBlue.getK1();
            mRbtn100.setChecked(true);
        } else if (group == 3) {
            mpa = mSmartSettingYellow.getK1();
            mRbtn120.setChecked(true);
        }

        // A zero in byte 5 unlocks group selection and shows idle icons. Any other value locks the
        // radio buttons and shows the working icons.
        if (data[5] == 0x00) {
            mRbtn080.setEnabled(true);
            mRbtn100.setEnabled(true);
            mRbtn120.setEnabled(true);
            mBtnVoice.setCompoundDrawablesWithIntrinsicBounds(null, drawableVoiceIdle, null, null);
            mBtnPower.setCompoundDrawablesWithIntrinsicBounds(null, drawablePowerIdle, null, null);
            mBtnUpload.setCompoundDrawablesWithIntrinsicBounds(null, drawableUploadIdle, null, null);
        } else {
            mRbtn080.setEnabled(false);
            mRbtn100.setEnabled(false);
            mRbtn120.setEnabled(false);
            mBtnVoice.setCompoundDrawablesWithIntrinsicBounds(null, drawableVoiceWork, null, null);
            mBtnPower.setCompoundDrawablesWithIntrinsicBounds(null, drawablePowerWork, null, null);
            mBtnUpload.setCompoundDrawablesWithIntrinsicBounds(null, drawableUploadWork, null, null);
        }
        // Joins two bytes big-endian as an unsigned value through hex digits, then divides by 100.
        // For example, 0x04 0xB0 gives 1200, which becomes 12.00.
        pressure_real = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, data[9], data[10]}), 16) / 100f;
        mTvValue.setText(df.format(pressure_real));
        pressure_start = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, data[11], data[12]}), 16) / 100f;
        pressure_end = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, data[13], data[14]}), 16) / 100f;
        // Total duration in seconds, made from a minutes byte and a seconds byte. For example, 10
        // and 30 give 630.
        int h = (data[15] & 0xFF) * 60;
        int s = data[16] & 0xFF;
        totalTime = h + s;
        int m = data[17] & 0xFF;
        int n = data[18] & 0xFF;
        // The elapsed time is shown as mm:ss using formatNum. For example, 3 and 7 display as
        // "03:07", and reallTime becomes 187.
        mTvCount.setText(formatNum(m) + ":" + formatNum(n));
        reallTime = m * 60 + n;

        // The state byte drives the test result: 0x01 marks a test in progress, while 0x02 and
        // 0x03 end it and may open the report.
        byte state = data[7];
        byte[] buff = new byte[]{};
        switch (state) {
            case 0x00:
                mTvResult.setText("");
                break;
            case 0x01:
                mTvResult.setText("");
                isTesting = true;
                break;
            case 0x02:
                isTesting = false;
                int PD2 = 0;
                if (group == 1) {
                    PD2 = mSmartSettingRed.getD2();
                } else if (group == 2) {
                    PD2 = mSmartSettingBlue.getD2();
                } else if (group == 3) {
                    PD2 = mSmartSettingYellow.getD2();
                }
                // acc is true only when the group's D2 is non-zero and the pressure drop is below
                // D2/10. For example, D2 = 5 gives a threshold of 0.5, and a drop from 3.00 to
                // 2.70 (0.30) passes. An unknown group leaves PD2 at 0, so acc is false.
                boolean acc = (PD2 != 0 && (pressure_start - pressure_end < PD2 / 10f));
                if (acc) {
                    mTvResult.setText("");
                } else {
                    mTvResult.setText("");
                }
                // The report opens automatically only when the screen is on and Constants.isFront
                // is set. Otherwise the upload button stays the way to open it.
                if (isScreenOn() && Constants.isFront) {
                    sendDatas(buff);
                    goResult();
                }
                break;
            case 0x03:
                isTesting = false;
                mTvResult.setText("");
                if (isScreenOn() && Constants.isFront) {
                    sendDatas(buff);
                    goResult();
                }
                break;
        }
        // Masking reads byte 8 as unsigned, from 0 to 255, before it is shown and spoken.
        times = (data[8] & 0xFF);
        mTvCountText.setText("" + times + "");
    }

    /**
     * Pads to two digits and turns negatives into "0". For example, 5 gives "05", 12 gives "12"
     * and -3 gives "0".
     */
    private String formatNum(int num) {
        if (num < 0) {
            return "0";
        } else if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * Fills a report from the latest frame fields and the result text, stores it as JSON on the
     * order's local record, and saves that record. It then posts the record to an already-running
     * report screen, or starts a new one marked as done.
     */
    private void goResult() {
        PressureReport report = new PressureReport();
        report.setDeviceId(PrefUtils.getDeviceId(mContext, PrefUtils.getMac(mContext)));
        report.setResult(mTvResult.getText().toString());
        report.setPressure_start(pressure_start);
        report.setPressure_end(pressure_end);
        report.setTotalTime(totalTime);
        report.setReallTime(reallTime);
        report.setMpa(mpa);

        LocalSave local = LitePal.where("recordId = ?", String.valueOf(mServiceOrder.getRecordId()))
                .findFirst(LocalSave.class);
        if (local == null) {
            local = new LocalSave();
            local.setServiceOrder(JsonUtils.toJson(mServiceOrder));
        }
        local.setUser(PrefUtils.getUser(mContext).getPhone());
        local.setRecordId(mServiceOrder.getRecordId());
        local.setPressureReport(JsonUtils.toJson(report));
        // The record is saved before being handed on, so the stored copy and the one passed along
        // carry the same report.
        local.save();

        // Posting through EventBus lets a report screen that is already open but hidden receive
        // the record without a second instance being started.
        if (APKUtils.isServiceReportActivityRunButNotTop(mContext)) {
            EventBus.getDefault().post(local);
        } else {
            Intent intent = new Intent(mContext, ServiceReportActivity.class);
            intent.putExtra("local", local);
            intent.putExtra("isDone", true);
            startActivity(intent);
        }

    }

    /**
     * Expects text with a dot and at least one fractional digit. Below 10 the whole part adds one
     * clip, a whole ten adds one clip, and otherwise it adds the ten then the unit. For example,
     * "23.50" gives "20", "3", ".", "5", and "07.00" gives just "7".
     */
    private void getNumVoice(List<String> value, String s) {
        String[] split = s.split("\\.");
        String s1 = split[0];
        String s2 = split[1];
        int intValue = Integer.parseInt(s1);
        if (intValue < 10) {
            String s3 = mMap.get(String.valueOf(intValue));
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
        } else if (s1.endsWith("0")) {
            String s3 = mMap.get(s1);
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
        } else {
            String s3 = mMap.get(s1.substring(0, 1) + "0");
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
            s3 = mMap.get(s1.substring(1, 2));
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
        }
        // The fraction is skipped when it is "00". Otherwise the dot and the first digit are
        // added, and the second digit only when it is not 0, so "3.50" ends with "5".
        if (!s2.equals("00")) {
            String s3 = mMap.get(".");
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
            s3 = mMap.get(s2.substring(0, 1));
            if (!TextUtils.isEmpty(s3)) {
                value.add(s3);
            }
            if (!s2.endsWith("0")) {
                s3 = mMap.get(split[1].substring(1, 2));
                if (!TextUtils.isEmpty(s3)) {
                    value.add(s3);
                }
            }
        }
    }

    /**
     * A RefreshEvent closes this screen.
     */
    public void onEventMainThread(RefreshEvent event) {
        finish();
    }

    /**
     * Returns false when the power service is unavailable, which suppresses the automatic report
     * in forwardData.
     */
    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        return pm != null && pm.isScreenOn();
    }

    private void readBatteryTemperature() {
        sendDatas(new byte[]{});
    }

    /**
     * Opens the report screen for this order like the data button does, but adds the "fast" flag.
     */
    private void goQuick() {
        Intent intent = new Intent(mContext, ServiceReportActivity.class);
        //查询该工单的本地记录
        LocalSave local = LitePal.where("recordId = ?", String.valueOf(mServiceOrder.getRecordId()))
                .findFirst(LocalSave.class);
        if (local == null) {
            local = new LocalSave();
            local.setServiceOrder(JsonUtils.toJson(mServiceOrder));
        }
        local.setUser(PrefUtils.getUser(mContext).getPhone());
        local.setRecordId(mServiceOrder.getRecordId());
        intent.putExtra("local", local);
        intent.putExtra("fast", true);
        intent.putExtra("isTesting", isTesting);
        startActivity(intent);
    }

    /**
     * Re-checks the device info icon when a new device id arrives.
     */
    public void onEventMainThread(DeviceIdEvent event) {
        showDeviceInfoButton();
    }

    /**
     * Re-checks the device info icon when a new activation time arrives.
     */
    public void onEventMainThread(ActivationTimeEvent event) {
        showDeviceInfoButton();
    }

    /**
     * Shows the info icon once either the device id or the activation time is non-empty. Nothing
     * here hides it again.
     */
    private void showDeviceInfoButton() {
        String deviceId = PrefUtils.getDeviceId(mContext, PrefUtils.getMac(mContext));
        String activationTime = PrefUtils.getActivationTime(mContext, PrefUtils.getMac(mContext));
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(activationTime)) return;
        if (ivDeviceInfo.getVisibility() != View.VISIBLE) {
            ivDeviceInfo.setVisibility(View.VISIBLE);
        }
    }
}
