/*
 * Main screen that talks to a BLE device through BroadcastEvents delivered on the main thread.
 * ACTION_DATA_AVAILABLE chunks are stitched into frames in recvs, and each complete frame goes to
 * forwardData, which dispatches on its command byte. Several replies start the next request: a
 * register read (0x02) triggers readFactoryTime 20 ms later, its 0x0A reply triggers readDeviceId,
 * and the 0x08 reply stores the ID and posts a DeviceIdEvent. onCreate fetches notices, shows
 * unread ones in a dialog and registers mHandler with WorkService. onDestroy removes that handler,
 * releases the BLE device and stops the service, and button clicks open other screens.
 */
package com.brarania.app.yanshou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import cn.fly2think.blelib.BroadcastEvent;
import cn.fly2think.blelib.TransUtils;

import com.google.gson.reflect.TypeToken;
import com.brarania.app.R;
import com.brarania.app.activity.BaseActivity;
import com.brarania.app.activity.HistoryActivity;
import com.brarania.app.activity.NormalTestActivity;
import com.brarania.app.api.BaseApi;
import com.brarania.app.api.StringCallback;
import com.brarania.app.bean.DeviceTemperature;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.bean.SmartSettingRed;
import com.brarania.app.bean.SmartSettingYellow;
import com.brarania.app.config.Constants;
import com.brarania.app.event.ActivationTimeEvent;
import com.brarania.app.event.DeviceIdEvent;
import com.brarania.app.gonggao.MainActivity_TZ;
import com.brarania.app.gonggao.XiTongBean;
import com.brarania.app.model.BasePage;
import com.brarania.app.model.BaseResult;
import com.brarania.app.panorama.activity.ManagePanoActivity;
import com.brarania.app.service.Global;
import com.brarania.app.service.WorkService;
import com.brarania.app.util.JsonUtils;
import com.brarania.app.util.LogUtil;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;
import com.brarania.app.view.dialog.BaseDialog;
import com.brarania.app.view.dialog.MessageDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import per.goweii.anylayer.AnyLayer;

public class MainActivity_FG extends BaseActivity {

    /**
     * Shared handler that serves both as the WorkService registration and for posting the 20 ms
     * follow-up reads in forwardData; it is set in onCreate and set to null in onDestroy.
     */
    private static Handler mHandler;
    /**
     * Holds the activity only through a WeakReference, so its registration with WorkService does
     * not keep the activity reachable; handleMessage ignores every message because its switch has
     * only a default branch.
     */
    static class MHandler extends Handler {
        WeakReference<MainActivity_FG> mActivity;

        MHandler(MainActivity_FG activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fg);
        ButterKnife.bind(this);

        getData();

        InitGlobalString();

        // The handler is registered before the service may be started, and the service is started
        // only when its work thread is not yet set, so re-creating the activity while the service
        // runs does not start it again.
        WorkService.addHandler(mHandler = new MHandler(this));
        if (WorkService.workThread == null) {
            Intent intent = new Intent(this, WorkService.class);
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendDatas(null);
    }

    /**
     * EventBus calls this on the main thread for each BLE broadcast while the activity is
     * registered; the action string picks the branch, and any other action is ignored.
     */
    public void onEventMainThread(BroadcastEvent event) {
        final Intent intent = event.getIntent();

        final String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
            //连接成功
            Constants.isNewDevice = false;
            // Drops any partial frame left from an earlier connection, so the first bytes of the
            // new link start a fresh frame.
            recvs.clear();
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            LogUtil.d("蓝牙连接断开");
            ToastUtils.showToast(mContext, "蓝牙连接断开");
            PrefUtils.setMac(mContext, "");
        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // Notification is switched on only after services are discovered; the null check
            // covers a device already released in onDestroy.
            if (app.manager.cubicBLEDevice!= null) {
                app.manager.cubicBLEDevice.setNotification(true);
            }
            LogUtil.d("蓝牙连接成功");
            mVoiceUtils.playVoice("");
        } else if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTING".equals(action)) {
            //正在连接
        } else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
            //按帧头 0x57 0x50 0x47 和第 5 字节的长度拼接完整数据帧
            final byte[] value = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            // Bytes are fed one at a time because a frame may span several broadcasts, or one
            // broadcast may hold more than one frame. Positions 0 to 2 must match the header,
            // otherwise the partial frame and the mismatching byte are discarded. Byte 4 gives the
            // payload length, so a frame is len + 5 bytes long: 57 50 47 07 02 aa bb completes at
            // seven bytes with len 2.
            for (byte b : value) {
                recvs.add(b);
                if (recvs.size() == 1) {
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
                    // len keeps the previous frame's value until this point. That is harmless
                    // because the size is below 5 before here and can never equal len + 5, and len
                    // is refreshed before the completeness check runs for the fifth byte.
                    len = recvs.get(4) & 0xff;
                }
                // With len 0 the frame completes at the fifth byte itself; after forwarding, recvs
                // is cleared so the next byte is checked again as header byte 0.
                if (recvs.size() == len + 5){
                    byte[] data = TransUtils.toPrimitive(recvs);
                    forwardData(data);
                    recvs.clear();
                }
            }
        }
    }

    /**
     * Payload length of the frame being assembled and the bytes collected so far; only the
     * main-thread event handler above reads or changes them.
     */
    private int len = 0;
    private List<Byte> recvs = new ArrayList<>();

    //转发数据
    private void forwardData(byte[] data){
        // Byte 3 is dispatched on as the command code, and byte 5 is the first payload byte for
        // most commands; frames with other codes are only logged.
        LogUtil.d("recv:" + TransUtils.appendSpace(TransUtils.bytes2hex(data)));

        if(data[3] == 0x01){
            //读取信常工作模式
            if(data[5] == 0x00){
                // canSet becomes true only when the mode byte is 0x00; any other value turns it
                // off.
                Constants.canSet = true;
            }else{
                Constants.canSet = false;
            }
        }else if(data[3] == 0x02){
            //读取寄存器信息
            LogUtil.d("");
            // Each of the four settings is loaded from osb and falls back to a default-constructed
            // object when nothing was saved, so a reply can be built before the user has set
            // anything.
            NormalSetting ns = osb.get(NormalSetting.class);
            if(ns == null){
                ns = new NormalSetting();
            }
            byte[] nsb = ns.getBytes();

            SmartSettingRed ssr = osb.get(SmartSettingRed.class);
            if(ssr == null){
                ssr = new SmartSettingRed();
            }
            byte[] ssrb = ssr.getBytes();

            SmartSettingBlue ss = osb.get(SmartSettingBlue.class);
            if(ss == null){
                ss = new SmartSettingBlue();
            }
            byte[] ssb = ss.getBytes();

            SmartSettingYellow ssy = osb.get(SmartSettingYellow.class);
            if(ssy ==null){
                ssy = new SmartSettingYellow();
            }
            byte[] ssyb = ssy.getBytes();

            byte[] header = new byte[] {};
            int total_len = nsb.length + ssrb.length + ssb.length + ssyb.length;
            header[3] = (byte)total_len;
            // tmp1 holds 4 header bytes followed by the normal, red, blue and yellow blocks in
            // that order. For example, blocks of 10, 8, 8 and 8 bytes give total_len 34 and a
            // 38-byte tmp1, with the red block starting at offset 14.
            byte[] tmp1 = new byte[total_len + 4];
            System.arraycopy(header, 0, tmp1, 0, 4);
            System.arraycopy(nsb, 0, tmp1, 4, nsb.length);
            System.arraycopy(ssrb, 0, tmp1, 4 + nsb.length, ssrb.length);
            System.arraycopy(ssb, 0, tmp1, 4 + nsb.length + ssrb.length, ssb.length);
            System.arraycopy(ssyb, 0, tmp1, 4 + nsb.length + ssrb.length + ssb.length, ssyb.length);

            sendDatas(tmp1);
            // The factory-time read is posted 20 ms after this send instead of being sent at once,
            // and it starts the chain that ends with readDeviceId.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readFactoryTime();
                }
            }, 20);
        }else if(data[3] == 0x03){
            //异常信息报警
            switch(data[5]){
                // Alarm codes 0x0b, 0x0c and 0x0d each play a voice prompt and show a centered red
                // error toast; any other value in byte 5 is ignored.
                case 0x0b:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast().icon(R.drawable.ic_baseline_error_24).message("").textColorInt(Color.WHITE).backgroundColorRes(android.R.color.holo_red_light).gravity(Gravity.CENTER).show();
                    break;
                case 0x0c:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast().icon(R.drawable.ic_baseline_error_24).message("").textColorInt(Color.WHITE).backgroundColorRes(android.R.color.holo_red_light).gravity(Gravity.CENTER).show();
                    break;
                case 0x0d:
                    mVoiceUtils.continuePlay("");
                    AnyLayer.toast().icon(R.drawable.ic_baseline_error_24).message("").textColorInt(Color.WHITE).backgroundColorRes(android.R.color.holo_red_light).gravity(Gravity.CENTER).show();
                    break;
            }
        }else if(data[3] == 0x04){
            //同步蓝牙mac
            LogUtil.d("");
            // Marks the device as new until the next ACTION_GATT_CONNECTED resets the flag, then
            // answers the device.
            Constants.isNewDevice = true;

            byte[] r1 = new byte[]{};
            sendDatas(r1);
        }else if(data[3] == 0x07){
            //查询工作状态
            int working = data[5]& 0xff;
            // Byte 5 is the working flag and byte 8 the temperature; both are read unsigned, so
            // 0xC8 gives 200 rather than -56.
            int temperature = data[8]& 0xff;

            DeviceTemperature dt = osb.get(DeviceTemperature.class);
            if(dt == null){
                dt = new DeviceTemperature();
            }
            dt.setTemperature(temperature);
            // Overwrites the stored DeviceTemperature with the latest reading, creating one on
            // first use.
            osb.save(dt);

            // A working flag of 0x00 triggers a voice prompt; any non-zero value only updates the
            // temperature.
            if(working == 0x00){
                mVoiceUtils.continuePlay("");
            }
        }else if(data[3] == 0x08){
            //读取设备ID
            byte[] deviceID = new byte[data.length - 5];
            // Everything from byte 5 to the end of the frame becomes the ID: a 9-byte frame gives
            // 4 ID bytes, shown as 8 hex characters.
            System.arraycopy(data, 5, deviceID, 0, data.length - 5);
            String id = TransUtils.bytes2hex(deviceID);
            // The ID is stored under the current MAC and then posted, so listeners get it without
            // reading it again.
            PrefUtils.setDeviceId(mContext, PrefUtils.getMac(mContext), id);
            EventBus.getDefault().post(new DeviceIdEvent(id));
        }else if(data[3] == 0x0A){
            //读取出厂时间，年份无效时写入当前日期
            Calendar c = Calendar.getInstance();
            int year = data[5] & 0xff;
            int month = data[6] & 0xff;
            int day = data[7] & 0xff;
            // Only two-digit years from 21 to 99 are accepted. Any other value is replaced by
            // today's date, which is also written to the device so later reads return it.
            if(year < 21 || year > 99){
                year = c.get(Calendar.YEAR) % 100;
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DATE);
                setFactoryTime(year, month, day);
            }
            int fullYear = c.get(Calendar.YEAR);
            // Integer addition runs before string concatenation here. In 2024 with a device year
            // of 23 this gives 2000 + 23, and month 5 day 7 give 2023-05-07; the century comes
            // from the phone's clock, not from the device.
            String dateStr = fullYear / 100 * 100 + year + "-" + formatNum(month) + "-" + formatNum(day);
            PrefUtils.setActivationTime(mContext, PrefUtils.getMac(mContext), dateStr);
            EventBus.getDefault().post(new ActivationTimeEvent(dateStr));

            // The device ID is requested 20 ms after the date is handled, the last request in the
            // read chain.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readDeviceId();
                }
            }, 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the BLE device held on the application's manager and clears the reference
        // there.
        if (app.manager.cubicBLEDevice != null){
            app.manager.cubicBLEDevice.disconnectedDevice();
            app.manager.cubicBLEDevice = null;
        }
        mVoiceUtils.end();
        // The handler is removed from WorkService before the field is set to null, so the instance
        // onCreate registered is the one removed.
        WorkService.delHandler(mHandler);
        mHandler = null;
        Intent intent = new Intent(this, WorkService.class);
        // Stops the service, matching the start in onCreate.
        stopService(intent);

        PrefUtils.setMac(mContext, "");
        LogUtil.d("");
    }

    /**
     * Click target for the seven views wired by MainActivity_FG_ViewBinding; every case except
     * title_back starts one screen, and unlisted IDs do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_luru:
                startActivity(new Intent(mContext, ChooseDistributorActivity.class));
                break;
            case R.id.btn_yanshou:
                Intent intent = new Intent(mContext, YanshouActivity.class);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.btn_chakan:
                Intent intent1 = new Intent(mContext, MainActivity_TZ.class);
                intent1.putExtra("title", "");
                startActivity(intent1);
                break;
            case R.id.btn_upload:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
            case R.id.btn_manual:
                startActivity(new Intent(mContext, NormalTestActivity.class));
                break;
            case R.id.btn_panorama:
                startActivity(new Intent(mContext, ManagePanoActivity.class));
                break;
        }
    }

    /**
     * Requests one page of notices with catagoryType notice, using the inherited mMap and pageNum;
     * mMap is cleared first so keys from earlier requests are not sent.
     */
    private void getData() {
        mMap.clear();
        mMap.put("pageNum", pageNum);
        mMap.put("pageSize", Constants.PAGE_SIZE);
        mMap.put("catagoryType", "notice");
        BaseApi.getXiaoXi(JsonUtils.toJson(mMap), new StringCallback() {
            // Network errors are ignored, so no dialog appears.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                BaseResult<BasePage<List<XiTongBean>>> result = JsonUtils.fromJson(response, new TypeToken<BaseResult<BasePage<List<XiTongBean>>>>() {
                }.getType());
                // A null result, a failed status, missing data or an empty list all end here
                // without a dialog.
                if (result == null || !result.isSuccess() || result.getData() == null || result.getData().getList().isEmpty()) {
                    return;
                }
                showDialog(result.getData().getList());
            }
        });


    }

    /**
     * Keeps only the notices whose ID is not yet marked read and shows one dialog only when at
     * least one remains.
     */
    private void showDialog(List<XiTongBean> list) {
        List<XiTongBean> unread = new ArrayList<>();
        for(XiTongBean x:list){
            if(!PrefUtils.getNoticeRead(mContext,x.getId())){
                unread.add(x);
            }
        }
        if(unread.isEmpty()){
            return;
        }
        new MessageDialog.Builder(mContext, unread)
                .setMessage("")
                // 确定按钮文本
                .setConfirm("")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    // Both callbacks are empty, so this dialog records nothing about which notices
                    // were read.
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Copies four toast strings from resources into static fields on Global; onCreate calls it
     * before it may start WorkService.
     */
    private void InitGlobalString() {
        Global.toast_success = getString(R.string.toast_success);
        Global.toast_fail = getString(R.string.toast_fail);
        Global.toast_notconnect = getString(R.string.toast_notconnect);
        Global.toast_usbpermit = getString(R.string.toast_usbpermit);
    }

    //读取设备ID
    private void readDeviceId(){
        byte[] r1 = new byte[]{};
        sendDatas(r1);
    }

    //读取出厂时间
    private void readFactoryTime(){
        byte[] r1 = new byte[]{};
        sendDatas(r1);
    }

    //写入出厂时间
    private void setFactoryTime(int year, int month, int day){
        // Seven bytes: four fixed leading bytes, then year, month and day, each cast to a byte;
        // the year is the two-digit form, such as 24.
        byte[] factoryTime = new byte[]{0x41, 0x54, 0x71, 0x03, (byte) year, (byte) month, (byte)day};
        sendDatas(factoryTime);
    }

    /**
     * Zero-pads to two digits, so 7 becomes 07 and 12 stays 12; negative values collapse to 0, and
     * values of 100 or more are returned unchanged.
     */
    private String formatNum(int x){
        if(x < 0){
            return "0";
        }else if(x < 10){
            return "0" + x;
        }
        return String.valueOf(x);
    }

}
