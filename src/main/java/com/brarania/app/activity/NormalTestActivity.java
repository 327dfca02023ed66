/*
 * Shows a pressurisation test screen for a Bluetooth device and mirrors the device's state on it.
 * BLE notifications arrive in onEventMainThread as byte chunks and are assembled into frames in
 * recvs. Each complete frame goes to forwardData, which updates the battery and temperature
 * display or the pressure, timer and button state. The three radio buttons carry the preset values
 * from NormalSetting, and a user press on one speaks its value through getNumVoice.
 * showDeviceInfoButton reveals the device-info icon once a device id or activation time is stored
 * for the current MAC.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.event.ActivationTimeEvent;
import com.brarania.app.event.DeviceIdEvent;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.view.dialog.DeviceInfoDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalTestActivity extends BaseActivity {
    TextView mTvResult;
    TextView mTvCount;
    TextView mTvValueStart;
    TextView mTvValue;
    ImageView mIvBattery;
    RadioButton mRbtn080;
    RadioButton mRbtn100;
    RadioButton mRbtn120;
    RadioGroup mRgroup;
    ImageView mBtnStart;
    View mLine1;
    TextView tvTemperature;
    RelativeLayout layoutBatteryTemperature;
    ImageView ivDeviceInfo;
    // 数据包长度
    private int len = 0;
    /**
     * Bytes of the frame being assembled; it persists across notifications because one frame can
     * span several chunks, and it is cleared on connect, on a bad header byte and after each
     * complete frame.
     */
    private List<Byte> recvs = new ArrayList<>();

    private int reallTime;//时间计数
    private int totalTime;//总时间
    private float pressure_start;//开始压力
    private float pressure_end;//结束压力
    private float pressure_real;//实时压力
    /**
     * Always two decimals, e.g. 3.0f formats as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Pressure level as 80, 100 or 120, set both by the start button and by the level byte of
     * status frames.
     */
    private int mpa = 80;
    private NormalSetting normalSetting;


    /**
     * Maps number tokens to voice file names; getNumVoice relies on its keys being the single
     * digits 0–9, the tens 10–90, "0.1" to "0.9" and ".".
     */
    private Map<String, String> mMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_normal);
        ButterKnife.bind(this);
        showDeviceInfoButton();
        // Key and value are the same text, so a digit or tens token names its own voice file.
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
        // Falls back to a new NormalSetting when none is stored, so the labels below always have
        // values.
        normalSetting = osb.get(NormalSetting.class);
        if (normalSetting == null) {
            normalSetting = new NormalSetting();
        }
        // The radio labels show the stored presets K1 to K3, while the levels sent and compared
        // stay fixed at 1, 2 and 3.
        mRbtn080.setText(Float.toString(normalSetting.getK1()) + "");


        mRbtn100.setText(Float.toString(normalSetting.getK2()) + "");
        mRbtn120.setText(Float.toString(normalSetting.getK3()) + "");
        List<String> mp3List = new ArrayList<>();
        mp3List.add("");
        mVoiceUtils.playVoice(mp3List);

        // isPressed filters out the calls caused by setChecked in forwardData, so only a user tap
        // speaks the preset.
        mRbtn080.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (buttonView.isPressed()) {
                    List<String> mp3List = new ArrayList<>();
                    mp3List.add("");
                    // getNumVoice splits this text on dots and reads only its first two parts.
                    getNumVoice(mp3List, normalSetting.getK1() + ".00");
                    mp3List.add("");
                    mp3List.add("");

                    mVoiceUtils.playVoice(mp3List);
                }
            }
        });

        mRbtn100.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (buttonView.isPressed()) {
                    List<String> mp3List = new ArrayList<>();
                    mp3List.add("");
                    getNumVoice(mp3List, normalSetting.getK2() + ".00");
                    mp3List.add("");
                    mp3List.add("");

                    mVoiceUtils.playVoice(mp3List);
                }
            }
        });
        mRbtn120.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (buttonView.isPressed()) {
                    List<String> mp3List = new ArrayList<>();
                    mp3List.add("");
                    getNumVoice(mp3List, normalSetting.getK3() + ".00");
                    mp3List.add("");
                    mp3List.add("");

                    mVoiceUtils.playVoice(mp3List);
                }
            }
        });
        LogUtil.d("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the device for battery and temperature each time the screen returns to the
        // foreground.
        readBatteryTemperature();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("---------------退出加压模式---------------");
    }

    /**
     * Target of every click listener bound in the view binding; the view id chooses the action.
     */
    public void onViewClicked(View view) {
        byte[] datas = {};
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_start:
                // Level 1, 2 or 3 follows the checked button; 0 means none is checked, so a toast
                // is shown and nothing is sent.
                int pressure = 0;
                if (mRbtn080.isChecked()) {
                    mpa = 80;
                    pressure = 1;
                } else if (mRbtn100.isChecked()) {
                    mpa = 100;
                    pressure = 2;
                } else if (mRbtn120.isChecked()) {
                    mpa = 120;
                    pressure = 3;
                }
                if (pressure == 0) {
                    ToastUtils.showToast(mContext, "");
                    return;
                }
                LogUtil.d("点击加压模式开始");
                sendDatas(datas);

                break;
            case R.id.iv_device_info:
                // Both values are looked up under the MAC of the current device.
                String deviceId = PrefUtils.getDeviceId(mContext, PrefUtils.getMac(mContext));
                String activationTime = PrefUtils.getActivationTime(mContext, PrefUtils.getMac(mContext));
                new DeviceInfoDialog.Builder(mContext, deviceId, activationTime)
                        .setTitle("")
                        .setMessage("")
                        .setConfirm("")
                        .setCancel(null)
                        .show();
                break;
        }
    }

    /**
     * Handles connection and data broadcasts; only the data action carries bytes to parse.
     */
    public void onEventMainThread(BroadcastEvent event) {
        final Intent intent = event.getIntent();
        final String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
            // Drops any partial frame left from an earlier connection so the next frame starts
            // clean.
            recvs.clear();
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            ToastUtils.showToast(mContext, "");
            mTvResult.setText("");
            // Clears the result text and total time when the link drops; recvs is kept until the
            // next connect.
            totalTime = 0;
        } else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
            // 获取返回的数据
            byte[] datas = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            // 获得有效数据
            for (byte data : datas) {
                // Each byte is appended before it is checked, so a wrong header byte empties the
                // buffer and is itself discarded rather than tried as a new frame start.
                recvs.add(data);
                //校验 头
                if (recvs.size() == 1) {
                    // Bytes 0 to 2 must match three fixed header values; byte 3 is the command and
                    // byte 4 the payload length.
                    if (recvs.get(0) != (byte) 0x57) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 2) {
                    if (recvs.get(1) != (byte) 0x50) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 3) {
                    if (recvs.get(2) != (byte) 0x47) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 5) {
                    // Masked to 0–255. len keeps its old value between frames, but it is set here
                    // before the check below can first match, so a stale value is never used.
                    len = recvs.get(4) & 0x00FF;
                }
                // A frame is complete at 5 header bytes plus len payload bytes, e.g. len 14
                // completes at 19 bytes.
                if (recvs.size() == 5 + len) {
                    forwardData(TransUtils.toPrimitive(recvs));
                    recvs.clear();
                }
            }
        }
    }

    /**
     * Dispatches on byte 3. A 0x07 frame needs at least 10 bytes and a 0x01 frame at least 19,
     * since indexes up to 18 are read.
     */
    private void forwardData(byte[] datas) {

        if (datas[3] == (byte) 0x07) {
            int batteryLevel = datas[5] & 0x00FF;
            boolean isTemperatureHigh = datas[6] == (byte) 0x01;
            int temperature = datas[7] & 0x00FF;
            int temperaturePcbb = datas[8];
            boolean isCharging = datas[9] == (byte) 0x01;

            if (layoutBatteryTemperature.getVisibility() != View.VISIBLE) {
                layoutBatteryTemperature.setVisibility(View.VISIBLE);
            }
            mIvBattery.setImageResource(isCharging ? R.mipmap.ic_battery_charge : R.drawable.ic_battery);
            // The level set here picks the drawable state from the 0–255 battery byte.
            mIvBattery.setImageLevel(batteryLevel);
            tvTemperature.setText(temperature + "");
            tvTemperature.setTextColor(isTemperatureHigh ? Color.RED : Color.WHITE);
        }
        // Only status frames go on; a 0x07 frame ends here after its battery update.
        if (datas[3] != (byte) 0x01) return;


        // Maps level bytes 1 to 3 back to the same buttons and mpa values that the start button
        // uses; any other value leaves the selection as it is.
        if (datas[6] == 0x01) {
            mpa = 80;
            mRbtn080.setChecked(true);
        } else if (datas[6] == 0x02) {
            mpa = 100;
            mRbtn100.setChecked(true);
        } else if (datas[6] == 0x03) {
            mpa = 120;
            mRbtn120.setChecked(true);
        }
        // Byte 5 zero means idle, so the user may change the level; otherwise the buttons lock and
        // the start image shows the working state.
        if (datas[5] == 0x00) {
            mRbtn080.setEnabled(true);
            mRbtn100.setEnabled(true);
            mRbtn120.setEnabled(true);
            mBtnStart.setImageResource(R.mipmap.btn_start_idle);
        } else {
            mRbtn080.setEnabled(false);
            mRbtn100.setEnabled(false);
            mRbtn120.setEnabled(false);
            mBtnStart.setImageResource(R.mipmap.btn_start_work);
        }
        // Two bytes read big-endian through hex text, then divided by 100, e.g. 0x01 0x2C gives
        // "0000012C", which is 300, shown as "3.00".
        int pressureReal = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, datas[9], datas[10]}), 16);
        pressure_real = pressureReal / 100.0f;
        mTvValue.setText(df.format(pressure_real) + "");
        int pressureStart = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, datas[11], datas[12]}), 16);
        pressure_start = pressureStart / 100.0f;
        int pressureEnd = Integer.parseInt(TransUtils.bytes2hex(new byte[]{0x00, 0x00, datas[13], datas[14]}), 16);
        pressure_end = pressureEnd / 100.0f;
        int t = datas[15] & 0x00FF;
        int tt = datas[16] & 0x00FF;
        // Bytes 15 and 16 are minutes and seconds, e.g. 2 and 30 give 150.
        totalTime = t * 60 + tt;
        int ti = datas[17] & 0x00FF;
        int tti = datas[18] & 0x00FF;
        // The elapsed timer shows as mm:ss, e.g. 2 and 5 show "02:05".
        mTvCount.setText(formatNum(ti) + ":" + formatNum(tti));
        reallTime = ti * 60 + tti;

    }


    /**
     * Pads to two digits and returns "0" for negatives; the masked frame bytes passed in are never
     * negative.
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
     * 获取压力值的语音文件列表
     *
     * @param mp3List 语音文件列表
     * @param num     压力值
     */
    private void getNumVoice(List<String> mp3List, String num) {
        // Builds file names from the integer part and the first two decimals, e.g. "25.50" adds
        // "20", "5", "dot.mp3", "5", and "30.00" adds only "30". An integer part of three digits
        // has no exact key, and a missing key is skipped silently.
        String numf[] = num.split("\\.");
        int numc = Integer.parseInt(numf[0]);
        if (numc < 10) {
            String s = mMap.get(String.valueOf(numc));
            if (!TextUtils.isEmpty(s)) mp3List.add(s);
        } else {
            // A round tens value is one file; other two-digit values split into the tens file and
            // the units digit.
            if (numf[0].endsWith("0")) {
                String s = mMap.get(numf[0]);
                if (!TextUtils.isEmpty(s)) mp3List.add(s);
            } else {
                String s1 = mMap.get(numf[0].substring(0, 1) + "0");
                if (!TextUtils.isEmpty(s1)) mp3List.add(s1);
                String s2 = mMap.get(numf[0].substring(1, 2));
                if (!TextUtils.isEmpty(s2)) mp3List.add(s2);
            }
        }

        // A fraction of "00" is not spoken; a trailing zero drops the second decimal, so "50"
        // speaks only "5".
        if (!numf[1].equals("00")) {

            String s = mMap.get(".");
            if (!TextUtils.isEmpty(s)) mp3List.add(s);
            String s1 = mMap.get(numf[1].substring(0, 1));
            if (!TextUtils.isEmpty(s1)) mp3List.add(s1);
            if (!numf[1].endsWith("0")) {
                String s2 = mMap.get(numf[1].substring(1, 2));
                if (!TextUtils.isEmpty(s2)) mp3List.add(s2);
            }
        }
    }

    /**
     * Sends the battery and temperature request; its reply arrives as a 0x07 frame in forwardData.
     */
    private void readBatteryTemperature() {
        byte[] datas = {};
        sendDatas(datas);
    }

    /**
     * A newly stored device id or activation time may make the info icon appear.
     */
    public void onEventMainThread(DeviceIdEvent event) {
        showDeviceInfoButton();
    }

    public void onEventMainThread(ActivationTimeEvent event) {
        showDeviceInfoButton();
    }

    /**
     * Shows the icon when either value is present. Nothing here hides it again, so it stays
     * visible once shown.
     */
    private void showDeviceInfoButton() {
        String deviceId = PrefUtils.getDeviceId(mContext, PrefUtils.getMac(mContext));
        String activationTime = PrefUtils.getActivationTime(mContext, PrefUtils.getMac(mContext));
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(activationTime)) {
            return;
        }
        if (ivDeviceInfo.getVisibility() != View.VISIBLE) {
            ivDeviceInfo.setVisibility(View.VISIBLE);
        }
    }

}
