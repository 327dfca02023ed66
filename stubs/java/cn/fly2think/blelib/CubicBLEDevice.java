// Stand-in for the RFStar BLE library's CubicBLEDevice: one GATT connection over android.bluetooth, posting
// the com.rfstar.kevin.service.* state and data Intents as BroadcastEvent on EventBus.
package cn.fly2think.blelib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import de.greenrobot.event.EventBus;

public class CubicBLEDevice {
    public static final String ACTION_GATT_CONNECTED = "com.rfstar.kevin.service.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_CONNECTING = "com.rfstar.kevin.service.ACTION_GATT_CONNECTING";
    public static final String ACTION_GATT_DISCONNECTED = "com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.rfstar.kevin.service.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.rfstar.kevin.service.EXTRA_DATA";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public String deviceMac;

    private final BluetoothGatt mGatt;
    private volatile boolean mConnected;

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                post(ACTION_GATT_CONNECTED, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                gatt.close();
                post(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                post(ACTION_GATT_SERVICES_DISCOVERED, null);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            post(ACTION_DATA_AVAILABLE, characteristic.getValue());
        }
    };

    public CubicBLEDevice(Context context, BluetoothDevice device) {
        deviceMac = device.getAddress();
        post(ACTION_GATT_CONNECTING, null);
        mGatt = device.connectGatt(context, false, mCallback);
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void writeValue(byte[] value) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(AppManager.writeServiceUUID, AppManager.writeUUID);
        if (characteristic == null) {
            return;
        }
        characteristic.setValue(value);
        mGatt.writeCharacteristic(characteristic);
    }

    public void setNotification(boolean enable) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(AppManager.readServiceUUID, AppManager.notifyUUID);
        if (characteristic == null) {
            return;
        }
        mGatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mGatt.writeDescriptor(descriptor);
        }
    }

    public void disconnectedDevice() {
        mConnected = false;
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
    }

    private BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        if (mGatt == null || serviceUUID == null || characteristicUUID == null) {
            return null;
        }
        BluetoothGattService service = mGatt.getService(serviceUUID);
        return service == null ? null : service.getCharacteristic(characteristicUUID);
    }

    private static void post(String action, byte[] data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        EventBus.getDefault().post(new BroadcastEvent(intent));
    }
}
