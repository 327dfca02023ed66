/*
 * Lets the user scan for Bluetooth LE devices, pick one from a single-choice list and connect to
 * it through the shared app.manager. onCreate checks Bluetooth and LE support, drops any existing
 * cubicBLEDevice and registers a receiver for adapter state changes. It then starts a scan if
 * Bluetooth and location are on, or asks the adapter to turn on, and the STATE_ON broadcast starts
 * the scan. Scan results come in through the manager listener callbacks. Connecting builds a new
 * CubicBLEDevice, and GATT broadcasts delivered as BroadcastEvent close the progress dialog; once
 * services are discovered, the device MAC is stored and the activity finishes.
 */
package com.brarania.app.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fly2think.blelib.AppManager;
import cn.fly2think.blelib.BroadcastEvent;
import cn.fly2think.blelib.CubicBLEDevice;

import com.brarania.app.R;
import com.brarania.app.util.PrefUtils;
import com.brarania.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectActivity extends BaseActivity implements AppManager.RFStarManageListener {
    ImageButton btn_back;
    ListView lv;
    TextView tv_status;

    private String[] names;
    private ArrayAdapter<String> adapter;
    private BluetoothAdapter mBluetoothAdapter = null;

    private BluetoothStateBroadcastReceive mReceive;

    /**
     * Devices in scan order. Index i matches row i of adapter, because both are appended together
     * in RFstarBLEManageListener and cleared together in RFstarBLEManageStartScan, so a checked
     * list position indexes both.
     */
    private List<BluetoothDevice> devices;

    /**
     * Name of the device chosen in click, kept for the success toast once services are discovered.
     * It can be null when the device reports no name.
     */
    private String connectDeviceName = "";
    /**
     * Location prompt, built once in onResume and shown again on later resumes while location
     * stays off.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ButterKnife.bind(this);
        names = "all".split(",");

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter or no LE support the activity finishes before the list, the
        // manager listener or the receiver are set up.
        if (mBluetoothAdapter == null) {
            ToastUtils.showToast(this, "本机不支持蓝牙");
            finish();
            return;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.showToast(this, "本机不支持蓝牙4.0");
            finish();
            return;
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        lv.setAdapter(adapter);

        // Set before any scan starts, so the scan callbacks below reach this activity from the
        // first result.
        app.manager.setRFstarBLEManagerListener(this);
        devices = new ArrayList<>();

        // A device left from an earlier connection is disconnected and cleared, so the shared
        // manager holds no connection while the user picks a new one.
        if (null != app.manager.cubicBLEDevice) {
            app.manager.cubicBLEDevice.disconnectedDevice();
            app.manager.cubicBLEDevice = null;
        }
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive();
        }
        IntentFilter ff = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceive, ff);
        // With Bluetooth off, enable() only requests the change, and the scan starts later from
        // the receiver's STATE_ON branch. With Bluetooth on but location off, no scan starts here;
        // onResume shows the prompt and onActivityResult retries.
        if (mBluetoothAdapter.isEnabled()) {
            if (isLocationEnable()) {
                doDiscovery();
            }
        } else {
            mBluetoothAdapter.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when onCreate got past the Bluetooth checks
        if (mReceive != null) {
            unregisterReceiver(mReceive);
        }
        // Stops any running scan and detaches the listener so the manager no longer calls into
        // this activity.
        cancelDiscovery();
        app.manager.setRFstarBLEManagerListener(null);
    }

    /**
     * True when either the network or the GPS provider is enabled. False when neither is, or when
     * no LocationManager is available.
     */
    private boolean isLocationEnable() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (network || gps) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the location settings screen, so the
        // prompt comes back while location is still off. It has only a positive button and can't
        // be dismissed by touching outside.
        if (!isLocationEnable()) {
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("搜索蓝牙设备需要开启定位服务，否则搜不到设备")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 打开系统定位设置
                                Intent locationIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 1024 is matched in onActivityResult to retry the
                                // scan when the user comes back.
                                startActivityForResult(locationIntent, 1024);
                            }
                        }).create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
            } else if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * 搜索设备.
     */
    private void doDiscovery() {
        // The status text doubles as scan state. click starts a new scan only when the text reads
        // the idle label that cancelDiscovery and RFstarBLEManageStopScan set.
        tv_status.setText("搜索中...");
        app.manager.startScanBluetoothDevice();
        app.manager.isEdnabled(this);
    }

    /**
     * 停止搜索设备
     */
    private void cancelDiscovery() {
        tv_status.setText("搜索蓝牙设备");
        app.manager.stopScanBluetoothDevice();
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.layout_search:
                if (tv_status.getText().toString().equals("搜索蓝牙设备")) {
                    doDiscovery();
                }
                break;
            case R.id.btn_connect:
                // getCheckedItemPosition returns -1 when no row is checked. A position at or past
                // the size of devices is ignored without a message.
                int position = lv.getCheckedItemPosition();
                if (-1 == position) {
                    ToastUtils.showToast(this, "请选择要连接的设备");
                    return;
                }
                if (position >= devices.size()) {
                    return;
                }
                // Scanning stops and any earlier device is disconnected before the new
                // CubicBLEDevice is created, so the manager holds one connection at a time. The
                // dialog stays up until a GATT broadcast reaches onEventMainThread.
                cancelDiscovery();
                if (app.manager.cubicBLEDevice != null) {
                    app.manager.cubicBLEDevice.disconnectedDevice();
                    app.manager.cubicBLEDevice = null;
                }
                app.manager.bluetoothDevice = devices.get(position);
                connectDeviceName = app.manager.bluetoothDevice.getName();
                app.manager.cubicBLEDevice = new CubicBLEDevice(
                        app.getApplicationContext(),
                        app.manager.bluetoothDevice);
                showDialog("", "连接中...");
                break;
        }
    }

    @Override
    public void RFstarBLEManageListener(BluetoothDevice device, int rssi,
                                        byte[] scanRecord) {
        // Each result is appended as it arrives, so a device reported twice gets two rows. A row
        // shows the name, or a placeholder when the name is null or empty, with the address on the
        // next line.
        String name = device.getName();
        if (name == null || name.length() == 0) {
            name = "unknow-device";
        }
        devices.add(device);
        adapter.add(name + "\n" + device.getAddress());
    }

    @Override
    public void RFstarBLEManageStartScan() {
        // A new scan empties both lists together, which keeps their indices aligned.
        devices.clear();
        adapter.clear();
    }

    @Override
    public void RFstarBLEManageStopScan() {
        tv_status.setText("搜索蓝牙设备");
    }

    /**
     * A disconnect broadcast closes the dialog and reports the lost connection. Service discovery
     * means the link is ready, so the MAC of app.manager.cubicBLEDevice is saved through PrefUtils
     * and the activity closes.
     */
    public void onEventMainThread(BroadcastEvent e) {
        final String action = e.getIntent().getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            dismissDialog();
            ToastUtils.showToast(this, "连接丢失");

        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            dismissDialog();
            ToastUtils.showToast(this, "连接到" + connectDeviceName);
            PrefUtils.setMac(mContext, app.manager.cubicBLEDevice.deviceMac);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the settings request started from the location prompt. Scanning resumes
        // only when both location and Bluetooth are now on.
        if (requestCode == 1024) {
            if (isLocationEnable() && mBluetoothAdapter.isEnabled()) {
                doDiscovery();
            }
        }
    }

    class BluetoothStateBroadcastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered for ACTION_STATE_CHANGED alone. Of the adapter states,
            // only STATE_ON acts, and it starts a scan when location is on.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 状态改变的广播
                    int blueState = intent
                            .getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            if (isLocationEnable()) {
                                doDiscovery();
                            }
                            break;
                    }
                    break;
            }
        }
    }
}
