/*
 * Shows bonded Bluetooth devices plus unbonded ones found by discovery, and connects the shared
 * WorkService work thread to whichever device the user taps. mDevices is the one list behind both
 * the PrintAdapter and the broadcast receiver, so every change to it is followed by
 * notifyDataSetChanged. The receiver also sets the search button's label when discovery starts and
 * finishes. A static handler registered with WorkService gets the connection result, dismisses the
 * progress dialog and closes the screen on success. onDestroy removes the handler, unregisters the
 * receiver and stops any running discovery.
 */
package com.brarania.app.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brarania.app.R;
import com.brarania.app.adapter.PrintAdapter;
import com.brarania.app.service.WorkService;
import com.brarania.app.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 打印
 */
public class PrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the device has no Bluetooth adapter; then the list starts empty and the search
     * button does nothing.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Shared by reference with mAdapter: bonded devices first, then unbonded devices found by
     * discovery, each added at most once by the receiver.
     */
    private List<BluetoothDevice> mDevices = new ArrayList<>();

    private PrintAdapter mAdapter;

    private ListView list_device;
    private Button btn_search;

    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;

    /**
     * Static, so it is shared by all instances and replaced by each onCreate; the handler reaches
     * the activity only through a weak reference.
     */
    private static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);

        initView();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // Bonded devices are listed at once, before any discovery runs.
            mDevices.addAll(pairedDevices);
        }

        mHandler = new MHandler(this);
        // The same instance is removed in onDestroy, which is why it is kept in a field.
        WorkService.addHandler(mHandler);
        initBroadcast();
    }

    private void initView() {
        list_device = findViewById(R.id.list_device);
        mAdapter = new PrintAdapter(mContext, mDevices);
        list_device.setAdapter(mAdapter);

        btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        list_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops any running scan before the connection attempt.
                cancelSearchDevices();

                if (WorkService.workThread != null) {
                    // Drops any current link, blocks the UI thread for 10 ms, then asks the work
                    // thread to connect by MAC address. The result arrives later as message 100005
                    // in MHandler, which dismisses the dialog shown here. When workThread is null,
                    // the tap only cancels discovery.
                    WorkService.workThread.disconnectBt();
                    SystemClock.sleep(10);
                    showDialog("", "连接中...");
                    WorkService.workThread.connectBt(mDevices.get(position).getAddress());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        // enable() only requests that Bluetooth be switched on and returns before
                        // the adapter is actually on.
                        mBluetoothAdapter.enable();
                    }

                    if (WorkService.workThread != null) {
                        WorkService.workThread.disconnectBt();
                        SystemClock.sleep(10);
                    }

                    // While the label reads R.string.scan, which the receiver sets when discovery
                    // starts, a tap cancels discovery and shows R.string.stop. Otherwise the tap
                    // starts discovery and shows R.string.scan. The receiver sets the same labels
                    // on start and finish, so the label also follows scans that end on their own.
                    if (btn_search.getText().toString().equals(getString(R.string.scan))) {
                        mBluetoothAdapter.cancelDiscovery();
                        btn_search.setText(R.string.stop);
                    } else {
                        mBluetoothAdapter.startDiscovery();
                        btn_search.setText(R.string.scan);
                    }
                }
                break;

            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the handler from WorkService before the field is cleared, so later connection
        // results no longer reach this screen.
        WorkService.delHandler(mHandler);
        mHandler = null;
        uninitBroadcast();
        cancelSearchDevices();
    }

    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only ACTION_FOUND carries a device extra; for the two discovery events it is
                // null and is not read.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(action)) // 发现设备
                {
                    // 判断设备是否已搜索到，已配对的设备不显示
                    if (device == null) {
                        return;
                    }
                    // BluetoothDevice equality is by address, so a device reported twice is added
                    // once. Bonded devices are skipped because the scan-start branch already put
                    // them in the list.
                    if (!mDevices.contains(device) && (device.getBondState() != BluetoothDevice.BOND_BONDED)) {
                        mDevices.add(device);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) // 开始搜索
                {
                    // Each scan rebuilds the list from the bonded set, dropping devices found by
                    // earlier scans.
                    mDevices.clear();
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    mDevices.addAll(pairedDevices);

                    mAdapter.notifyDataSetChanged();
                    btn_search.setText(R.string.scan);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) // 搜索结束
                {
                    btn_search.setText(R.string.stop);
                }
            }
        };

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void uninitBroadcast() {
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }

    private void cancelSearchDevices() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    static class MHandler extends Handler {

        /**
         * Weak, so a pending message does not keep a destroyed activity alive; handleMessage drops
         * messages once the activity is collected.
         */
        WeakReference<PrintActivity> mActivity;

        MHandler(PrintActivity activity) {
            mActivity = new WeakReference<PrintActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PrintActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            // Only message 100005 is handled; any other what value is ignored.
            switch (msg.what) {
                // Bluetooth connection result, arg1 == 1 means connected
                case 100005:
                    int arg1 = msg.arg1;
                    ToastUtils.showToast(theActivity, arg1 == 1 ? "连接成功" : "连接失败");
                    theActivity.dismissDialog();
                    // Success (arg1 == 1) closes the screen; on failure the list stays open for
                    // another try.
                    if (arg1 == 1) {
                        theActivity.finish();
                    }
                    break;
            }
        }
    }
}
