/*
 * Serves as the app's home screen: it starts the background WorkService when its worker thread is
 * absent, sends each tile click to another activity, and handles the BLE link's broadcast events.
 * Incoming notification bytes are collected across events in recvs until a whole frame is present,
 * and then forwardData acts on the command byte at index 3. Some replies start the next request
 * after a 20 ms delay on the shared static handler. A 0x02 reply leads to readFactoryTime, and a
 * 0x0a reply leads to readDeviceId. onDestroy disconnects the device, stops the service and clears
 * the saved MAC.
 */
package com.brarania.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fly2think.blelib.BroadcastEvent;
import cn.fly2think.blelib.TransUtils;

import com.brarania.app.R;
import com.brarania.app.bean.DeviceTemperature;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.config.Constants;
import com.brarania.app.event.ActivationTimeEvent;
import com.brarania.app.event.DeviceIdEvent;
import com.brarania.app.panorama.activity.ManagePanoActivity;
import com.brarania.app.service.Global;
import com.brarania.app.service.WorkService;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.yanshou.MainActivity_YS;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class MainActivity extends BaseActivity {

    /**
     * Set by MainActivity_ViewBinding during ButterKnife.bind. mLayoutTest is the only one of
     * these fields that gets no click listener.
     */
    ImageView mIvModeNormal;
    ImageView mIvModeSmart;
    LinearLayout mLayoutShop;
    LinearLayout mLayoutQuery;
    LinearLayout mLayoutHome;
    LinearLayout mLayoutSetting;
    LinearLayout mLayoutMall;
    LinearLayout mLayoutTest;

    /**
     * Payload length read from byte 4 of the frame being assembled. It is only trusted once recvs
     * holds at least five bytes.
     */
    private int len = 0;
    /**
     * Bytes of a partly received frame. They persist between ACTION_DATA_AVAILABLE events, so one
     * frame may arrive split over several notifications.
     */
    private List<Byte> recvs = new ArrayList<>();

    /**
     * Static, so each new instance replaces it in onCreate. Its runnables for readFactoryTime and
     * readDeviceId run on the thread it was created on.
     */
    private static Handler mHandler;

    /**
     * Resources are copied into Global first. The handler is then registered with WorkService
     * before the service may be started, so it is already listed when the service runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        InitGlobalString();

        mHandler = new MHandler(this);
        WorkService.addHandler(mHandler);

        // A non-null workThread is taken to mean the service is already running, so a second
        // startService is skipped.
        if (WorkService.workThread == null) {
            Intent startSrv = new Intent(this, WorkService.class);
            startService(startSrv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendDatas(null);
    }


    /**
     * Holds the activity only through a WeakReference, so the static handler does not keep a
     * destroyed activity in memory. After collection, get() returns null.
     */
    static class MHandler extends Handler {
        WeakReference<MainActivity> mActivity;

        MHandler(MainActivity activity) {
            mActivity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity theActivity = mActivity.get();
            switch (msg.what) {
            }
        }
    }

    /**
     * Tears down in order: drop the BLE device, end voice playback, unregister the handler and
     * then null it, stop the service, clear the MAC. delHandler must run before mHandler is
     * nulled, because it needs the same reference that addHandler received.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (app.manager.cubicBLEDevice != null) {
            app.manager.cubicBLEDevice.disconnectedDevice();
            app.manager.cubicBLEDevice = null;
        }

        mVoiceUtils.end();

        WorkService.delHandler(mHandler);
        mHandler = null;
        Intent stopSrv = new Intent(this, WorkService.class);
        stopService(stopSrv);

        // Clearing the stored MAC also changes the key that PrefUtils.getMac gives to later
        // setDeviceId and setActivationTime calls.
        PrefUtils.setMac(mContext, "");

        LogUtil.d("");
    }

    /**
     * Called through the debouncing listeners installed by MainActivity_ViewBinding. Ids with no
     * case here, such as layout_shop, fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mode_normal:
                Intent intent = new Intent(mContext, NormalTestActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mode_smart:
                // The smart tile opens the service list with type 4 and an empty title as extras.
                intent = new Intent(mContext, ServiceListActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.layout_home:
                intent = new Intent(mContext, ManagePanoActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_query:
                intent = new Intent(mContext, MainActivity_YS.class);
                startActivity(intent);
                break;
            case R.id.layout_mall:
                intent = new Intent(mContext, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_setting:
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The method name follows the greenrobot EventBus convention for delivery on the main thread.
     * The branches below match on the action string of the wrapped Intent.
     */
    public void onEventMainThread(BroadcastEvent event) {
        Intent intent = event.getIntent();
        final String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
            // A new connection drops any half-built frame, so bytes left over from the old link
            // cannot prefix the first new frame.
            Constants.isNewDevice = false;
            recvs.clear();
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            LogUtil.d("蓝牙连接断开");
            ToastUtils.showToast(mContext, "蓝牙连接断开");
            PrefUtils.setMac(mContext, "");
        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // The device reference is checked because onDestroy or a disconnect may already have
            // cleared it.
            if (app.manager.cubicBLEDevice != null)
                app.manager.cubicBLEDevice.setNotification(true);
            LogUtil.d("蓝牙连接成功");
            mVoiceUtils.playVoice("");
        } else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
            byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            // Reassemble a frame: "WPG" header, length at index 4, then payload
            for (byte b : data) {
                recvs.add(b);
                // Each of the first three bytes is checked as it arrives. A mismatch empties the
                // buffer, and that byte is not retried as the start of a new header.
                if (recvs.size() == 1) {
                    if (recvs.get(0) != 0x57) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 2) {
                    if (recvs.get(1) != 0x50) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 3) {
                    if (recvs.get(2) != 0x47) {
                        recvs.clear();
                    }
                } else if (recvs.size() == 5) {
                    // The & 0xff makes the length unsigned, giving a range of 0–255 payload bytes.
                    len = recvs.get(4) & 0xff;
                }
                // A full frame is 3 header bytes, 1 command byte, 1 length byte and len payload
                // bytes. For example, with byte 4 equal to 3, the frame is forwarded once recvs
                // holds 8 bytes. Below five bytes, 4 + 1 + len is already larger than the size, so
                // a stale len from the last frame cannot end a frame early.
                if (recvs.size() == 4 + 1 + len) {
                    forwardData(TransUtils.toPrimitive(recvs));
                    recvs.clear();
                }
            }
        }
    }

    /**
     * Receives a whole frame: index 3 is the command, and data starts at index 5. Commands not
     * matched here are ignored.
     */
    private void forwardData(byte[] recv) {
        LogUtil.d("recv:" + TransUtils.appendSpace(TransUtils.bytes2hex(recv)));
        // Command 0x01: canSet becomes true only when the first data byte is 0.
        if (recv[3] == 0x01) {
            if (recv[5] == 0) {
                Constants.canSet = true;
            } else {
                Constants.canSet = false;
            }
        } else if (recv[3] == 0x02) {
            LogUtil.d("");
            // Command 0x02: loads the four saved setting objects, using new defaults for any that
            // are missing, and sends their bytes to the device.
            PrefUtils.setMaxK(mContext, 16);
            NormalSetting normalSetting = osb.get(NormalSetting.class);
            if (normalSetting == null) {
                normalSetting = new NormalSetting();
            }
            SmartSettingRed smartSettingRed = osb.get(SmartSettingRed.class);
            if (smartSettingRed == null) {
                smartSettingRed = new SmartSettingRed();
            }
            SmartSettingBlue smartSettingBlue = osb.get(SmartSettingBlue.class);
            if (smartSettingBlue == null) {
                smartSettingBlue = new SmartSettingBlue();
            }
            SmartSettingYellow smartSettingYellow = osb.get(SmartSettingYellow.class);
            if (smartSettingYellow == null) {
                smartSettingYellow = new SmartSettingYellow();
            }
            // The result reserves 4 leading bytes. The normal, red, blue and yellow payloads
            // follow in that order, each placed at 4 plus the lengths of those before it.
            byte[] buffer1 = normalSetting.getBytes();
            byte[] buffer2 = smartSettingRed.getBytes();
            byte[] buffer3 = smartSettingBlue.getBytes();
            byte[] buffer4 = smartSettingYellow.getBytes();

            byte[] head = new byte[]{};
            int total = buffer1.length + buffer2.length + buffer3.length + buffer4.length;
            head[3] = (byte) total;
            byte[] result = new byte[4 + total];
            System.arraycopy(head, 0, result, 0, 4);
            System.arraycopy(buffer1, 0, result, 4, buffer1.length);
            System.arraycopy(buffer2, 0, result, 4 + buffer1.length, buffer2.length);
            System.arraycopy(buffer3, 0, result, 4 + buffer1.length + buffer2.length, buffer3.length);
            System.arraycopy(buffer4, 0, result, 4 + buffer1.length + buffer2.length + buffer3.length, buffer4.length);

            sendDatas(result);

            // Reading the factory time waits 20 ms so it follows the settings write rather than
            // going out with it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readFactoryTime();
                }
            }, 20);
        } else if (recv[3] == 0x03) {
            // Command 0x03: data codes 0x0b, 0x0c and 0x0d each play a voice prompt and show a
            // centred red error toast. Any other code does nothing.
            switch (recv[5]) {
                case 0x0b:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast()
                            .icon(R.drawable.ic_baseline_error_24)
                            .message("")
                            .textColorInt(Color.WHITE)
                            .backgroundColorRes(android.R.color.holo_red_light)
                            .gravity(Gravity.CENTER)
                            .show();
                    break;
                case 0x0c:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast()
                            .icon(R.drawable.ic_baseline_error_24)
                            .message("")
                            .textColorInt(Color.WHITE)
                            .backgroundColorRes(android.R.color.holo_red_light)
                            .gravity(Gravity.CENTER)
                            .show();
                    break;
                case 0x0d:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast()
                            .icon(R.drawable.ic_baseline_error_24)
                            .message("")
                            .textColorInt(Color.WHITE)
                            .backgroundColorRes(android.R.color.holo_red_light)
                            .gravity(Gravity.CENTER)
                            .show();
                    break;
            }
        } else if (recv[3] == 0x04) {
            LogUtil.d("");
            // 当前是新设备测量
            Constants.isNewDevice = true;
            sendDatas(new byte[]{});
        } else if (recv[3] == 0x07 && recv.length > 8) { // 上传温度数据
            // Command 0x07 needs at least 9 bytes. The device index is byte 5 and the unsigned
            // temperature is byte 8. Only the temperature is saved, into one shared
            // DeviceTemperature record.
            int device = recv[5] & 0xff;
            int temperature = recv[8] & 0xff;
            DeviceTemperature deviceTemperature = osb.get(DeviceTemperature.class);
            if (deviceTemperature == null) {
                deviceTemperature = new DeviceTemperature();
            }
            deviceTemperature.setTemperature(temperature);
            osb.save(deviceTemperature);
            // The voice prompt plays only for device 0. Other devices update the stored value
            // silently.
            if (device == 0) {
                mVoiceUtils.continuePlay("");
            }
        } else if (recv[3] == 0x08) { // 返回设备id
            // Command 0x08: everything after byte 4 is the id. For example, a 9-byte frame yields
            // 4 bytes, which become an 8-character hex string.
            byte[] tmp = new byte[recv.length - 5];
            System.arraycopy(recv, 5, tmp, 0, tmp.length);
            String deviceId = TransUtils.bytes2hex(tmp);
            // The id is stored under the current MAC and then broadcast, so listeners see the same
            // value that was saved.
            PrefUtils.setDeviceId(mContext, PrefUtils.getMac(mContext), deviceId);
            EventBus.getDefault().post(new DeviceIdEvent(deviceId));
        } else if (recv[3] == 0x0a && recv.length > 7) { // 返回出厂时间
            PrefUtils.setMaxK(mContext, 20);
            Calendar c = Calendar.getInstance();
            // Command 0x0a needs at least 8 bytes, holding year (two digits), month and day at
            // bytes 5–7.
            int year = recv[5] & 0xff;
            int month = recv[6] & 0xff;
            int day = recv[7] & 0xff;
            // Years outside 21–99 are replaced with today's date, and that date is written back to
            // the device.
            if (!(year >= 21 && year <= 99)) { // 不合法时间
                year = c.get(Calendar.YEAR) % 100;
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DAY_OF_MONTH);
                setFactoryTime(year, month, day);
            }

            // The century comes from the current year. In 2024, 2024 / 100 * 100 + 23 gives 2023,
            // because both are ints and are added before the first "-" string joins. With month 5
            // and day 7, this yields "2023-05-07".
            String activationTime = c.get(Calendar.YEAR) / 100 * 100 + year + "-" + formatNum(month) + "-" + formatNum(day);
            PrefUtils.setActivationTime(mContext, PrefUtils.getMac(mContext), activationTime);
            EventBus.getDefault().post(new ActivationTimeEvent(activationTime));
            // After the activation time, the device id is requested 20 ms later, continuing the
            // chain that began with command 0x02.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readDeviceId();
                }
            }, 20);
        }
    }

    /**
     * Copies four string resources into static Global fields. onCreate calls this before any
     * handler or service setup.
     */
    private void InitGlobalString() {
        Global.toast_success = getString(R.string.toast_success);
        Global.toast_fail = getString(R.string.toast_fail);
        Global.toast_notconnect = getString(R.string.toast_notconnect);
        Global.toast_usbpermit = getString(R.string.toast_usbpermit);
    }

    private void readDeviceId() {
        sendDatas(new byte[]{});
    }

    private void readFactoryTime() {
        sendDatas(new byte[]{});
    }

    /**
     * Four fixed leading bytes, then year, month and day, each cast to one byte.
     */
    private void setFactoryTime(int y, int m, int d) {
        sendDatas(new byte[]{0x41, 0x54, 0x71, 0x03, (byte) y, (byte) m, (byte) d});
    }

    /**
     * Pads 0–9 to two digits (7 gives "07"). Values from 10 up are returned unchanged, and
     * negatives all become "0".
     */
    private String formatNum(int i) {
        if (i < 0)
            return "0";
        if (i < 10)
            return "0" + i;
        return String.valueOf(i);
    }
}
