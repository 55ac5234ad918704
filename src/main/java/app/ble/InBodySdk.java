package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Locale;

import app.log.DebugLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class InBodySdk {

    public interface NotiCallback { void CallbackNoti(JSONObject jsonObject); }

    public interface DeviceCallback {
        void CallbackDataReceived(byte[] data, int length);

        void CallbackReconnect(boolean canReconnect);

        void CallbackServicesDiscovered(boolean isLegacy);

        void CallbackStartConnect(JSONObject jsonObject);

        void CallbackStopConnect(JSONObject jsonObject);
    }

    public static int connectState;
    public static int disconnectMode;
    public static InBodySdk instance;
    public static byte[] receiveBuffer;
    public static int bufferLength;
    public static byte[] lastPacket;
    public static int retryCount;
    public static int battery;
    public static StringBuilder serialNumber;
    public static StringBuilder firmware;
    public static StringBuilder firmwareFull;
    public static boolean ackReceived;
    public static boolean firmwareCheck;
    public static int packetTag;
    public static int errorCount;
    public static int connectRetries;
    public static byte[] dataBuffer;
    public static String lastMessage;
    public static Handler bondHandler;
    public static Handler timeoutHandler;
    public static float progress;
    public static int receiveCount;
    public static boolean connected;
    public static boolean inBodyMode;
    public static boolean notifying;
    public static SdkCallback callback;
    public static NotiCallback notiCallback;
    public static int age;
    public static double height;
    public static double weight;
    public static String gender;
    public static boolean hasData;
    public static String deviceName;
    public static String deviceId;
    public static boolean requestFlag;
    public static boolean receiving;
    public static String deviceAddress;
    public static int blockCount;
    public static int blockIndex;
    public static int dataLength;
    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothDevice bluetoothDevice;
    public static boolean adapterAvailable;
    public Context context;
    public final BleScanner dataParser = BleScanner.getInstance();
    public final PacketSender connectorLegacy = PacketSender.getInstance();
    public final BleConnManager bleWriter = BleConnManager.getInstance();

    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                switch(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR)) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.i("", "BOND_BONDING");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.i("", "BOND_BONDED");
                        context.unregisterReceiver(bondStateReceiver); break;
                    case BluetoothDevice.BOND_NONE:
                        Log.i("", "BOND_NONE"); break;
                }
            }
        }
    };

    // ── Scan callback ─────────────────────────────────────────────────────────
    public BleScanner.ScanCallback scanCallback = new BleScanner.ScanCallback() {
        @Override
        public void CallbackStartScan(JSONObject jsonObject) {
            int isSuccess = 0, errorCode = 0;
            String address = "";
            try {
                isSuccess = jsonObject.getInt("IsSuccess");
                errorCode = jsonObject.getInt("ErrorCode");
                address   = jsonObject.get("EXTRA_DEVICE").toString();
                Log.d("", "CallbackStartScan:" + jsonObject.get("EXTRA_DEVICE").toString() + "," + jsonObject.get("EXTRA_NAME").toString());
            } catch (JSONException e) { e.printStackTrace(); }

            if (isSuccess == 1) {
                connectState = 3;
                deviceAddress = address;
                String mac = address;
                BluetoothDevice legacyDevice = bluetoothAdapter.getRemoteDevice(mac);
                connectDeviceOn(InBodySdk.this, legacyDevice);
            } else if (errorCode == -4) {
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "" + deviceName + " scanned",
                        "Stoped " + deviceName + " scanning because no device",
                        connectState, -1, "");
                notifying = true;
                sendCallback(4, errJson);
                notifying = false;
                connectState = 0;
            } else if (errorCode == -5) {
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "Multi " + deviceName + " scaned",
                        "Stoped " + deviceName + " scanning because multi device",
                        connectState, -1, "");
                notifying = true;
                sendCallback(4, errJson);
                notifying = false;
                connectState = 0;
            } else {
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "Unknown error", "Unknown error",
                        connectState, -1, "");
                notifying = true;
                sendCallback(4, errJson);
                notifying = false;
                connectState = 0;
            }
        }

        @Override
        public void CallbackStopScan(JSONObject jsonObject) {
            Log.d("", "CallbackStopScan");
            connectState = 4;
            JSONObject errJson = buildResultJson(1, -7,
                    "Stop " + deviceName + " Scan",
                    "Stoped " + deviceName + " scanning from user",
                    connectState, -1, "");
            notifying = true;
            sendCallback(4, errJson);
            notifying = false;
            connectState = 0;
        }
    };

    // ── Connection callback ───────────────────────────────────────────────────
    public DeviceCallback connectionCallback = new DeviceCallback() {

        @Override
        public void CallbackDataReceived(byte[] data, int length) {
            parseFrames(data, length);
        }

        @Override
        public void CallbackReconnect(boolean canReconnect) {
            retryCount = 0;
            bondHandler.removeCallbacksAndMessages(null);
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void CallbackServicesDiscovered(boolean isLegacy) {
            bondHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (deviceName.contains("")) {
                        connected = isLegacy;
                        try {
                            DebugLogger dl = DebugLogger.getInstance(context, null);
                            dl.initAllInfo();
                            DebugLogger.getInstance(context, null).addDebugLog("");
                        } catch (Exception e) { e.printStackTrace(); }

                        lastPacket = encodePacket(InBodySdk.this, (byte) 72, (byte) 67, buildPacket(gender, height, age));

                        try {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : lastPacket) sb.append(String.format(Locale.getDefault(), "", b));
                            DebugLogger.getInstance(context, null).addDebugLog("\uce21\uc815\uc2dc\uc791 \uc694\uccad\uc2dc \uc804\uc1a1\ud560 \ud504\ub808\uc784 \uc815\ubcf4 : " + sb.toString());
                        } catch (Exception e) { e.printStackTrace(); }

                        if (!isInBodyMode()) {
                            if (connected) {
                                InBodySdk.getDataSender(InBodySdk.this).SendData(lastPacket);
                            } else {
                                InBodySdk.getBleWriter(InBodySdk.this).SendData(lastPacket, lastPacket.length);
                            }
                        } else {
                            connectState = 2;
                            JSONObject readyJson;
                            if (!deviceName.contains("")) {
                                readyJson = buildResultJson(1, -6,
                                        deviceName + " Connected",
                                        deviceName + " Ready for Commucation",
                                        connectState, -1, "");
                                if (notiCallback != null) notiCallback.CallbackNoti(readyJson);
                            } else {
                                readyJson = buildResultJson(1, -6,
                                        deviceName + " Ready",
                                        deviceName + " Ready for InBody Test",
                                        connectState, -1, "");
                            }
                            notifying = true;
                            sendCallback(4, readyJson);
                            notifying = false;
                        }
                    } else if (deviceName.contains("InBodyon")) {
                        lastPacket = new byte[]{};
                        InBodySdk.getBleWriter(InBodySdk.this).SendData(lastPacket, lastPacket.length);
                    } else {
                        lastPacket = new byte[]{};
                    }
                }
            }, 500);
            timeoutHandler.removeCallbacksAndMessages(null);
            retryCount = 0;
            notifyReady(InBodySdk.this);
        }

        @Override
        public void CallbackStartConnect(JSONObject jsonObject) {
            try { connectState = jsonObject.getInt("BleState"); } catch (JSONException e) { e.printStackTrace(); }
            if (connectState == 3) {
                jsonObject = bluetoothDevice != null
                        ? buildResultJson(1, 0, "Connecting...", "Connecting Previous " + deviceName + "...", connectState, 2, "")
                        : buildResultJson(1, 0, "Connecting...", deviceName + " Connecting...", connectState, -1, "");
            }
            ackReceived = false;
            notifying = true;
            sendCallback(4, jsonObject);
            notifying = false;
        }

        @Override
        public void CallbackStopConnect(JSONObject jsonObject) {
            Log.i("", "BleCallbackStopConnect");
            timeoutHandler.removeCallbacksAndMessages(null);
            int errorCode = 0;
            try { errorCode = jsonObject.getInt("Status"); } catch (JSONException e) { e.printStackTrace(); }
            connectState = 0;
            JSONObject errJson;
            if (getDisconnectState() == 1) {
                disconnectMode = 0;
                errJson = buildResultJson(0, -3, deviceName + " Disconnected", deviceName + " Abnormal Timeout Disconnected", connectState, -1, "");
            } else if (getDisconnectState() == 2 || getDisconnectState() == 3) {
                disconnectMode = 0;
                errJson = buildResultJson(0, -1, deviceName + " Disconnected", deviceName + " Timeout Disconnected", connectState, -1, "");
            } else if (getDisconnectState() == 4 || errorCode == -999) {
                disconnectMode = 0;
                errJson = buildResultJson(0, -9, deviceName + " Disconnected", deviceName + " Can not found, Disconnected", connectState, -1, "");
            } else if (errorCode == 0) {
                errJson = buildResultJson(1, 0, deviceName + " Disconnected", deviceName + " Disconnected", connectState, -1, "");
            } else {
                errJson = buildResultJson(0, errorCode, deviceName + " Disconnected", deviceName + " Abnormal Disconnected with BLE Errorcode", connectState, -1, "");
            }
            notifying = true;
            sendCallback(4, errJson);
            notifying = false;
            if (notiCallback != null) notiCallback.CallbackNoti(errJson);
        }
    };

    public InBodySdk() {
        notifying = false;
        callback = null;
        disconnectMode = 0;
        firmwareCheck = false;
        bondHandler = new Handler(Looper.getMainLooper());
        timeoutHandler = new Handler(Looper.getMainLooper());
    }

    // ── Static accessors used by the callbacks ────────────────────────────────
    public static void setupDeviceOn(InBodySdk sdk, BluetoothDevice device) {
        sdk.setupDevice(device);
    }

    public static int getDisconnectState() {
        return disconnectMode;
    }

    public static int setDisconnectState(int mode) {
        disconnectMode = mode;
        return mode;
    }

    public static void disconnectOn(InBodySdk sdk) {
        sdk.disconnect();
    }

    public static BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public static boolean setAckReceived(boolean value) {
        ackReceived = value;
        return value;
    }

    public static Handler getTimeoutHandler() {
        return timeoutHandler;
    }

    public static NotiCallback getNotiCallback() {
        return notiCallback;
    }

    public static void parseFramesOn(InBodySdk sdk, byte[] data, int length) {
        sdk.parseFrames(data, length);
    }

    public static boolean setConnected(boolean value) {
        connected = value;
        return value;
    }

    public static Context getContext(InBodySdk sdk) {
        return sdk.context;
    }

    public static byte[] getLastPacket() {
        return lastPacket;
    }

    public static byte[] setLastPacket(byte[] packet) {
        lastPacket = packet;
        return packet;
    }

    public static String getGender() {
        return gender;
    }

    public static double getHeight() {
        return height;
    }

    public static int getAge() {
        return age;
    }

    public static byte[] buildPacketOn(InBodySdk sdk, String gender, double height, int age) {
        return sdk.buildPacket(gender, height, age);
    }

    public static byte[] encodePacket(InBodySdk sdk, byte command, byte subCommand, byte[] payload) {
        return sdk.encodeFrame(command, subCommand, payload);
    }

    public static boolean isInBodyMode() {
        return inBodyMode;
    }

    public static PacketSender getDataSender(InBodySdk sdk) {
        return sdk.connectorLegacy;
    }

    public static BleConnManager getBleWriter(InBodySdk sdk) {
        return sdk.bleWriter;
    }

    public static Handler getBondHandler() {
        return bondHandler;
    }

    public static int getConnectState() {
        return connectState;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int count) {
        retryCount = count;
        return count;
    }

    // Returns the count before it is incremented
    public static int incrementRetryCount() {
        return retryCount++;
    }

    public static int setConnectState(int state) {
        connectState = state;
        return state;
    }

    public static void notifyReady(InBodySdk sdk) {
        sdk.onServicesReady();
    }

    public static String getDeviceAddress() {
        return deviceAddress;
    }

    public static String setDeviceAddress(String address) {
        deviceAddress = address;
        return address;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public static void connectDeviceOn(InBodySdk sdk, BluetoothDevice device) {
        sdk.connectDevice(device);
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static InBodySdk getInstance() {
        if (instance == null) {
            synchronized (InBodySdk.class) {
                if (instance == null) {
                    instance = new InBodySdk();
                }
            }
        }
        return instance;
    }

    public static JSONObject buildResultJsonOn(InBodySdk sdk, int isSuccess, int errorCode, String title, String message, int state, int extra, String data) {
        return sdk.buildResultJson(isSuccess, errorCode, title, message, state, extra, data);
    }

    public static boolean setNotifying(boolean value) {
        notifying = value;
        return value;
    }

    public static void resetStateOn(InBodySdk sdk) {
        sdk.resetState();
    }

    public static BroadcastReceiver getBondStateReceiver(InBodySdk sdk) {
        return sdk.bondStateReceiver;
    }

    public static void sendCallbackOn(InBodySdk sdk, int type, JSONObject jsonObject) {
        sdk.sendCallback(type, jsonObject);
    }

    // ── Public API ────────────────────────────────────────────────────────────
    public boolean CheckBluetoothState() {
        return adapterAvailable;
    }

    public void ConnectDisconnectWithCallback() {
        int state = connectState;
        if (state == 0) {
            inBodyMode = false;
            BluetoothDevice device = bluetoothDevice;
            if (device != null) {
                connectState = 3;
                connectDevice(device);
            } else {
                inBodyMode = true;
                connectState = 1;
                JSONObject scanJson = buildResultJson(1, 0, "Scanning...", "Scanning " + deviceName + "...", connectState, 3, "");
                notifying = true;
                sendCallback(4, scanJson);
                notifying = false;
                dataParser.SetScanCallback(scanCallback);
                dataParser.StartScanWithCallback(deviceName, context, bluetoothAdapter);
            }
        } else if (state != 2 && state != 3) {
            if (state == 1) {
                dataParser.SetScanCallback(scanCallback);
                dataParser.StopScanWithCallback();
            }
        } else {
            disconnect();
        }
    }

    public void GetActivityDataWithCallback(Boolean flag) {
        requestFlag = flag;
        progress = 0.0F;
        byte[] packet = encodeFrame((byte) 65, (byte) 67, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    public void GetBcaDataWithCallback(Boolean flag) {
        requestFlag = flag;
        progress = 0.0F;
        byte[] packet = encodeFrame((byte) 72, (byte) 67, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    public int GetConnectionState() {
        return connectState;
    }

    public JSONObject GetDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("Firmware", firmware);
            info.put("FirmwareFull", firmwareFull);
            info.put("SerialNumber", serialNumber);
            info.put("Battery", battery);
            info.put("UUID", deviceAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void GetEcgRawDataCntWithCallback(boolean flag) {
        requestFlag = flag;
        progress = 0.0F;
        byte[] packet = encodeFrame((byte) 72, (byte) 84, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    public void GetEcgRawDataWithCallback(boolean flag, int index) {
        requestFlag = flag;
        progress = 0.0F;
        byte[] packet = encodeFrame((byte) 72, (byte) 77, new byte[]{0, (byte) index});
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    public void GetHRDataWithCallback(Boolean flag) {
        requestFlag = flag;
        progress = 0.0F;
        byte[] packet = encodeFrame((byte) 72, (byte) 83, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }
}
