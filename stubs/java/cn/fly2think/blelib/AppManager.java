// Stand-in for the RFStar BLE library's AppManager (cn.fly2think.blelib): scans for BLE devices over
// android.bluetooth and reports each device once per scan to the listener on the main thread.
package cn.fly2think.blelib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AppManager {
    private static final long SCAN_PERIOD = 10000;
    private static final int REQUEST_ENABLE_BT = 1;

    static UUID readServiceUUID;
    static UUID writeServiceUUID;
    static UUID notifyUUID;
    static UUID writeUUID;

    public CubicBLEDevice cubicBLEDevice = null;
    public BluetoothDevice bluetoothDevice = null;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mFound = new HashSet<>();
    private RFStarManageListener mListener;
    private boolean mScanning;

    public interface RFStarManageListener {
        void RFstarBLEManageListener(BluetoothDevice device, int rssi, byte[] scanRecord);

        void RFstarBLEManageStartScan();

        void RFstarBLEManageStopScan();
    }

    private final BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScanning && mFound.add(device.getAddress()) && mListener != null) {
                        mListener.RFstarBLEManageListener(device, rssi, scanRecord);
                    }
                }
            });
        }
    };

    private final Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            stopScanBluetoothDevice();
        }
    };

    public AppManager(Context context) {
        mContext = context;
    }

    public void setReadServiceUUID(String uuid) {
        readServiceUUID = UUID.fromString(uuid);
    }

    public void setWriteServiceUUID(String uuid) {
        writeServiceUUID = UUID.fromString(uuid);
    }

    public void setNotifyUUID(String uuid) {
        notifyUUID = UUID.fromString(uuid);
    }

    public void setWriteUUID(String uuid) {
        writeUUID = UUID.fromString(uuid);
    }

    public void setRFstarBLEManagerListener(RFStarManageListener listener) {
        mListener = listener;
    }

    public void startScanBluetoothDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if (mScanning) {
            adapter.stopLeScan(mScanCallback);
        }
        mFound.clear();
        mScanning = true;
        if (mListener != null) {
            mListener.RFstarBLEManageStartScan();
        }
        mHandler.removeCallbacks(mStopRunnable);
        mHandler.postDelayed(mStopRunnable, SCAN_PERIOD);
        adapter.startLeScan(mScanCallback);
    }

    public void stopScanBluetoothDevice() {
        mHandler.removeCallbacks(mStopRunnable);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(mScanCallback);
        }
        if (mScanning) {
            mScanning = false;
            if (mListener != null) {
                mListener.RFstarBLEManageStopScan();
            }
        }
    }

    /**
     * Asks the user to turn Bluetooth on when it is off.
     */
    public boolean isEdnabled(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return false;
        }
        return true;
    }
}
