/*
 * Keeps one BLE GATT link to one device and reports each step to a shared DeviceCallback; most of
 * its state lives in static fields behind a lazily created singleton. A connect starts with
 * StartConnectWithCallback or StartScanConnectWithCallback (which first scans up to 6 seconds for
 * the stored device), and both lead to beginConnect, which posts connectGatt on the main-thread
 * handler. GATT events then drive the flow: a successful connection starts service discovery, and
 * discovery enables notifications on the TX characteristic. Failures pass through retryOrNotify,
 * which allows one automatic retry before closing the client and reporting the stop. Outgoing data
 * is cut into 20-byte chunks, and each chunk after the first is written from
 * onCharacteristicWrite.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same object is passed to connectGatt as the callback, so every GATT event for the current
 * client arrives on the overrides below.
 */
public class BleConnManager extends BluetoothGattCallback {

    /**
     * Shared instance returned by getInstance; the public constructor can still create others, and
     * they all share the static fields.
     */
    public static BleConnManager sBleConnMgr;

    /**
     * Static and invoked without a null check by beginConnect, enableTxNotification, reconnect and
     * the stop paths, so SetConnectCallback must run before any connect.
     */
    public static InBodySdk.DeviceCallback deviceCallback = null;

    public Context context = null;
    public BluetoothAdapter mAdapter = null;
    public static BluetoothDevice mDevice = null;
    /**
     * The current GATT client; closeGatt sets it to null, and connectGatt replaces it on each
     * attempt.
     */
    public static BluetoothGatt mBluetoothGatt;

    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECTING = 3;

    /**
     * Holds 0 when idle or cleanly disconnected, STATE_CONNECTING from beginConnect and
     * STATE_CONNECTED after a successful connection; beginConnect reports it in the BleState
     * field.
     */
    public static int mConnectionState = 0;

    /**
     * Checks once without the lock and again under the class lock, so concurrent first calls
     * create a single instance.
     */
    public static BleConnManager getInstance() {

        if (sBleConnMgr == null) {

            synchronized (BleConnManager.class) {

                if (sBleConnMgr == null) {

                    sBleConnMgr = new BleConnManager();
                }
            }
        }

        return sBleConnMgr;
    }
    // 생성자
    public BleConnManager() {

        deviceCallback	= null;

        context			= null;
        mAdapter		= null;
        mDevice			= null;

        mConnectionState= 0;
        failCount		= 0;

        mainHandler		= new Handler(Looper.getMainLooper());
        scanHandler		= new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once after StopConnectWithCallback has set stopped. Only the first bytesCount
     * bytes are sent, and each write carries at most 20 bytes.
     */
    public void SendData(byte[] bytes, int bytesCount) {

        if (stopped) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());

        for (int j = 0; j < bytesCount; j++)
        {
            formatter.format("%02X ",bytes[j]);
        }

        Log.w("IB_BleManager", "Snd : " + sb.toString());

        // 20 byte 이하인 경우
        if( bytesCount <= 20 )
        {
            // copyOf trims the buffer to bytesCount, so bytes past the count are never sent.
            writeRxCharacteristic(Arrays.copyOf(bytes, bytesCount));
        }
        else
        {
            // 20 byte 초과인 경우: 20 byte 단위로 나누어 전송
            Integer bytesTotal = bytesCount;
            Integer bufferIdx = 0;

            // Rounds up so a partial tail gets its own chunk, e.g. 45 bytes gives ceil(45/20) = 3
            // chunks covering [0,20), [20,40) and [40,45).
            Integer pktCount = Integer.valueOf((int) Math.ceil((double) bytesTotal / 20));
            byte[][] pkt = new byte[pktCount][20];
            for (int j = 0; j < pkt.length; j++) {

                Integer endIdx = bufferIdx + 20;
                if (endIdx > bytesTotal) {
                    endIdx = bytesTotal;
                }

                // Replaces the preallocated 20-byte row, so the last chunk is only as long as the
                // remainder (5 bytes in the 45-byte example).
                pkt[j] = Arrays.copyOfRange(bytes, bufferIdx, endIdx);
                bufferIdx += 20;
            }

            // A new multi-chunk send overwrites the shared queue, which drops any chunks still
            // pending from an earlier send.
            packets = pkt;
            packetCount = packets.length;
            packetIdx = 0;

            // The post-increment leaves packetIdx at 1, so the first onCharacteristicWrite
            // continues with the second chunk.
            writeRxCharacteristic(packets[packetIdx++]);
        }
    }

    public void SetConnectCallback(InBodySdk.DeviceCallback callback) {

        deviceCallback = callback;
    }

    /**
     * Connects directly without scanning. Setting isAutoConnect allows one automatic retry, and
     * clearing stopped lets SendData write again.
     */
    public void StartConnectWithCallback(String address, Context cont, BluetoothAdapter adapter, BluetoothDevice device) {
        context = cont;
        mAdapter = adapter;
        mDevice = device;
        mConnectionState = 0;

        isAutoConnect = true;
        stopped = false;
        beginConnect();
    }

    /**
     * Matches advertisements by address against mDevice, so mDevice must be set before scanning
     * starts. The first match cancels the timeout and connects.
     */
    public LeScanCallback mCbLeScan = new LeScanCallback(){
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.i("BleConnManager","Name : " + device.getName() + ", Address : " + device.getAddress());
            if (device.getAddress().equals(mDevice.getAddress())) {
                stopScanWithDevice();
            }
        }
    };

    /**
     * Same setup as StartConnectWithCallback, but it scans first; a connect then starts either
     * when the device is seen or when the timeout fires.
     */
    public void StartScanConnectWithCallback(String address, Context cont, BluetoothAdapter adapter, BluetoothDevice device) {

        context = cont;
        mAdapter = adapter;
        mDevice = device;
        mConnectionState = 0;

        isAutoConnect = true;
        stopped = false;

        startScan();
        // Posted on scanHandler so stopScanWithDevice and StopConnectWithCallback can cancel it
        // without touching the main handler.
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.i("BleConnManager","stopLeScan with Timeout");
                mAdapter.stopLeScan(mCbLeScan);
                beginConnect();
            }
        }, 6000);
    }

    /**
     * Disconnects after 500 ms and closes after 1000 ms, so the link is told to drop before the
     * client is released. The final callback always reports Status 0 and NewState 0.
     */
    public void StopConnectWithCallback() {

        stopped = true;

        scanHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            mAdapter.stopLeScan(mCbLeScan);
        }

        // 현재 연결된 BLE장치와의 연결을 종료
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                disconnectGatt();
            }
        }, 500);


        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // closeGatt also clears every other pending main-handler task, including queued
                // retries and write retries.
                closeGatt();

                // 접속 종료 콜백
                JSONObject resultJson = new JSONObject();

                try {
                    resultJson.put("Status", 0);
                    resultJson.put("NewState", 0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                Log.d("IB_BleManager", "CallbackStopConnect Abnormal") ;

                // Only acts when failCount is above 1, which means repeated failures were counted.
                rebootBluetooth();

                deviceCallback.CallbackStopConnect(resultJson);
            }
        }, 1000);
    }

    public final void startScan() {
        mAdapter.startLeScan(mCbLeScan);
    }

    /**
     * Clearing scanHandler removes the scan timeout so beginConnect is not called a second time.
     */
    public final void stopScanWithDevice() {

        Log.i("BleConnManager","stopLeScan with scannedDevice");
        scanHandler.removeCallbacksAndMessages(null);
        mAdapter.stopLeScan(mCbLeScan);
        beginConnect();
    }

    /**
     * Cancels classic discovery, which retryOrNotify may have started, before connecting.
     * autoConnect false asks for a direct attempt, and on API 23 and later the LE transport is
     * forced.
     */
    public final void connectGatt() {
        mAdapter.cancelDiscovery();
        // Connect to GATT server.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mBluetoothGatt = mDevice.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = mDevice.connectGatt(context, false, this);
        }
    }

    public final void disconnectGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Invokes the refresh method of BluetoothGatt by reflection to drop cached services before
     * close. Any exception, including a missing method, is only logged, and the returned value is
     * ignored.
     */
    public final void refreshGatt() {
        try {
            Method localMethod = mBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                ((Boolean) localMethod.invoke(mBluetoothGatt)).booleanValue();
            }
        }
        catch (Exception localException) {
            Log.e("IB_BleManager", "An exception occured while refreshing device");
        }
    }

    /**
     * Removing the pending main-handler tasks first keeps queued connects, reconnects or write
     * retries from acting on a client that is about to close.
     */
    public final void closeGatt() {
        mainHandler.removeCallbacksAndMessages(null);
        if (mBluetoothGatt != null) {
            refreshGatt();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * Reports BleState 3 (STATE_CONNECTING) through CallbackStartConnect, then connects 100 ms
     * later on the main thread.
     */
    public final void beginConnect() {
        mConnectionState = STATE_CONNECTING;

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("BleState", mConnectionState);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        deviceCallback.CallbackStartConnect(resultJson);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectGatt();
            }
        }, 100);
    }
    /**
     * Writes without response to the RX characteristic, which requires services to be discovered
     * already; with no client it returns quietly. If writeCharacteristic returns false, the same
     * characteristic is written once more after 100 ms, and that result is only logged.
     */
    public final void writeRxCharacteristic(byte[] value)
    {
        if (mBluetoothGatt == null)
            return;
        BluetoothGattService RxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
        final BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RX_CHAR_UUID);
        RxChar.setValue(value);
        RxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        boolean status = mBluetoothGatt.writeCharacteristic(RxChar);
        if (status == false) {
            Log.i("IB_BleManager","Fail writeRXCharacteristic");

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean status = mBluetoothGatt.writeCharacteristic(RxChar);
                    Log.i("IB_BleManager","Fail writeRXCharacteristic : " + status);
                }
            }, 100);
        }

    }

    /**
     * Notifications enabled by enableTxNotification arrive here.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.w("IB_BleManager", "onCharacteristicChanged");
        notifyDataReceived(ACTION_DATA_AVAILABLE, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     int status) {
        Log.w("IB_BleManager", "onCharacteristicRead");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            notifyDataReceived(ACTION_DATA_AVAILABLE, characteristic);
        }
    }

    /**
     * Drives chunked sends: with 3 chunks, SendData sends index 0, then the callbacks send 1 and
     * 2, and the callback after that finds packetIdx 3 == packetCount and clears the queue. After
     * a single-write send, packetCount is 0, so it only resets.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.i("IB_BleManager","WriteRXCharacteristic Status:" + status);

        if (packetIdx < packetCount)
        {
            writeRxCharacteristic(packets[packetIdx++]);
        }
        else
        {
            packetIdx = 0;
            packetCount = 0;
            packets = null;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        // failCount counts status-133 disconnects and returns to 0 on a successful connection;
        // rebootBluetooth reads it.
        if (status == 133 && newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            failCount++;
        }
        else if ( status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED )
        {
            failCount = 0;
        }

        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mConnectionState = STATE_CONNECTED;

            // With GATT_SUCCESS this reaches notifyStopConnect, which does nothing for
            // ACTION_GATT_CONNECTED, so only discovery follows.
            retryOrNotify(ACTION_GATT_CONNECTED, status, newState);

            mBluetoothGatt.discoverServices();
        } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
            mConnectionState = 0;

            // A clean disconnect has success status, so retryOrNotify never retries it; it closes
            // the client and reports the stop.
            retryOrNotify(ACTION_GATT_DISCONNECTED, status, newState);
        } else {
            // Covers every error status and any other state; while isAutoConnect is set,
            // retryOrNotify retries instead of reporting.
            retryOrNotify(ACTION_GATT_CANNOT_CONNECTED, status, newState);
        }
        Log.i("IB_BleManager", "UART Status:" + status + ", NewState:" + newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.w("IB_BleManager","onServicesDiscovered:" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            enableTxNotification();
        } else {
            retryOrNotify(ACTION_GATT_CANNOT_CONNECTED, status, 0);
        }
    }

    /**
     * Enables notification locally, then writes the CCCD so the peripheral starts sending. A
     * missing service or characteristic goes to retryOrNotify as DEVICE_DOES_NOT_SUPPORT_UART,
     * which counts for a retry even with status 0. CallbackServicesDiscovered fires once the
     * descriptor write has been queued, before it completes.
     */
    public final void enableTxNotification()
    {
        BluetoothGattService RxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
        if (RxService == null) {
            Log.w("IB_BleManager","Rx service not found");
            retryOrNotify(DEVICE_DOES_NOT_SUPPORT_UART, 0,0);
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);
        if (TxChar == null) {
            Log.w("IB_BleManager","Tx service not found");
            retryOrNotify(DEVICE_DOES_NOT_SUPPORT_UART, 0,0);
            return;
        }
        Log.w("IB_BleManager","EnableTXNotification");
        mBluetoothGatt.setCharacteristicNotification(TxChar,true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);

        deviceCallback.CallbackServicesDiscovered(false);
    }

    /**
     * Only the disconnected, cannot-connect and unsupported-service actions end the connection;
     * any other action returns before closeGatt. For example, DEVICE_DOES_NOT_SUPPORT_UART with
     * status 0 is reported as Status 1 and NewState 0.
     */
    public final void notifyStopConnect(String action, int status, int newState)
    {
        // 접속 종료 콜백
        JSONObject resultJson = new JSONObject();

        try {
            resultJson.put("Status", status);
            resultJson.put("NewState", newState);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // These two actions keep the status they were given.
        if (ACTION_GATT_DISCONNECTED.equals(action) || ACTION_GATT_CANNOT_CONNECTED.equals(action))
        {
        }
        else if (DEVICE_DOES_NOT_SUPPORT_UART.equals(action)) {
            try {
                resultJson.put("Status", 1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else
            return;


        closeGatt();

        rebootBluetooth();
        deviceCallback.CallbackStopConnect(resultJson);
    }

    /**
     * Returns true when A2DP, headset or health is in any state other than disconnected,
     * connecting included. GATT and GATT server states are only logged, and an adapter that is off
     * gives false.
     */
    public final boolean isAnotherDeviceConnected()
    {
        if( mAdapter.isEnabled() == false ) {
            return false;
        }

        int connectA2D	= mAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int connectHead	= mAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int connectHealth	= mAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);

        if (connectA2D == BluetoothProfile.STATE_DISCONNECTED &&
                connectHead == BluetoothProfile.STATE_DISCONNECTED &&
                connectHealth == BluetoothProfile.STATE_DISCONNECTED)
        {
            int connectGattServer	= mAdapter.getProfileConnectionState(BluetoothProfile.GATT_SERVER);
            int connectGatt			= mAdapter.getProfileConnectionState(BluetoothProfile.GATT);

            Log.i("IB_BleManager","GATT_SERVER : " + connectGattServer);
            Log.i("IB_BleManager","GATT : " + connectGatt);

            return false;
        }

        Log.i("IB_BleManager","IsBluetoothConnected Call, Another Device Connected");
        return true;
    }

    /**
     * Only TX values are forwarded. The first data received clears isAutoConnect, so later
     * failures are reported instead of retried.
     */
    public final void notifyDataReceived(String action, BluetoothGattCharacteristic characteristic) {
        if ( TX_CHAR_UUID.equals(characteristic.getUuid()) ) {

            isAutoConnect = false;
            deviceCallback.CallbackDataReceived(characteristic.getValue(), characteristic.getValue().length);
        }
    }
    /**
     * Runs only once failCount exceeds 1, and skips when another profile is connected. It turns
     * the adapter off, then re-enables it after 3 seconds if it is still off. failCount returns to
     * 0 once the threshold is reached, even when the reboot is skipped.
     */
    public final void rebootBluetooth()
    {
        if( failCount > 1 ) {

            if( isAnotherDeviceConnected() ) {
                Log.i("IB_BleManager", "Reboot Bluetooth skip");
            } else {

                if( mAdapter.enable() )
                {
                    Log.i("IB_BleManager", "Reboot Bluetooth");
                    mAdapter.disable();

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ( !mAdapter.isEnabled() ) {
                                mAdapter.enable();
                            }
                        }
                    }, 3000);
                }
            }

            failCount = 0;
        }
    }
    /**
     * Set by both Start methods and cleared by reconnect or by received data, which limits each
     * start to one automatic retry.
     */
    public static boolean isAutoConnect;

    /**
     * Retries only while isAutoConnect is set and the status is not success, or the service is
     * missing. Other statuses reconnect after 500 ms; status 133 first runs classic discovery for
     * 3 seconds. Example: two 133 failures raise failCount to 3 (one per disconnect plus one per
     * discovery), so the reported stop reboots the adapter.
     */
    public final void retryOrNotify(String action, int status, int newState) {

        if( isAutoConnect && ( status != BluetoothGatt.GATT_SUCCESS || DEVICE_DOES_NOT_SUPPORT_UART.equals(action) ) ) {

            closeGatt();

            if (status != 133) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 500);
            } else {
                Log.i("IB_BleManager", "Connect Fail, Start Scan");
                mAdapter.startDiscovery();

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("IB_BleManager", "Scan Stop");

                        failCount++;

                        mAdapter.cancelDiscovery();
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 100);
                    }
                }, 3000);
            }
        } else {
            notifyStopConnect( action, status, newState );
        }
    }

    /**
     * Set by StopConnectWithCallback; it blocks SendData until the next Start call.
     */
    public static boolean stopped;
    public static int failCount;

    /**
     * Two handlers keep the scan timeout apart: closeGatt clears only mainHandler, and the scan
     * paths clear only scanHandler.
     */
    public static Handler mainHandler;
    public static Handler scanHandler;

    /**
     * Skips beginConnect, so CallbackStartConnect is not repeated and mConnectionState keeps its
     * value. Clearing isAutoConnect makes this the only retry.
     */
    public final void reconnect() {

        Log.i("IB_BleManager", "Reconnect");
        deviceCallback.CallbackReconnect(false);

        isAutoConnect = false;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                connectGatt();
            }
        }, 100);
    }

    /**
     * The action strings are only compared with equals in notifyStopConnect and retryOrNotify;
     * their text is not interpreted.
     */
    public final static String ACTION_GATT_CANNOT_CONNECTED =
            "com.nordicsemi.nrfUART.ACTION_GATT_CANNOT_CONNECTED";

    public final static String ACTION_GATT_CONNECTED =
            "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";
    public final static String DEVICE_DOES_NOT_SUPPORT_UART =
            "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART";
    public final static String ACTION_DATA_AVAILABLE =
            "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE";
    /**
     * Standard Client Characteristic Configuration Descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it turns on TX notifications.
     */
    public final static UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Service holding the RX characteristic that SendData writes and the TX characteristic whose
     * notifications become received data.
     */
    public final static UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Static chunk queue shared by SendData and onCharacteristicWrite; packetIdx is the next chunk
     * to write.
     */
    public static byte[][] packets;
    public static int packetCount = 0;
    public static int packetIdx = 0;
}
