/*
 * Robolectric tests that drive the app from login through the Bluetooth connect screen, then play
 * a simulated pressure tester by pushing notification frames into the app's GATT callback. They
 * check the app's reactions through toasts, preferences, LitePal drafts, dialogs and started
 * intents. setUp runs before each test and turns on the Bluetooth and location shadows. connect()
 * must run before feed() in the same test, because only connect() fills the gatt, notify and write
 * fields that feed() and the disconnect step use. openKept() builds a started activity as a
 * controller the test keeps, so that screen can still be read or cycled after later screens open.
 */
package com.brarania.app.job;

import static com.brarania.app.AppRun.click;
import static com.brarania.app.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarania.app.AppRun;
import com.brarania.app.R;
import com.brarania.app.activity.ConnectActivity;
import com.brarania.app.activity.NormalSettingActivity;
import com.brarania.app.activity.ServiceReportActivity;
import com.brarania.app.activity.SmartSettingActivity;
import com.brarania.app.activity.SmartTestActivity;
import com.brarania.app.bean.DeviceTemperature;
import com.brarania.app.bean.LocalSave;
import com.brarania.app.bean.NormalSetting;
import com.brarania.app.model.ServiceOrder;
import com.brarania.app.bean.SmartSettingBlue;
import com.brarania.app.config.Constants;
import com.brarania.app.util.ObjectSharedPreference;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.VoiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** Issue 12: the pressureor and the Bluetooth pressure tester; the test plays the tester's part. */
@RunWith(RobolectricTestRunner.class)
public class TesterJobsTest {
    /**
     * Address of the simulated tester. connect() checks it is stored as the current MAC, and the
     * disconnect step checks it is cleared.
     */
    private static final String MAC = "C8:FD:19:00:12:01";
    /**
     * Service added to the fake GATT in connect(). It carries the fff3 notify and fff1 write
     * characteristics.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until connect() runs. feed() and the disconnect in connectAndTesterFrames call its
     * shadow's callback.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    /**
     * The characteristic the app writes to. Tests read its last value to see what the app sent
     * back to the tester.
     */
    private BluetoothGattCharacteristic write;

    @Before
    public void setUp() throws Exception {
        // Reset before each test because connectAndTesterFrames flips this static flag with 0x01
        // frames, and the value would otherwise carry into the next test in the same run.
        Constants.canSet = true;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // LE support, an enabled adapter and enabled location and GPS are the conditions a device
        // scan is checked against, so all are reported on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Job 28: connect from the prompt, frames from the tester handled by MainActivity, then a disconnect. */
    @Test
    public void connectAndTesterFrames() throws Exception {
        // Besides returning the main screen, this leaves gatt, notify and write set for the feed
        // calls below.
        connect();
        assertEquals("连接到WPG-Tester", ShadowToast.getTextOfLatestToast());
        assertEquals(MAC, PrefUtils.getMac(app));

        // a frame with no payload is taken whole, and the next one still arrives
        feed(0x09);
        // The first payload byte of a 0x01 frame drives canSet: 1 clears it and 0 sets it again.
        feed(0x01, 1, 0);
        assertFalse(Constants.canSet);
        feed(0x01, 0, 0);
        assertTrue(Constants.canSet);
        feed(0x03, 0x0b);
        feed(0x04, 0);
        assertTrue(Constants.isNewDevice);
        // The temperature is the fourth payload byte. It is read back through
        // ObjectSharedPreference, which is keyed by the bean class.
        feed(0x07, 0, 0, 0, 36);
        assertEquals(36, new ObjectSharedPreference(app).get(DeviceTemperature.class).getTemperature());
        // The three id bytes become upper-case hex with two digits each, stored under this MAC.
        feed(0x08, 0x12, 0x34, 0xAB);
        assertEquals("1234AB", PrefUtils.getDeviceId(app, MAC));
        // The three payload bytes are a two-digit year, month and day, as testerInfoCopied shows.
        // 0xFF is out of range for the year.
        feed(0x0A, 0xFF, 1, 1);
        // a bad factory year: today is written back to the tester and stored as the activation date
        Calendar c = Calendar.getInstance();
        // The last value the app wrote. Only byte 2 and byte 4 are checked. Comparing the byte to
        // year % 100 works because that value stays below 100, so the byte is never negative.
        byte[] sent = write.getValue();
        assertEquals(0x71, sent[2]);
        assertEquals(c.get(Calendar.YEAR) % 100, sent[4]);
        // Calendar.MONTH counts from zero, hence the +1 to match the stored date.
        assertEquals(String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)), PrefUtils.getActivationTime(app, MAC));

        // A link drop with status 0. The app must report it and forget the MAC.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("蓝牙连接断开", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefUtils.getMac(app));

        // a sound queued while a single one plays follows it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        VoiceUtils voice = VoiceUtils.getVoiceUtils(app);
        voice.playVoice("欢迎.mp3");
        voice.continuePlay("测试合格.mp3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(voice.isVoicePlaying());
    }

    /** Job 29: the tester info dialog of the manual test screen, copied to the clipboard. */
    @Test
    public void testerInfoCopied() throws Exception {
        Activity main = connect();
        feed(0x0A, 24, 5, 6);
        // Two id bytes give "0F42". Each byte is zero-padded to two hex digits, so 0x0F is not
        // shortened to "F".
        feed(0x08, 0x0F, 0x42);
        click(main.findViewById(R.id.iv_mode_normal));
        Activity normal = AppRun.next(10000);
        View info = normal.findViewById(R.id.iv_device_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        click(info);
        // The info dialog is the latest shown. Its texts come from the id and date fed just above,
        // with year 24 shown with four digits.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0F42", ((TextView) dialog.findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals("2024-05-06", ((TextView) dialog.findViewById(R.id.tv_activation_time)).getText().toString());
        click(dialog.findViewById(R.id.btn_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0F42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Job 30: presets edited from SettingActivity, stored, and shown again on return. */
    @Test
    public void presetsStoredAndShown() throws Exception {
        Activity main = AppRun.login("13800000004", "press04");
        click(main.findViewById(R.id.layout_setting));
        // The setting screen is kept as a controller so it can be paused and resumed later, after
        // the preset screens have stored their values.
        ActivityController<?> setting = openKept(10000);
        Activity screen = (Activity) setting.get();

        click(screen.findViewById(R.id.layout_setting2_normal));
        Activity normal = AppRun.next(10000);
        assertTrue(normal instanceof NormalSettingActivity);
        // The progress of 12 is stored as K1 and later shown as "模式12.0kg".
        slide((SeekBar) normal.findViewById(R.id.seek_red), 12);
        assertEquals(12, new ObjectSharedPreference(app).get(NormalSetting.class).getK1());

        click(screen.findViewById(R.id.layout_setting2_smart));
        // The smart preset screen is read straight from the started-activity queue so its "mode"
        // extra, 2, can be checked before it is opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("mode", 0));
        Activity smart = AppRun.open(intent);
        assertTrue(smart instanceof SmartSettingActivity);
        slide((SeekBar) smart.findViewById(R.id.seek1), 9);
        // The expected K1 is the bean's default minimum plus the progress. A minimum of 5 would
        // give 14, shown as "模式14.0kg".
        int k1 = new SmartSettingBlue().getMinK() + 9;
        assertEquals(k1, new ObjectSharedPreference(app).get(SmartSettingBlue.class).getK1());

        // Pausing and resuming the kept screen runs its resume path, after which both preset texts
        // are checked.
        setting.pause().resume();
        assertTrue(text(screen, R.id.tv_setting1_normal).startsWith("模式12.0kg"));
        // The cast to float makes the concatenation print a trailing ".0", matching the "12.0"
        // format of the first line.
        assertTrue(text(screen, R.id.tv_setting2_smart).startsWith("模式" + (float) k1 + "kg"));
    }

    /** Job 31: the manual test with a preset chosen, showing the live values of the tester's frames. */
    @Test
    public void manualTestShowsLiveValues() throws Exception {
        Activity main = connect();
        click(main.findViewById(R.id.iv_mode_normal));
        Activity normal = AppRun.next(10000);
        click(normal.findViewById(R.id.rbtn_100));
        click(normal.findViewById(R.id.btn_start));

        // status: running, preset 2, pressure now 0.78 from 0.80, 30 min planned, 01:05 passed
        feed(0x01, 1, 2, 0, 0, 0, 78, 0, 80, 0, 78, 30, 0, 1, 5);
        // As in connectAndTesterFrames, the temperature is the fourth payload byte, here 41.
        feed(0x07, 64, 1, 41, 0, 0);
        assertEquals("0.78", text(normal, R.id.tv_value));
        assertEquals("01:05", text(normal, R.id.tv_count));
        assertEquals("41", text(normal, R.id.tv_temperature));
        assertEquals(View.VISIBLE, normal.findViewById(R.id.layout_battery_temperature).getVisibility());
        // While the tester reports running, the preset buttons are locked.
        assertTrue(!normal.findViewById(R.id.rbtn_100).isEnabled());
        // idle again: the presets can be chosen
        feed(0x01, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(normal.findViewById(R.id.rbtn_100).isEnabled());
    }

    /** Job 32: a smart test for an order from its detail; the tester's end stores a draft and opens the report. */
    @Test
    public void smartTestSavesDraft() throws Exception {
        Activity main = connect();
        click(main.findViewById(R.id.iv_mode_smart));
        Activity orders = AppRun.next(10000);
        assertEquals("", text(orders, R.id.title_textview));
        ListView list = orders.findViewById(R.id.lv);
        // The order list fills in the background, so this polls for up to 10 s before searching
        // it.
        assertTrue(AppRun.waitFor(() -> list.getCount() > 0, 10000));
        int row = 0;
        // Scans for order 1201. If it were never listed, getItemAtPosition would be asked past the
        // end and the test would fail there.
        while (((ServiceOrder) list.getItemAtPosition(row)).getRecordId() != 1201) {
            row++;
        }
        // each label shows once, in the adapter's text
        View item = list.getAdapter().getView(row, null, list);
        for (String label : new String[]{"单号", "小区", "地址"}) {
            ArrayList<View> shown = new ArrayList<>();
            item.findViewsWithText(shown, label, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(label, 1, shown.size());
        }
        assertEquals("单号:FW20231201", ((TextView) item.findViewById(R.id.item_tv_no)).getText().toString());
        list.performItemClick(item, row, row);
        Activity detail = AppRun.next(10000);
        TextView fun = detail.findViewById(R.id.btn_fun);
        assertEquals("开始试压", fun.getText().toString());
        click(fun);
        Activity smart = AppRun.next(10000);
        assertTrue(smart instanceof SmartTestActivity);
        click(smart.findViewById(R.id.rbtn_080));
        click(smart.findViewById(R.id.btn_power));

        // The tester reports running with 0.80, which the smart screen must display.
        feed(0x01, 1, 1, 1, 1, 0, 80, 0, 80, 0, 80, 30, 0, 0, 1);
        assertEquals("0.80", text(smart, R.id.tv_value));
        // the end: idle again, state 2 (held), 0.79 at the end of 30 min
        feed(0x01, 0, 1, 2, 1, 0, 79, 0, 80, 0, 79, 30, 0, 30, 0);

        // The end frame alone must have stored the draft under the logged-in user, holding the
        // final pressure.
        LocalSave draft = LitePal.where("recordId = ?", "1201").findFirst(LocalSave.class);
        assertNotNull(draft);
        assertEquals("13800000004", draft.getUser());
        assertTrue(draft.getPressureReport().contains("0.79"));
        // The report screen is opened with isDone set and with the draft passed as a Serializable
        // extra.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("isDone", false));
        assertEquals(1201, ((LocalSave) report.getSerializableExtra("local")).getRecordId());
    }

    /** Job 38: the pending drafts of this user; a finished order's draft is dropped, a draft opens, one is deleted. */
    @Test
    public void pendingUploads() throws Exception {
        Activity main = AppRun.login("13800000004", "press04");
        draft(1202, "13800000004");
        draft(1201, "13800000004");
        draft(1304, "13800000004");
        // A draft of another user, which must neither be listed nor touched by the delete.
        draft(903, "13800000007");
        click(main.findViewById(R.id.layout_query));
        // The query screen's upload button leads to the list of pending drafts.
        click(AppRun.next(10000).findViewById(R.id.btn_upload));
        Activity history = AppRun.next(10000);
        ListView list = history.findViewById(R.id.lv);
        // finished 1304 has its report uploaded: its draft goes; finished 1202 has none on the server and stays
        assertTrue(AppRun.waitFor(() -> LitePal.where("recordId = ?", "1304").find(LocalSave.class).isEmpty(), 10000));
        // Only 1201 and 1202 remain, listed in that order. 903 belongs to the other user.
        assertEquals(2, list.getCount());
        assertEquals(1201, ((LocalSave) list.getItemAtPosition(0)).getRecordId());
        assertEquals(1202, ((LocalSave) list.getItemAtPosition(1)).getRecordId());

        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1201, ((LocalSave) open.getSerializableExtra("local")).getRecordId());

        // a long press on the laid-out row opens its menu
        list.layout(0, 0, 720, 1280);
        list.showContextMenuForChild(list.getChildAt(0));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first menu entry asks to delete. Idling runs the posted work that shows the confirm
        // dialog.
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting 1201, only 1202 is left for this user, and the other user's draft is
        // untouched.
        assertEquals(1202, LitePal.where("user = ?", "13800000004").findFirst(LocalSave.class).getRecordId());
        assertEquals(1, LitePal.where("user = ?", "13800000004").find(LocalSave.class).size());
        assertEquals(1, LitePal.where("user = ?", "13800000007").find(LocalSave.class).size());
    }

    /** Logs in, answers the connect prompt, finds the tester, first connects with no row chosen, then connects. */
    private Activity connect() throws Exception {
        Activity main = AppRun.login("13800000004", "press04");
        AlertDialog prompt = null;
        // Other dialogs may be shown too, so the prompt is picked by its message text. The last
        // showing match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (d.isShowing() && message != null && "尚未连接蓝牙设备，是否连接？".equals(message.getText().toString())) {
                prompt = (AlertDialog) d;
            }
        }
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the connect screen, which is built here and kept so it can be
        // destroyed at the end.
        ActivityController<?> screen = openKept(10000);
        Activity connect = (Activity) screen.get();
        assertTrue(connect instanceof ConnectActivity);

        BluetoothDevice tester = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(tester).setName("WPG-Tester");
        // The scan result has RSSI -60 and an empty scan record. Idling lets the list update
        // posted by the callback run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(tester, -60, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = connect.findViewById(R.id.lv);
        assertEquals("WPG-Tester\n" + MAC, list.getItemAtPosition(0));

        // Connecting before a row is chosen must only toast. The row is then picked and connect is
        // pressed again.
        click(connect.findViewById(R.id.btn_connect));
        assertEquals("请选择要连接的设备", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(connect.findViewById(R.id.btn_connect));

        // The GATT opened by the second connect press, whose callback every later frame goes
        // through.
        gatt = shadowOf(tester).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The 0x2902 descriptor is the standard Client Characteristic Configuration descriptor,
        // which notifications are enabled through.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        write = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting the connected state lets the app discover the service added above. Idling runs
        // what that posts.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // ConnectActivity finishes after a successful connect. Its controller is torn down so it
        // does not linger.
        assertTrue(connect.isFinishing());
        screen.pause().stop().destroy();
        return main;
    }

    /** The tester sends a frame: "WPG", the command, the payload length, the payload. */
    private void feed(int command, int... payload) {
        // Five header bytes, then the payload.
        byte[] frame = new byte[5 + payload.length];
        // 0x57, 0x50 and 0x47 are ASCII for "WPG".
        frame[0] = 0x57;
        frame[1] = 0x50;
        frame[2] = 0x47;
        frame[3] = (byte) command;
        frame[4] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            // The ints are cast to bytes, so 0xFF is sent as -1 and 0xAB keeps its low eight bits.
            // A payload over 255 bytes would wrap the length byte.
            frame[5 + i] = (byte) payload[i];
        }
        notify.setValue(frame);
        // The callback is called directly on the test thread, so the app handles the frame before
        // feed() returns.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    private ActivityController<?> openKept(long millis) throws Exception {
        Intent[] started = new Intent[1];
        // Polls the started-activity queue until an intent appears or the time runs out. The
        // one-element array carries the intent out of the lambda, which cannot assign a local.
        assertTrue(AppRun.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, millis));
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the started intent so it sees its extras, and setup() runs it
        // through to resumed.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Moves a bar as a finger does and lets go. */
    private static void slide(SeekBar bar, int value) {
        // Calling the activity's own listener in start, change, stop order means work done only on
        // release still runs.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
    }

    private static void draft(long recordId, String user) {
        LocalSave save = new LocalSave();
        save.setRecordId(recordId);
        save.setUser(user);
        // The card serial is zero-padded to four digits for ids under 1000: 903 gives FW20230903
        // and 1201 gives FW20231201.
        save.setServiceOrder("{\"recordId\":" + recordId + ",\"cardSerial\":\"FW2023" + (recordId > 999 ? "" : "0") + recordId + "\"}");
        save.save();
    }
}
