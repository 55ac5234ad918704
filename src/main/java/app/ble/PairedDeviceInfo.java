package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/**
 * One paired device as DeviceStorage keeps it (keyed by broadcast ID; stored with Gson and Java
 * serialization). The BluetoothDevice itself is not stored; after a reload it is looked up again
 * from the saved MAC address.
 */
public class PairedDeviceInfo implements Serializable {

    public String deviceId;
    public String macaddress;
    public String broadcastID;
    public int deviceType;
    public int notiType;
    public transient BluetoothDevice bluetoothDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getNotiType() {
        return notiType;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    public BluetoothDevice getBluetoothDevice() {
        if (bluetoothDevice == null && macaddress != null && BluetoothAdapter.getDefaultAdapter() != null) {
            bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macaddress);
        }
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }
}
