package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Connection state, the receive buffer and the callbacks are static, so every instance shares
 * them; only context is per instance.
 */
public class InBodySdk {

    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothDevice  bluetoothDevice;
    public static String deviceAddress;

    // 수신 바이트스트림 저장용
    public static byte[] receiveBuffer;
    public static int bufferLength;

    public static boolean ackReceived;
    public static boolean busy = false;
    public static int errorCount = 0;
    public static int connectState;

    public static Handler bondHandler;
    public static Handler timeoutHandler;
    public static int bondResult;

    public Context context = null;

    public static boolean hasData = false;

    public static int inBodyParam2;
    public static int connectRetries = 0;
    public static double weight = 0;
    public static String gender;

    public static SdkCallback callback;
    public static NotiCallback notiCallback;
    public final BleConnManager bleWriter = BleConnManager.getInstance();


    public final void connect(BluetoothDevice fallbackDevice) {
        // With the adapter off and notiCallback set, this only records connectState 0 and does not
        // connect. Otherwise the adapter is enabled and the connect is retried 1000 ms later.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            if (notiCallback != null) {
                Log.i("IB_BleManager", "Bluetooth is turn off");
                connectState = 0;
            } else {
                Log.i("IB_BleManager", "Bluetooth is turn on");

                bluetoothAdapter.enable();
                BluetoothDevice  fallbackDevice1 = fallbackDevice;
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // An address from getUuid() takes priority over the passed device.
                        BluetoothDevice remoteDevice = getUuid() != null && !getUuid().isEmpty() ? InBodySdk.getBluetoothAdapter().getRemoteDevice(InBodySdk.getUuid()) : fallbackDevice1;
                        connectDeviceOn(InBodySdk.this,remoteDevice);
                    }
                }, 1000);
            }

        } else {
            // The adapter is looked up only once. On API 18 and above it comes from
            // BluetoothManager.
            if (bluetoothAdapter == null) {

                if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
                    final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    bluetoothAdapter = bluetoothManager.getAdapter();
                } else {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                }

            }

            // A stored deviceAddress takes priority over the passed device.
            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                connectDevice(bluetoothAdapter.getRemoteDevice(deviceAddress));
            } else {
                connectDevice(fallbackDevice);
            }
        }
    }


    // 기기 페어링
    public final void pairDevice(BluetoothDevice device, String alertMessage, String iBSafeCount) {
        // The pairing info is saved before any state check, so it is stored even when connectState
        // is 0. alertMessage fills both the MAC and the broadcast ID.
        PairedDeviceInfo pairedDeviceInfo = new PairedDeviceInfo();
        pairedDeviceInfo.setDeviceId(iBSafeCount);
        pairedDeviceInfo.setMacaddress(alertMessage);
        pairedDeviceInfo.setBroadcastID(alertMessage);
        pairedDeviceInfo.setBluetoothDevice(device);
        pairedDeviceInfo.setNotiType(0xFCF7);
        DeviceStorage.savePairedDeviceInfoToFile(context, pairedDeviceInfo);

        // SDK Client에서 bluetooth를 off 한 경우.
        if (connectState == 0) {

            return;
        }

        // Bonding runs only when ackReceived is set. In every other case, and for a device named
        // "InBodyH20New", this goes straight to notifyReady.
        if (ackReceived) {

            if ("InBodyH20New".equals(device.getName())) {

                notifyReady();

            } else {

                // bondResult is set to -2 before the bond request starts.
                bondResult = -2;

                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                context.registerReceiver(bondStateReceiver, filter);

                try {
                    // createBond is called through reflection. A failure is only logged.
                    Method m = device.getClass().getMethod("createBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                    Log.i("IB_BleManager", "createBond");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // runReset is scheduled 1000 ms later whether or not createBond succeeded.
                bondHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runReset(InBodySdk.this);
                    }
                }, 1000);
            }

        } else {
            notifyReady();
        }
    }

    // 버퍼를 패킷 시작 바이트(0x02) 위치로 당김
    public final void skipToPacketStart() {
        // A buffer that already starts with 0x02 is left as is.
        if (receiveBuffer[0] == 0x02) return;

        int n = 0;
        while (n < bufferLength) {
            if (receiveBuffer[n] == 0x02)break;
            n++;
        }
        // With no 0x02 inside bufferLength, n falls back to 0, so the shift does nothing and the
        // bytes are kept.
        if (n >= bufferLength) {
            n = 0;
        }

        // Shifts the buffer left by n and zero-fills from bufferLength onward. Example: with
        // bufferLength 5 and 0x02 at index 2, the packet start lands at index 0 and bufferLength
        // becomes 3.
        for (int i = 0; i < receiveBuffer.length; i++) {
            if (i < bufferLength) {
                receiveBuffer[i] = receiveBuffer[i + n];
            } else {
                receiveBuffer[i] = 0x00;
            }
        }
        // Reduced only after the copy, because the loop above reads the old length.
        bufferLength -= n;
    }

    // 디바이스 페어링 해제
    public final void clearSelectedDevice() {
        if (bluetoothAdapter == null) {
            if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
                final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            } else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
        }
        // A stored deviceAddress replaces the current bluetoothDevice. Without one, the existing
        // static device is unbonded.
        if (deviceAddress != null && !deviceAddress.isEmpty()) {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
        }

        // A removeBond failure is only logged. The stored pairing info is still deleted below.
        try {
            Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(bluetoothDevice, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceStorage.deletePairedDeviceInfo(context, bluetoothDevice.getAddress());

    }

    public interface SdkCallback {

        /**
         * SDK 초기화
         */
        void CallbackInitSDK(JSONObject data);

        /**
         * 단말 연결 및 연결 끊김
         */
        void CallbackConnectDisconnect(JSONObject data);

        /**
         * 선택된 단말
         */
        void CallbackSelectDevice(JSONObject data);

        /**
         * 선택된 단말 해제
         */
        void CallbackRemoveDevice(JSONObject data);

        /**
         * 체성분 정보 수신
         */
        void CallbackGetBcaData(JSONObject data);

        /**
         * HR 정보 수신
         */
        void CallbackGetHRData(JSONObject data);

        void CallbackSetBand1Setting(JSONObject data);

        void CallbackSetBand2Setting(JSONObject data);

        void CallbackSetBandTimeAlarm(JSONObject data);

        void CallbackSetSync(JSONObject data);

        void CallbackSetProfileSync(JSONObject data);

        void CallbackSetEZtraining(JSONObject data);

        void CallbackSetInBodyH20(JSONObject data);

        void CallbackSetInBodyON(JSONObject data);

        void CallbackSetWait(JSONObject data);

        /**
         * 체성분 측정 시작
         */
        void CallbackStartBandInBodyTest(JSONObject data);

        /**
         * HR 측정 시작
         */
        void CallbackStartBandHRTest(JSONObject data);

        /**
         * ECG/PPG 측정 시작
         */
        void CallbackStartEcgPpg(JSONObject data);

        /**
         * PPG HR 정보 수신
         */
        void CallbackGetPPGHR(JSONObject data);

        /**
         * ECG RAW 정보
         */
        void CallbackGetEcgRawData(JSONObject data);


        /**
         * 수면데이터 정보
         */
        void CallbackGetSleepData(JSONObject data);

        void CallbackGetActivityData(JSONObject data);

        /**
         * ECG 카운트
         */
        void CallbackGetEcgRawDataCnt(JSONObject data);

        void CallbackSetMobileNumber(JSONObject data);
    }

    public interface DeviceCallback {
        void CallbackStartConnect(JSONObject data);

        void CallbackStopConnect(JSONObject data);

        void CallbackReconnect(boolean isReleased);

        void CallbackServicesDiscovered(boolean status);

        void CallbackDataReceived(byte[] value, int length);
    }

    public interface NotiCallback {

        void CallbackNoti(JSONObject param);
    }
}
