/*
 * Runs a Bluetooth session with a measuring device. It finds the device or scans for it, then
 * connects through BleConnManager or PacketSender depending on the device name. It sends command
 * frames built by buildPacket and puts reply bytes back together into frames in parseFrames.
 * Nearly all session data lives in static fields, shared by the singleton, its two callbacks and
 * the delayed Runnables on two main-looper Handlers: connection state, last sent packet, retry
 * count, receive buffer, profile values and firmware buffer. Results leave as JSON objects from
 * buildResultJson through dispatchCallback, which forwards only while notifying is true, a
 * SdkCallback is set and no NotiCallback is set. Measurement frames become reference ranges,
 * control amounts and a localized interpretation text through GetMinMaxValue,
 * GetMinMaxValueWithEtc, buildInterpretation and getInterpretation.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import app.log.DebugLogger;
import app.request.HttpTracer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only instance members are the context and three connector handles. The session itself sits
 * in static fields, so every instance, callback and posted Runnable reads and writes the same
 * connection state, buffers and profile. getInstance returns the shared object, but the
 * constructor is public and, when called, resets several of those statics for everyone.
 */
public class InBodySdk {

    /**
     * Optional second listener. While it is set, dispatchCallback forwards nothing to SdkCallback,
     * and notifyReady and CallbackStopConnect send their reports to it directly. getDeviceType and
     * connect also leave a switched-off adapter off instead of calling enable.
     */
    public interface NotiCallback { void CallbackNoti(JSONObject jsonObject); }

    /**
     * Contract the two connectors use to report back. connectionCallback implements it, and
     * connectDevice and disconnectDevice register it on BleConnManager or PacketSender just before
     * each start or stop call.
     */
    public interface DeviceCallback {
        /**
         * Delivers a chunk of received bytes together with the count of valid bytes in it. The
         * implementation hands both to parseFrames, which appends them to the receive buffer.
         */
        void CallbackDataReceived(byte[] data, int length);

        /**
         * The implementation ignores the flag and only resets the tick counter and cancels pending
         * work on both handlers.
         */
        void CallbackReconnect(boolean canReconnect);

        /**
         * The implementation stores this boolean in connected. That field later decides which
         * connector sends the first profile frame and which one resends after a checksum failure.
         */
        void CallbackServicesDiscovered(boolean isLegacy);

        /**
         * The implementation reads BleState from the JSON. It rewrites the message when that state
         * is 3.
         */
        void CallbackStartConnect(JSONObject jsonObject);

        /**
         * The implementation reads Status from the JSON. It combines it with the recorded
         * disconnect reason to choose the reported error code.
         */
        void CallbackStopConnect(JSONObject jsonObject);
    }

    /**
     * Connection state shared by all paths: -1 means no adapter at init, 0 idle or disconnected, 1
     * scanning, 2 ready, 3 connecting. Scan and stop reports set 4 only while they build their
     * JSON and then return to 0. checkCommStatus counts ticks only in 2 and 3.
     * ConnectDisconnectWithCallback chooses connect, scan, stop or disconnect from this value.
     */
    public static int connectState;
    /**
     * Reason recorded before a disconnect so CallbackStopConnect can pick the error code. It is 1
     * when the device sends 85/69, 2 and 3 when checkCommStatus runs out of ticks, and 4 when the
     * 15-second connect timeout fires. The branches that report a reason put it back to 0
     * afterwards.
     */
    public static int disconnectMode;
    /**
     * Shared object, created on the first getInstance call.
     */
    public static InBodySdk instance;
    // 수신 바이트스트림 저장용
    public static byte[] receiveBuffer;
    /**
     * Number of valid bytes at the front of receiveBuffer. parseFrames rejects any chunk that
     * would push it past the buffer length.
     */
    public static int bufferLength;
    /**
     * Last command frame sent. checkCommStatus resends it on the third silent tick, and a checksum
     * failure on a 72/67 reply can resend it. Every frame that passes the checksum sets it to
     * null, so a command that was already answered is not resent.
     */
    public static byte[] lastPacket;
    /**
     * Shared counter with two uses: the one-second ticks of checkCommStatus and the
     * checksum-failure resends. It returns to 0 on connect, service discovery, reconnect and every
     * frame that passes the checksum. Steady replies therefore keep the tick count low.
     */
    public static int retryCount;
    /**
     * Taken from the third byte before the end marker of a 65/75 frame that carries a payload;
     * until then it stays 0.
     */
    public static int battery;
    /**
     * Characters from byte 6 of a 65/75 frame up to the first byte equal to 27. GetDeviceInfo
     * reports it.
     */
    public static StringBuilder serialNumber;
    /**
     * When true, pairDevice starts a system bond before reporting ready. The full init and
     * SelectDeviceWithCallback set it from their argument, and CallbackStartConnect clears it.
     */
    public static boolean ackReceived;
    /**
     * Routes the next 65/73 reply. True sends it to CallbackSetSync and clears the flag; false
     * sends it to CallbackSetProfileSync. Only SetSyncWithCallback sets it.
     */
    public static boolean firmwareCheck;
    public static int packetTag;
    /**
     * errorCount, connectRetries and inBodyParam2 hold the REPEAT, MODE and UPDOWNTIME arguments
     * of SetInBodyONWithCallback. Whatever their names say, they are only copied into bytes 8, 6
     * and 7 of the time payload sent after a 65/75 frame.
     */
    public static int errorCount;
    public static int connectRetries;
    /**
     * Firmware image. checkFirmwareUpdate fills it from the server, or loadFirmware fills it from
     * a file or asset; buildDataPacket then cuts it into 128-byte blocks.
     */
    public static byte[] dataBuffer;
    public static String lastMessage;
    /**
     * Both Handlers run on the main looper. bondHandler carries the 500 ms first-frame task, the
     * ready report after a bond, the factory-reset disconnect and a delayed result request.
     * timeoutHandler carries the connect timeout, the checkCommStatus ticks, connect's one-second
     * retry and the 2-second delayed reports.
     */
    public static Handler bondHandler;
    /**
     * Clearing all messages on this handler cancels the connect timeout, the tick loop and any
     * pending delayed report at once. CallbackReconnect, CallbackServicesDiscovered,
     * CallbackStopConnect and disconnectDevice rely on that.
     */
    public static Handler timeoutHandler;
    /**
     * Denominator for Percent in paged downloads. Each request method sets it to 0, and the first
     * page of a download stores its count here, so later pages show how far the count has dropped.
     * Example: a first page with count 10 sets progress to 10, and a later page with 1 left shows
     * 100.
     */
    public static float progress;
    public static int receiveCount;
    /**
     * Chooses the send path for the first profile frame and for checksum retries: true goes
     * through PacketSender, false through BleConnManager. It is set from the flag passed to
     * CallbackServicesDiscovered.
     */
    public static boolean connected;
    /**
     * True only when ConnectDisconnectWithCallback started a scan because no device was known. In
     * that case the service-discovery task reports readiness instead of sending the profile frame.
     */
    public static boolean inBodyMode;
    /**
     * Gate read by dispatchCallback. Every report sets it true, dispatches and sets it false, so a
     * report passes only while its caller holds the gate. The delayed Runnables follow the same
     * sequence.
     */
    public static boolean notifying;
    public static SdkCallback callback;
    public static NotiCallback notiCallback;
    /**
     * Profile values sent to the device. Height in cm and weight in kg are multiplied by 10 and
     * sent as a high and a low byte. Gender is only compared with M; anything else is sent as 0.
     */
    public static int age;
    public static double height;
    public static double weight;
    public static String gender;
    /**
     * Chooses the size and last byte of the time payload. With it false, SetSyncWithCallback sends
     * 12 bytes without age. With it true, both sync calls send 14 bytes ending in age and 1.
     */
    public static boolean hasData;
    /**
     * Name of the target device. Most branching depends on it: which connector connects, the body
     * byte in every frame header, which reply branches apply, the checkCommStatus limits and which
     * firmware asset is loaded.
     */
    public static String deviceName;
    public static String deviceId;
    /**
     * Flag passed in by the download requests. At the end of several downloads it makes
     * parseFrames send a follow-up command (77/69, 66/69, 72/69, 72/75 or 72/90) before, or
     * instead of, the final report.
     */
    public static boolean receiving;
    /**
     * MAC address of the target. It is set by a scan result, by the bonded-device lookup and from
     * stored pairings. connect and clearSelectedDevice rebuild the device object from it whenever
     * it is non-empty.
     */
    public static String deviceAddress;
    /**
     * Firmware transfer counters. blockCount is dataLength divided by 128, rounded up; blockIndex
     * counts blocks already sent and starts at 0 for each exchange.
     */
    public static int blockCount;
    public static int blockIndex;
    public static int dataLength;
    /**
     * getDeviceType sets it, and connect and clearSelectedDevice fetch it again when it is still
     * null.
     */
    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Selected or bonded device. When it is null, ConnectDisconnectWithCallback scans, and the
     * first 65/75 reply or the short ready frame builds the device from deviceAddress and pairs
     * it.
     */
    public static BluetoothDevice bluetoothDevice;
    /**
     * Result of the last getDeviceType call. It is true once an adapter object was obtained, even
     * if Bluetooth was switched off.
     */
    public static boolean adapterAvailable;
    public Context context;
    /**
     * Connector handles. dataParser is used only to scan. connectorLegacy connects and sends for
     * the two names that connectDevice routes to PacketSender. bleWriter handles every other
     * device and nearly all commands.
     */
    public final BleScanner dataParser = BleScanner.getInstance();
    public final PacketSender connectorLegacy = PacketSender.getInstance();
    public final BleConnManager bleWriter = BleConnManager.getInstance();
    /**
     * Firmware version text read from 65/73 and 65/48 frames. dataLog skips frame byte 20;
     * dataLogDetail keeps byte 20 only when it equals 78. SetMobileNumberWithCallback,
     * checkFirmwareUpdate and loadFirmware read both.
     */
    public static StringBuilder dataLog;
    public static StringBuilder dataLogDetail;
    /**
     * Path of a firmware file passed to StartFirmwareUpgradeWithCallback. loadFirmware reads it
     * once and then empties it, so later upgrades use the server or a bundled asset.
     */
    public static String filePath;
    public static boolean busy = false;
    public static int bondResult;
    public static int inBodyParam2;
    /**
     * Set by the first 65/75 frame so that a repeated one is ignored, and also by the short ready
     * frame handled in the measurement branch. Init and the 85/69 frame clear it.
     */
    public static boolean connectPending;
    public static boolean isReceivePacket;
    /**
     * Marks that parseFrames already echoed an end frame back: BE after 66/69 and HE after 72/69.
     * The next matching frame reports completion and clears the marker.
     */
    public static String deviceModel;

    /**
     * Watches bond progress after pairDevice registers it. It unregisters itself once the state
     * reaches BOND_BONDED; the bonding and none states are only logged.
     */
    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra yields BluetoothDevice.ERROR, which matches no case, so the
                // broadcast is ignored.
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
        // This callback is registered on dataParser right before every scan start or stop, so scan
        // results arrive here. On success it stores the found address and connects to it. Error -4
        // (no device), -5 (several devices) and any other code are each reported through
        // CallbackConnectDisconnect with IsSuccess 0, BleState 4 and no IsAlreadyPaired key, and
        // the state then returns to idle.
        @Override
        public void CallbackStartScan(JSONObject jsonObject) {
            // These defaults make an unreadable scan result fall into the unknown-error branch
            // with error code 0.
            int isSuccess = 0, errorCode = 0;
            String address = "";
            try {
                isSuccess = jsonObject.getInt("IsSuccess");
                errorCode = jsonObject.getInt("ErrorCode");
                // EXTRA_DEVICE holds the address string, which getRemoteDevice turns into a device
                // object below.
                address   = jsonObject.get("EXTRA_DEVICE").toString();
                Log.d("", "CallbackStartScan:" + jsonObject.get("EXTRA_DEVICE").toString() + "," + jsonObject.get("EXTRA_NAME").toString());
            } catch (JSONException e) { e.printStackTrace(); }

            // Success connects at once; the state is set to connecting before the connector is
            // called, so a toggle call made now would disconnect rather than scan again.
            if (isSuccess == 1) {
                connectState = 3;
                deviceAddress = address;
                String mac = address;
                // The adapter turns the address string into a device object. connectDeviceOn then
                // clears the receive state and starts the connection.
                BluetoothDevice legacyDevice = bluetoothAdapter.getRemoteDevice(mac);
                connectDeviceOn(InBodySdk.this, legacyDevice);
            } else if (errorCode == -4) {
                // State 4 exists only so the report's BleState shows it. It is reset to 0 right
                // after dispatch, so the next ConnectDisconnectWithCallback call starts a new
                // scan.
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "" + deviceName + " scanned",
                        "Stoped " + deviceName + " scanning because no device",
                        connectState, -1, "");
                // The set, dispatch and clear sequence repeats for every report, because
                // dispatchCallback drops anything sent while notifying is false.
                notifying = true;
                dispatchCallback(4, errJson);
                notifying = false;
                connectState = 0;
            } else if (errorCode == -5) {
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "Multi " + deviceName + " scaned",
                        "Stoped " + deviceName + " scanning because multi device",
                        connectState, -1, "");
                notifying = true;
                dispatchCallback(4, errJson);
                notifying = false;
                connectState = 0;
            } else {
                connectState = 4;
                JSONObject errJson = buildResultJson(0, errorCode,
                        "Unknown error", "Unknown error",
                        connectState, -1, "");
                notifying = true;
                dispatchCallback(4, errJson);
                notifying = false;
                connectState = 0;
            }
        }

        // Reached when ConnectDisconnectWithCallback stops a running scan. It is reported with
        // IsSuccess 1 and error code -7, and the state then returns to idle.
        @Override
        public void CallbackStopScan(JSONObject jsonObject) {
            Log.d("", "CallbackStopScan");
            connectState = 4;
            JSONObject errJson = buildResultJson(1, -7,
                    "Stop " + deviceName + " Scan",
                    "Stoped " + deviceName + " scanning from user",
                    connectState, -1, "");
            notifying = true;
            dispatchCallback(4, errJson);
            notifying = false;
            connectState = 0;
        }
    };

    // ── Connection callback ───────────────────────────────────────────────────
    public DeviceCallback connectionCallback = new DeviceCallback() {

        // The second argument is the number of valid bytes in data. parseFrames appends them and
        // handles every complete frame now in the buffer.
        @Override
        public void CallbackDataReceived(byte[] data, int length) {
            parseFrames(data, length);
        }

        // Resets the tick counter and cancels everything pending on both handlers. That includes
        // the connect timeout, the tick loop and the 500 ms first-frame task.
        @Override
        public void CallbackReconnect(boolean canReconnect) {
            retryCount = 0;
            bondHandler.removeCallbacksAndMessages(null);
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // Runs once services are found. The profile frame goes out 500 ms later on bondHandler.
        // Meanwhile the connect timeout is cancelled, and notifyReady starts the one-second
        // checkCommStatus loop at once.
        @Override
        public void CallbackServicesDiscovered(boolean isLegacy) {
            bondHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (deviceName.contains("")) {
                        // Storing the flag here decides both this first send and the later resend
                        // paths in checkCommStatus and parseFrames.
                        connected = isLegacy;
                        try {
                            // Logging failures are caught and printed, so they cannot stop the
                            // profile frame from being sent.
                            DebugLogger dl = DebugLogger.getInstance(context, null);
                            dl.initAllInfo();
                            DebugLogger.getInstance(context, null).addDebugLog("");
                        } catch (Exception e) { e.printStackTrace(); }

                        // First frame after connecting: command 72/67 with the 4-byte profile.
                        // Example: gender M, height 170.5 and age 30 give payload 1, 30, 6, 169
                        // and a 12-byte frame. Keeping the frame in lastPacket lets the third
                        // silent checkCommStatus tick resend it.
                        lastPacket = encodePacket(InBodySdk.this, (byte) 72, (byte) 67, buildPacket(gender, height, age));

                        try {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : lastPacket) sb.append(String.format(Locale.getDefault(), "", b));
                            DebugLogger.getInstance(context, null).addDebugLog("\uce21\uc815\uc2dc\uc791 \uc694\uccad\uc2dc \uc804\uc1a1\ud560 \ud504\ub808\uc784 \uc815\ubcf4 : " + sb.toString());
                        } catch (Exception e) { e.printStackTrace(); }

                        // A connect that did not start from a scan sends the profile frame. A
                        // connect that started from a scan reports readiness instead and sends
                        // nothing here.
                        if (!isInBodyMode()) {
                            if (connected) {
                                InBodySdk.getDataSender(InBodySdk.this).SendData(lastPacket);
                            } else {
                                InBodySdk.getBleWriter(InBodySdk.this).SendData(lastPacket, lastPacket.length);
                            }
                        } else {
                            // Ready state 2 is stored before the report is built, so its BleState
                            // shows 2.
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
                            dispatchCallback(4, readyJson);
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
            // Removes the 15-second connect timeout posted by connectDevice. From here on the tick
            // loop watches the link.
            timeoutHandler.removeCallbacksAndMessages(null);
            retryCount = 0;
            notifyReady(InBodySdk.this);
        }

        // Reports a connect start. The connector's BleState is stored first. When it is 3, the
        // message is rebuilt to say whether a known device is being reconnected (IsAlreadyPaired
        // 2) or a new one is connecting (key left out).
        @Override
        public void CallbackStartConnect(JSONObject jsonObject) {
            try { connectState = jsonObject.getInt("BleState"); } catch (JSONException e) { e.printStackTrace(); }
            if (connectState == 3) {
                jsonObject = bluetoothDevice != null
                        ? buildResultJson(1, 0, "Connecting...", "Connecting Previous " + deviceName + "...", connectState, 2, "")
                        : buildResultJson(1, 0, "Connecting...", deviceName + " Connecting...", connectState, -1, "");
            }
            // Clearing the flag means a pairDevice call after this point reports readiness
            // directly instead of starting a bond.
            ackReceived = false;
            notifying = true;
            dispatchCallback(4, jsonObject);
            notifying = false;
        }

        // Turns the recorded disconnect reason into one report. Reason 1 gives -3; reasons 2 and 3
        // give -1; reason 4 or Status -999 gives -9. Status 0 with no reason gives a success
        // report, and any other Status is passed through as the error code. The report goes to
        // both listeners.
        @Override
        public void CallbackStopConnect(JSONObject jsonObject) {
            Log.i("", "BleCallbackStopConnect");
            // Stops the tick loop and the connect timeout so neither can fire against a closed
            // link.
            timeoutHandler.removeCallbacksAndMessages(null);
            int errorCode = 0;
            // A missing Status leaves the code at 0, which is reported as a normal disconnect when
            // no reason is recorded.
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
            dispatchCallback(4, errJson);
            notifying = false;
            // The report is also sent to notiCallback, so a client using that listener, which
            // dispatchCallback skips, still learns of the disconnect.
            if (notiCallback != null) notiCallback.CallbackNoti(errJson);
        }
    };

    /**
     * Resets the dispatch gate, the callback, the disconnect reason and the sync routing, and
     * creates both Handlers on the main looper, so every delayed task here runs on the UI thread.
     * Because these fields are static, constructing any instance resets them for all.
     */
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
        sdk.connect(device);
    }

    /**
     * This and the other static helpers give the anonymous callbacks and Runnables one-call access
     * to instance methods and static fields. The setters return the value they stored.
     */
    public static int getDisconnectState() {
        return disconnectMode;
    }

    /**
     * Records why the next disconnect happens; CallbackStopConnect reads it back through
     * getDisconnectState.
     */
    public static int setDisconnectState(int mode) {
        disconnectMode = mode;
        return mode;
    }

    public static void disconnectOn(InBodySdk sdk) {
        sdk.disconnectDevice();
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
        return sdk.buildPacket(command, subCommand, payload);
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

    /**
     * Despite its name, this starts one checkCommStatus tick. Each tick calls it again to keep the
     * loop going.
     */
    public static void notifyReady(InBodySdk sdk) {
        sdk.checkCommStatus();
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

    /**
     * Double-checked creation under the class lock, so this method creates only one shared object.
     */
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

    /**
     * Reports readiness through notifyReady(). pairDevice posts it one second after starting a
     * bond.
     */
    public static void resetStateOn(InBodySdk sdk) {
        sdk.notifyReady();
    }

    public static BroadcastReceiver getBondStateReceiver(InBodySdk sdk) {
        return sdk.bondStateReceiver;
    }

    public static void sendCallbackOn(InBodySdk sdk, int type, JSONObject jsonObject) {
        sdk.dispatchCallback(type, jsonObject);
    }

    // ── Public API ────────────────────────────────────────────────────────────
    public boolean CheckBluetoothState() {
        // Reflects the last getDeviceType result, so it is false until InitSDKWithCallback has
        // run.
        return adapterAvailable;
    }

    /**
     * Single entry point that toggles by state. Idle with a known device connects; idle without
     * one scans; scanning stops the scan; ready or connecting disconnects. State -1 (no adapter)
     * and state 4 fall through and do nothing.
     */
    public void ConnectDisconnectWithCallback() {
        int state = connectState;
        if (state == 0) {
            // A direct connect clears inBodyMode, so the service-discovery task sends the profile
            // frame.
            inBodyMode = false;
            BluetoothDevice device = bluetoothDevice;
            if (device != null) {
                connectState = 3;
                connectDevice(device);
            } else {
                inBodyMode = true;
                connectState = 1;
                // The scan report carries IsAlreadyPaired 3, the same value init uses when no
                // device was found.
                JSONObject scanJson = buildResultJson(1, 0, "Scanning...", "Scanning " + deviceName + "...", connectState, 3, "");
                notifying = true;
                dispatchCallback(4, scanJson);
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
            disconnectDevice();
        }
    }

    /**
     * Requests paged activity records with 65/67. Each 65/67 reply is reported with a Percent and
     * the request is repeated. A 65/69 reply ends the download and, when flag is true, sends 77/69
     * first.
     */
    public void GetActivityDataWithCallback(Boolean flag) {
        receiving = flag;
        progress = 0.0F;
        byte[] packet = buildPacket((byte) 65, (byte) 67, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    /**
     * Requests stored body-composition records with 72/67. Each reply page is reported to
     * CallbackGetBcaData and, except for one band name, the request is repeated. A 66/69 reply
     * ends the download; when flag is true it is first echoed once.
     */
    public void GetBcaDataWithCallback(Boolean flag) {
        receiving = flag;
        progress = 0.0F;
        byte[] packet = buildPacket((byte) 72, (byte) 67, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    public int GetConnectionState() {
        return connectState;
    }

    /**
     * Collects what earlier frames stored. JSONObject.put with a null value removes the key, so
     * firmware, serial number or address not received yet are simply absent. Battery stays 0 until
     * a 65/75 frame with payload arrives.
     */
    public JSONObject GetDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("Firmware", dataLog);
            info.put("FirmwareFull", dataLogDetail);
            info.put("SerialNumber", serialNumber);
            info.put("Battery", battery);
            info.put("UUID", deviceAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Requests the list of stored ECG records with 72/84. The reply goes to
     * CallbackGetEcgRawDataCnt. When flag is true, 72/90 is sent first and the report follows 2
     * seconds later.
     */
    public void GetEcgRawDataCntWithCallback(boolean flag) {
        receiving = flag;
        progress = 0.0F;
        byte[] packet = buildPacket((byte) 72, (byte) 84, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    /**
     * Requests one ECG record by number. The index is cast to a byte, so only its low 8 bits are
     * sent; index 3 gives payload 0, 3. Reply pages come back as 72/77 frames.
     */
    public void GetEcgRawDataWithCallback(boolean flag, int index) {
        receiving = flag;
        progress = 0.0F;
        byte[] packet = buildPacket((byte) 72, (byte) 77, new byte[]{0, (byte) index});
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    /**
     * Requests stored heart-rate records with 72/83. Each 72/83 page is reported with a Percent
     * and the request is repeated; a 72/69 reply ends the download.
     */
    public void GetHRDataWithCallback(Boolean flag) {
        receiving = flag;
        progress = 0.0F;
        byte[] packet = buildPacket((byte) 72, (byte) 83, null);
        lastPacket = packet;
        bleWriter.SendData(packet, packet.length);
    }

    /**
     * Client listener. dispatchCallback maps its command numbers 1 to 25 onto these methods;
     * number 13 has no method and is dropped.
     */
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

    /**
     * Forwards a result only while notifying is true, a SdkCallback is set and no NotiCallback is
     * set. In every other case, and for unknown command numbers, the result is dropped without
     * error. The call runs on the caller's thread, which for the delayed reports is the main
     * looper.
     */
    public final void dispatchCallback(final int command, final JSONObject result) {
        if (notifying && callback != null && notiCallback == null) {
            switch (command) {
                case 1:
                    callback.CallbackInitSDK(result);
                    break;
                case 2:
                    callback.CallbackSelectDevice(result);
                    break;
                case 3:
                    callback.CallbackRemoveDevice(result);
                    break;
                case 4:
                    callback.CallbackConnectDisconnect(result);
                    break;
                case 5:
                    callback.CallbackSetSync(result);
                    break;
                case 6:
                    callback.CallbackGetBcaData(result);
                    break;
                case 7:
                    callback.CallbackGetHRData(result);
                    break;
                case 8:
                    callback.CallbackGetActivityData(result);
                    break;
                case 9:
                    callback.CallbackGetSleepData(result);
                    break;
                case 10:
                    callback.CallbackStartBandInBodyTest(result);
                    break;
                case 11:
                    callback.CallbackStartBandHRTest(result);
                    break;
                case 12:
                    callback.CallbackSetProfileSync(result);
                    break;
                case 14:
                    callback.CallbackSetWait(result);
                    break;
                case 15:
                    callback.CallbackSetBand1Setting(result);
                    break;
                case 16:
                    callback.CallbackSetBand2Setting(result);
                    break;
                case 17:
                    callback.CallbackSetBandTimeAlarm(result);
                    break;
                case 18:
                    callback.CallbackSetEZtraining(result);
                    break;
                case 19:
                    callback.CallbackSetInBodyON(result);
                    break;
                case 20:
                    callback.CallbackSetInBodyH20(result);
                    break;
                case 21:
                    callback.CallbackGetPPGHR(result);
                    break;
                case 22:
                    callback.CallbackGetEcgRawDataCnt(result);
                    break;
                case 23:
                    callback.CallbackGetEcgRawData(result);
                    break;
                case 24:
                    callback.CallbackStartEcgPpg(result);
                    break;
                case 25:
                    callback.CallbackSetMobileNumber(result);
                    break;

            }
        }
    }

    /**
     * Writes the static field, so the listener is shared by every instance.
     */
    public void SetCallback(SdkCallback callback) {
        this.callback = callback;
    }

    public void SetNotiCallback(NotiCallback notiCallback) {
        this.notiCallback = notiCallback;
    }

    /**
     * Reads the secure setting that lists enabled notification listeners and checks whether this
     * app's package name appears in it as text. A missing setting gives false.
     */
    public boolean HasNotificationAccess() {
        String rawListeners = android.provider.Settings.Secure.getString(this.context.getContentResolver(), "enabled_notification_listeners");
        String myPackageName = context.getPackageName();
        return ((rawListeners != null) && rawListeners.contains(myPackageName));
    }


    /**
     * Full init. It stores profile values, keeping earlier ones when a number is not positive or
     * gender is null or empty. It then stores name and context, looks up a paired device, sets up
     * the adapter, clears the receive state and reports through CallbackInitSDK.
     */
    public void InitSDKWithCallback(double height, double weight, int age, String gender, String deviceName, Boolean ackReceived,
                                    Context androidContext) {
        if (height > 0) InBodySdk.height = height;
        if (weight > 0) InBodySdk.weight = weight;
        if (gender != null && !"".equals(gender)) InBodySdk.gender = gender;
        if (age > 0) InBodySdk.age = age;
        InBodySdk.deviceName = deviceName;
        InBodySdk.ackReceived = ackReceived;
        // Context must be set before the lookup below, because the stored-pairing fallback reads
        // it.
        this.context = androidContext;
        // The lookup uses the default adapter itself, so it works before getDeviceType sets the
        // adapter field. On a first init connectState is still 0, so any pairDevice call made here
        // only saves the pairing.
        InBodySdk.bluetoothDevice = findBluetoothDevice(deviceName);
        // Returns 0 or a negative code: -1 no context, -2 no Bluetooth service, -3 no adapter, -4
        // Bluetooth was off and enabling was requested. The code becomes the report's ErrorCode.
        final int type = getDeviceType();
        // With no adapter the state is -1, which makes ConnectDisconnectWithCallback do nothing.
        connectState = adapterAvailable ? 0 : -1;
        receiveBuffer = new byte[2048];
        connectPending = false;
        // IsSuccess is 1 when an adapter was found. IsAlreadyPaired is 2 for a found device and 3
        // otherwise. BleState is reported as 0 even when the stored state is -1.
        final JSONObject result = buildResultJson(
                adapterAvailable ? 1 : 0,
                type,
                "",
                "",
                0,
                bluetoothDevice != null ? 2 : 3,
                "");

        notifying = true;
        dispatchCallback(1, result);
        notifying = false;
    }

    /**
     * Short init. It runs the same steps as the full form but leaves profile values and
     * ackReceived unchanged.
     */
    public void InitSDKWithCallback(String deviceName, Context androidContext) {


        InBodySdk.deviceName = deviceName;
        this.context = androidContext;
        InBodySdk.bluetoothDevice = findBluetoothDevice(deviceName);
        final int type = getDeviceType();
        connectState = adapterAvailable ? 0 : -1;
        receiveBuffer = new byte[2048];
        connectPending = false;
        final JSONObject result = buildResultJson(
                adapterAvailable ? 1 : 0,
                type,
                "",
                "",
                0,
                bluetoothDevice != null ? 2 : 3,
                "");

        notifying = true;
        dispatchCallback(1, result);
        notifying = false;
    }

    /**
     * Removes the bond and stored pairing for the selected device, or reports error -4 when none
     * is selected. Either way the selected device ends up null, so the next toggle call scans.
     */
    public void RemoveDeviceWithCallback() {
        int errorCode = 0;
        int resultState = 0;
        String message;
        if (InBodySdk.bluetoothDevice != null) {
            clearSelectedDevice();
            resultState = 1;
            message = "Previous " + deviceName + " removed";
        } else {
            errorCode = -4;
            message = "No Previous " + deviceName;
        }
        final JSONObject result = buildResultJson(
                resultState,
                errorCode,
                "",
                message,
                connectState,
                -1,
                "");

        bluetoothDevice = null;
        notifying = true;
        dispatchCallback(3, result);
        notifying = false;
    }

    /**
     * Switches to another device name and looks it up among bonded devices, then among stored
     * pairings. The report always has IsSuccess 1; IsAlreadyPaired is 2 if a device was found and
     * 3 if not.
     */
    public void SelectDeviceWithCallback(String deviceName, boolean ackReceived) {
        InBodySdk.deviceName = deviceName;
        InBodySdk.ackReceived = ackReceived;

        InBodySdk.this.bluetoothDevice = findBluetoothDevice(deviceName);
        final int result = InBodySdk.this.bluetoothDevice == null
                ? 3
                : 2;
        final JSONObject response = buildResultJson(
                1,
                0,
                "",
                "",
                0,
                result,
                "");
        notifying = true;
        dispatchCallback(2, response);
        notifying = false;
    }

    /**
     * Updates the profile without sending anything. The values reach the device with the next sync
     * or test command. Always returns true.
     */
    public boolean SetProfileWithoutSync(double height1, double weight1, int age1, String gender1, boolean hasData1) {
        height = height1;
        weight = weight1;
        gender = gender1;
        age = age1;
        hasData = hasData1;
        return true;
    }

    /**
     * Sends 65/73 with the time payload and marks the reply for CallbackSetSync. Without hasData
     * the payload is 12 bytes and carries no age.
     */
    public void SetSyncWithCallback() {
        firmwareCheck = true;

        final byte mainCmd = 65;
        final byte subCmd = 73;
        final byte payload[] = buildTimePacket(true);

        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 65/87 with no payload; the 65/87 reply is reported to CallbackSetWait.
     */
    public void SetWaitWithCallback() {
        final byte mainCmd = 65;
        final byte subCmd = 87;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 83/83 with the caller's bytes unchanged; the 83/83 reply is reported to
     * CallbackSetBand1Setting.
     */
    public void SetBand1SettingWithCallback(final byte payload[], int hour) {
        final byte mainCmd = 83;
        final byte subCmd = 83;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 83/65 with the caller's bytes unchanged; the 83/65 reply goes to
     * CallbackSetBandTimeAlarm.
     */
    public void SetBandTimeAlarmWithCallback(final byte payload[], int hour) {
        final byte mainCmd = 83;
        final byte subCmd = 65;

        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Each argument is cast to one byte, so values above 255 keep only their low 8 bits. The 69/84
     * replies are reported to CallbackSetEZtraining.
     */
    public void SetEZtrainingWithCallback(int hr, int zone, int timeSpan) {
        final byte mainCmd = 69;
        final byte subCmd = 84;
        final byte payload[] = new byte[]{(byte) hr, (byte) zone, (byte) timeSpan};
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Only stores the three values. They are sent in bytes 6 to 8 of the time payload after the
     * next 65/75 frame from the exact device name that the parseFrames branch compares against.
     */
    public void SetInBodyONWithCallback(int MODE, int UPDOWNTIME, int REPEAT) {
        connectRetries = MODE;
        inBodyParam2 = UPDOWNTIME;
        errorCount = REPEAT;
    }


    /**
     * Sends the phone number only when three checks pass. dataLog from character 11 must parse to
     * at least 38, dataLogDetail from character 11 must contain N, and the device name must equal
     * the model string in the condition. Otherwise it reports IsSuccess 0 to
     * CallbackSetMobileNumber at once. Example: a 14-character dataLog ending in 040 parses to 40
     * and passes the first check.
     */
    public void  SetMobileNumberWithCallback(String mobile) {
        int firmWare = 0;
        String deviceName;

        try{
           // A parse failure or too-short text leaves firmWare at 0 and the detail empty, so the
           // checks below reject the call.
           firmWare  = Integer.parseInt(InBodySdk.dataLog.substring(11));
           deviceName  = InBodySdk.dataLogDetail.substring(11);
        }catch (Exception e){
            e.printStackTrace();
            deviceName = "";
        }

        if ((firmWare < 38) || !(deviceName.contains("N")) || !(("InBodyBand2").equals(InBodySdk.deviceName))){

            notifying = true;
            dispatchCallback(25, buildResultJson(0, 0, "InBodyBand2 does NOT Support this function", "", connectState, -1,"{\"IsComplete\":1}"));
            notifying = false;
            return;
        }

        final byte mainCmd  = 65;
        final byte subCmd   = 80;

        // The number must contain digits only; buildNamePacket throws on any other character.
        final byte payload[] = buildNamePacket(mobile);
        final byte data[] = buildPacket(mainCmd,subCmd,payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetH20WithCallback() {
    }

    /**
     * Sends 83/69 with the given settings or, when null, with a built-in 43-byte default. Bytes 16
     * and 17 of the settings first go to BleUtils.SetNotiTYPE, so a caller's array must be at
     * least 18 bytes long. The 83/69 reply goes to CallbackSetBand2Setting.
     */
    public void SetBand2SettingWithCallback(byte[] settings, int hour) {
        final byte mainCmd = 83;
        final byte subCmd = 69;
        if (settings == null) {
            settings = new byte[]{0x27, 0x10, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x09, 0x00,
                    0x11, 0x00, 0x01, (byte) 0xA5, (byte) 0xFC, (byte) 0xF7, 0x00, 0x00, 0x14, 0x00, 0x08, 0x00, 0x01,
                    0x00, 0x00, 0x05, 0x03, 0x01, 0x01, 0x01, 0x01, 0x12, 0x21, 0x33, 0x44, 0x55,
                    0x01, 0x50, 0x01, 0x00, 0x00};
        }
        BleUtils.SetNotiTYPE(settings[16], settings[17], this.context, "InBodyBand2");
        final byte data[] = buildPacket(mainCmd, subCmd, settings);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 83/66 and disconnects 100 ms later without waiting for a reply. The disconnect is
     * reported with whatever reason is recorded at that moment.
     */
    public void SetBandFactoryReset() {
        final byte mainCmd = 85;
        final byte subCmd = 66;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);

        bondHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnectOn(InBodySdk.this);
            }
        }, 100);
    }

    /**
     * Stores an optional firmware file path and sends a start request; the char literals give
     * command 83 and sub-command 86. The transfer itself begins when the device sends 65/48, which
     * loads the image and starts the block exchange.
     */
    public void StartFirmwareUpgradeWithCallback(String type) {
        filePath = type;
        final byte data[] = buildPacket((byte) 'S', (byte) 'V', null);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Requests stored PPG heart-rate pages with 72/80. parseFrames repeats the request after each
     * page. Once the count runs out with flag true, it sends 72/75 and reports 2 seconds later.
     */
    public void GetPPGHRWithCallback(boolean flag) {
        receiving = flag;
        progress = 0;
        final byte mainCmd = 72;
        final byte subCmd = 80;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Requests sleep records with 65/83. Each page is reported and requested again until a frame
     * without sleep data ends the download.
     */
    public void GetSleepDataWithCallback(Boolean flag) {
        receiving = flag;
        progress = 0;
        final byte mainCmd = 65;
        final byte subCmd = 83;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 65/73 with the 14-byte time and profile payload. The reply goes to
     * CallbackSetProfileSync unless a SetSyncWithCallback reply is still pending.
     */
    public void SetProfileSyncWithCallback() {
        final byte mainCmd = 65;
        final byte subCmd = 73;
        final byte payload[] = buildTimePacket(false);
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Starts a heart-rate test with a 7-byte payload. Example: gender M, age 30, height 170.5,
     * weight 65.2 and flag true give 1, 30, 6, 169, 2, 140, 1. The 72/82 reply reports ready and
     * 72/72 reports the result, both to CallbackStartBandHRTest.
     */
    public void StartBandHRTestWithCallback(Boolean flag) {
        final byte mainCmd = 72;
        final byte subCmd = 82;
        // gender, age, height x10 and weight x10 (big endian), flag
        final byte payload[] = new byte[7];
        if ("M".equals(gender)) {
            payload[0] = 1;
        } else {
            payload[0] = 0;
        }
        payload[1] = (byte) age;
        // The cast applies to height times 10 before the division, so 170.5 becomes 1705, giving
        // high byte 6 and low byte 169.
        payload[2] = (byte) ((int) (height * 10.0) / 256);
        payload[3] = (byte) ((int) (height * 10.0) % 256);
        payload[4] = (byte) ((int) (weight * 10.0) / 256);
        payload[5] = (byte) ((int) (weight * 10.0) % 256);
        if (flag) {
            payload[6] = 1;
        } else {
            payload[6] = 0;
        }
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Starts a body-composition test with a 12-byte payload. The first 7 bytes match the
     * heart-rate test; then come a mode byte P or M, and value1 and value2 each times 10 as high
     * and low bytes. Example: value1 80.0 gives 800, sent as 3 and 32. The 72/85 reply reports
     * ready, 72/66 the result and 65/71 a retry request.
     */
    public void StartBandInBodyTestWithCallback(double value1, double value2, Boolean flag, Boolean pMode) {
        final byte mainCmd = 72;
        final byte subCmd = 85;
        final byte payload[] = new byte[12];
        if ("M".equals(gender)) {
            payload[0] = 1;
        } else {
            payload[0] = 0;
        }
        payload[1] = (byte) age;
        payload[2] = (byte) ((int) (height * 10.0) / 256);
        payload[3] = (byte) ((int) (height * 10.0) % 256);
        payload[4] = (byte) ((int) (weight * 10.0) / 256);
        payload[5] = (byte) ((int) (weight * 10.0) % 256);
        if (flag) {
            payload[6] = 1;
        } else {
            payload[6] = 0;
        }
        if (pMode) {
            payload[7] = 'P';
        } else {
            payload[7] = 'M';
        }
        int scaled1 = (int) (value1 * 10.0);
        payload[8] = (byte) (scaled1 / 256);
        payload[9] = (byte) (scaled1 % 256);
        int scaled2 = (int) (value2 * 10.0);
        payload[10] = (byte) (scaled2 / 256);
        payload[11] = (byte) (scaled2 % 256);
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Sends 72/90 with no payload and clears the receiving flag. The device's 72/122 frame is then
     * reported to CallbackStartEcgPpg and echoed back.
     */
    public void StartEcgPpgWithCallback(int mode) {
        receiving = false;
        progress = 0;
        final byte mainCmd = 72;
        final byte subCmd = 90;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Builds an incoming-call notice: each digit as its value 0 to 9, byte 27, the name in
     * UTF-16BE, byte 27. Example: number 010-12 with name AB gives 0, 1, 0, 1, 2, 27, 0, 65, 0,
     * 66, 27. A missing name becomes CALL. The 83/67 reply makes parseFrames disconnect.
     */
    public void SendIncommingCall(String number, String name) {
        if (number == null) {
            number = "";
        }
        if (name == null || "".equals(name)) {
            name = "CALL";
        }
        String digits = number.replaceAll("[^0-9]", "");
        // Numbers of up to 14 digits are kept whole; only longer ones are cut to their first 12
        // digits.
        if (digits.length() > 14) {
            digits = digits.substring(0, 12).trim();
        }
        if (name.length() > 14) {
            // Names of up to 14 characters stay as they are; longer ones keep 12 characters plus
            // two dots.
            name = name.substring(0, 12).trim() + "..";
        }
        // digits, ESC, UTF-16BE name, ESC
        byte payload[] = null;
        try {
            byte[] nameBytes = name.getBytes("UTF-16BE");
            char[] digitChars = digits.toCharArray();
            payload = new byte[nameBytes.length + digitChars.length + 2];
            for (int i = 0; i < digitChars.length; i++) {
                // Each digit character becomes its numeric value, not its character code. The
                // filter above ensures only digits reach this loop.
                payload[i] = (byte) Integer.parseInt("" + digitChars[i]);
            }
            int index = digitChars.length;
            payload[index] = 27;
            for (int i = 0; i < nameBytes.length; i++) {
                payload[index + 1 + i] = nameBytes[i];
            }
            payload[index + nameBytes.length + 1] = 27;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final byte data[] = buildPacket((byte) 83, (byte) 67, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Builds a message notice: digits, byte 27, UTF-16BE name, byte 27, one byte with the message
     * length in UTF-16 units, then the UTF-16BE message. The 83/77 reply makes parseFrames
     * disconnect.
     */
    public void SendSMS(String number, String name, String message) {
        if (number == null) {
            number = "";
        }
        if (name == null || "".equals(name)) {
            name = "CALL";
        }
        if (message == null) {
            message = "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() > 14) {
            digits = digits.substring(0, 12);
        }
        if (name.length() > 14) {
            name = name.substring(0, 12) + "..";
        }
        // digits, ESC, UTF-16BE name, ESC, message char count, UTF-16BE message
        byte payload[] = null;
        try {
            char[] digitChars = digits.toCharArray();
            byte[] nameBytes = name.getBytes("UTF-16BE");
            byte[] messageBytes = message.getBytes("UTF-16BE");
            payload = new byte[digitChars.length + nameBytes.length + messageBytes.length + 3];
            for (int i = 0; i < digitChars.length; i++) {
                payload[i] = (byte) Integer.parseInt("" + digitChars[i]);
            }
            int index = digitChars.length;
            payload[index] = 27;
            for (int i = 0; i < nameBytes.length; i++) {
                payload[index + 1 + i] = nameBytes[i];
            }
            index += nameBytes.length;
            payload[index + 1] = 27;
            // Half the UTF-16BE byte count is the number of UTF-16 code units; the message Hi has
            // 4 bytes and gives 2. Counts above 255 keep only their low 8 bits.
            payload[index + 2] = (byte) (messageBytes.length / 2);
            for (int i = 0; i < messageBytes.length; i++) {
                payload[index + 3 + i] = messageBytes[i];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final byte data[] = buildPacket((byte) 83, (byte) 77, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * Builds an app notice: the type as two bytes, high then low, the title in UTF-16BE, byte 27,
     * the message length in UTF-16 units, then the message. Example: type 0x0102 gives first bytes
     * 1 and 2. Titles over 14 characters are cut to 12 plus two dots. The 83/78 reply makes
     * parseFrames disconnect.
     */
    public void SendSNS(int type, String title, String message) {
        int typeHigh = (0xff00 & type) >> 8;
        int typeLow = type & 0xff;
        if (title == null) {
            title = "";
        }
        if (message == null) {
            message = "";
        }
        if (title.length() > 14) {
            title = title.substring(0, 12).trim() + "..";
        }
        // type (2 bytes), UTF-16BE title, ESC, message char count, UTF-16BE message
        byte payload[] = null;
        try {
            byte[] titleBytes = title.getBytes("UTF-16BE");
            byte[] messageBytes = message.getBytes("UTF-16BE");
            // Size is the title bytes, the two type bytes, the separator and length bytes, and the
            // message bytes.
            payload = new byte[titleBytes.length + 2 + messageBytes.length + 2];
            payload[0] = (byte) typeHigh;
            payload[1] = (byte) typeLow;
            System.arraycopy(titleBytes, 0, payload, 2, titleBytes.length);
            int index = titleBytes.length + 2;
            payload[index] = 27;
            payload[index + 1] = (byte) (messageBytes.length / 2);
            for (int i = 0; i < messageBytes.length; i++) {
                payload[index + 2 + i] = messageBytes[i];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final byte data[] = buildPacket((byte) 83, (byte) 78, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    /**
     * One tick, posted one second ahead. While the state is 2 or 3, each tick adds one to
     * retryCount; valid frames reset it, so it climbs only while the device is silent. Counts 1 to
     * 5 re-arm the loop, with a resend of lastPacket at 3. Reaching 6 drops the link or ends the
     * loop.
     */
    public final void checkCommStatus() {
        timeoutHandler.postDelayed(new Runnable() {
            public void run() {
                Log.i("IB_BleManager", "Checkcomm Called : " + getRetryCount());
                if ((getConnectState() == 2) ||
                        (getConnectState() == 3)) {
                    incrementRetryCount();
                    // For names containing either of the two strings tested here, the sixth silent
                    // tick disconnects with reason 2 only if lastPacket is still set. With no
                    // pending packet the loop stops without re-arming.
                    if ((getRetryCount() == 6) && (getDeviceName().contains("InBodyH") || getDeviceName().contains("InBodyon"))) {
                        if (getLastPacket() != null) {
                            setDisconnectState(2);
                            disconnectOn(InBodySdk.this);
                        }
                    } else if (getRetryCount() > 5) {
                        // For other names any count above 5 disconnects with reason 3. Example:
                        // six silent seconds after a send give counts 1 to 6, and the sixth tick
                        // disconnects.
                        setDisconnectState(3);
                        disconnectOn(InBodySdk.this);
                    } else {
                        // The third silent tick resends the last unanswered command once.
                        if ((getLastPacket() != null) && (getRetryCount() == 3)) {
                            Log.i("IB_BleManager", "Resend buffer");
                            // The two names that connect through PacketSender also resend through
                            // it; all others resend through BleConnManager.
                            if (getDeviceName().equals("InBodyH20") || getDeviceName().equals("InLabActive")) {
                                getDataSender(InBodySdk.this).SendData(getLastPacket());
                            } else {
                                getBleWriter(InBodySdk.this).SendData(getLastPacket(), getLastPacket().length);
                            }
                        }
                        // Re-arms for the next second. A state other than 2 or 3 ends the loop on
                        // the next tick, and a disconnect clears the posted tick.
                        notifyReady(InBodySdk.this);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Asks the update server for a firmware image matching the version suffix of dataLog. It
     * returns false when the device name or version suffix does not match, when the server reports
     * IsSuccess false, or on any exception. On success dataBuffer, dataLength and blockCount are
     * set from the downloaded file.
     */
    public final boolean checkFirmwareUpdate() {
        try {
            URL url = new URL("https://updates.example/main/CheckUpdateBand2New");
            URLConnection connection = url.openConnection();
            HttpTracer.openConnection(connection);
            HttpURLConnection c = (HttpURLConnection) connection;
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            c.setRequestProperty("Accept", "application/json");
            c.setDoOutput(true);
            c.setDoInput(true);

            JSONObject param = new JSONObject();
            param.put("FirmwareVersion", "000");
            // Type is A for a dataLog containing -A and B for one containing -B. Any other version
            // or device name returns before anything is written.
            if (dataLog != null && deviceName.contains("InBodyBand2") && dataLog.toString().contains("-A")) {
                param.put("Type", "A");
            } else if (dataLog != null && deviceName.contains("InBodyBand2") && dataLog.toString().contains("-B")) {
                param.put("Type", "B");
            } else {
                return false;
            }

            DataOutputStream os = new DataOutputStream(HttpTracer.getOutputStream(c));
            os.writeBytes(param.toString());
            os.flush();

            BufferedReader in = new BufferedReader(new InputStreamReader(HttpTracer.getInputStream(c)));
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                response.append(responseLine);
            }
            in.close();
            os.close();
            c.disconnect();

            JSONObject result = new JSONObject((response.toString()));
            if (result.getBoolean("IsSuccess") == true) {
                final JSONObject data = new JSONObject(result.getString("Data"));
                final String urlString = data.getString("DownloadUrl");

                url = new URL(urlString);
                // A failed download returns null. Reading its length then throws, and the catch
                // below turns that into false.
                dataBuffer = downloadBytes(url);
                dataLength = dataBuffer.length;
                // firmware is sent in blocks of 128 bytes
                blockCount = dataBuffer.length / 128;
                // Rounds up so a partial last block is also sent. Example: 1000 bytes give 7 full
                // blocks plus one of 104 bytes, so blockCount is 8.
                if (dataLength % 128 > 0) blockCount++;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears receive state and starts a connection. Names other than the two routed to
     * PacketSender get a 15-second timeout that disconnects with reason 4, and connect through
     * BleConnManager. The two PacketSender names connect with no timeout. Both paths register
     * connectionCallback first so results come back here.
     */
    public final void connectDevice(BluetoothDevice device) {
        receiveBuffer = new byte[2048];
        bufferLength = 0;
        retryCount = 0;
        receiving = false;
        // For names containing this string, the device's own advertised name replaces the stored
        // one, and the short advertised form is mapped back to the full name. Later exact-name
        // checks therefore see the full form.
        if (deviceName.contains("InBodyH20")) {
            if (device.getName() != null) {
                deviceName = device.getName();
            }
            if ("InBodyH".equals(deviceName)) {
                deviceName = "InBodyH20";
            }
        }
        if (!deviceName.equals("InBodyH20") && !deviceName.equals("InLabActive")) {
            // CallbackServicesDiscovered, CallbackReconnect or a disconnect removes this timeout.
            // If none of them happens within 15 seconds, the link is closed and reported as not
            // found.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDisconnectState(4);
                    disconnectOn(InBodySdk.this);
                }
            }, 15000);
            bleWriter.SetConnectCallback(connectionCallback);
            String manufacturer = Build.MANUFACTURER;
            // On API 29 and later with one manufacturer string, the connector is asked to scan
            // before connecting; elsewhere it connects directly.
            if (Build.VERSION.SDK_INT >= 29 && "samsung".equals(manufacturer.toLowerCase())) {
                bleWriter.StartScanConnectWithCallback(deviceName, context, bluetoothAdapter, device);
            } else {
                bleWriter.StartConnectWithCallback(deviceName, context, bluetoothAdapter, device);
            }
        } else {
            connectorLegacy.SetConnectCallback(connectionCallback);
            connectorLegacy.StartConnectWithCallback(deviceName, context, bluetoothAdapter, device);
        }
        // Marks connecting after the start call. checkCommStatus then counts ticks, and the next
        // toggle call disconnects.
        connectState = 3;
    }

    /**
     * Cancels the timeout and tick loop, then asks the connector that owns this device name to
     * stop. connectionCallback is registered first so the connector reports back through it.
     */
    public final void disconnectDevice() {
        timeoutHandler.removeCallbacksAndMessages(null);
        if (!deviceName.equals("InBodyH20") && !deviceName.equals("InLabActive")) {
            bleWriter.SetConnectCallback(connectionCallback);
            bleWriter.StopConnectWithCallback();
        } else {
            connectorLegacy.SetConnectCallback(connectionCallback);
            connectorLegacy.StopConnectWithCallback();
        }
    }


    /**
     * Finds the target among bonded devices: an exact name match or, for names containing the
     * longer model string, any bonded name containing the shorter prefix. The last match in
     * iteration order wins. A found device sets deviceAddress and is saved through pairDevice if
     * no pairing is stored yet. Otherwise the stored pairing's address and device are used, or
     * null when none exists.
     */
    public final BluetoothDevice findBluetoothDevice(String deviceSearchName) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        BluetoothDevice device = null;
        if (pairedDevices.size() != 0) {
            for (BluetoothDevice tmpDevice : pairedDevices) {
                if (tmpDevice.getName() != null) {
                    if (deviceSearchName.equals(tmpDevice.getName())) {
                        device = tmpDevice;
                    } else if (deviceSearchName.contains("InBodyH20") && tmpDevice.getName().contains("InBodyH")) {
                        device = tmpDevice;
                    }
                }
            }
        }

        // 기존 페어링 찾으면 우선 사용
        if (device != null) {
            deviceAddress = device.getAddress();
            // Only the first sighting of a bonded device saves it; later calls find the stored
            // entry and skip pairDevice.
            PairedDeviceInfo pairedInfo = DeviceStorage.getPairedDevice(context, deviceSearchName);
            if (pairedInfo == null) pairDevice(device, deviceAddress, deviceSearchName);
            return device;
        }

        // 없으면 저장된 페어링 정보 사용
        PairedDeviceInfo pairedInfo = DeviceStorage.getPairedDevice(context, deviceSearchName);
        if (pairedInfo != null) {
            deviceAddress = pairedInfo.getMacaddress();
            return pairedInfo.getBluetoothDevice();
        }

        return null;
    }


    // ====== 프로토콜 유틸 ======
    // 8바이트 남은 블록 수(ASCII, '0' 채움) + 128바이트 데이터 블록
    public final byte[] buildDataPacket() {
        // Builds one 136-byte block frame from dataBuffer at blockIndex. Example with a 1000-byte
        // image and 8 blocks: at blockIndex 0 the count part is 00000008 and bytes 0 to 127
        // follow. At blockIndex 7 it is 00000001 and bytes 896 to 999 follow, leaving the last 24
        // bytes zero.
        byte[] packet = new byte[136];
        // Blocks left, including this one, as decimal text. blockIndex must be advanced after each
        // call for the count to fall.
        String blockIndexStr = "" + (blockCount - blockIndex);
        byte[] blockIndexBytes = blockIndexStr.getBytes();

        packet[0] = 0x30;
        packet[1] = 0x30;
        packet[2] = 0x30;
        packet[3] = 0x30;
        packet[4] = 0x30;
        packet[5] = 0x30;
        packet[6] = 0x30;
        packet[7] = 0x30;
        // Right-aligns the digits over the eight 0x30 fill bytes; a count of 12 fills positions 6
        // and 7.
        for (int i = 0; i < blockIndexBytes.length; i++) {
            packet[8 - blockIndexBytes.length + i] = blockIndexBytes[i];
        }
        for (int i = 0; i < 128; i++) {
            if (blockIndex * 128 + i < dataLength) {
                packet[i + 8] = dataBuffer[blockIndex * 128 + i];
            } else {
                break;
            }
        }
        return packet;
    }

    /**
     * Time and profile payload: year minus 2000, month 1 to 12, day of month, weekday 0 for Sunday
     * to 6, hour, minute, second, weight times 10 as high and low bytes, height the same way, and
     * gender 1 for M. The 14-byte form adds age, then 1 when hasData is set or 0 otherwise.
     */
    public final byte[] buildTimePacket(boolean isSetName) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Only a sync call (isSetName true) without hasData uses 12 bytes; every other combination
        // uses 14.
        byte[] timePacket = new byte[isSetName && !hasData ? 12 : 14];
        timePacket[0] = (byte) (year - 2000);
        timePacket[1] = (byte) month;
        timePacket[2] = (byte) date;
        timePacket[3] = (byte) day;
        timePacket[4] = (byte) hour;
        timePacket[5] = (byte) min;
        timePacket[6] = (byte) sec;

        // 체중/키는 0.1 단위로 상위/하위 바이트
        timePacket[7] = (byte) ((int) (weight * 10.0) / 256);
        // Example: weight 70.0 becomes 700, stored as high byte 2 and low byte 188.
        timePacket[8] = (byte) ((int) (weight * 10.0) % 256);
        timePacket[9] = (byte) ((int) (height * 10.0) / 256);
        timePacket[10] = (byte) ((int) (height * 10.0) % 256);
        timePacket[11] = gender.equals("M") ? (byte) 0x01 : (byte) 0x00;

        if (!isSetName || hasData) {
            if (hasData) {
                timePacket[12] = (byte) age;
                timePacket[13] = (byte) 0x01;
            } else {
                timePacket[12] = (byte) age;
                timePacket[13] = (byte) 0x00;
            }
        }
        return timePacket;
    }

    /**
     * Encodes a digit string as 16 bytes. Each of the first 15 characters is parsed as one digit
     * and ORed with 0x30; positions past the string are 0x20; byte 15 is 0x1B. Example: 0101 gives
     * 0x30, 0x31, 0x30, 0x31, eleven 0x20 bytes, then 0x1B. Characters past 15 are dropped, and a
     * non-digit makes Byte.parseByte throw NumberFormatException.
     */
    public final byte[] buildNamePacket(String name) {
        byte[] namePacket = new byte[16];
        char[] chAry = name.toCharArray();
        for (int i = 0; i < 15; i++) {
            if (i < chAry.length) {
                byte tmp = Byte.parseByte("" + chAry[i]);
                namePacket[i] = (byte) (tmp | 0x30);
            } else {
                namePacket[i] = 0x20;
            }
        }
        namePacket[15] = 0x1b;
        return namePacket;

    }
    /**
     * Reads the whole URL body into memory in 4 KB steps and returns null on any IOException.
     */
    public final byte[] downloadBytes(URL url) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[4096];
            int n;
            InputStream is = url.openStream();
            while ((n = is.read(b)) > 0) {
                bo.write(b, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bo.toByteArray();
    }

    /**
     * Common result shape. BleState and IsAlreadyPaired are added only when not negative, so -1
     * leaves them out. JsonData is stored as a string, so clients parse it again. The long
     * internal model name is shortened in both texts, and a null log yields an empty object.
     */
    public final JSONObject buildResultJson(int resultCode, int errorCode, String log, String detaildLog,
                                            int bleState, int alreadyConnected, String jsonData) {
        JSONObject result = new JSONObject();

        if (log != null) {
            log = log.replace("InBodyH20New", "InBodyH20");
            detaildLog = detaildLog.replace("InBodyH20New", "InBodyH20");

            try {
                if (bleState > -1) result.put("BleState", bleState);
                if (log != null) result.put("DetailLog", detaildLog);
                result.put("ErrorCode", errorCode);
                if (alreadyConnected > -1) result.put("IsAlreadyPaired", alreadyConnected);
                result.put("IsSuccess", resultCode);
                result.put("JsonData", jsonData);
                if (log != null) result.put("Log", log);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return result;
    }

    //-- Helper: build user info bytes (gender, age, height) --//
    
    public final byte[] buildPacket(String gender, double height, int age) {
        // Four-byte profile: gender 1 for M and 0 otherwise, age as one byte, then height times 10
        // as high and low byte. Example: F, 25, 160.0 gives 0, 25, 6, 64.
        byte[] userInfo = new byte[4];

        if (gender.equals("M")) {
            userInfo[0] = 0x01;
        } else {
            userInfo[0] = 0x00;
        }

        userInfo[1] = (byte) age;
        double heightTemp = height * 10;
        userInfo[2] = (byte) (int) (heightTemp / 256);
        userInfo[3] = (byte) ((int) heightTemp % 256);

        return userInfo;
    }

    /**
     * <p><b>getDeviceType</b>
     * <p>
     * Looks up the Bluetooth adapter and turns Bluetooth on if it is off
     * and no notification callback is set
     * <p>
     * IN :  None
     * RETURN :  int
     **/
    public final int getDeviceType() {
        // Return codes: -1 no context, -2 no BluetoothManager, -3 no adapter, -4 Bluetooth was off
        // and enable was requested, 0 otherwise. adapterAvailable ends true for -4 and 0.
        if (null == context) {

            Log.i("IB_BleManager", "Context is not initialized");
            adapterAvailable = false;
            return -1;
        } else {
            bluetoothAdapter = null;
            BluetoothManager bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (null == bluetoothManager) {

                Log.i("IB_BleManager", "Bluetooth not available (bluetoothManager)");
                adapterAvailable = false;
                return -2;
            } else {
                // API 18 and later take the adapter from BluetoothManager; older releases use the
                // default adapter.
                if (18 <= Build.VERSION.SDK_INT) {
                    bluetoothAdapter = bluetoothManager.getAdapter();
                } else {
                    bluetoothAdapter = BluetoothAdapter
                            .getDefaultAdapter();
                }

                if (null == bluetoothAdapter) {
                    adapterAvailable = false;
                    return -3;
                } else {

                    adapterAvailable = true;

                    if (!bluetoothAdapter.isEnabled()) {

                        if (notiCallback != null) {
                            Log.i("IB_BleManager", "Bluetooth is turn off init SDK");
                        } else {
                            // Turn on bluetooth
                            Log.i("IB_BleManager", "Bluetooth is turn on init SDK");
                            // enable is asynchronous, so -4 tells the caller that Bluetooth is
                            // still coming up.
                            bluetoothAdapter.enable();
                            return -4;
                        }
                    }
                }
            }
        }

        return 0;
    }
    
    /**
     * Builds a complete command frame: 0x02, a body byte, two length bytes, command, sub-command,
     * payload, checksum, 0x03. Length and checksum are each reduced to a 6-bit value plus 10, so
     * they stay within 10 to 73 and never equal 0x02 or 0x03. Example: empty payload, command 65,
     * sub-command 67 and body 0x57 give 02 57 0C 0A 41 43 3B 03.
     */
    public final byte[] buildPacket(byte command, byte setOption, byte[] data) {
        
        // A null payload is treated as empty, giving an 8-byte frame.
        if (data == null) {
            data = new byte[0];
        }
        
        byte[] sendPacket = new byte[data.length + 8];
        
        // Start packet
        sendPacket[0] = 0x02;
        
        // The body byte is 0x57 for most names and 0x48 for names containing either of the two
        // strings tested below.
        String devName = deviceName;
        
        // Body type is according to device name
        if (!devName.contains("InBodyH20") && !devName.contains("InBodyon")) {
            sendPacket[1] = 0x57;
        } else {
            sendPacket[1] = 0x48;
        }

        // Packet length
        int packetLen = sendPacket.length - 6;
        // The encoded length is the payload plus 2, split into low and high 6-bit parts, each plus
        // 10. Example: an empty payload gives 2, so the bytes are 12 and 10. parseFrames reverses
        // this and adds 4 to find where the end marker may appear.
        sendPacket[2] = (byte) (((packetLen) & 0x3f) + 0x0a);
        sendPacket[3] = (byte) (((packetLen >> 6) & 0x3f) + 0x0a);
        
        sendPacket[4] = command; // Command
        sendPacket[5] = setOption; // Sub-command
        
        // Data (can be empty)
        System.arraycopy(data, 0, sendPacket, 6, data.length);
        
        sendPacket[sendPacket.length - 2] = 0x00;
        
        // Sums every byte from the body byte through the last payload byte into the checksum slot,
        // letting the byte wrap; only the low 6 bits survive the next step. Example: 87 + 12 + 10
        // + 65 + 67 = 241, whose low 6 bits are 49, giving checksum 59.
        for (int i = 1; i < sendPacket.length - 2; i++) {
            sendPacket[sendPacket.length - 2] += sendPacket[i];
        }
        
        // Checksum
        sendPacket[sendPacket.length - 2] = (byte) ((sendPacket[sendPacket.length - 2] & 0x3f) + 0x0a);
        
        sendPacket[sendPacket.length - 1] = 0x03;
        
        return sendPacket;
    }

    //-- Firmware file loader --//
    
    public final boolean loadFirmware() throws IOException {
        // Loads the firmware image. It reads a file when filePath is set, or an asset when the
        // previous image is at most 300000 bytes and the server check fails. When the server check
        // succeeds, or a previous image over 300000 bytes exists, dataBuffer is kept as it is and
        // true is returned.
        if ((filePath != null && !"".equals(filePath)) || (dataLength <= 300000 && !checkFirmwareUpdate())) {

            // Put firmware to the data buffer
            InputStream fis = null;

            // A given file is read once and the path cleared. Otherwise an asset is chosen by
            // device name and, for one model, by the -A suffix in dataLog; a name with no bundled
            // image returns false.
            if(filePath != null && !"".equals(filePath)) {
                // Get firmware data from the given file path
                File firmware = new File(filePath);
                fis = new FileInputStream(firmware);
                filePath = "";
            } 
            else {
                // Get firmware data from the assets directory
                if (deviceName.contains("InBodyBand2") && dataLog.toString().contains("-A")) 
                {
                    fis = context.getAssets().open("InBand2MS-A.bin");

                } 
                else if (deviceName.contains("InBodyBand2")) 
                {
                    fis = context.getAssets().open("InBand2MS-B.bin");

                } 
                else if (deviceName.contains("InBodyBand")) 
                {
                    fis = context.getAssets().open("InBandMS-A.bin");

                } 
                else if (deviceName.contains("InLab2")) // InLab 2
                {   
                    fis = context.getAssets().open("InLab2MS-A.bin");
                } 
                else 
                {   // Non-support Device
                    return false;
                }
            }

            // The stream's available count is taken as the image size; blockCount is that size
            // divided by 128, rounded up.
            dataLength = fis.available();

            blockCount = dataLength / 128;

            if(dataLength % 128 > 0)blockCount +=1;

            dataBuffer = new byte[dataLength];

            fis.read(dataBuffer);
            fis.close();
            
            return true;
        }
        
        return true;
    }
    
    /**
     * Turns a measurement frame into comma-separated numbers, reading byte pairs high byte first.
     * Pairs from bytes 6 to 13 give four values divided by 10, then pair 14 follows. Then come 41
     * values from byte 16, scaled 1/1000 for entries 16 to 20, 1/100 for entry 3 and 1/10
     * otherwise. Nine characters from byte 98 follow when the array is longer than 108 bytes,
     * otherwise 0.
     */
    public final String parseMeasurement(byte[] pData) {

        StringBuilder strBld = new StringBuilder();
        // Example: bytes 0x01 and 0x2C give 300, printed as 30.0.
        strBld.append((((pData[6] << 8) & 0xFF00) | (pData[6 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[8] << 8) & 0xFF00) | (pData[8 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[10] << 8) & 0xFF00) | (pData[10 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[12] << 8) & 0xFF00) | (pData[12 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        // Here the high byte counts in tens rather than multiples of 256: bytes 1 and 5 give 15.
        strBld.append(((((pData[14] << 8) & 0xFF00) > 0 ? ((((pData[14] << 8) & 0xFF00) / 256) * 10) : ((pData[14] << 8) & 0xFF00)) + (pData[14 + 1] & 0xFF)));
        strBld.append(",");
        for (int i = 0; i < 41; i++) {
            if (i == 16 || i == 17 || i == 18 || i == 19 || i == 20) { // x 1/1000
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 1000.0);
            }
            else if (i == 3) { // x 1/100
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 100.0);
            }
            else { // all other data (x 1/10)
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 10.0);
            }
            strBld.append(",");
        }
        try {
            // parseFrames passes arrays sized to the whole receive buffer, so this length can
            // include bytes queued after the frame.
            if(pData.length > 108) {
                for (int i = 0; i < 9; i++) {
                    strBld.append((char) pData[i + 98]);
                }
            }
            else {
                strBld.append("0"); // Packet too short for the trailing characters
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return strBld.toString();
    }

    /**
     * Same decoding as parseMeasurement for the five header values, then 59 values from byte 16 to
     * byte 133. Only entry 58 meets the third condition, so the last value is written without a
     * trailing comma and no characters follow.
     */
    public final String parseFullData(byte[] pData) {

        StringBuilder strBld = new StringBuilder();
        strBld.append((((pData[6] << 8) & 0xFF00) | (pData[6 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[8] << 8) & 0xFF00) | (pData[8 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[10] << 8) & 0xFF00) | (pData[10 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append((((pData[12] << 8) & 0xFF00) | (pData[12 + 1] & 0xFF)) / 10.0);
        strBld.append(",");
        strBld.append(((((pData[14] << 8) & 0xFF00) > 0 ? ((((pData[14] << 8) & 0xFF00) / 256) * 10) : ((pData[14] << 8) & 0xFF00)) + (pData[14 + 1] & 0xFF)));
        strBld.append(",");
        for (int i = 0; i < 59; i++) {
            if (i == 16 || i == 17 || i == 18 || i == 19 || i == 20) { // x 1/1000
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 1000.0);
            }
            else if (i == 3) { // x 1/100
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 100.0);
            }
            else if ((i < 41 || i > 50) && i >= 58) { // last value (x 1/10), no trailing separator
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 10.0);
                continue;
            }
            else { // all other data (x 1/10)
                strBld.append((((pData[16 + i * 2] << 8) & 0xFF00) | (pData[16 + i * 2 + 1] & 0xFF)) / 10.0);
            }
            strBld.append(",");
        }
        
        return strBld.toString();
    }
    
    public final String formatSleepRecord(byte[] pData, String strBodyData) {

        String strRetValue;
        
        if (pData.length <= 8 ) {
            return "NoSleepData";
        }
        
        // Values above 99 carry an offset of 100
        if ((pData[6] & 0xFF) > 99) {
            for (int i = 6; i < pData.length - 2; i++) {
                pData[i] = (byte) ((pData[i] & 0xFF) - 100);
            }
        }
        
        
        Calendar cal = Calendar.getInstance();
        cal.set(2000 + pData[11], pData[12], pData[13], pData[14], pData[15]);
        
        if(!"".equals(strBodyData)) {
            // Prefix with the given data
            strRetValue = String.format(Locale.getDefault(), "%s;%04d%02d%02d,%02d%02d",
                    strBodyData, (2000 + pData[11]), pData[12], pData[13], pData[14], pData[15]);
        }
        else {
            strRetValue = String.format(Locale.getDefault(), "%04d%02d%02d,%02d%02d",
                    (2000 + pData[11]), pData[12], pData[13], pData[14], pData[15]);
        }

        
        for (int i = 0; i < pData[6] && 16 + i * 4 + 3 < pData.length; i++) {
            
            strRetValue = String.format(Locale.getDefault(), "%s,%02d%02d,%02d%02d", strRetValue
                    , pData[16 + i * 4], pData[16 + i * 4 + 1], pData[16 + i * 4 + 2]
                    , pData[16 + i * 4 + 3]);
            
        }

        
        cal.set(Calendar.HOUR_OF_DAY, pData[7]);
        cal.set(Calendar.MINUTE, pData[7 + 1]);
        
        if (((pData[7] << 8) | pData[7 + 1]) < ((pData[7 + 7] << 8) | pData[7 + 7 + 1])) {
                cal.add(Calendar.HOUR_OF_DAY, 24);
        }
        
        strRetValue = String.format(Locale.getDefault(), "%s,%02d%02d", strRetValue, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        
        return strRetValue;
    }
    
    public final void notifyReady(){
        connectState = 2;
        JSONObject json;

        if(!deviceName.contains("InBodyH20")) {
            json = buildResultJson(1, -6, deviceName + " Connected", deviceName + " Ready for Commucation", connectState, -1, "");

            if(notiCallback != null) {
                notiCallback.CallbackNoti(json);
            }

        } else {
            json = buildResultJson(1, -6, deviceName + " Ready", deviceName + " Ready for InBody Test", connectState, -1, "");

        }

        notifying = true;
        dispatchCallback(4, json);
        notifying = false;
    }
    


    public final void connect(BluetoothDevice fallbackDevice) {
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

                        // An address from getDeviceAddress() takes priority over the passed device.
                        BluetoothDevice remoteDevice = getDeviceAddress() != null && !getDeviceAddress().isEmpty() ? InBodySdk.getBluetoothAdapter().getRemoteDevice(InBodySdk.getDeviceAddress()) : fallbackDevice1;
                        connectDeviceOn(InBodySdk.this,remoteDevice);
                    }
                }, 1000);
            }

        } else {
            if (bluetoothAdapter == null) {

                if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
                    final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    bluetoothAdapter = bluetoothManager.getAdapter();
                } else {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                }

            }

            if (deviceAddress != null && !deviceAddress.isEmpty()) {
                connectDevice(bluetoothAdapter.getRemoteDevice(deviceAddress));
            } else {
                connectDevice(fallbackDevice);
            }
        }
    }


    // 기기 페어링
    public final void pairDevice(BluetoothDevice device, String alertMessage, String iBSafeCount) {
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

        if (ackReceived) {

            if ("InBodyH20New".equals(device.getName())) {

                notifyReady();

            } else {

                bondResult = -2;

                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                context.registerReceiver(bondStateReceiver, filter);

                try {
                    Method m = device.getClass().getMethod("createBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                    Log.i("IB_BleManager", "createBond");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // notifyReady runs 1000 ms later whether or not createBond succeeded.
                bondHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetStateOn(InBodySdk.this);
                    }
                }, 1000);
            }

        } else {
            notifyReady();
        }
    }

    // 버퍼를 패킷 시작 바이트(0x02) 위치로 당김
    public final void skipToPacketStart() {
        if (receiveBuffer[0] == 0x02) return;

        int n = 0;
        while (n < bufferLength) {
            if (receiveBuffer[n] == 0x02)break;
            n++;
        }
        if (n >= bufferLength) {
            n = 0;
        }

        // Shifts the buffer left by n and zero-fills from bufferLength - n onward. Example: with
        // bufferLength 5 and 0x02 at index 2, the packet start lands at index 0 and bufferLength
        // becomes 3.
        for (int i = 0; i < receiveBuffer.length; i++) {
            if (i < bufferLength - n) {
                receiveBuffer[i] = receiveBuffer[i + n];
            } else {
                receiveBuffer[i] = 0x00;
            }
        }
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
        if (deviceAddress != null && !deviceAddress.isEmpty()) {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
        }

        try {
            Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(bluetoothDevice, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceStorage.deletePairedDeviceInfo(context, bluetoothDevice.getAddress());

    }

  // Appends the received bytes to the buffer and handles every complete frame found in it.
  public final void parseFrames(byte[] bytes, int offset) {

    if (offset < 0 || offset > bytes.length || offset > receiveBuffer.length - bufferLength) {
      receiveBuffer = new byte[2048];
      bufferLength = 0;
      return;
    }

    System.arraycopy(bytes, 0, receiveBuffer, bufferLength, offset);
    bufferLength += offset;

    skipToPacketStart();

    while(true) {
      // Each frame in the buffer carries its own length.
      int framePackSize = 0;
      byte[] frmRslt = new byte[bufferLength];

      int index = 0;

      // A frame starts with 0x02 and ends with the first 0x03 found after its encoded length.
      while (index < bufferLength) {
        frmRslt[index] = receiveBuffer[index];

        if (frmRslt[0] == 02) {
          if (index > 2) {
            if (framePackSize == 0) {
              framePackSize = ((frmRslt[2] - 10) & 63) + (((frmRslt[3] - 10) & 63) << 6) + 4;
            }

            if (index > framePackSize && receiveBuffer[index] == 03) {
              break;
            }
          }
        }
        index++;
      }

      if (bufferLength == index) {
        return;
      }

      byte checkSum = 0;

      for (int j = 1; j < index - 1; j++) {
        checkSum += frmRslt[j];
      }

      if (frmRslt[index - 1] != ((checkSum & 63) + 10)) {

        try {
          StringBuilder buff = new StringBuilder();

          for (int i = 0; i < frmRslt.length; i++) {
            buff.append(String.format(Locale.getDefault(), "%02X ", frmRslt[i]));
          }
          DebugLogger.getInstance(context, null).addDebugLog("CheckSum 실패 : " + buff.toString());
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        bondResult = 0;
        receiveBuffer = new byte[2048];
        bufferLength = 0;

        if (deviceName.contains("InBodyH") && frmRslt[4] == 72 && frmRslt[5] == 67 && retryCount < 2) {
          retryCount++;

          if (connected) {
            connectorLegacy.SendData(lastPacket);
          } else {
            bleWriter.SendData(lastPacket, lastPacket.length);
          }
        } else {
          final JSONObject data = buildResultJson(
                  0,
                  -7,
                  String.format("%s Bluetooth CheckSum Fail", deviceName),
                  String.format("%s Bluetooth CheckSum Fail", deviceName),
                  connectState,
                  -1, "");

          notifying = true;
          dispatchCallback(20, data);
          notifying = false;
        }

        Log.e("CheckSumTest", "CheckSum Fail : Frame" + (char)frmRslt[4] + (char)frmRslt[5]);
        return;
      } else {
        retryCount = 0;
        Log.e("CheckSumTest", "CheckSum Success : Frame" + (char)frmRslt[4] + (char)frmRslt[5]);
      }

      int shiftIndex = 0;

      while(shiftIndex < receiveBuffer.length) {
        if (shiftIndex + index + 1 < bufferLength) {
          receiveBuffer[shiftIndex] = receiveBuffer[shiftIndex + index + 1];
        } else {
          receiveBuffer[shiftIndex] = 0;
        }
        shiftIndex++;
      }

      bufferLength -= index + 1;

      StringBuilder rcvBuff = new StringBuilder();

      for (int i = 0; i < frmRslt.length; i++) {
        rcvBuff.append(String.format(Locale.getDefault(), "%02X ", frmRslt[i]));
      }

      Log.w("IB_BleManager", "Rcv : " + rcvBuff.toString());

      bondResult = 0;
      lastPacket = null;

      if (frmRslt[4] == 65 && frmRslt[5] == 75) {
        if (connectPending) {
          return;
        }

        connectPending = true;

        if (framePackSize > 8) {
          serialNumber = new StringBuilder();
          int idx = 6;

          while (idx < index && frmRslt[idx] != 27) {
            serialNumber.append((char)frmRslt[idx]);
            idx++;
          }

          battery = frmRslt[index - 3];
          Log.i("IB_BleManager", "SerialNumber : " + serialNumber.toString() + ", Battery : " + battery);
        }

        if(bluetoothDevice == null) {
          bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
          pairDevice(bluetoothDevice, deviceAddress, deviceName);
        } else {
          notifyReady();
        }

        if ("InBodyon".equals(deviceName)) {

          byte[] timeData = new byte[11];
          Calendar cal = Calendar.getInstance();

          int year = cal.get(Calendar.YEAR) - 2000;
          int month = cal.get(Calendar.MONTH) + 1;
          int day = cal.get(Calendar.DAY_OF_MONTH);
          int hour = cal.get(Calendar.HOUR_OF_DAY);
          int minute = cal.get(Calendar.MINUTE);
          int second = cal.get(Calendar.SECOND);

          timeData[0] = (byte) (year);
          timeData[1] = (byte) (month);
          timeData[2] = (byte) (day);
          timeData[3] = (byte) (hour);
          timeData[4] = (byte) (minute);
          timeData[5] = (byte) (second);
          timeData[6] = (byte) connectRetries;
          timeData[7] = (byte) inBodyParam2;
          timeData[8] = (byte) errorCount;
          timeData[9] = 0;
          timeData[10] = -16;

          lastPacket = buildPacket((byte)72, (byte)79, timeData);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 79) {
        lastPacket = buildPacket((byte)72, (byte)80, null);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 80) {
        if (frmRslt[6] == 49) {
          lastPacket = buildPacket((byte)72, (byte)87, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        } else {
          lastPacket = buildPacket((byte)72, (byte)80, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 87) {
        int weightRaw = (frmRslt[7] & 0xFF) | ((frmRslt[6] << 8) & 0xFF00);
        double weight = weightRaw / 10.0d;

        String bundleStr = "{" + String.format(
                Locale.KOREA,
                "\"Weight\":%.1f, \"IsComplete\":0}", weight);

        final JSONObject data = buildResultJson(
                1,
                -10,
                String.format(Locale.KOREA, "%s Weight %.1fkg", deviceName, weight),
                "",
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(19, data);
        notifying = false;

        lastPacket = buildPacket((byte)72, (byte)87, null);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 83) {
        int weightRaw = (frmRslt[7] & 0xFF) | ((frmRslt[6] << 8) & 0xFF00);
        double weight = weightRaw / 10.0d;

        String bundleStr = "{" + String.format(
                Locale.KOREA,
                "\"Weight\":%.1f, \"IsComplete\":1}", weight);

        final JSONObject data = buildResultJson(
                1,
                -10,
                String.format(Locale.KOREA, "%s Weight %.1fkg", deviceName, weight),
                String.format(Locale.KOREA, "%s Weight %.1fkg", deviceName, weight),
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(19, data);
        notifying = false;

        byte[] userInfo = new byte[4];
        if ("M".equals(gender)) {
          userInfo[0] = 1;
        } else {
          userInfo[0] = 0;
        }

        userInfo[1] = (byte) age;
        userInfo[2] = (byte) ((int) (height * 10.0) / 256);
        userInfo[3] = (byte) ((int) (height * 10.0) % 256);
        lastPacket = buildPacket((byte) 72, (byte) 73, userInfo);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 73) {
        lastPacket = buildPacket((byte)72, (byte)77, null);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 77) {

        String bundleStr = "{" + String.format(
                Locale.getDefault(),
                "\"Progress\":%d, \"IsComplete\":0}", frmRslt[6]);

        if (frmRslt[6] != 100) {
          lastPacket = buildPacket((byte)72, (byte)77, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        } else {
          bondHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              lastPacket = buildPacket((byte)72, (byte)82, null);
              bleWriter.SendData(lastPacket, lastPacket.length);
            }
          }, 2000L);
        }

        final JSONObject data = buildResultJson(
                1,
                0,
                String.format(Locale.getDefault(), "%s Test %d%%", deviceName, frmRslt[6]),
                "",
                connectState,
                -1, bundleStr);
        notifying = true;
        dispatchCallback(19, data);
        notifying = false;
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 82) {
        String valueString = parseFullData(frmRslt);
        String[] values = valueString.split(",");

        double pbf = Double.parseDouble(values[0]);
        double ffm = Double.parseDouble(values[1]);
        double tbw = Double.parseDouble(values[2]);
        double mm = Double.parseDouble(values[3]);
        int bmr = (int)Double.parseDouble(values[4]);
        double height1 = pbf / 100.0;
        int smm = (int)(tbw * ffm / 10.0d);
        double smm2 = smm / 10.0d;
        int bfp = (int)(ffm / (height1 * height1) * 10.0d);
        double bfp1 = bfp / 10.0d;

        valueString = GetMinMaxValue(age, gender, pbf, ffm, smm2, mm, tbw, bfp1, 0.0, bmr);

        final JSONObject data = buildResultJson(
                1,
                0,
                String.format("%s Test Complete", deviceName),
                String.format("%s Test Complete", deviceName),
                connectState,
                -1, valueString);

        notifying = true;
        dispatchCallback(19, data);
        notifying = false;
      } else if ("InBodyon".equals(deviceName) && frmRslt[4] == 72 && frmRslt[5] == 69) {
        final JSONObject data = buildResultJson(
                0,
                0,
                String.format("%s Error Reveived", deviceName),
                String.format("%s Error Reveived", deviceName),
                connectState,
                -1, "");

        notifying = true;
        dispatchCallback(19, data);
        notifying = false;

      } else if (deviceName.contains("InBodyH20") && frmRslt[4] == 72 && frmRslt[5] == 65) {

        final JSONObject data = buildResultJson(
                0,
                -7,
                String.format("%s Test Canceled", deviceName),
                String.format("%s Pushed Dial or Change Height", deviceName),
                connectState,
                -1, "");

        notifying = true;
        dispatchCallback(20, data);
        notifying = false;

      } else if (deviceName.contains("InBodyH20") && frmRslt[4] == 72 && (frmRslt[5] == 67 || frmRslt[5] == 82)) {
        if (frmRslt.length <= 8) {
          connectPending = true;

          if (bluetoothDevice == null) {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
            pairDevice(bluetoothDevice, deviceAddress, deviceName);
          } else {
            notifyReady();
          }
          continue;
        }

        try {
          StringBuilder buff = new StringBuilder();

          for (int i = 0; i < frmRslt.length; i++) {
            buff.append(String.format(Locale.getDefault(), "%02X ", frmRslt[i]));
          }

          DebugLogger.getInstance(context, null).addDebugLog("측정 완료 후 장비로부터 받은 프레임 : " + buff.toString());
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        String valueString = parseMeasurement(frmRslt);

        try {
          DebugLogger.getInstance(context, null).addDebugLog("측정 완료 후 받은 프레임 데이터 Parse : " + valueString);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        String[] values = valueString.split(",");

        double pbf = Double.parseDouble(values[0]);
        double ffm = Double.parseDouble(values[1]);
        double tbw = Double.parseDouble(values[2]);
        double mm = Double.parseDouble(values[3]);
        int bmr = (int)Double.parseDouble(values[4]);
        double height1 = pbf / 100.0;
        int smm = (int)(tbw * ffm / 10.0d);
        double smm2 = smm / 10.0d;
        int bfp = (int)(ffm / (height1 * height1) * 10.0d);
        double bfp1 = bfp / 10.0d;

        String evalString = GetMinMaxValueWithEtc(age, gender, pbf, ffm, smm2, mm, tbw, bfp1, 0.0, bmr, valueString);

        try {
          DebugLogger.getInstance(context, null).addDebugLog("측정 완료 후 GetMinMaxValue : " + evalString);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        final JSONObject data = buildResultJson(
                1,
                -8,
                String.format("%s Test Complete", deviceName),
                String.format("%s InBody Test Complete", deviceName),
                connectState,
                -1, evalString);

        notifying = true;
        dispatchCallback(20, data);
        notifying = false;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 73) {

        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);

        dataLog = new StringBuilder();
        dataLogDetail = new StringBuilder();

        if (framePackSize > 18) {
          int fIndex = 6;

          while (fIndex < index && frmRslt[fIndex] != 27) {

            if (fIndex == 20) {
              if (frmRslt[fIndex] == 78) {
                dataLogDetail.append((char)frmRslt[fIndex]);
              }
            } else {
              dataLog.append((char)frmRslt[fIndex]);
              dataLogDetail.append((char)frmRslt[fIndex]);
            }

            fIndex++;
          }

          Log.i("IB_BleManager", "FirmVer : " + dataLog + "FirmVerFull : " + dataLogDetail);
        }

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        if(firmwareCheck) {
          firmwareCheck = false;
          dispatchCallback(5, data);
        } else {
          dispatchCallback(12, data);
        }
        notifying = false;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 80) {
        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(25, data);
        notifying = false;
      } else if (frmRslt[4] == 83 && frmRslt[5] == 83) {
        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(15, data);
        notifying = false;
      } else if (frmRslt[4] == 83 && frmRslt[5] == 69) {
        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(16, data);
        notifying = false;
      } else if (frmRslt[4] == 83 && frmRslt[5] == 65) {
        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(17, data);
        notifying = false;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 71) {
        bondResult = -40;
        String bundleStr = "{" + "\"IsComplete\":0}";

        JSONObject data = buildResultJson(
                0,
                -2,
                String.format("%s Try Again", deviceName),
                String.format("%s Try Again", deviceName),
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(10, data);
        notifying = false;
      } else if (frmRslt[4] == 72 && (frmRslt[5] == 67 || frmRslt[5] == 66 || frmRslt[5] == 85)) {
        String bundleStr = "{";

        if (frmRslt.length > 8) {
          if ("InBodyBand".equals(deviceName)) {
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            int sec = cal.get(Calendar.SECOND);

            double weight = (double)(((frmRslt[15] << 8) & 65280) | (frmRslt[14] & 255)) / 10.0;
            if (weight < 1.0) {
              weight = (double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0 * 0.5717;
            }

            bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", year, month, day);
            bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", hour, min, sec);
            bundleStr += String.format(Locale.KOREA, ", \"PBF\":%.1f", (double)(((frmRslt[7] << 8) & 65280) | (frmRslt[6] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"FFM\":%.1f", (double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"TBW\":%.1f", (double)(((frmRslt[11] << 8) & 65280) | (frmRslt[10] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"IMP\":%.1f", (double)(((frmRslt[13] << 8) & 65280) | (frmRslt[12] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"SMM\":%.1f", weight);
            bundleStr += String.format(Locale.KOREA, ", \"BFM\":%.1f", weight - (double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"HEIGHT\":%.1f", height);
            bundleStr += String.format(Locale.KOREA, ", \"WEIGHT\":%.1f", weight);
            bundleStr += String.format(Locale.getDefault(), ", \"AGE\":%d", age);
            bundleStr += String.format(Locale.getDefault(), ", \"SEX\":%d", "M".equals(gender) ? 1 : 0);
          } else {
            bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", frmRslt[22]+2000, frmRslt[23], frmRslt[24]);
            bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", frmRslt[25], frmRslt[26], frmRslt[27]);
            bundleStr += String.format(Locale.KOREA, ", \"PBF\":%.1f", (double)(((frmRslt[7] << 8) & 65280) | (frmRslt[6] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"FFM\":%.1f", (double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"TBW\":%.1f", (double)(((frmRslt[11] << 8) & 65280) | (frmRslt[10] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"IMP\":%.1f", (double)(((frmRslt[13] << 8) & 65280) | (frmRslt[12] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"SMM\":%.1f", (double)(((frmRslt[15] << 8) & 65280) | (frmRslt[14] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"BFM\":%.1f", (double)(((frmRslt[19] << 8) & 65280) | (frmRslt[18] & 255)) / 10.0 - ((double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0));
            bundleStr += String.format(Locale.KOREA, ", \"HEIGHT\":%.1f", (double)(((frmRslt[17] << 8) & 65280) | (frmRslt[16] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"WEIGHT\":%.1f", (double)(((frmRslt[19] << 8) & 65280) | (frmRslt[18] & 255)) / 10.0);
            bundleStr += String.format(Locale.getDefault(), ", \"AGE\":%d", frmRslt[20]);
            bundleStr += String.format(Locale.getDefault(), ", \"SEX\":%d", frmRslt[21]);
          }
        }

        if (frmRslt[5] == 66) {
          bundleStr += String.format(Locale.getDefault(), ", \"IsGuest\":%d", frmRslt[28]) + ", \"IsComplete\":1}";

          JSONObject data = buildResultJson(
                  1,
                  -8,
                  String.format("%s Test Completed", deviceName),
                  "",
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(10, data);
          notifying = false;
        } else if (frmRslt[5] == 85) {
          bondResult = -40;
          bundleStr += "\"IsComplete\":0}";

          JSONObject data = buildResultJson(
                  1,
                  -6,
                  String.format("%s BCA Ready", deviceName),
                  String.format("%s Connected", deviceName),
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(10, data);
          notifying = false;
        } else {
          bundleStr += String.format(Locale.getDefault(), ", \"IsGuest\":%d", 0);

          if(!"InBodyBand".equals(deviceName)) {
            if(progress == 0) progress = frmRslt[28];

            int data1 = frmRslt[28];
            int data2 = 100 - (int)((data1 - 1) / progress * 100.0f);

            bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", data2);
            bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d",  data1);
          }

          bundleStr += ", \"IsComplete\":0}";

          final JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  "",
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(6, data);
          notifying = false;

          if(!"InBodyBand".equals(deviceName)) {
            lastPacket = buildPacket((byte)72, (byte)67, null);
            bleWriter.SendData(lastPacket, lastPacket.length);
          }
        }
      } else if ("BE".equals(deviceModel) && frmRslt[4] == 66 && frmRslt[5] == 69) {
        deviceModel = "";

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(6, data);
        notifying = false;
      } else if (frmRslt[4] == 66 && frmRslt[5] == 69) {
        if (receiving) {
          deviceModel = "BE";
          lastPacket = buildPacket((byte)66, (byte)69, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        } else {
          final JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  "",
                  connectState,
                  -1, "{\"IsComplete\":1}");

          notifying = true;
          dispatchCallback(6, data);
          notifying = false;
        }
      } else if ("HE".equals(deviceModel) && frmRslt[4] == 72 && frmRslt[5] == 69) {
        deviceModel = "";

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(7, data);
        notifying = false;
      } else if (frmRslt[4] == 72 && frmRslt[5] == 69) {
        if (receiving) {
          deviceModel = "HE";
          lastPacket = buildPacket((byte)72, (byte)69, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        } else {
          final JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  "",
                  connectState,
                  -1, "{\"IsComplete\":1}");

          notifying = true;
          dispatchCallback(7, data);
          notifying = false;
        }
      } else if (frmRslt[4] == 72 && (frmRslt[5] == 83 || frmRslt[5] == 72 || frmRslt[5] == 82)) {
        String bundleStr = "{";

        if (frmRslt.length > 8) {
          bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", (frmRslt[13]+2000), frmRslt[14], frmRslt[15]);
          bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", frmRslt[16], frmRslt[17], frmRslt[18]);
          bundleStr += String.format(Locale.getDefault(), ", \"HR\":%d", frmRslt[6]);
          bundleStr += String.format(Locale.KOREA, ", \"HEIGHT\":%.1f", (double)(((frmRslt[8] << 8) & 65280) | (frmRslt[7] & 255)) / 10.0);
          bundleStr += String.format(Locale.KOREA, ", \"WEIGHT\":%.1f", (double)(((frmRslt[10] << 8) & 65280) | (frmRslt[9] & 255)) / 10.0);
          bundleStr += String.format(Locale.getDefault(), ", \"AGE\":%d", frmRslt[11]);
          bundleStr += String.format(Locale.getDefault(), ", \"SEX\":%d", frmRslt[12]);
        }

        if (frmRslt[5] == 72) {
          bundleStr += ", \"IsComplete\":1}";

          final JSONObject data = buildResultJson(
                  1,
                  -8,
                  String.format("%s Test Completed", deviceName),
                  "",
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(11, data);
          notifying = false;
        } else if (frmRslt[5] == 82) {
          bondResult = -30;
          bundleStr += "\"IsComplete\":0}";

          JSONObject data = buildResultJson(
                  1,
                  -6,
                  String.format("%s HR Ready", deviceName),
                  String.format("%s Connected", deviceName),
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(11, data);
          notifying = false;
        } else {
          if(progress == 0) progress = frmRslt[19];

          int data1 = frmRslt[19];
          int data2 = 100 - (int)((data1 - 1) / progress * 100.0f);

          bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", data2);
          bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d",  data1);
          bundleStr += ", \"IsComplete\":0}";

          JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  "",
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(7, data);
          notifying = false;

          lastPacket = buildPacket((byte)72, (byte)83, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }
      } else if (frmRslt[4] == 65 && frmRslt[5] == 67) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, frmRslt[6] + 2000);
        cal.set(Calendar.MONTH, frmRslt[7] - 1);
        cal.set(Calendar.DAY_OF_MONTH, frmRslt[8]);
        cal.set(Calendar.HOUR_OF_DAY, frmRslt[9]);
        cal.set(Calendar.MINUTE, frmRslt[10]);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.MINUTE, -30);

        String bundleStr = "{";

        bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        bundleStr += String.format(Locale.getDefault(), ", \"Walk\":%d", ((frmRslt[11] << 8) & 0xff00) | (frmRslt[12] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"WalkTime\":%d", frmRslt[15]);
        bundleStr += String.format(Locale.getDefault(), ", \"WalkCalories\":%d", ((frmRslt[17] << 8) & 0xff00) | (frmRslt[18] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"WalkDistance\":%d", ((frmRslt[21] << 8) & 0xff00) | (frmRslt[22] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"Run\":%d", ((frmRslt[13] << 8) & 0xff00) | (frmRslt[14] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"RunTime\":%d", frmRslt[16]);
        bundleStr += String.format(Locale.getDefault(), ", \"RunCalories\":%d", ((frmRslt[19] << 8) & 0xff00) | (frmRslt[20] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"RunDistance\":%d", ((frmRslt[23] << 8) & 0xff00) | (frmRslt[24] & 0x00ff));

        if(progress == 0)
          progress = (((frmRslt[25] << 8) & 0xFF00) | (frmRslt[26] & 0xFF)) + 1;

        bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", 100 - (int)((((frmRslt[25] << 8) & 0xFF00) | (frmRslt[26] & 0xFF)) / progress * 100.0f));
        bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d", ((frmRslt[25] << 8) & 0xff00) | (frmRslt[26] & 0x00ff));
        if(!"InBodyBand".equals(deviceName)) {
          bundleStr += String.format(Locale.getDefault(), ", \"Level\":\"%c\"", frmRslt.length > 29 ? frmRslt[27] : '-');
        }
        bundleStr += ", \"IsComplete\":0}";

        JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(8, data);
        notifying = false;

        lastPacket = buildPacket((byte)65, (byte)67, null);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if (frmRslt[4] == 65 && frmRslt[5] == 69) {
        Calendar cal = Calendar.getInstance();

        String bundleStr = "{";

        bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", frmRslt[6] + 2000, frmRslt[7], frmRslt[8]);
        bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", frmRslt[9], cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        bundleStr += String.format(Locale.getDefault(), ", \"Walk\":%d", ((frmRslt[10] << 8) & 0xff00) | (frmRslt[11] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"WalkTime\":%d", ((frmRslt[14] << 8) & 0xff00) | (frmRslt[15] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"WalkCalories\":%d", ((frmRslt[18] << 8) & 0xff00) | (frmRslt[19] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"WalkDistance\":%d", ((frmRslt[22] << 8) & 0xff00) | (frmRslt[23] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"Run\":%d", ((frmRslt[12] << 8) & 0xff00) | (frmRslt[13] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"RunTime\":%d", ((frmRslt[16] << 8) & 0xff00) | (frmRslt[17] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"RunCalories\":%d", ((frmRslt[20] << 8) & 0xff00) | (frmRslt[21] & 0x00ff));
        bundleStr += String.format(Locale.getDefault(), ", \"RunDistance\":%d", ((frmRslt[24] << 8) & 0xff00) | (frmRslt[25] & 0x00ff));
        bundleStr += "InBodyBand".equals(deviceName) ? "" : String.format(Locale.getDefault(), ", \"Level\":\"%c\"", frmRslt.length > 28 ? frmRslt[26] : '-');
        bundleStr += ", \"Percent\":100";
        bundleStr += ", \"IsComplete\":1}";

        if (receiving) {
          lastPacket = buildPacket((byte)77, (byte)69, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }

        JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(8, data);
        notifying = false;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 83) {
        String remainTime = formatSleepRecord(frmRslt, "");

        String bundleStr = "{";

        StringBuilder testBuff = new StringBuilder();

        for (int i = 0; i < frmRslt.length; i++) {
          testBuff.append(String.format(Locale.getDefault(), "%02X ", frmRslt[i]));
        }

        if (!"NoSleepData".equals(remainTime)) {
          bundleStr += String.format(Locale.getDefault(), "\"Sleep\":\"%s\"", remainTime);

          if (progress == 0)
            progress = ((frmRslt[frmRslt.length - 4] << 8) & 0xFF00) | (frmRslt[frmRslt.length - 3] & 0xFF);

          int remainData = ((frmRslt[frmRslt.length - 4] << 8) & 0xff00) | (frmRslt[frmRslt.length - 3] & 0x00ff);

          bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d", remainData);
          bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", 100 - (int) ((remainData - 1) / progress * 100.0f));
          bundleStr += ", \"IsComplete\":0}";

          final JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  testBuff.toString(),
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(9, data);
          notifying = false;

          lastPacket = buildPacket((byte)65, (byte)83, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        } else {
          bundleStr += "\"Percent\":100";
          bundleStr += ", \"IsComplete\":1}";

          if (receiving) {
            lastPacket = buildPacket((byte)77, (byte)69, null);
            bleWriter.SendData(lastPacket, lastPacket.length);
          }

          final JSONObject data = buildResultJson(
                  1,
                  0,
                  "",
                  testBuff.toString(),
                  connectState,
                  -1, bundleStr);

          notifying = true;
          dispatchCallback(9, data);
          notifying = false;
        }
      } else if (frmRslt[4] == 65 && frmRslt[5] == 87) {
        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, "{\"IsComplete\":1}");

        notifying = true;
        dispatchCallback(14, data);
        notifying = false;
      } else if (frmRslt[4] == 69 && frmRslt[5] == 84) {
        bondResult = -300;
        String bundleStr = "{";

        if (frmRslt.length > 8) {
          bundleStr += String.format(Locale.getDefault(), "\"EZTraining\":%d", frmRslt[6]);
          bundleStr += String.format(Locale.getDefault(), ",\"Action\":%d", frmRslt[7]);
          bundleStr += String.format(Locale.getDefault(), ",\"Count\":%d,", frmRslt[8]);
        }

        bundleStr += "\"IsComplete\":0}";

        JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        notifying = true;
        dispatchCallback(18, data);
        notifying = false;
      } else if (frmRslt[4] == 85 && frmRslt[5] == 69) {
        connectPending = false;

        disconnectMode = 1;
        bleWriter.SetConnectCallback(connectionCallback);
        bleWriter.StopConnectWithCallback();
      } else if (frmRslt[4] == 83 && frmRslt[5] == 86) {
        return;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 48) {
        dataLog = new StringBuilder();
        dataLogDetail = new StringBuilder();

        if (framePackSize > 18) {
          int i = 6;

          while (i < index && frmRslt[i] != 27) {

            if (i == 20) {
              if (frmRslt[i] == 78) {
                dataLogDetail.append((char)frmRslt[i]);
              }
            } else {
              dataLog.append((char)frmRslt[i]);
              dataLogDetail.append((char)frmRslt[i]);
            }

            i++;
          }

          Log.i("IB_BleManager", "FirmVer : " + dataLog + "FirmVerFull : " + dataLogDetail);
        }

        try {
          if (!loadFirmware()) {
            return;
          }
        } catch (IOException ex) {
          ex.printStackTrace();
        }

        blockIndex = 0;

        if(blockCount > 0){
          lastPacket = buildPacket((byte)65, (byte)49, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }
        return;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 49) {
        String str = "" + dataLength;
        lastPacket = buildPacket((byte)65, (byte)50, (str + Character.toString((char)0x1b)).getBytes());
        bleWriter.SendData(lastPacket, lastPacket.length);
        return;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 50) {
        lastPacket = buildPacket((byte)65, (byte)51, buildDataPacket());
        bleWriter.SendData(lastPacket, lastPacket.length);

        blockIndex++;
        int percent = (int)(((double)(blockIndex) / blockCount) * 100);
        final JSONObject data = buildResultJson(
                1,
                0,
                String.format(Locale.getDefault(), "%s Upgrade %d%%", deviceName, percent),
                "",
                5,
                -1,
                String.format(Locale.getDefault(), "{\"Percent\":%d, \"IsComplete\":0}", percent)
        );

        notifying = true;
        dispatchCallback(4, data);
        notifying = false;
        return;
      } else if (frmRslt[4] == 65 && frmRslt[5] == 51) {
        if (frmRslt[6] != 69 && blockIndex >= 1) {
          if (blockIndex < blockCount) {
            lastPacket = buildPacket((byte)65, (byte)51, buildDataPacket());
            bleWriter.SendData(lastPacket, lastPacket.length);

            blockIndex++;
            int percent = (int)(((double)(blockIndex) / blockCount * 100));
            final JSONObject data = buildResultJson(
                    1,
                    0,
                    String.format(Locale.getDefault(), "%s Upgrade %d%%", deviceName, percent),
                    "",
                    5,
                    -1,
                    String.format(Locale.getDefault(), "{\"Percent\":%d, \"IsComplete\":0}", percent)
            );

            notifying = true;
            dispatchCallback(4, data);
            notifying = false;
          } else {
            final JSONObject data = buildResultJson(
                    1,
                    0,
                    String.format(Locale.getDefault(), "%s Upgrade Complete", deviceName),
                    String.format(Locale.getDefault(), "%s Firmware Upgrade Done", deviceName),
                    6,
                    -1,
                    String.format(Locale.getDefault(), "{\"Percent\":%d, \"IsComplete\":1}", 100)
            );

            notifying = true;
            dispatchCallback(4, data);
            notifying = false;
          }
        } else {
          blockIndex = 0;

          lastPacket = buildPacket((byte)65, (byte)49, null);
          bleWriter.SendData(lastPacket, lastPacket.length);
        }
        return;
      } else if ((frmRslt[4] == 83 && frmRslt[5] == 67)
              || (frmRslt[4] == 83 && frmRslt[5] == 77)
              || (frmRslt[4] == 83 && frmRslt[5] == 78)
              || (frmRslt[4] == 83 && frmRslt[5] == 88)) {
        disconnectDevice();
      } else if (frmRslt[4] == 72 && frmRslt[5] == 80) {
        String bundleStr;
        int remainCnt;

        if (frmRslt.length > 41) {
          bundleStr = "{";

          Calendar cal = Calendar.getInstance();
          cal.set(Calendar.YEAR, frmRslt[6] + 2000);
          cal.set(Calendar.MONTH, frmRslt[7] - 1);
          cal.set(Calendar.DAY_OF_MONTH, frmRslt[8]);
          cal.set(Calendar.HOUR_OF_DAY, frmRslt[9]);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.SECOND, 0);

          bundleStr += String.format(Locale.getDefault(), "\"Date\":\"%04d-%02d-%02d\"", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
          bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
          bundleStr += String.format(Locale.getDefault(), ", \"HR\":[%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d]",
                  frmRslt[10],
                  frmRslt[11],
                  frmRslt[12],
                  frmRslt[13],
                  frmRslt[14],
                  frmRslt[15],
                  frmRslt[16],
                  frmRslt[17],
                  frmRslt[18],
                  frmRslt[19],
                  frmRslt[20],
                  frmRslt[21],
                  frmRslt[22],
                  frmRslt[23],
                  frmRslt[24],
                  frmRslt[25],
                  frmRslt[26],
                  frmRslt[27],
                  frmRslt[28],
                  frmRslt[29],
                  frmRslt[30],
                  frmRslt[31],
                  frmRslt[32],
                  frmRslt[33],
                  frmRslt[34],
                  frmRslt[35],
                  frmRslt[36],
                  frmRslt[37],
                  frmRslt[38],
                  frmRslt[39]);

          if(progress == 0)
            progress = ((frmRslt[40] << 8) & 0xFF00) | (frmRslt[41] & 0xFF);

          remainCnt = (((frmRslt[40] << 8) & 0xff00) | (frmRslt[41] & 0x00ff)) - 1;

          bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", 100 - (int)(remainCnt / progress * 100.0f));
          bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d",  remainCnt);

          if(remainCnt > 0)
            bundleStr += ", \"IsComplete\":0}";
          else
            bundleStr += ", \"IsComplete\":1}";
        } else {
          bundleStr = "{\"IsComplete\":1}";
          remainCnt = 0;
        }

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        if (remainCnt < 1 && receiving) {
          lastPacket = buildPacket((byte)72, (byte)75, null);
          bleWriter.SendData(lastPacket, lastPacket.length);

          // Reports the last heart-rate block after the device acknowledges the end of transfer.
          timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              notifying = true;
              dispatchCallback(21, data);
              notifying = false;
            }
          }, 2000L);
        } else {
          lastPacket = buildPacket((byte)72, (byte)80, null);
          bleWriter.SendData(lastPacket, lastPacket.length);

          notifying = true;
          dispatchCallback(21, data);
          notifying = false;
        }
      } else if (frmRslt[4] == 72 && frmRslt[5] == 84) {
        String bundleStr;

        if (frmRslt.length > 8) {
          bundleStr = "{";

          Calendar cal = Calendar.getInstance();

          bundleStr += String.format(Locale.getDefault(), "\"DataCnt\":%d, \"Data\":[", frmRslt[6]);

          for (int i = 0; i < (frmRslt.length - 8) / 6 && i * 7 + 12 < frmRslt.length; i++) {
            int idx = i * 7;

            cal.set(Calendar.YEAR, frmRslt[idx + 8] + 2000);
            cal.set(Calendar.MONTH, frmRslt[idx + 9] - 1);
            cal.set(Calendar.DAY_OF_MONTH, frmRslt[idx + 10]);
            cal.set(Calendar.HOUR_OF_DAY, frmRslt[idx + 11]);
            cal.set(Calendar.MINUTE, frmRslt[idx + 12]);
            cal.set(Calendar.SECOND, 0);

            bundleStr += (i == 0) ? String.format(Locale.getDefault(), "{\"Index\":%d", frmRslt[idx + 7]) : String.format(Locale.getDefault(), ",{\"Index\":%d", frmRslt[idx + 7]);
            bundleStr += String.format(Locale.getDefault(), ", \"Date\":\"%04d-%02d-%02d\"", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            bundleStr += String.format(Locale.getDefault(), ", \"Time\":\"%02d:%02d:%02d\"}", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
          }

          bundleStr += "], \"IsComplete\":1}";
        } else {
          bundleStr = "{\"IsComplete\":1}";
        }

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        if (receiving) {
          lastPacket = buildPacket((byte)72, (byte)90, null);
          bleWriter.SendData(lastPacket, lastPacket.length);

          timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              notifying = true;
              dispatchCallback(22, data);
              notifying = false;
            }
          }, 2000L);
        } else {
          notifying = true;
          dispatchCallback(22, data);
          notifying = false;
        }
      } else if (frmRslt[4] == 72 && frmRslt[5] == 122) {
        notifying = true;
        dispatchCallback(24, null);
        notifying = false;

        lastPacket = buildPacket((byte)72, (byte)122, null);
        bleWriter.SendData(lastPacket, lastPacket.length);
      } else if (frmRslt[4] == 72 && frmRslt[5] == 77) {
        String bundleStr;
        int remainCnt;

        if (frmRslt.length > 37) {
          int ecgIndex = (frmRslt[6] & 0xF0) >> 4;

          bundleStr = "{";
          bundleStr += String.format(Locale.getDefault(), "\"Index\":%d", ecgIndex);
          bundleStr += String.format(Locale.getDefault(), ", \"EcgRaw\":[%d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %d]",
                  ((frmRslt[8] << 8) & 0xff00) | (frmRslt[9] & 0x00ff),
                  ((frmRslt[10] << 8) & 0xff00) | (frmRslt[11] & 0x00ff),
                  ((frmRslt[12] << 8) & 0xff00) | (frmRslt[13] & 0x00ff),
                  ((frmRslt[14] << 8) & 0xff00) | (frmRslt[15] & 0x00ff),
                  ((frmRslt[16] << 8) & 0xff00) | (frmRslt[17] & 0x00ff),
                  ((frmRslt[18] << 8) & 0xff00) | (frmRslt[19] & 0x00ff),
                  ((frmRslt[20] << 8) & 0xff00) | (frmRslt[21] & 0x00ff),
                  ((frmRslt[22] << 8) & 0xff00) | (frmRslt[23] & 0x00ff),
                  ((frmRslt[24] << 8) & 0xff00) | (frmRslt[25] & 0x00ff),
                  ((frmRslt[26] << 8) & 0xff00) | (frmRslt[27] & 0x00ff),
                  ((frmRslt[28] << 8) & 0xff00) | (frmRslt[29] & 0x00ff),
                  ((frmRslt[30] << 8) & 0xff00) | (frmRslt[31] & 0x00ff),
                  ((frmRslt[32] << 8) & 0xff00) | (frmRslt[33] & 0x00ff),
                  ((frmRslt[34] << 8) & 0xff00) | (frmRslt[35] & 0x00ff),
                  ((frmRslt[36] << 8) & 0xff00) | (frmRslt[37] & 0x00ff));

          if(progress == 0)
            progress = ((frmRslt[6] & 0x0F) << 8) | (frmRslt[7] & 0xFF);

          remainCnt = (((frmRslt[6] & 0x0F) << 8) | (frmRslt[7] & 0xFF)) - 1;

          bundleStr += String.format(Locale.getDefault(), ", \"Percent\":%d", 100 - (int)(remainCnt / progress * 100.0f));
          bundleStr += String.format(Locale.getDefault(), ", \"RemainData\":%d",  remainCnt);

          if(remainCnt > 0)
            bundleStr += ", \"IsComplete\":0}";
          else
            bundleStr += ", \"IsComplete\":1}";
        } else {
          bundleStr = "{\"IsComplete\":1}";
          remainCnt = 0;
        }

        final JSONObject data = buildResultJson(
                1,
                0,
                "",
                "",
                connectState,
                -1, bundleStr);

        if (remainCnt < 1 && receiving) {
          lastPacket = buildPacket((byte)72, (byte)90, null);
          bleWriter.SendData(lastPacket, lastPacket.length);

          timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              notifying = true;
              dispatchCallback(23, data);
              notifying = false;
            }
          }, 2000L);
        } else {
          notifying = true;
          dispatchCallback(23, data);
          notifying = false;
        }
      }
    }
  }

    //------------------------------------------------------------------------
    // Builds the JSON result with the measured values, their ideal ranges,
    // the control values and the interpretation text.
    //------------------------------------------------------------------------

    public String GetMinMaxValueWithEtc(double age, String gender, double ht, double weight, double bodyfatmass, double skeletalmusclemass, double pbf, double bmi, double as, int vfl, String etc)
    {
        double ffm = 0, bmi_1 = 0;
        double fmass = 0;
        double ideal_weight_1_max = 0, ideal_weight_1_min = 0;
        double height = 0;
        double bfm_1_max =0, bfm_1_min=0;
        double smm_1 = 0, smm_1_min=0, smm_1_max=0,ibw_1_max=0;
        String bmr_1_max ="0",bmr_1_min ="0",fc_val = "0" ,fs_val ="0", mc_val ="0", wc_val= "0";
        String ibmi, ihp, sbw, sfw, ssbw, sbmi, sfat, sbf, whipr, smsm, sfsm, ifm, ifs;

        String bmr;

        String LangStr = this.context.getResources().getConfiguration().locale.toString();
        // bmr

        ffm = weight - bodyfatmass;

        bmr = String.format(Locale.KOREA,"%.0f",(370.0 + (21.6*ffm)));

        // ideal bmr range

        height = ht/100;

        if(gender.equals("M")) {
            bmi_1 = height * height * 22 * 0.85 * 21.6 + 370.0;
        }else{
            bmi_1 = height * height * 22 * 0.77 * 21.6 + 370.0;
        }

        bmr_1_min = String.format(Locale.KOREA,"%.0f",bmi_1*0.9);
        bmr_1_max = String.format(Locale.KOREA,"%.0f",bmi_1*1.1);

        if(gender.equals("M")){
            whipr = String.format(Locale.KOREA,"%.2f",0.85);
        }
        else
            whipr = String.format(Locale.KOREA,"%.2f",0.80);


        double whipr_val = 0.80;
        if(gender.equals("M")){
            whipr_val = 0.85;
        }

        String whipr_min = String.format(Locale.KOREA,"%.2f",whipr_val - 0.05);
        String whipr_max = String.format(Locale.KOREA,"%.2f",whipr_val + 0.05);

        // pbf
        double PBF_val =0.0;

        boolean bg = gender.equals("M");
        if (age < 18){
            if(bg == false) {
                if (age < 4) {
                    PBF_val = 18.0;
                }
                else if (4 <= age && age < 5 ) {
                    PBF_val = 17.0;
                }
                else if (5 <= age && age < 9 ) {
                    PBF_val = 16.0;
                }
                else if (9 <= age && age < 10 ) {
                    PBF_val = 17.0;
                }
                else if (10 <= age && age < 11 ) {
                    PBF_val = 18.0;
                }
                else if (11 <= age && age < 12 ) {
                    PBF_val = 19.0;
                }
                else if (12 <= age && age < 13 ) {
                    PBF_val = 20.0;
                }
                else if (13 <= age && age < 14 ) {
                    PBF_val = 21.0;
                }
                else if (14 <= age && age < 15 ) {
                    PBF_val = 22.0;
                }
                else
                    PBF_val = 23.0;
            }
            else{
                if      ( age < 5.0) {
                    PBF_val = 17.0;
                }
                else if ( 5.0<= age && age < 5.6) {
                    PBF_val = 16.0;
                }
                else
                    PBF_val = 15.0;
            }
        }
        else{
            if(bg == false) {
                PBF_val = 23;
            } else{
                PBF_val = 15;
            }
        }

        ihp = String.format(Locale.KOREA,"%.1f",PBF_val);
        sbf = String.format(Locale.KOREA,"%.1f",PBF_val - 5.0);
        sfat = String.format(Locale.KOREA,"%.1f",PBF_val + 5.0);

        // height in cm minus 1, used for the lookup tables
        double ht_1 = ht - 1.0;

        if (age < 18) {
            if (ht_1 < 85) {
                bmi_1 = 23.4;
            }
            else if (ht_1 < 86) {
                bmi_1 = 22.7;
            }
            else if (ht_1 < 87) {
                bmi_1 = 22.0;
            }
            else if (ht_1 < 88) {
                bmi_1 = 21.3;
            }
            else if (ht_1 < 89) {
                bmi_1 = 20.7;
            }
            else if (ht_1 < 90) {
                bmi_1 = 20.2;
            }
            else if (ht_1 < 91) {
                bmi_1 = 19.6;
            }
            else if (ht_1 < 92) {
                bmi_1 = 19.2;
            }
            else if (ht_1 < 93) {
                bmi_1 = 18.7;
            }
            else if (ht_1 < 94.1) {
                bmi_1 = 18.3;
            }
            else if (ht_1 < 95) {
                bmi_1 = 18.0;
            }
            else if (ht_1 < 95.7) {
                bmi_1 = 17.7;
            }
            else if (ht_1 < 96) {
                bmi_1 = 17.6;
            }
            else if (ht_1 < 97) {
                bmi_1 = 17.3;
            }
            else if (ht_1 < 98) {
                bmi_1 = 17.0;
            }
            else if (ht_1 < 99) {
                bmi_1 = 16.8;
            }
            else if (ht_1 < 100) {
                bmi_1 = 16.5;
            }
            else if (ht_1 < 101) {
                bmi_1 = 16.3;
            }
            else if (ht_1 < 102) {
                bmi_1 = 16.2;
            }
            else if (ht_1 < 102.2) {
                bmi_1 = 16.1;
            }
            else if (ht_1 < 103) {
                bmi_1 = 16.0;
            }
            else if (ht_1 < 103.7) {
                bmi_1 = 15.9;
            }
            else if (ht_1 < 105) {
                bmi_1 = 15.7;
            }
            else if (ht_1 < 106) {
                bmi_1 = 15.6;
            }
            else if (ht_1 < 108) {
                bmi_1 = 15.5;
            }
            else if (ht_1 < 109.6) {
                bmi_1 = 15.4;
            }
            else if (ht_1 < 116) {
                bmi_1 = 15.5;
            }
            else if (ht_1 < 118) {
                bmi_1 = 15.6;
            }
            else if (ht_1 < 120) {
                bmi_1 = 15.7;
            }
            else if (ht_1 < 121) {
                bmi_1 = 15.8;
            }
            else if (ht_1 < 122.4) {
                bmi_1 = 15.9;
            }
            else if (ht_1 < 123) {
                bmi_1 = 16.0;
            }
            else if (ht_1 < 124) {
                bmi_1 = 16.1;
            }
            else if (ht_1 < 125) {
                bmi_1 = 16.2;
            }
            else if (ht_1 < 126) {
                bmi_1 = 16.3;
            }
            else if (ht_1 < 127) {
                bmi_1 = 16.4;
            }
            else if (ht_1 < 127.6) {
                bmi_1 = 16.5;
            }
            else if (ht_1 < 129) {
                bmi_1 = 16.6;
            }
            else if (ht_1 < 130) {
                bmi_1 = 16.8;
            }
            else if (ht_1 < 131) {
                bmi_1 = 16.9;
            }
            else if (ht_1 < 132) {
                bmi_1 = 17.0;
            }
            else if (ht_1 < 132.3) {
                bmi_1 = 17.1;
            }
            else if (ht_1 < 133) {
                bmi_1 = 17.2;
            }
            else if (ht_1 < 134) {
                bmi_1 = 17.3;
            }
            else if (ht_1 < 135) {
                bmi_1 = 17.5;
            }
            else if (ht_1 < 136) {
                bmi_1 = 17.6;
            }
            else if (ht_1 < 137) {
                bmi_1 = 17.7;
            }
            else if (ht_1 < 137.7) {
                bmi_1 = 17.9;
            }
            else if (ht_1 < 139) {
                bmi_1 = 18.0;
            }
            else if (ht_1 < 140) {
                bmi_1 = 18.2;
            }
            else if (ht_1 < 141) {
                bmi_1 = 18.3;
            }
            else if (ht_1 < 142) {
                bmi_1 = 18.5;
            }
            else if (ht_1 < 143) {
                bmi_1 = 18.6;
            }
            else if (ht_1 < 143.2) {
                bmi_1 = 18.7;
            }
            else if (ht_1 < 144) {
                bmi_1 = 18.8;
            }
            else if (ht_1 < 145) {
                bmi_1 = 18.9;
            }
            else if (ht_1 < 146) {
                bmi_1 = 19.1;
            }
            else if (ht_1 < 147) {
                bmi_1 = 19.2;
            }
            else if (ht_1 < 148) {
                bmi_1 = 19.4;
            }
            else if (ht_1 < 149) {
                bmi_1 = 19.5;
            }
            else if (ht_1 < 150) {
                bmi_1 = 19.6;
            }
            else if (ht_1 < 151) {
                bmi_1 = 19.8;
            }
            else if (ht_1 < 151.7) {
                bmi_1 = 19.9;
            }
            else if (ht_1 < 153) {
                bmi_1 = 20.1;
            }
            else if (ht_1 < 154) {
                bmi_1 = 20.2;
            }
            else if (ht_1 < 155) {
                bmi_1 = 20.3;
            }
            else if (ht_1 < 155.3) {
                bmi_1 = 20.4;
            }
            else if (ht_1 < 157) {
                bmi_1 = 20.6;
            }
            else if (ht_1 < 157.8) {
                bmi_1 = 20.7;
            }
            else if (ht_1 < 159) {
                bmi_1 = 20.8;
            }
            else if (ht_1 < 160) {
                bmi_1 = 20.9;
            }
            else if (ht_1 < 160.5) {
                bmi_1 = 21.0;
            }
            else if (ht_1 < 162) {
                bmi_1 = 21.1;
            }
            else if (ht_1 < 163) {
                bmi_1 = 21.2;
            }
            else if (ht_1 < 163.6) {
                bmi_1 = 21.3;
            }
            else if (ht_1 < 165) {
                bmi_1 = 21.4;
            }
            else if (ht_1 < 166) {
                bmi_1 = 21.5;
            }
            else if (ht_1 < 167) {
                bmi_1 = 21.6;
            }
            else if (ht_1 < 168) {
                bmi_1 = 21.7;
            }
            else if (ht_1 < 169) {
                bmi_1 = 21.8;
            }
            else if (ht_1 < 171) {
                bmi_1 = 21.9;
            }
            else
                bmi_1 = 22;

            ibmi = String.format(Locale.KOREA,"%.1f",bmi_1);
            ssbw = String.format(Locale.KOREA,"%.1f",bmi_1 - 3.0);
            sbmi = String.format(Locale.KOREA,"%.1f",bmi_1 + 3.0);
        }
        else{
            if(gender.equals(("M"))){
                ibmi= "22.0";
            }
            else{
                if(LangStr.contains("en")){
                    ibmi= "21.5";
                }else {
                    ibmi= "21.0";
                }
            }
            ssbw= "18.5";
            sbmi = "23.0";
        }

        double bfm_1 = Double.parseDouble(ibmi) * (height * height) * (Double.parseDouble(ihp) / 100);

        bfm_1_max = bfm_1 * 1.6;
        bfm_1_min = bfm_1 * 0.8;

        // ideal skeletal muscle mass (male : female)
        if (age < 18){
            if      ( ht_1 < 100) {
                smm_1 = gender.equals("M") ? 6.28 : 6.24;
            }
            else if ( ht_1 < 101) {
                smm_1 = gender.equals("M") ? 6.35 : 6.31;
            }
            else if ( ht_1 < 102) {
                smm_1 = gender.equals("M") ? 6.42 : 6.46;
            }
            else if ( ht_1 < 103) {
                smm_1 = gender.equals("M") ? 6.62 : 6.54;
            }
            else if ( ht_1 < 104) {
                smm_1 = gender.equals("M") ? 6.72 : 6.63;
            }
            else if ( ht_1 < 105) {
                smm_1 = gender.equals("M") ? 6.82 : 6.73;
            }
            else if ( ht_1 < 106) {
                smm_1 = gender.equals("M") ? 6.92 : 6.84;
            }
            else if ( ht_1 < 107) {
                smm_1 = gender.equals("M") ? 7.04 : 6.95;
            }
            else if ( ht_1 < 108) {
                smm_1 = gender.equals("M") ? 7.16 : 7.07;
            }
            else if ( ht_1 < 109) {
                smm_1 = gender.equals("M") ? 7.30 : 7.20;
            }
            else if ( ht_1 < 110) {
                smm_1 = gender.equals("M") ? 7.52 : 7.34;
            }
            else if ( ht_1 < 111) {
                smm_1 = gender.equals("M") ? 7.67 : 7.49;
            }
            else if ( ht_1 < 112) {
                smm_1 = gender.equals("M") ? 7.83 : 7.64;
            }
            else if ( ht_1 < 113) {
                smm_1 = gender.equals("M") ? 8.00 : 7.81;
            }
            else if ( ht_1 < 114) {
                smm_1 = gender.equals("M") ? 8.18 : 7.98;
            }
            else if ( ht_1 < 115) {
                smm_1 = gender.equals("M") ? 8.36 : 8.16;
            }
            else if ( ht_1 < 116) {
                smm_1 = gender.equals("M") ? 8.55 : 8.35;
            }
            else if ( ht_1 < 117) {
                smm_1 = gender.equals("M") ? 8.76 : 8.54;
            }
            else if ( ht_1 < 118) {
                smm_1 = gender.equals("M") ? 8.97 : 8.75;
            }
            else if ( ht_1 < 119) {
                smm_1 = gender.equals("M") ? 9.18 : 8.96;
            }
            else if ( ht_1 < 120) {
                smm_1 = gender.equals("M") ? 9.41 : 9.18;
            }
            else if ( ht_1 < 121) {
                smm_1 = gender.equals("M") ? 9.65 : 9.41;
            }
            else if ( ht_1 < 122) {
                smm_1 = gender.equals("M") ? 9.89 : 9.65;
            }
            else if ( ht_1 < 123) {
                smm_1 = gender.equals("M") ? 10.14 : 9.90;
            }
            else if ( ht_1 < 124) {
                smm_1 = gender.equals("M") ? 10.41 : 10.15;
            }
            else if ( ht_1 < 125) {
                smm_1 = gender.equals("M") ? 10.68 : 10.42;
            }
            else if ( ht_1 < 126) {
                smm_1 = gender.equals("M") ? 10.95 : 10.56;
            }
            else if ( ht_1 < 127) {
                smm_1 = gender.equals("M") ? 11.24 : 10.84;
            }
            else if ( ht_1 < 128) {
                smm_1 = gender.equals("M") ? 11.54 : 11.12;
            }
            else if ( ht_1 < 129) {
                smm_1 = gender.equals("M") ? 11.84 : 11.42;
            }
            else if ( ht_1 < 130) {
                smm_1 = gender.equals("M") ? 12.16 : 11.72;
            }
            else if ( ht_1 < 131) {
                smm_1 = gender.equals("M") ? 12.48 : 12.03;
            }
            else if ( ht_1 < 132) {
                smm_1 = gender.equals("M") ? 12.81 : 12.20;
            }
            else if ( ht_1 < 133) {
                smm_1 = gender.equals("M") ? 13.14 : 12.52;
            }
            else if ( ht_1 < 134) {
                smm_1 = gender.equals("M") ? 13.49 : 12.85;
            }
            else if ( ht_1 < 135) {
                smm_1 = gender.equals("M") ? 13.85 : 13.19;
            }
            else if ( ht_1 < 136) {
                smm_1 = gender.equals("M") ? 14.21 : 13.53;
            }
            else if ( ht_1 < 137) {
                smm_1 = gender.equals("M") ? 14.58 : 13.89;
            }
            else if ( ht_1 < 138) {
                smm_1 = gender.equals("M") ? 14.96 : 14.07;
            }
            else if ( ht_1 < 139) {
                smm_1 = gender.equals("M") ? 15.34 : 14.44;
            }
            else if ( ht_1 < 140) {
                smm_1 = gender.equals("M") ? 15.74 : 14.81;
            }
            else if ( ht_1 < 141) {
                smm_1 = gender.equals("M") ? 16.14 : 15.18;
            }
            else if ( ht_1 < 142) {
                smm_1 = gender.equals("M") ? 16.55 : 15.57;
            }
            else if ( ht_1 < 143) {
                smm_1 = gender.equals("M") ? 16.96 : 15.96;
            }
            else if ( ht_1 < 144) {
                smm_1 = gender.equals("M") ? 17.39 : 16.16;
            }
            else if ( ht_1 < 145) {
                smm_1 = gender.equals("M") ? 17.82 : 16.56;
            }
            else if ( ht_1 < 146) {
                smm_1 = gender.equals("M") ? 18.25 : 16.96;
            }
            else if ( ht_1 < 147) {
                smm_1 = gender.equals("M") ? 18.70 : 17.38;
            }
            else if ( ht_1 < 148) {
                smm_1 = gender.equals("M") ? 19.15 : 17.79;
            }
            else if ( ht_1 < 149) {
                smm_1 = gender.equals("M") ? 19.61 : 18.22;
            }
            else if ( ht_1 < 150) {
                smm_1 = gender.equals("M") ? 20.07 : 18.65;
            }
            else if ( ht_1 < 151) {
                smm_1 = gender.equals("M") ? 20.79 : 19.18;
            }
            else if ( ht_1 < 152) {
                smm_1 = gender.equals("M") ? 21.26 : 19.61;
            }
            else if ( ht_1 < 153) {
                smm_1 = gender.equals("M") ? 21.72 : 20.05;
            }
            else if ( ht_1 < 154) {
                smm_1 = gender.equals("M") ? 22.19 : 20.48;
            }
            else if ( ht_1 < 155) {
                smm_1 = gender.equals("M") ? 22.66 : 20.63;
            }
            else if ( ht_1 < 156) {
                smm_1 = gender.equals("M") ? 23.14 : 21.07;
            }
            else if ( ht_1 < 157) {
                smm_1 = gender.equals("M") ? 23.62 : 21.51;
            }
            else if ( ht_1 < 158) {
                smm_1 = gender.equals("M") ? 24.10 : 21.64;
            }
            else if ( ht_1 < 159) {
                smm_1 = gender.equals("M") ? 24.58 : 22.08;
            }
            else if ( ht_1 < 160) {
                smm_1 = gender.equals("M") ? 25.06 : 22.51;
            }
            else if ( ht_1 < 161) {
                smm_1 = gender.equals("M") ? 25.54 : 22.95;
            }
            else if ( ht_1 < 162) {
                smm_1 = gender.equals("M") ? 26.03 : 23.39;
            }
            else if ( ht_1 < 163) {
                smm_1 = gender.equals("M") ? 26.51 : 23.83;
            }
            else if ( ht_1 < 164) {
                smm_1 = gender.equals("M") ? 27.00 : 24.27;
            }
            else if ( ht_1 < 165) {
                smm_1 = gender.equals("M") ? 27.48 : 24.71;
            }
            else if ( ht_1 < 166) {
                smm_1 = gender.equals("M") ? 27.97 : 25.15;
            }
            else if ( ht_1 < 167) {
                smm_1 = gender.equals("M") ? 28.45 : 25.58;
            }
            else if ( ht_1 < 168) {
                smm_1 = gender.equals("M") ? 28.93 : 26.02;
            }
            else if ( ht_1 < 169) {
                smm_1 = gender.equals("M") ? 29.41 : 26.45;
            }
            else if ( ht_1 < 170) {
                smm_1 = gender.equals("M") ? 29.89 : 26.89;
            }
            else if ( ht_1 < 171) {
                smm_1 = gender.equals("M") ? 30.36 : 27.32;
            }
            else if ( ht_1 < 172) {
                smm_1 = gender.equals("M") ? 30.83 : 27.74;
            }
            else if ( ht_1 < 173) {
                smm_1 = gender.equals("M") ? 31.30 : 28.16;
            }
            else if ( ht_1 < 174) {
                smm_1 = gender.equals("M") ? 31.76 : 28.58;
            }
            else if ( ht_1 < 175) {
                smm_1 = gender.equals("M") ? 32.22 : 29.00;
            }
            else if ( ht_1 < 176) {
                smm_1 = gender.equals("M") ? 32.67 : 29.41;
            }
            else if ( ht_1 < 177) {
                smm_1 = gender.equals("M") ? 33.12 : 29.81;
            }
            else if ( ht_1 < 178) {
                smm_1 = gender.equals("M") ? 33.56 : 30.21;
            }
            else if ( ht_1 < 179) {
                smm_1 = gender.equals("M") ? 33.99 : 30.60;
            }
            else{
                smm_1 = gender.equals("M") ? 34.42 : 30.99;
            }
        }
        else{
            if (ht_1 < 123) {
                smm_1 = gender.equals("M") ? 14.82 : 12.54;
            }
            else if (ht_1 < 124) {
                smm_1 = gender.equals("M") ? 15.09 : 12.78;
            }
            else if (ht_1 < 125) {
                smm_1 = gender.equals("M") ? 15.37 : 13.02;
            }
            else if (ht_1 < 126) {
                smm_1 = gender.equals("M") ? 15.65 : 13.26;
            }
            else if (ht_1 < 127) {
                smm_1 = gender.equals("M") ? 15.93 : 13.50;
            }
            else if (ht_1 < 128) {
                smm_1 = gender.equals("M") ? 16.21 : 13.75;
            }
            else if (ht_1 < 129) {
                smm_1 = gender.equals("M") ? 16.50 : 13.99;
            }
            else if (ht_1 < 130) {
                smm_1 = gender.equals("M") ? 16.78 : 14.24;
            }
            else if (ht_1 < 131) {
                smm_1 = gender.equals("M") ? 17.07 : 14.49;
            }
            else if (ht_1 < 132) {
                smm_1 = gender.equals("M") ? 17.37 : 14.75;
            }
            else if (ht_1 < 133) {
                smm_1 = gender.equals("M") ? 17.66 : 15.00;
            }
            else if (ht_1 < 134) {
                smm_1 = gender.equals("M") ? 17.96 : 15.26;
            }
            else if (ht_1 < 135) {
                smm_1 = gender.equals("M") ? 18.26 : 15.52;
            }
            else if (ht_1 < 136) {
                smm_1 = gender.equals("M") ? 18.56 : 15.78;
            }
            else if (ht_1 < 137) {
                smm_1 = gender.equals("M") ? 18.86 : 16.04;
            }
            else if (ht_1 < 138) {
                smm_1 = gender.equals("M") ? 19.17 : 16.30;
            }
            else if (ht_1 < 139) {
                smm_1 = gender.equals("M") ? 19.47 : 16.57;
            }
            else if (ht_1 < 140) {
                smm_1 = gender.equals("M") ? 19.78 : 16.84;
            }
            else if (ht_1 < 141) {
                smm_1 = gender.equals("M") ? 20.10 : 17.11;
            }
            else if (ht_1 < 142) {
                smm_1 = gender.equals("M") ? 20.41 : 17.38;
            }
            else if (ht_1 < 143) {
                smm_1 = gender.equals("M") ? 20.73 : 17.65;
            }
            else if (ht_1 < 144) {
                smm_1 = gender.equals("M") ? 21.05 : 17.93;
            }
            else if (ht_1 < 145) {
                smm_1 = gender.equals("M") ? 21.37 : 18.21;
            }
            else if (ht_1 < 146) {
                smm_1 = gender.equals("M") ? 21.69 : 18.49;
            }
            else if (ht_1 < 147) {
                smm_1 = gender.equals("M") ? 22.02 : 18.77;
            }
            else if (ht_1 < 148) {
                smm_1 = gender.equals("M") ? 22.34 : 19.05;
            }
            else if (ht_1 < 149) {
                smm_1 = gender.equals("M") ? 22.67 : 19.34;
            }
            else if (ht_1 < 150) {
                smm_1 = gender.equals("M") ? 23.01 : 19.62;
            }
            else if (ht_1 < 151) {
                smm_1 = gender.equals("M") ? 23.34 : 19.91;
            }
            else if (ht_1 < 152) {
                smm_1 = gender.equals("M") ? 23.68 : 20.20;
            }
            else if (ht_1 < 153) {
                smm_1 = gender.equals("M") ? 24.02 : 20.50;
            }
            else if (ht_1 < 154) {
                smm_1 = gender.equals("M") ? 24.36 : 20.79;
            }
            else if (ht_1 < 155) {
                smm_1 = gender.equals("M") ? 24.70 : 21.09;
            }
            else if (ht_1 < 156) {
                smm_1 = gender.equals("M") ? 25.05 : 21.39;
            }
            else if (ht_1 < 157) {
                smm_1 = gender.equals("M") ? 25.39 : 21.69;
            }
            else if (ht_1 < 158) {
                smm_1 = gender.equals("M") ? 25.74 : 21.99;
            }
            else if (ht_1 < 159) {
                smm_1 = gender.equals("M") ? 26.10 : 22.30;
            }
            else if (ht_1 < 160) {
                smm_1 = gender.equals("M") ? 26.45 : 22.60;
            }
            else if (ht_1 < 161) {
                smm_1 = gender.equals("M") ? 26.81 : 22.91;
            }
            else if (ht_1 < 162) {
                smm_1 = gender.equals("M") ? 27.17 : 23.22;
            }
            else if (ht_1 < 163) {
                smm_1 = gender.equals("M") ? 27.53 : 23.53;
            }
            else if (ht_1 < 164) {
                smm_1 = gender.equals("M") ? 27.89 : 23.85;
            }
            else if (ht_1 < 165) {
                smm_1 = gender.equals("M") ? 28.26 : 24.16;
            }
            else if (ht_1 < 166) {
                smm_1 = gender.equals("M") ? 28.62 : 24.48;
            }
            else if (ht_1 < 167) {
                smm_1 = gender.equals("M") ? 28.99 : 24.80;
            }
            else if (ht_1 < 169) {
                smm_1 = gender.equals("M") ? 29.74 : 25.45;
            }
            else if (ht_1 < 170) {
                smm_1 = gender.equals("M") ? 30.12 : 25.77;
            }
            else if (ht_1 < 171) {
                smm_1 = gender.equals("M") ? 30.50 : 26.10;
            }
            else if (ht_1 < 172) {
                smm_1 = gender.equals("M") ? 30.88 : 26.43;
            }
            else if (ht_1 < 173) {
                smm_1 = gender.equals("M") ? 31.26 : 26.76;
            }
            else if (ht_1 < 174) {
                smm_1 = gender.equals("M") ? 31.65 : 27.10;
            }
            else if (ht_1 < 175) {
                smm_1 = gender.equals("M") ? 32.03 : 27.43;
            }
            else if (ht_1 < 176) {
                smm_1 = gender.equals("M") ? 32.43 : 27.77;
            }
            else if (ht_1 < 177) {
                smm_1 = gender.equals("M") ? 32.82 : 28.11;
            }
            else if (ht_1 < 178) {
                smm_1 = gender.equals("M") ? 33.21 : 28.45;
            }
            else if (ht_1 < 179) {
                smm_1 = gender.equals("M") ? 33.61 : 28.79;
            }
            else if (ht_1 < 180) {
                smm_1 = gender.equals("M") ? 34.01 : 29.14;
            }
            else if (ht_1 < 181) {
                smm_1 = gender.equals("M") ? 34.41 : 29.48;
            }
            else if (ht_1 < 182) {
                smm_1 = gender.equals("M") ? 34.81 : 29.83;
            }
            else if (ht_1 < 183) {
                smm_1 = gender.equals("M") ? 35.22 : 30.18;
            }
            else if (ht_1 < 184) {
                smm_1 = gender.equals("M") ? 35.63 : 30.54;
            }
            else if (ht_1 < 185) {
                smm_1 = gender.equals("M") ? 36.04 : 30.89;
            }
            else if (ht_1 < 186) {
                smm_1 = gender.equals("M") ? 36.45 : 31.25;
            }
            else if (ht_1 < 187) {
                smm_1 = gender.equals("M") ? 36.86 : 31.60;
            }
            else if (ht_1 < 188) {
                smm_1 = gender.equals("M") ? 37.28 : 31.97;
            }
            else if (ht_1 < 189) {
                smm_1 = gender.equals("M") ? 37.70 : 32.33;
            }
            else{
                smm_1 = gender.equals("M") ? 38.12 : 32.69;
            }
        }

        smm_1_min = 0.9 * smm_1;
        smm_1_max = 1.1 * smm_1;

        smsm = String.format(Locale.KOREA,"%.1f",smm_1_min);
        sfsm = String.format(Locale.KOREA,"%.1f",smm_1_max);

        ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.85;
        ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 1.15;

        sbw = String.format(Locale.KOREA,"%.1f",ideal_weight_1_min);
        sfw = String.format(Locale.KOREA,"%.1f",ideal_weight_1_max);

        // ideal fat free mass (min) and ideal body fat mass (max)
        ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.85;
        ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 0.15;

        if(gender.equals("M") == false){
            ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.77;
            ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 0.23;
        }

        ibw_1_max = Double.parseDouble(ibmi) * (height * height);

        double t_val = 0,tmp_2 = 0;

        tmp_2 = ideal_weight_1_min;

        // fat control
        fc_val = String.format(Locale.KOREA,"%.1f",ideal_weight_1_max - bodyfatmass);
        if((ffm >= tmp_2) && (weight <= ibw_1_max)){
            fc_val = String.format(Locale.KOREA,"%.1f",ibw_1_max - weight);
        }
        else if((ffm >= tmp_2) && (weight >= ibw_1_max) && (pbf <= Double.parseDouble(ihp))){
            fc_val = "0";
        }
        else if((ffm >= tmp_2) && (weight >= ibw_1_max) && (pbf >= Double.parseDouble(ihp))){
            if(gender.equals("M")==true){
                t_val = (100.0 * bodyfatmass - 15.0 * weight) / 85.0 ;
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }
            else{
                t_val = (100.0 * bodyfatmass - 23.0 * weight) / 77.0;
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }
            if(Double.parseDouble(fc_val) > 0){
                t_val = Double.parseDouble(fc_val) * (-1);
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }

        }

        // muscle control
        if((smm_1 - skeletalmusclemass) > 0){
            mc_val = String.format(Locale.KOREA,"%.1f",ibw_1_max - weight - Double.parseDouble(fc_val));
        }

        // fat free mass index
        double ffmi = ffm / (ht * ht) * 10000.0;

        if (gender.equals("M") == true) {    // it is male
            fmass = 80.0 + (2.0 * bmi -3.0 * pbf) / 1.803;
            wc_val = String.format(Locale.KOREA,"%.0f",fmass);

            if(ffmi < 18.7){
                t_val = Double.parseDouble(wc_val) + ((ffmi - 18.7) * 2.5);
                wc_val = String.format(Locale.KOREA,"%.0f",t_val);
            }
        }
        else if (gender.equals("F")) {    // it is female
            fmass = 80.00 + (2.0 * bmi - 3.0 *pbf + 26) / 1.803;
            wc_val = String.format(Locale.KOREA,"%.0f",fmass);
            if(ffmi < 16.2){
                t_val = Double.parseDouble(wc_val) + ((ffmi - 16.2) * 2.5);
                wc_val = String.format(Locale.KOREA,"%.0f",t_val);
            }
        }

        double age_corr = 0.0;
        if((age>50)){
            age_corr = (age-50) * 0.1;
        }
        fs_val = String.format(Locale.KOREA,"%.0f",Double.parseDouble(wc_val) + age_corr);

        if((Double.parseDouble(fs_val) < 55.0) && (age > 60.0)){
            fs_val = "55";
        }

        // weight control
        wc_val = String.format(Locale.KOREA,"%.1f",Double.parseDouble(fc_val) + Double.parseDouble(mc_val));

        ifm = String.format(Locale.KOREA,"%.1f",(ideal_weight_1_min));
        ifs = String.format(Locale.KOREA,"%.1f",(ideal_weight_1_max));

        String RetMessage = buildInterpretation(weight, Double.parseDouble(sbw), Double.parseDouble(sfw), ibw_1_max, skeletalmusclemass,
                Double.parseDouble(smsm), Double.parseDouble(sfsm), smm_1, bodyfatmass, ideal_weight_1_max, pbf, Double.parseDouble(sbf), Double.parseDouble(sfat), gender, age, LangStr);

        RetMessage = RetMessage.replaceAll("\n", "<BR>");

        double PBF_max = 0,PBF_min = 0;
        PBF_max = ((Double.parseDouble(ihp)) + 35);
        PBF_min = ((Double.parseDouble(ihp)) - 15);

        String bfs = String.format(Locale.KOREA,"%.0f",(ideal_weight_1_max * 5.2));
        String bms = String.format(Locale.KOREA,"%.0f",(ideal_weight_1_max * 0.4));

        double bmi_max = 0,bmi_min = 0;
        bmi_max = 55;
        bmi_min = 10;

        String bsw = String.format(Locale.KOREA,"%.0f",(ibw_1_max * 2.05));
        String bsm = String.format(Locale.KOREA,"%.0f",(ibw_1_max * 0.55));

        String bsm2 = String.format(Locale.KOREA,"%.0f",(smm_1 * 1.7));
        String bss = String.format(Locale.KOREA,"%.0f",(smm_1 * 0.7));

        String retMsg = "{"+
                "\"IsComplete\":1"+
                ",\"HT\":\""+ ht +"\""+
                ",\"WT\":\""+ weight +"\""+
                ",\"BFM\":\""+ bodyfatmass +"\""+
                ",\"SMM\":\""+ skeletalmusclemass +"\""+
                ",\"PBF\":\""+ pbf +"\""+
                ",\"BMI\":\""+ bmi +"\""+
                ",\"WHR\":\""+ as +"\""+
                ",\"GENDER\":\""+ gender +"\""+
                ",\"VFL\":\""+ vfl +"\""+
                ",\"WT_MIN\":\""+ sbw +"\""+
                ",\"WT_MAX\":\""+ sfw +"\""+
                ",\"SMM_MIN\":\""+ smsm +"\""+
                ",\"SMM_MAX\":\""+ sfsm +"\""+
                ",\"BFM_MIN\":\""+ String.format(Locale.KOREA,"%.1f",bfm_1_min) +"\""+
                ",\"BFM_MAX\":\""+ String.format(Locale.KOREA,"%.1f",bfm_1_max) +"\""+
                ",\"VFL_MIN\":\"1\""+
                ",\"VFL_MAX\":\"20\""+
                ",\"IBMI\":\""+ ibmi +"\""+
                ",\"BMI_MIN\":\""+ ssbw +"\""+
                ",\"BMI_MAX\":\""+ sbmi +"\""+
                ",\"IPBF\":\""+ ihp +"\""+
                ",\"PBF_MIN\":\""+ sbf +"\""+
                ",\"PBF_MAX\":\""+ sfat +"\""+
                ",\"IWHR\":\""+ whipr +"\""+
                ",\"WHR_MIN\":\""+ whipr_min +"\""+
                ",\"WHR_MAX\":\""+ whipr_max +"\""+
                ",\"BMR\":\""+ bmr +"\""+
                ",\"BMR_MIN\":\""+ bmr_1_min +"\""+
                ",\"BMR_MAX\":\""+ bmr_1_max +"\""+
                ",\"WC\":\""+ wc_val +"\""+
                ",\"MC\":\""+ mc_val +"\""+
                ",\"FC\":\""+ fc_val +"\""+
                ",\"FS\":\""+ fs_val +"\""+
                ",\"IBFM\":\""+ ifs +"\""+
                ",\"IFFM\":\""+ ifm +"\""+
                ",\"MAX_WT\":\""+ bsw +"\""+
                ",\"MIN_WT\":\""+ bsm +"\""+
                ",\"MAX_SMM\":\""+ bsm2 +"\""+
                ",\"MIN_SMM\":\""+ bss +"\""+
                ",\"MAX_BFM\":\""+ bfs +"\""+
                ",\"MIN_BFM\":\""+ bms +"\""+
                ",\"MAX_BMI\":\""+ bmi_max +"\""+
                ",\"MIN_BMI\":\""+ bmi_min +"\""+
                ",\"MAX_PBF\":\""+ PBF_max +"\""+
                ",\"MIN_PBF\":\""+ PBF_min +"\""+
                ",\"Interpretation\":\""+ RetMessage +"\""+
                ",\"Etc\":\""+ etc +"\""+
                "}";

        return retMsg;
    }

    /**
     * 기초대사량(BMR), 표준체중, 골격근량, BMI, 체지방량, 체지방률, 복부지방률(WHR),
     * 체중조절, 체력점수의 기준값과 정상범위를 JSON 문자열로 만든다.
     */
    public String GetMinMaxValue(double age, String gender, double height, double weight, double bodyFat, double skeletalMuscleMass, double percentBodyFat, double bmi, double waistHipRatio, int intVisceralFat) {

        // 기기 언어
        String locale = context.getResources().getConfiguration().locale.toString();
        String minBMR = String.format(Locale.KOREA, "%.0f",(weight - bodyFat) * 21.6 + 370);
        String gendder = gender.equals("M") ? "0.85" : "0.77";

        // BMR 최소, 최대 값
        double heightSquared = (height / 100) * (height / 100);
        double max = heightSquared * 22 * Double.parseDouble(gendder) * 21.6 + 370;
        double minNew = max * 0.9;
        String minNew2 = String.format(Locale.KOREA, "%.0f", minNew);
        String max_value = String.format(Locale.KOREA, "%.0f", max * 1.1);

        double ColWaterFloat = gender.equals("M") ? 0.85 : 0.8; // 표준 복부지방률(WHR)

        String ColWaterMin2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat - 0.05);
        String ColWaterMax2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat + 0.05);
        String ColWaterMean2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat);

        boolean isMale = gender.equals("M");

        double fatpercentmean; // 체지방률 기준값
        if (age < 18) {
            if (isMale) {
                if (age < 5) fatpercentmean = 17;
                else if (age < 5.6) fatpercentmean = 16;
                else fatpercentmean = 15;
            } else {
                if (age < 4) fatpercentmean = 18;
                else if (age < 5) fatpercentmean = 17;
                else if (age < 9) fatpercentmean = 16;
                else if (age < 10) fatpercentmean = 17;
                else if (age < 11) fatpercentmean = 18;
                else if (age < 12) fatpercentmean = 19;
                else if (age < 13) fatpercentmean = 20;
                else if (age < 14) fatpercentmean = 21;
                else if (age < 15) fatpercentmean = 22;
                else fatpercentmean = 23;
            }
        } else {
            fatpercentmean = isMale ? 15 : 23;
        }

        String fatpctMin = String.format(Locale.KOREA, "%.1f", fatpercentmean - 5);
        String fatpercentmean2 = String.format(Locale.KOREA, "%.1f", fatpercentmean);
        String fatPercentMax = String.format(Locale.KOREA, "%.1f", fatpercentmean + 5);

        // 표준 BMI와 그 범위
        String fatpct_max = "0", fatPctAvg = "0", fatPctMin = "0";
        if (age < 18) {
            if (height - 1 < 85) fatPctAvg = "23.4";
            else if (height - 1 < 86) fatPctAvg = "22.7";
            else if (height - 1 < 87) fatPctAvg = "22.0";
            else if (height - 1 < 88) fatPctAvg = "21.3";
            else if (height - 1 < 89) fatPctAvg = "20.7";
            else if (height - 1 < 90) fatPctAvg = "20.2";
            else if (height - 1 < 91) fatPctAvg = "19.6";
            else if (height - 1 < 92) fatPctAvg = "19.2";
            else if (height - 1 < 93) fatPctAvg = "18.7";
            else if (height - 1 < 94 || height - 1 < 94.1) fatPctAvg = "18.3";
            else if (height - 1 < 95) fatPctAvg = "18.0";
            else if (height - 1 < 95.7) fatPctAvg = "17.7";
            else if (height - 1 < 96) fatPctAvg = "17.6";
            else if (height - 1 < 97) fatPctAvg = "17.3";
            else if (height - 1 < 98) fatPctAvg = "17.0";
            else if (height - 1 < 99) fatPctAvg = "16.8";
            else if (height - 1 < 100) fatPctAvg = "16.5";
            else if (height - 1 < 101) fatPctAvg = "16.3";
            else if (height - 1 < 102) fatPctAvg = "16.2";
            else if (height - 1 < 102.2) fatPctAvg = "16.1";
            else if (height - 1 < 103) fatPctAvg = "16.0";
            else if (height - 1 < 103.7) fatPctAvg = "15.9";
            else if (height - 1 < 105) fatPctAvg = "15.7";
            else if (height - 1 < 106) fatPctAvg = "15.6";
            else if (height - 1 < 108) fatPctAvg = "15.5";
            else if (height - 1 < 109 || height - 1 < 109.6) fatPctAvg = "15.4";
            else if (height - 1 < 116) fatPctAvg = "15.5";
            else if (height - 1 < 118) fatPctAvg = "15.6";
            else if (height - 1 < 120) fatPctAvg = "15.7";
            else if (height - 1 < 121) fatPctAvg = "15.8";
            else if (height - 1 < 122.4) fatPctAvg = "15.9";
            else if (height - 1 < 123) fatPctAvg = "16.0";
            else if (height - 1 < 124) fatPctAvg = "16.1";
            else if (height - 1 < 125) fatPctAvg = "16.2";
            else if (height - 1 < 126) fatPctAvg = "16.3";
            else if (height - 1 < 127) fatPctAvg = "16.4";
            else if (height - 1 < 127.6) fatPctAvg = "16.5";
            else if (height - 1 < 129) fatPctAvg = "16.6";
            else if (height - 1 < 130) fatPctAvg = "16.8";
            else if (height - 1 < 131) fatPctAvg = "16.9";
            else if (height - 1 < 132) fatPctAvg = "17.0";
            else if (height - 1 < 132.3) fatPctAvg = "17.1";
            else if (height - 1 < 133) fatPctAvg = "17.2";
            else if (height - 1 < 134) fatPctAvg = "17.3";
            else if (height - 1 < 135) fatPctAvg = "17.5";
            else if (height - 1 < 136) fatPctAvg = "17.6";
            else if (height - 1 < 137) fatPctAvg = "17.7";
            else if (height - 1 < 137.7) fatPctAvg = "17.9";
            else if (height - 1 < 139) fatPctAvg = "18.0";
            else if (height - 1 < 140) fatPctAvg = "18.2";
            else if (height - 1 < 141) fatPctAvg = "18.3";
            else if (height - 1 < 142) fatPctAvg = "18.5";
            else if (height - 1 < 143) fatPctAvg = "18.6";
            else if (height - 1 < 143.2) fatPctAvg = "18.7";
            else if (height - 1 < 144) fatPctAvg = "18.8";
            else if (height - 1 < 145) fatPctAvg = "18.9";
            else if (height - 1 < 146) fatPctAvg = "19.1";
            else if (height - 1 < 147) fatPctAvg = "19.2";
            else if (height - 1 < 148) fatPctAvg = "19.4";
            else if (height - 1 < 149) fatPctAvg = "19.5";
            else if (height - 1 < 150) fatPctAvg = "19.6";
            else if (height - 1 < 151) fatPctAvg = "19.8";
            else if (height - 1 < 151.7) fatPctAvg = "19.9";
            else if (height - 1 < 153) fatPctAvg = "20.1";
            else if (height - 1 < 154) fatPctAvg = "20.2";
            else if (height - 1 < 155) fatPctAvg = "20.3";
            else if (height - 1 < 155.3) fatPctAvg = "20.4";
            else if (height - 1 < 157) fatPctAvg = "20.6";
            else if (height - 1 < 157.8) fatPctAvg = "20.7";
            else if (height - 1 < 159) fatPctAvg = "20.8";
            else if (height - 1 < 160) fatPctAvg = "20.9";
            else if (height - 1 < 160.5) fatPctAvg = "21.0";
            else if (height - 1 < 162) fatPctAvg = "21.1";
            else if (height - 1 < 163) fatPctAvg = "21.2";
            else if (height - 1 < 163.6) fatPctAvg = "21.3";
            else if (height - 1 < 165) fatPctAvg = "21.4";
            else if (height - 1 < 166) fatPctAvg = "21.5";
            else if (height - 1 < 167) fatPctAvg = "21.6";
            else if (height - 1 < 168) fatPctAvg = "21.7";
            else if (height - 1 < 169) fatPctAvg = "21.8";
            else if (height - 1 < 171) fatPctAvg = "21.9";
            else fatPctAvg = "22.0";
    
            fatPctAvg = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg));
            fatPctMin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) - 3);
            fatpct_max = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) + 3);
        } else {
            fatPctAvg = isMale ? "22.0" : (!locale.contains("en")) ? "21.0" : "21.5";
            fatpct_max = "23.0";
            fatPctMin = "18.5";
        }

        String bfmtmin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * (Double.parseDouble(fatpercentmean2) / 100) * 0.8);
        String bfmtmax = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * (Double.parseDouble(fatpercentmean2) / 100) * 1.6);

        double SmmStd; // 표준 골격근량

        if (age < 18) {
            if (height - 1 < 100) SmmStd = isMale ? 6.28 : 6.24;
            else if (height - 1 < 101) SmmStd = isMale ? 6.35 : 6.31;
            else if (height - 1 < 102) SmmStd = isMale ? 6.42 : 6.46;
            else if (height - 1 < 103) SmmStd = isMale ? 6.62 : 6.54;
            else if (height - 1 < 104) SmmStd = isMale ? 6.72 : 6.63;
            else if (height - 1 < 105) SmmStd = isMale ? 6.82 : 6.73;
            else if (height - 1 < 106) SmmStd = isMale ? 6.92 : 6.84;
            else if (height - 1 < 107) SmmStd = isMale ? 7.04 : 6.95;
            else if (height - 1 < 108) SmmStd = isMale ? 7.16 : 7.07;
            else if (height - 1 < 109) SmmStd = isMale ? 7.3 : 7.2;
            else if (height - 1 < 110) SmmStd = isMale ? 7.52 : 7.34;
            else if (height - 1 < 111) SmmStd = isMale ? 7.67 : 7.49;
            else if (height - 1 < 112) SmmStd = isMale ? 7.83 : 7.64;
            else if (height - 1 < 113) SmmStd = isMale ? 8.0 : 7.81;
            else if (height - 1 < 114) SmmStd = isMale ? 8.18 : 7.98;
            else if (height - 1 < 115) SmmStd = isMale ? 8.36 : 8.16;
            else if (height - 1 < 116) SmmStd = isMale ? 8.55 : 8.35;
            else if (height - 1 < 117) SmmStd = isMale ? 8.76 : 8.54;
            else if (height - 1 < 118) SmmStd = isMale ? 8.97 : 8.75;
            else if (height - 1 < 119) SmmStd = isMale ? 9.18 : 8.96;
            else if (height - 1 < 120) SmmStd = isMale ? 9.41 : 9.18;
            else if (height - 1 < 121) SmmStd = isMale ? 9.65 : 9.41;
            else if (height - 1 < 122) SmmStd = isMale ? 9.89 : 9.65;
            else if (height - 1 < 123) SmmStd = isMale ? 10.14 : 9.9;
            else if (height - 1 < 124) SmmStd = isMale ? 10.41 : 10.15;
            else if (height - 1 < 125) SmmStd = isMale ? 10.68 : 10.42;
            else if (height - 1 < 126) SmmStd = isMale ? 10.95 : 10.56;
            else if (height - 1 < 127) SmmStd = isMale ? 11.24 : 10.84;
            else if (height - 1 < 128) SmmStd = isMale ? 11.54 : 11.12;
            else if (height - 1 < 129) SmmStd = isMale ? 11.84 : 11.42;
            else if (height - 1 < 130) SmmStd = isMale ? 12.16 : 11.72;
            else if (height - 1 < 131) SmmStd = isMale ? 12.48 : 12.03;
            else if (height - 1 < 132) SmmStd = isMale ? 12.81 : 12.2;
            else if (height - 1 < 133) SmmStd = isMale ? 13.14 : 12.52;
            else if (height - 1 < 134) SmmStd = isMale ? 13.49 : 12.85;
            else if (height - 1 < 135) SmmStd = isMale ? 13.85 : 13.19;
            else if (height - 1 < 136) SmmStd = isMale ? 14.21 : 13.53;
            else if (height - 1 < 137) SmmStd = isMale ? 14.58 : 13.89;
            else if (height - 1 < 138) SmmStd = isMale ? 14.96 : 14.07;
            else if (height - 1 < 139) SmmStd = isMale ? 15.34 : 14.44;
            else if (height - 1 < 140) SmmStd = isMale ? 15.74 : 14.81;
            else if (height - 1 < 141) SmmStd = isMale ? 16.14 : 15.18;
            else if (height - 1 < 142) SmmStd = isMale ? 16.55 : 15.57;
            else if (height - 1 < 143) SmmStd = isMale ? 16.96 : 15.96;
            else if (height - 1 < 144) SmmStd = isMale ? 17.39 : 16.16;
            else if (height - 1 < 145) SmmStd = isMale ? 17.82 : 16.56;
            else if (height - 1 < 146) SmmStd = isMale ? 18.25 : 16.96;
            else if (height - 1 < 147) SmmStd = isMale ? 18.7 : 17.38;
            else if (height - 1 < 148) SmmStd = isMale ? 19.15 : 17.79;
            else if (height - 1 < 149) SmmStd = isMale ? 19.61 : 18.22;
            else if (height - 1 < 150) SmmStd = isMale ? 20.07 : 18.65;
            else if (height - 1 < 151) SmmStd = isMale ? 20.79 : 19.18;
            else if (height - 1 < 152) SmmStd = isMale ? 21.26 : 19.61;
            else if (height - 1 < 153) SmmStd = isMale ? 21.72 : 20.05;
            else if (height - 1 < 154) SmmStd = isMale ? 22.19 : 20.48;
            else if (height - 1 < 155) SmmStd = isMale ? 22.66 : 20.63;
            else if (height - 1 < 156) SmmStd = isMale ? 23.14 : 21.07;
            else if (height - 1 < 157) SmmStd = isMale ? 23.62 : 21.51;
            else if (height - 1 < 158) SmmStd = isMale ? 24.1 : 21.64;
            else if (height - 1 < 159) SmmStd = isMale ? 24.58 : 22.08;
            else if (height - 1 < 160) SmmStd = isMale ? 25.06 : 22.51;
            else if (height - 1 < 161) SmmStd = isMale ? 25.54 : 22.95;
            else if (height - 1 < 162) SmmStd = isMale ? 26.03 : 23.39;
            else if (height - 1 < 163) SmmStd = isMale ? 26.51 : 23.83;
            else if (height - 1 < 164) SmmStd = isMale ? 27.0 : 24.27;
            else if (height - 1 < 165) SmmStd = isMale ? 27.48 : 24.71;
            else if (height - 1 < 166) SmmStd = isMale ? 27.97 : 25.15;
            else if (height - 1 < 167) SmmStd = isMale ? 28.45 : 25.58;
            else if (height - 1 < 168) SmmStd = isMale ? 28.93 : 26.02;
            else if (height - 1 < 169) SmmStd = isMale ? 29.41 : 26.45;
            else if (height - 1 < 170) SmmStd = isMale ? 29.89 : 26.89;
            else if (height - 1 < 171) SmmStd = isMale ? 30.36 : 27.32;
            else if (height - 1 < 172) SmmStd = isMale ? 30.83 : 27.74;
            else if (height - 1 < 173) SmmStd = isMale ? 31.3 : 28.16;
            else if (height - 1 < 174) SmmStd = isMale ? 31.76 : 28.58;
            else if (height - 1 < 175) SmmStd = isMale ? 32.22 : 29.0;
            else if (height - 1 < 176) SmmStd = isMale ? 32.67 : 29.41;
            else if (height - 1 < 177) SmmStd = isMale ? 33.12 : 29.81;
            else if (height - 1 < 178) SmmStd = isMale ? 33.56 : 30.21;
            else if (height - 1 < 179) SmmStd = isMale ? 33.99 : 30.6;
            else SmmStd = isMale ? 34.42 : 30.99;
        } else {
            if (height - 1 < 123) SmmStd = isMale ? 14.82 : 12.54;
            else if (height - 1 < 124) SmmStd = isMale ? 15.09 : 12.78;
            else if (height - 1 < 125) SmmStd = isMale ? 15.37 : 13.02;
            else if (height - 1 < 126) SmmStd = isMale ? 15.65 : 13.26;
            else if (height - 1 < 127) SmmStd = isMale ? 15.93 : 13.5;
            else if (height - 1 < 128) SmmStd = isMale ? 16.21 : 13.75;
            else if (height - 1 < 129) SmmStd = isMale ? 16.5 : 13.99;
            else if (height - 1 < 130) SmmStd = isMale ? 16.78 : 14.24;
            else if (height - 1 < 131) SmmStd = isMale ? 17.07 : 14.49;
            else if (height - 1 < 132) SmmStd = isMale ? 17.37 : 14.75;
            else if (height - 1 < 133) SmmStd = isMale ? 17.66 : 15.0;
            else if (height - 1 < 134) SmmStd = isMale ? 17.96 : 15.26;
            else if (height - 1 < 135) SmmStd = isMale ? 18.26 : 15.52;
            else if (height - 1 < 136) SmmStd = isMale ? 18.56 : 15.78;
            else if (height - 1 < 137) SmmStd = isMale ? 18.86 : 16.04;
            else if (height - 1 < 138) SmmStd = isMale ? 19.17 : 16.3;
            else if (height - 1 < 139) SmmStd = isMale ? 19.47 : 16.57;
            else if (height - 1 < 140) SmmStd = isMale ? 19.78 : 16.84;
            else if (height - 1 < 141) SmmStd = isMale ? 20.1 : 17.11;
            else if (height - 1 < 142) SmmStd = isMale ? 20.41 : 17.38;
            else if (height - 1 < 143) SmmStd = isMale ? 20.73 : 17.65;
            else if (height - 1 < 144) SmmStd = isMale ? 21.05 : 17.93;
            else if (height - 1 < 145) SmmStd = isMale ? 21.37 : 18.21;
            else if (height - 1 < 146) SmmStd = isMale ? 21.69 : 18.49;
            else if (height - 1 < 147) SmmStd = isMale ? 22.02 : 18.77;
            else if (height - 1 < 148) SmmStd = isMale ? 22.34 : 19.05;
            else if (height - 1 < 149) SmmStd = isMale ? 22.67 : 19.34;
            else if (height - 1 < 150) SmmStd = isMale ? 23.01 : 19.62;
            else if (height - 1 < 151) SmmStd = isMale ? 23.34 : 19.91;
            else if (height - 1 < 152) SmmStd = isMale ? 23.68 : 20.2;
            else if (height - 1 < 153) SmmStd = isMale ? 24.02 : 20.5;
            else if (height - 1 < 154) SmmStd = isMale ? 24.36 : 20.79;
            else if (height - 1 < 155) SmmStd = isMale ? 24.7 : 21.09;
            else if (height - 1 < 156) SmmStd = isMale ? 25.05 : 21.39;
            else if (height - 1 < 157) SmmStd = isMale ? 25.39 : 21.69;
            else if (height - 1 < 158) SmmStd = isMale ? 25.74 : 21.99;
            else if (height - 1 < 159) SmmStd = isMale ? 26.1 : 22.3;
            else if (height - 1 < 160) SmmStd = isMale ? 26.45 : 22.6;
            else if (height - 1 < 161) SmmStd = isMale ? 26.81 : 22.91;
            else if (height - 1 < 162) SmmStd = isMale ? 27.17 : 23.22;
            else if (height - 1 < 163) SmmStd = isMale ? 27.53 : 23.53;
            else if (height - 1 < 164) SmmStd = isMale ? 27.89 : 23.85;
            else if (height - 1 < 165) SmmStd = isMale ? 28.26 : 24.16;
            else if (height - 1 < 166) SmmStd = isMale ? 28.62 : 24.48;
            else if (height - 1 < 167) SmmStd = isMale ? 28.99 : 24.8;
            else if (height - 1 < 169) SmmStd = isMale ? 29.74 : 25.45;
            else if (height - 1 < 170) SmmStd = isMale ? 30.12 : 25.77;
            else if (height - 1 < 171) SmmStd = isMale ? 30.5 : 26.1;
            else if (height - 1 < 172) SmmStd = isMale ? 30.88 : 26.43;
            else if (height - 1 < 173) SmmStd = isMale ? 31.26 : 26.76;
            else if (height - 1 < 174) SmmStd = isMale ? 31.65 : 27.1;
            else if (height - 1 < 175) SmmStd = isMale ? 32.03 : 27.43;
            else if (height - 1 < 176) SmmStd = isMale ? 32.43 : 27.77;
            else if (height - 1 < 177) SmmStd = isMale ? 32.82 : 28.11;
            else if (height - 1 < 178) SmmStd = isMale ? 33.21 : 28.45;
            else if (height - 1 < 179) SmmStd = isMale ? 33.61 : 28.79;
            else if (height - 1 < 180) SmmStd = isMale ? 34.01 : 29.14;
            else if (height - 1 < 181) SmmStd = isMale ? 34.41 : 29.48;
            else if (height - 1 < 182) SmmStd = isMale ? 34.81 : 29.83;
            else if (height - 1 < 183) SmmStd = isMale ? 35.22 : 30.18;
            else if (height - 1 < 184) SmmStd = isMale ? 35.63 : 30.54;
            else if (height - 1 < 185) SmmStd = isMale ? 36.04 : 30.89;
            else if (height - 1 < 186) SmmStd = isMale ? 36.45 : 31.25;
            else if (height - 1 < 187) SmmStd = isMale ? 36.86 : 31.6;
            else if (height - 1 < 188) SmmStd = isMale ? 37.28 : 31.97;
            else if (height - 1 < 189) SmmStd = isMale ? 37.7 : 32.33;
            else SmmStd = isMale ? 38.12 : 32.69;
        }

        String smmMin = String.format(Locale.KOREA, "%.1f", 0.9 * SmmStd);
        String smmMax = String.format(Locale.KOREA, "%.1f", 1.1 * SmmStd);

        // 표준체중 범위
        String wtMin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * 0.85);
        String wtMax = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * 1.15);

        // 표준 제지방량, 표준 체지방량
        double idealFfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.85;
        double idealBfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.15;
        if (!isMale) {
            idealFfm = 0.77 * (Double.parseDouble(fatPctAvg) * heightSquared);
            idealBfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.23;
        }
        double standardWeight = Double.parseDouble(fatPctAvg) * heightSquared;
        double fatFreeMass = weight - bodyFat;

        // 지방조절량
        String fatControl = String.format(Locale.KOREA, "%.1f", idealBfm - bodyFat);
        String fitnessScore = "0";
        if (fatFreeMass >= idealFfm && weight <= standardWeight) {
            fatControl = String.format(Locale.KOREA, "%.1f", standardWeight - weight);
        } else if (fatFreeMass >= idealFfm && weight >= standardWeight && percentBodyFat <= Double.parseDouble(fatpercentmean2)) {
            fatControl = "0";
        } else if (fatFreeMass >= idealFfm && weight >= standardWeight && percentBodyFat >= Double.parseDouble(fatpercentmean2)) {
            if (isMale) {
                fatControl = String.format(Locale.KOREA, "%.1f", (bodyFat * 100 - weight * 15) / 85);
            } else {
                fatControl = String.format(Locale.KOREA, "%.1f", (100 * bodyFat - 23 * weight) / 77);
            }
            if (Double.parseDouble(fatControl) > 0) {
                fatControl = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatControl) * -1);
            }
        }

        // 근육조절량
        String muscleControl;
        if (SmmStd - skeletalMuscleMass > 0) {
            muscleControl = String.format(Locale.KOREA, "%.1f", standardWeight - weight - Double.parseDouble(fatControl));
        } else {
            muscleControl = "0";
        }

        // 제지방량 지수, 체력점수
        double ffmi = fatFreeMass / (height * height) * 10000;
        if (isMale) {
            fitnessScore = String.format(Locale.KOREA, "%.0f", (2 * bmi - 3 * percentBodyFat) / 1.803 + 80);
            if (ffmi < 18.7) {
                fitnessScore = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + (ffmi - 18.7) * 2.5);
            }
        } else if (gender.equals("F")) {
            fitnessScore = String.format(Locale.KOREA, "%.0f", (2 * bmi - 3 * percentBodyFat + 26) / 1.803 + 80);
            if (ffmi < 16.2) {
                fitnessScore = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + (ffmi - 16.2) * 2.5);
            }
        }
        double ageBonus = age > 50 ? (age - 50) * 0.1 : 0;
        String fitnessScore2 = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + ageBonus);
        String fitnessScore3 = Double.parseDouble(fitnessScore2) < 55 && age > 60 ? "55" : fitnessScore2;

        // 체중조절량
        String weightControl = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatControl) + Double.parseDouble(muscleControl));
        String sIdealFfm = String.format(Locale.KOREA, "%.1f", idealFfm);
        String sIdealBfm = String.format(Locale.KOREA, "%.1f", idealBfm);
        String interpretation = buildInterpretation(weight, Double.parseDouble(wtMin), Double.parseDouble(wtMax), standardWeight, skeletalMuscleMass, Double.parseDouble(smmMin),
                Double.parseDouble(smmMax), SmmStd, bodyFat, idealBfm, percentBodyFat, Double.parseDouble(fatpctMin), Double.parseDouble(fatPercentMax), gender, age, locale)
                .replaceAll("\n", "<BR>");

        return "{\"IsComplete\":1,\"HT\":\"" + height + "\",\"WT\":\"" + weight + "\",\"BFM\":\"" + bodyFat + "\",\"SMM\":\"" + skeletalMuscleMass
                + "\",\"PBF\":\"" + percentBodyFat + "\",\"BMI\":\"" + bmi + "\",\"WHR\":\"" + waistHipRatio + "\",\"GENDER\":\"" + gender
                + "\",\"VFL\":\"" + intVisceralFat + "\",\"WT_MIN\":\"" + wtMin + "\",\"WT_MAX\":\"" + wtMax + "\",\"SMM_MIN\":\"" + smmMin
                + "\",\"SMM_MAX\":\"" + smmMax + "\",\"BFM_MIN\":\"" + bfmtmin + "\",\"BFM_MAX\":\"" + bfmtmax
                + "\",\"VFL_MIN\":\"1\",\"VFL_MAX\":\"20\",\"IBMI\":\"" + fatPctAvg + "\",\"BMI_MIN\":\"" + fatPctMin
                + "\",\"BMI_MAX\":\"" + fatpct_max + "\",\"IPBF\":\"" + fatpercentmean2 + "\",\"PBF_MIN\":\"" + fatpctMin + "\",\"PBF_MAX\":\""
                + fatPercentMax + "\",\"IWHR\":\"" + ColWaterMean2 + "\",\"WHR_MIN\":\"" + ColWaterMin2 + "\",\"WHR_MAX\":\"" + ColWaterMax2 + "\",\"BMR\":\""
                + minBMR + "\",\"BMR_MIN\":\"" + minNew2 + "\",\"BMR_MAX\":\"" + max_value + "\",\"WC\":\"" + weightControl + "\",\"MC\":\"" + muscleControl
                + "\",\"FC\":\"" + fatControl + "\",\"FS\":\"" + fitnessScore3 + "\",\"IBFM\":\"" + sIdealBfm + "\",\"IFFM\":\"" + sIdealFfm
                + "\",\"MAX_WT\":\"" + String.format(Locale.KOREA, "%.0f", 2.05 * standardWeight)
                + "\",\"MIN_WT\":\"" + String.format(Locale.KOREA, "%.0f", standardWeight * 0.55)
                + "\",\"MAX_SMM\":\"" + String.format(Locale.KOREA, "%.0f", 1.7 * SmmStd)
                + "\",\"MIN_SMM\":\"" + String.format(Locale.KOREA, "%.0f", SmmStd * 0.7)
                + "\",\"MAX_BFM\":\"" + String.format(Locale.KOREA, "%.0f", 5.2 * idealBfm)
                + "\",\"MIN_BFM\":\"" + String.format(Locale.KOREA, "%.0f", idealBfm * 0.4)
                + "\",\"MAX_BMI\":\"" + 55.0 + "\",\"MIN_BMI\":\"" + 10.0 + "\",\"MAX_PBF\":\""
                + (Double.parseDouble(fatpercentmean2) + 35.0) + "\",\"MIN_PBF\":\"" + (Double.parseDouble(fatpercentmean2) - 15.0)
                + "\",\"Interpretation\":\"" + interpretation + "\"}";
    }


    public final String buildInterpretation(double weight, double weightlow, double weighthigh, double idealW, double smm, double smmlow, double smmhigh, double idealSmm, double bfm, double idealBfm, double pbf, double pbflow, double pbfhigh, String gender, double height, String langCode) {
        String interpretation = "";
        double smm_diff = idealSmm - smm;
        double ext_smm_diff = smm - idealSmm;
        double bfm_diff = idealBfm - bfm;
        double ext_bfm_diff = bfm - idealBfm;

        int lbves;

        if (!this.context.getResources().getConfiguration().locale.getCountry().equals("US")) {
            lbves = 1;
        } else {
            lbves = 0;
        }

        if (weight - bfm >= idealW - idealBfm && weight <= idealW) {
            bfm_diff = idealW - weight;
        } else if (weight - bfm >= idealW - idealBfm && weight >= idealW && pbf <= (pbfhigh + pbflow) / 2.0D) {
            bfm_diff = 0.0D;
        } else if (weight - bfm >= idealW - idealBfm && weight >= idealW && pbf >= (pbfhigh + pbflow) / 2.0D) {
            bfm_diff = !gender.equals("M") ? (bfm * 100.0D - 23.0D * weight) / 77.0D : (bfm * 100.0D - 15.0D * weight) / 85.0D;
            if(bfm_diff > 0.0D) {
                bfm_diff *= -1.0D;
            }
        }

        double smmControl = 0.0D;

        if (smm_diff > 0.0D) {
            smmControl = idealW - weight - bfm_diff;
        }

        double smm_ratio = smm / idealSmm * 100.0D;
        double bfm_ratio = bfm / idealBfm * 100.0D;
        int typeIndex = 0;

        if (smm_ratio > 130.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 49;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 42;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 35;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 28;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 21;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 14;
            } else {
                typeIndex = 7;
            }
        } else if(smm_ratio > 110.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 48;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 41;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 34;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 27;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 20;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 13;
            } else {
                typeIndex = 6;
            }
        } else if(smm_ratio > 105.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 47;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 40;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 33;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 26;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 19;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 12;
            } else {
                typeIndex = 5;
            }
        } else if(smm_ratio > 95.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 46;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 39;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 32;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 25;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 18;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 11;
            } else {
                typeIndex = 4;
            }
        } else if(smm_ratio > 90.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 45;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 38;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 31;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 24;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 17;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 10;
            } else {
                typeIndex = 3;
            }
        } else if(smm_ratio > 80.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 44;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 37;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 30;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 23;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 16;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 9;
            } else {
                typeIndex = 2;
            }
        } else {
            if (bfm_ratio > 280.0D) {
                typeIndex = 43;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 36;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 29;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 22;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 15;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 8;
            } else {
                typeIndex = 1;
            }
        }

        // the age code is looked up but its text is not used
        if (height >= 65.0D) {
            getInterpretation("interpretation_agecode3",langCode);
        } else if (height >= 20.0D) {
            getInterpretation("interpretation_agecode2",langCode);
        } else if (height >= 13.0D) {
            getInterpretation("interpretation_agecode1",langCode);
        } else {
            getInterpretation("interpretation_agecode0",langCode);
        }

        if (lbves != 1) {
            weight *= 2.204667D;
            idealW = (weighthigh + weightlow) / 2.0D * 2.204667D;
            bfm_diff *= 2.204667D;
            smmControl *= 2.204667D;
            smm = 2.204667D * smm;
            idealSmm = (smmhigh + smmlow) / 2.0D * 2.204667D;
            bfm = 2.204667D * bfm;
            idealBfm = 2.204667D * idealBfm;
            ext_smm_diff *= 2.204667D;
            ext_bfm_diff *= 2.204667D;
        }

        String X1 = getInterpretation("interpretation_x1",langCode);
        String X2 = getInterpretation("interpretation_x2",langCode);
        String X3 = getInterpretation("interpretation_x3",langCode);
        String X4 = getInterpretation("interpretation_x4",langCode);
        String X5 = getInterpretation("interpretation_x5",langCode);
        String X6 = getInterpretation("interpretation_x6",langCode);
        String X7 = getInterpretation("interpretation_x7",langCode);

        if(langCode.contains("ko") || langCode.contains("ja")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            interpretation = interpretation.replaceAll(X1, bfm_diff < 0.0D ? getInterpretation("interpretation_CBFM_1",langCode) : bfm_diff > 0.0D ? getInterpretation("interpretation_CBFM_2",langCode) : getInterpretation("interpretation_CBFM_3",langCode));
            interpretation = interpretation.replaceAll(X2, smmControl < 0.0D ? getInterpretation("interpretation_CSMM_1",langCode) : smmControl > 0.0D ? getInterpretation("interpretation_CSMM_2",langCode) : getInterpretation("interpretation_CSMM_3",langCode));
            interpretation = interpretation.replaceAll(X3, ext_smm_diff > 0.0D ? getInterpretation("interpretation_DSMM_1",langCode) : ext_smm_diff < 0.0D ? getInterpretation("interpretation_DSMM_2",langCode) : getInterpretation("interpretation_DSMM_3",langCode));

            int plusIndex = (typeIndex + 7) % 7;
            String Key;
            if(plusIndex == 1) {
                Key = "interpretation_Type_plus_1";
            } else if(plusIndex == 2) {
                Key = "interpretation_Type_plus_2";
            } else if(plusIndex == 3) {
                Key = "interpretation_Type_plus_3";
            } else if(plusIndex == 4) {
                Key = ext_smm_diff > 0.0D ? "interpretation_Type_plus_4" : (ext_smm_diff < 0.0D ? "interpretation_Type_plus_5" : "interpretation_Type_plus_6");
            } else if(plusIndex == 5) {
                Key = "interpretation_Type_plus_7";
            } else if(plusIndex == 6) {
                Key = "interpretation_Type_plus_8";
            } else if(plusIndex == 0) {
                Key = "interpretation_Type_plus_9";
            } else {
                Key = "";
            }

            if(!Key.isEmpty())
                interpretation = interpretation.replaceAll(X4, getInterpretation(Key,langCode));

            interpretation = interpretation.replaceAll(X5, ext_bfm_diff > 0.0D ? getInterpretation("interpretation_DBFM_1",langCode) : ext_bfm_diff < 0.0D ? getInterpretation("interpretation_DBFM_2",langCode) : getInterpretation("interpretation_DBFM_3",langCode));

            int minusIndex = (typeIndex - 1) / 7;
            if(minusIndex == 0) {
                Key = "interpretation_Type_minus_1";
            } else if(minusIndex == 1) {
                Key = "interpretation_Type_minus_2";
            } else if(minusIndex == 2) {
                Key = "interpretation_Type_minus_3";
            } else if(minusIndex == 3) {
                Key = ext_bfm_diff > 0.0D ? "interpretation_Type_minus_4" : (ext_bfm_diff < 0.0D ? "interpretation_Type_minus_5" : "interpretation_Type_minus_6");
            } else if(minusIndex == 4) {
                Key = "interpretation_Type_minus_7";
            } else if(minusIndex == 5) {
                Key = "interpretation_Type_minus_8";
            } else if(minusIndex == 6) {
                Key = "interpretation_Type_minus_9";
            } else {
                Key = "";
            }

            if(!Key.isEmpty())
                interpretation = interpretation.replaceAll(X6, getInterpretation(Key,langCode));

            interpretation = interpretation.replaceAll(X7, pbflow <= pbf && pbfhigh > pbf ? getInterpretation("interpretation_PBF_1",langCode) : (pbflow > pbf ? getInterpretation("interpretation_PBF_2",langCode) : getInterpretation("interpretation_PBF_3",langCode)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        } else if(langCode.contains("en")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            interpretation = interpretation + "#X6#";
            String code = "";
            if (weight / idealW > 1.15D) {
                interpretation = interpretation.replaceAll(X1, "over");
            } else if (weight / idealW > 0.85D) {
                interpretation = interpretation.replaceAll(X1, "within");
            } else {
                interpretation = interpretation.replaceAll(X1, "under");
            }

            if (smm / idealSmm > 1.1D) {
                interpretation = interpretation.replaceAll(X2, "over");
                code = code + "0";
            } else if (smm / idealSmm > 0.9D) {
                interpretation = interpretation.replaceAll(X2, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X2, "under");
                code = code + "2";
            }

            if (bfm / idealBfm > 1.6D) {
                interpretation = interpretation.replaceAll(X4, "over");
                code = code + "0";
            } else if (bfm / idealBfm > 0.8D) {
                interpretation = interpretation.replaceAll(X4, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X4, "under");
                code = code + "2";
            }

            String warning = "";
            if (code.equals("00") || code.equals("11") || code.equals("22")) {
                warning = "also ";
            }

            interpretation = interpretation.replaceAll(X3, warning);
            if (pbfhigh < pbf) {
                interpretation = interpretation.replaceAll(X5, "over");
            } else if (pbflow < pbf) {
                interpretation = interpretation.replaceAll(X5, "within");
            } else {
                interpretation = interpretation.replaceAll(X5, "under");
            }

            if (code.equals("00")) {
                interpretation = interpretation.replaceAll(X6, "lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("10")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                }
            } else if (code.equals("20")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("01")) {
                if (bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("11")) {
                if (smm / idealSmm < 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm < 1.0D && bfm / idealBfm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm > 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("21")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("02")) {
                interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
            } else if (code.equals("12")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("22")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
            }

            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
            if (lbves != 1) {
                interpretation = interpretation.replaceAll("Muscle Mass", getInterpretation("interpretation_smm_us",langCode));
            }
        } else if(langCode.contains("zh")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            interpretation = interpretation.replaceAll(X1, bfm_diff < 0.0D ? getInterpretation("interpretation_CBFM_1",langCode) : bfm_diff > 0.0D ? getInterpretation("interpretation_CBFM_2",langCode) : getInterpretation("interpretation_CBFM_3",langCode));
            interpretation = interpretation.replaceAll(X2, smmControl < 0.0D ? getInterpretation("interpretation_CSMM_1",langCode) : smmControl > 0.0D ? getInterpretation("interpretation_CSMM_2",langCode) : getInterpretation("interpretation_CSMM_3",langCode));
            interpretation = interpretation.replaceAll(X3, ext_smm_diff > 0.0D ? getInterpretation("interpretation_DSMM_1",langCode) : ext_smm_diff < 0.0D ? getInterpretation("interpretation_DSMM_2",langCode) : getInterpretation("interpretation_DSMM_3",langCode));
            interpretation = interpretation.replaceAll(X5, ext_bfm_diff > 0.0D ? getInterpretation("interpretation_DBFM_1",langCode) : ext_bfm_diff < 0.0D ? getInterpretation("interpretation_DBFM_2",langCode) : getInterpretation("interpretation_DBFM_3",langCode));
            if(pbflow <= pbf && pbfhigh > pbf) {
                interpretation = interpretation.replaceAll(X7 + getInterpretation("interpretation_PBF_replace",langCode), getInterpretation("interpretation_PBF_1",langCode));
            } else {
                interpretation = interpretation.replaceAll(X7, pbflow > pbf ? getInterpretation("interpretation_PBF_2", langCode) : getInterpretation("interpretation_PBF_3", langCode));
            }
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        } else {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            interpretation = interpretation + "#X6#";
            String code = "";
            if (weight / idealW > 1.15D) {
                interpretation = interpretation.replaceAll(X1, "over");
            } else if (weight / idealW > 0.85D) {
                interpretation = interpretation.replaceAll(X1, "within");
            } else {
                interpretation = interpretation.replaceAll(X1, "under");
            }

            if (smm / idealSmm > 1.1D) {
                interpretation = interpretation.replaceAll(X2, "over");
                code = code + "0";
            } else if (smm / idealSmm > 0.9D) {
                interpretation = interpretation.replaceAll(X2, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X2, "under");
                code = code + "2";
            }

            if (bfm / idealBfm > 1.6D) {
                interpretation = interpretation.replaceAll(X4, "over");
                code = code + "0";
            } else if (bfm / idealBfm > 0.8D) {
                interpretation = interpretation.replaceAll(X4, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X4, "under");
                code = code + "2";
            }

            String warning = "";
            if (code.equals("00") || code.equals("11") || code.equals("22")) {
                warning = "also ";
            }

            interpretation = interpretation.replaceAll(X3, warning);
            if (pbfhigh < pbf) {
                interpretation = interpretation.replaceAll(X5, "over");
            } else if (pbflow < pbf) {
                interpretation = interpretation.replaceAll(X5, "within");
            } else {
                interpretation = interpretation.replaceAll(X5, "under");
            }

            if (code.equals("00")) {
                interpretation = interpretation.replaceAll(X6, "lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("10")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                }
            } else if (code.equals("20")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("01")) {
                if (bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("11")) {
                if (smm / idealSmm < 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm < 1.0D && bfm / idealBfm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm > 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("21")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("02")) {
                interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
            } else if (code.equals("12")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("22")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
            }

            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        }

        interpretation = interpretation.replaceAll("#PERCENT#", "%");
        if (lbves != 1) {
            interpretation = interpretation.replaceAll("kg", "lbs");
        }

        return interpretation;
    }

    /**
     * Holds every interpretation text as a literal in one method, so adding a language or a key means
     * adding a branch here. Nothing is loaded from resources at run time.
     */
    // Returns the placeholder token or the localized interpretation text for a key.
    public final String getInterpretation(String key, String language) {
        if (key.equals("interpretation_percent")) {
            return "%";
        } else if (key.equals("interpretation_percent")) {
            return "%";
        } else if (key.equals("interpretation_genter")) {
            return "M";
        } else if (key.equals("interpretation_agecode0")) {
            return "age0";
        } else if (key.equals("interpretation_agecode1")) {
            return "age1";
        } else if (key.equals("interpretation_agecode2")) {
            return "age2";
        } else if (key.equals("interpretation_agecode3")) {
            return "age3";
        } else if (key.equals("interpretation_x1")) {
            return "#X1#";        //local lan value
        } else if (key.equals("interpretation_x2")) {
            return "#X2#";        //local lan value

        } else if (key.equals("interpretation_x3")) {
            return "#X3#";        //local lan value

        } else if (key.equals("interpretation_x4")) {
            return "#X4#";        //local lan value

        } else if (key.equals("interpretation_x5")) {
            return "#X5#";        //local lan value

        } else if (key.equals("interpretation_x6")) {
            return "#X6#";        //local lan value

        } else if (key.equals("interpretation_x7")) {
            return "#X7#";        //local lan value

        } else if (key.equals("interpretation_SMMMENT")) {
            return "#SMMMENT#";    //local lan value

        } else if (key.equals("interpretation_BFMMENT")) {
            return "#BFMMENT#";    //local lan value

        } else if (key.equals("interpretation_WT")) {
            return "#WT#";        //Weight

        } else if (key.equals("interpretation_IWT")) {
            return "#IWT#";        //Ideal Weight

        } else if (key.equals("interpretation_CBFM")) {
            return "#CBFM#";        //CBFM

        } else if (key.equals("interpretation_CSMM")) {
            return "#CSMM#";        //CSMM

        } else if (key.equals("interpretation_SMM")) {
            return "#SMM#";        //SMM

        } else if (key.equals("interpretation_ISMM")) {
            return "#ISMM#";        //Ideal SMM

        } else if (key.equals("interpretation_BFM")) {
            return "#BFM#";        //BFM

        } else if (key.equals("interpretation_IBFM")) {
            return "#IBFM#";        //Ideal bfm

        } else if (key.equals("interpretation_PBF")) {
            return "#PBF#";        //Pbf

        } else if (key.equals("interpretation_PBF_MIN")) {
            return "#PBF_MIN#";        //Pbf MIN

        } else if (key.equals("interpretation_PBF_MAX")) {
            return "#PBF_MAX#";        //Pbf MAX

        } else if (key.equals("interpretation_DSMM")) {
            return "#DSMM#";        //local lan value

        } else if (key.equals("interpretation_DBFM")) {
            return "#DBFM#";        //local lan value

        }

        if (language.contains("ko")) {
            if (key.equals("interpretation_title")) {
                return "결과해석";
            } else if (key.equals("interpretation_ment_1")) {
                //회원님의 체중은 #WT#kg이며, 회원님의 신장에 적합한 표준체중은 #IWT#kg입니다.
                return "회원님의 체중은 #WT#kg이며, 회원님의 신장에 적합한 표준 체중은 #IWT#kg입니다. ";
            } else if (key.equals("interpretation_ment_2")) {
                //체지방을 #X1# 근육을 #X2# 균형적인 체성분 상태를 만들 수 있습니다.
                return "체지방을 #X1# 근육을 #X2# 균형적인 체성분 상태를 만들 수 있습니다.\n\n";
            } else if (key.equals("interpretation_ment_3")) {
                //근육량은 #SMM#kg으로 표준(#ISMM#kg)#X3##X4#
                return "근육량은 #SMM#kg으로 표준(#ISMM#kg)#X3#" + "#X4#" + "\n\n";
            } else if (key.equals("interpretation_ment_4")) {
                //체지방량은 #BFM#kg이며, 표준(#IBFM#kg)#X5##X6#,
                return "체지방량은 #BFM#kg이며, 표준(#IBFM#kg)#X5#" + "#X6#, ";
            } else if (key.equals("interpretation_ment_5")) {
                //체지방률(#PBF##PERCENT#)은 표준 범위(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#
                return "체지방률(#PBF##PERCENT#)은 표준 범위(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#";
            } else if (key.equals("interpretation_ment_6")) {
                // 세포외수분비는..
                return "\n\n" + " 세포외수분비는 몸의 50~70%는 수분으로 이루어져 있고 이 수분은 세포 안쪽의 수분과 바깥쪽의 수분으로 나뉩니다. 세포외수분비는 전체 체수분에 비한 세포외수분의 비율입니다. 건강한 사람은 세포외수분비가 일정하지만, 심장, 신장, 간 질환이 있거나 혹은 피로로 인해 신체의 리듬이 깨진 사람의 경우에는 세포외수분비가 증가하여 흔히 말하는 몸이 부은 상태가 될 수 있습니다.";
            } else if (key.equals("interpretation_ment_7")) {
                //다리근육량은..
                return "\n\n" + " 다리근육량은 몸을 지탱하고 있는 다리근육의 무게입니다. 몸의 큰 근육 중 하나에 해당하기 때문에 다리근육량이 감소하면 전체 근육량에도 영향이 큽니다. 다리근육량은 나이가 들수록 감소하는 경향을 보이므로 규칙적인 운동을 통한 관리가 필요합니다.";
            } else if (key.equals("interpretation_CBFM_1")) {
                //CBFM#kg 줄이고
                return "#CBFM#kg 줄이고";
            } else if (key.equals("interpretation_CBFM_2")) {
                //CBFM#kg 늘리고
                return "#CBFM#kg 늘리고";
            } else if (key.equals("interpretation_CBFM_3")) {
                //그대로 유지하고
                return "그대로 유지하고";
            } else if (key.equals("interpretation_CSMM_1")) {
                //그대로 유지하면
                return "그대로 유지하면";
            } else if (key.equals("interpretation_CSMM_2")) {
                //CSMM#kg 늘리면
                return "#CSMM#kg 늘리면";
            } else if (key.equals("interpretation_CSMM_3")) {
                //그대로 유지하면
                return "그대로 유지하면";
            } else if (key.equals("interpretation_DSMM_1")) {
                //보다 DSMM#kg
                return "보다 #DSMM#kg ";
            } else if (key.equals("interpretation_DSMM_2")) {
                //보다 DSMM#kg
                return "보다 #DSMM#kg ";
            } else if (key.equals("interpretation_DSMM_3")) {
                //과 같아
                return "과 같아";
            } else if (key.equals("interpretation_Type_plus_1")) {
                //월등히 적으므로 근육을 늘리는 것이 매우 중요합니다.
                return "월등히 적으므로 근육을 늘리는 것이 매우 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_2")) {
                //적으므로 근육을 늘리는 것이 중요합니다.
                return "적으므로 근육을 늘리는 것이 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_3")) {
                //조금 적으므로 근육을 늘리는 것이 중요합니다.
                return "조금 적으므로 근육을 늘리는 것이 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_4")) {
                //조금 많은 표준이므로 근육의 유지가 중요합니다.
                return "조금 많은 표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_5")) {
                //조금 적은 표준이므로 근육의 유지가 중요합니다.
                return "조금 적은 표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_6")) {
                //표준이므로 근육의 유지가 중요합니다.
                return "표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_7")) {
                //조금 많으므로 근육의 유지가 중요합니다.
                return "조금 많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_8")) {
                //많으므로 근육의 유지가 중요합니다.
                return "많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_9")) {
                //월등히 많으므로 근육의 유지가 중요합니다.
                return "월등히 많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_DBFM_1")) {
                //보다 DBFM#kg
                return "보다 #DBFM#kg ";
            } else if (key.equals("interpretation_DBFM_2")) {
                //보다 DBFM#kg
                return "보다 #DBFM#kg ";
            } else if (key.equals("interpretation_DBFM_3")) {
                //과 같아
                return "과 같아";
            } else if (key.equals("interpretation_Type_minus_1")) {
                //월등히 적으며
                return "월등히 적으며";
            } else if (key.equals("interpretation_Type_minus_2")) {
                //적으며
                return "적으며";
            } else if (key.equals("interpretation_Type_minus_3")) {
                //조금 적으며
                return "조금 적으며";
            } else if (key.equals("interpretation_Type_minus_4")) {
                //조금 많은 표준이며
                return "조금 많은 표준이며";
            } else if (key.equals("interpretation_Type_minus_5")) {
                //조금 적은 표준이며
                return "조금 적은 표준이며";
            } else if (key.equals("interpretation_Type_minus_6")) {
                //표준이며
                return "표준이며";
            } else if (key.equals("interpretation_Type_minus_7")) {
                //조금 많으며
                return "조금 많으며";
            } else if (key.equals("interpretation_Type_minus_8")) {
                //많으며
                return "많으며";
            } else if (key.equals("interpretation_Type_minus_9")) {
                //월등히 많으며
                return "월등히 많으며";
            } else if (key.equals("interpretation_PBF_replace")) {
                //정상범위
                return "";
            } else if (key.equals("interpretation_PBF_1")) {
                //에 속합니다.
                return "에 속합니다.";
            } else if (key.equals("interpretation_PBF_2")) {
                //보다 낮습니다.
                return "보다 낮습니다.";
            } else if (key.equals("interpretation_PBF_3")) {
                //보다 높습니다.
                return "보다 높습니다.";
            } else if (key.equals("interpretation_smm_us")) {
                //골격근량
                return "";
            }

        } else if (language.contains("ja")) {
            if (key.equals("interpretation_title")) {
                return "結果解説";
            } else if (key.equals("interpretation_ment_1")) {
                return "あなたの体重は#WT#kgで、あなたの身長に適切な標準体重は#IWT#kgです。";
            } else if (key.equals("interpretation_ment_2")) {
                return "体脂肪量を#X1#、筋肉量を#X2#均衡の取れた体成分状態になります。\n\n";
            } else if (key.equals("interpretation_ment_3")) {
                return "骨格筋量は#SMM#kgで、標準(#ISMM#kg)#X3##X4#";
            } else if (key.equals("interpretation_ment_4")) {
                return "体脂肪量は#BFM#kgで、標準(#IBFM#kg)#X5##X6#";
            } else if (key.equals("interpretation_ment_5")) {
                return "体脂肪率(#PBF##PERCENT#)は標準範囲(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#";
            } else if (key.equals("interpretation_ment_6")) {
                //세포외수분비는..
                return "\n\n"

                        + " 体の50~70%は水分で構成されており、この水分は細胞内と細胞外の水分に分かれます。"

                        + "細胞外水分比は全体体水分に対する細胞外水分の割合です。"
                        + "健常人は細胞外水分比が一定ですが、心・腎・肝疾患を持っていたり、栄養状態が悪い場合、細胞外水分比が増加して"
                        + "体がむくむことがあります。";
            } else if (key.equals("interpretation_ment_7")) {                //다리근육량은..
                return "\n\n"

                        + " 下半身筋肉量は体を支えている脚の筋肉量の重さです。"

                        + "体の大きい筋肉の一つでもあるため、下半身筋肉量が減少すると全体の筋肉量にも影響を及ぼします。"

                        + "下半身筋肉量は加齢によって減少する傾向があるため、定期的な運動による管理が必要です。";

            } else if (key.equals("interpretation_CBFM_1")) {
                return "#CBFM#kg減らし";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "#CBFM#kg増やし";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "このまま維持し";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "このまま維持すると、";

            } else if (key.equals("interpretation_CSMM_2")) {
                return "#CSMM#kg増やすと、";

            } else if (key.equals("interpretation_CSMM_3")) {
                return "このまま維持すると、";

            } else if (key.equals("interpretation_DSMM_1")) {
                return "より#DSMM#kg";

            } else if (key.equals("interpretation_DSMM_2")) {
                return "より#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "と同じ";
            } else if (key.equals("interpretation_Type_plus_1")) {
                return "とても少なく、";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "少なく、";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "やや少なく、";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "僅かに多く、";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "僅かに少なく、";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "値で、";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "やや多く、";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "多く、";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "とても多く、";
            } else if (key.equals("interpretation_DBFM_1")) {
                return "より#DBFM#kg";

            } else if (key.equals("interpretation_DBFM_2")) {
                return "より#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "と同じ";
            } else if (key.equals("interpretation_Type_minus_1")) {
                return "とても少なく、";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "少なく、";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "やや少なく、";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "僅かに多く、";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "僅かに少なく、";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "値で、";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "やや多く、";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "多く、";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "とても多く、";
            } else if (key.equals("interpretation_PBF_replace")) {
                return "";
            } else if (key.equals("interpretation_PBF_1")) {
                return "に該当します。";
            } else if (key.equals("interpretation_PBF_2")) {
                return "より低いです。";
            } else if (key.equals("interpretation_PBF_3")) {
                return "より高いです。";
            } else if (key.equals("interpretation_smm_us")) {
                return "骨格筋量";
            }
        } else if (language.contains("Hant")) {
            if (key.equals("interpretation_title")) {
                return "结果项目解析";
            } else if (key.equals("interpretation_ment_1")) {
                return "您的体重是#WT#kg。您的理想体重是#IWT#kg。 ";
            } else if (key.equals("interpretation_ment_2")) {
                return "肌肉量是#SMM#kg。#X3#。" + "\n";
            } else if (key.equals("interpretation_ment_3")) {
                return "您的体脂肪含量是#BFM#kg。";
            } else if (key.equals("interpretation_ment_4")) {
                return "#X5#。体脂肪百分比是#PBF##PERCENT#, #X7#正常范围(#PBF_MIN#~#PBF_MAX##PERCENT#)。" + "\n";
            } else if (key.equals("interpretation_ment_5")) {
                return "为了达到您的理想值, 应#X1#体脂肪含量, #X2#肌肉量。";
            } else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "\n\n"

                        + " 身体的50~70%由水分构成， 水分又分为细胞内水分和细胞外水分。细胞外水分比率是身体总水分中细胞外水分所占的比例。  "

                        + "健康的人细胞外水分比率一般相对固定,但是有心脏、肾脏、肝脏疾病的患者则容易因为疲劳，身体规律紊乱而造成的细胞外水分比率增加，即我们常说的浮肿状态。";

            } else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "\n\n"

                        + " 下肢肌肉量是支撑身体的腿部肌肉的重量。下肢肌肉属于身体大肌肉中的一项，因此下肢肌肉减少的话对整体肌肉量的影响也比较大。"

                        + "下肢肌肉量随着年龄的增长，有减少的趋势，因此需要通过有规律的运动进行管理。";

            } else if (key.equals("interpretation_CBFM_1")) {
                return "减少#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "增加#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_2")) {
                return "增加#CSMM#kg的";
            } else if (key.equals("interpretation_CSMM_3")) {
                return "维持";
            } else if (key.equals("interpretation_DSMM_1")) {
                return "比您的理想肌肉量(#ISMM#kg)高#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_2")) {
                return "比您的理想肌肉量(#ISMM#kg)低#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "与您的理想肌肉量(#ISMM#kg)相同";
            } else if (key.equals("interpretation_Type_plus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "低于正常范围";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "特别高";
            } else if (key.equals("interpretation_DBFM_1")) {
                return "比您的理想脂肪量(#IBFM#kg)高#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_2")) {
                return "比您的理想脂肪量(#IBFM#kg)低#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "与您的理想脂肪量(#IBFM#kg)相同";
            } else if (key.equals("interpretation_Type_minus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "低于正常标准";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "非常高";
            } else if (key.equals("interpretation_PBF_replace")) {
                return "正常范围";
            } else if (key.equals("interpretation_PBF_1")) {
                return "在正常范围内";
            } else if (key.equals("interpretation_PBF_2")) {
                return "低于";
            } else if (key.equals("interpretation_PBF_3")) {
                return "高于";
            } else if (key.equals("interpretation_smm_us")) {
                return "骨骼肌质量";
            }
        } else if (language.contains("zh")) {
            if (key.equals("interpretation_title")) {
                return "结果项目解析";
            } else if (key.equals("interpretation_ment_1")) {
                return "您的体重是#WT#kg。您的理想体重是#IWT#kg。 ";
            } else if (key.equals("interpretation_ment_2")) {
                return "肌肉量是#SMM#kg。#X3#。" + "\n";
            } else if (key.equals("interpretation_ment_3")) {
                return "您的体脂肪含量是#BFM#kg。";
            } else if (key.equals("interpretation_ment_4")) {
                return "#X5#。体脂肪百分比是#PBF##PERCENT#, #X7#正常范围(#PBF_MIN#~#PBF_MAX##PERCENT#)。" + "\n";
            } else if (key.equals("interpretation_ment_5")) {
                return "为了达到您的理想值, 应#X1#体脂肪含量, #X2#肌肉量。";
            } else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "\n\n"

                        + " 身体的50~70%由水分构成， 水分又分为细胞内水分和细胞外水分。细胞外水分比率是身体总水分中细胞外水分所占的比例。  "

                        + "健康的人细胞外水分比率一般相对固定,但是有心脏、肾脏、肝脏疾病的患者则容易因为疲劳，身体规律紊乱而造成的细胞外水分比率增加，即我们常说的浮肿状态。";

            } else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "\n\n"

                        + " 下肢肌肉量是支撑身体的腿部肌肉的重量。下肢肌肉属于身体大肌肉中的一项，因此下肢肌肉减少的话对整体肌肉量的影响也比较大。"

                        + "下肢肌肉量随着年龄的增长，有减少的趋势，因此需要通过有规律的运动进行管理。";

            } else if (key.equals("interpretation_CBFM_1")) {
                return "减少#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "增加#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_2")) {
                return "增加#CSMM#kg的";
            } else if (key.equals("interpretation_CSMM_3")) {
                return "维持";
            } else if (key.equals("interpretation_DSMM_1")) {
                return "比您的理想肌肉量(#ISMM#kg)高#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_2")) {
                return "比您的理想肌肉量(#ISMM#kg)低#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "与您的理想肌肉量(#ISMM#kg)相同";
            } else if (key.equals("interpretation_Type_plus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "低于正常范围";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "特别高";
            } else if (key.equals("interpretation_DBFM_1")) {
                return "比您的理想脂肪量(#IBFM#kg)高#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_2")) {
                return "比您的理想脂肪量(#IBFM#kg)低#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "与您的理想脂肪量(#IBFM#kg)相同";
            } else if (key.equals("interpretation_Type_minus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "低于正常标准";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "非常高";
            } else if (key.equals("interpretation_PBF_replace")) {
                return "正常范围";
            } else if (key.equals("interpretation_PBF_1")) {
                return "在正常范围内";
            } else if (key.equals("interpretation_PBF_2")) {
                return "低于";
            } else if (key.equals("interpretation_PBF_3")) {
                return "高于";
            } else if (key.equals("interpretation_smm_us")) {
                return "骨骼肌质量";
            }
        } else if (language.contains("en")) {
            if (key.equals("interpretation_title")) {
                return "Interpretation";
            } else if (key.equals("interpretation_ment_1")) {
                return "Your weight is #WT#kg, which is #X1# the normal range for someone of your height and gender. ";

            } else if (key.equals("interpretation_ment_2")) {
                return "Your Muscle Mass (#SMM#kg) is #X2# the normal range and " ;

            } else if (key.equals("interpretation_ment_3")) {
                return "your Body Fat Mass (#BFM#kg) is #X3##X4# the normal range.\n " ;
            }else if (key.equals("interpretation_ment_4")) {
                return "Your Percent Body Fat (#PBF##PERCENT#) is #X5# the normal range (#PBF_MIN#~#PBF_MAX##PERCENT#). " ;
            }else if (key.equals("interpretation_ment_5")) {
                return "Based on your results, Example Clinical Team recommends that you " ;
            }else if (key.equals("interpretation_smm_us")) {
                return "Skeletal Muscle Mass";
            }
            else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "Human body is made 50~70% of water and this can be divided into water inside the cell and outside the celll. " +
                        "ECW ratio is the rate of extracellular water to total body water. Healthy people have a consistent ECW ratio. However, people with heart, kidney,";

            }else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "Leg muscle mass if the weight of the muscle that supports the body. Leg muscle takes up a big part of the muscle, so decrease in leg muscle can influences the whole body muscle mass. Leg muscle tends to decrease by aging, so mangement by exercise is neede";
            }else if (key.equals("interpretation_CBFM_1")) {
                return "Decrease #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_2")) {
                return "Increase #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_3")) {
                return "Maintain";
            }else if (key.equals("interpretation_CSMM_1")) {
                return "If you maintain";
            }else if (key.equals("interpretation_CSMM_2")) {
                return "If you increase #CSMM#kg" ;
            }else if (key.equals("interpretation_CSMM_3")) {
                return "If you maintain";
            }else if (key.equals("interpretation_DSMM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_plus_1")) {
                return "exceptionally lower than";
            }else if (key.equals("interpretation_Type_plus_2")) {
                return "lower than";
            }else if (key.equals("interpretation_Type_plus_3")) {
                return "bit lower than";
            }else if (key.equals("interpretation_Type_plus_4")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_plus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_plus_7")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_plus_9")) {
                return "exceptionally higher";
            }else if (key.equals("interpretation_DBFM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_minus_1")) {
                return "exceptionally low";
            }else if (key.equals("interpretation_Type_minus_2")) {
                return "low";
            }else if (key.equals("interpretation_Type_minus_3")) {
                return "a bit low";
            }else if (key.equals("interpretation_Type_minus_4")) {
                return "higher end of the normal range";
            }else if (key.equals("interpretation_Type_minus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_minus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_minus_7")) {
                return "a bit higher";
            }else if (key.equals("interpretation_Type_minus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_minus_9")) {
                return "exceptionally high";
            }else if (key.equals("interpretation_PBF_1")) {
                return "belong to";
            }else if (key.equals("interpretation_PBF_2")) {
                return "lower than";
            }else if (key.equals("interpretation_PBF_3")) {
                return "higher than";
            }else if (key.equals("interpretation_PBF_replace")){
                return "";
            }

        } else {
            if (key.equals("interpretation_title")) {
                return "Interpretation";
            } else if (key.equals("interpretation_ment_1")) {
                return "Your weight is #WT#kg, which is #X1# the normal range for someone of your height and gender. ";

            } else if (key.equals("interpretation_ment_2")) {
                return "Your Muscle Mass (#SMM#kg) is #X2# the normal range and " ;

            } else if (key.equals("interpretation_ment_3")) {
                return "your Body Fat Mass (#BFM#kg) is #X3##X4# the normal range.\n " ;
            }else if (key.equals("interpretation_ment_4")) {
                return "Your Percent Body Fat (#PBF##PERCENT#) is #X5# the normal range (#PBF_MIN#~#PBF_MAX##PERCENT#). " ;
            }else if (key.equals("interpretation_ment_5")) {
                return "Based on your results, Example Clinical Team recommends that you " ;
            }else if (key.equals("interpretation_smm_us")) {
                return "Skeletal Muscle Mass";
            }else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "Human body is made 50~70% of water and this can be divided into water inside the cell and outside the celll. " +
                        "ECW ratio is the rate of extracellular water to total body water. Healthy people have a consistent ECW ratio. However, people with heart, kidney,";

            }else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "Leg muscle mass if the weight of the muscle that supports the body. Leg muscle takes up a big part of the muscle, so decrease in leg muscle can influences the whole body muscle mass. Leg muscle tends to decrease by aging, so mangement by exercise is neede";
            }else if (key.equals("interpretation_CBFM_1")) {
                return "Decrease #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_2")) {
                return "Increase #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_3")) {
                return "Maintain";
            }else if (key.equals("interpretation_CSMM_1")) {
                return "If you maintain";
            }else if (key.equals("interpretation_CSMM_2")) {
                return "If you increase #CSMM#kg" ;
            }else if (key.equals("interpretation_CSMM_3")) {
                return "If you maintain";
            }else if (key.equals("interpretation_DSMM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_plus_1")) {
                return "exceptionally lower than";
            }else if (key.equals("interpretation_Type_plus_2")) {
                return "lower than";
            }else if (key.equals("interpretation_Type_plus_3")) {
                return "bit lower than";
            }else if (key.equals("interpretation_Type_plus_4")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_plus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_plus_7")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_plus_9")) {
                return "exceptionally higher";
            }else if (key.equals("interpretation_DBFM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_minus_1")) {
                return "exceptionally low";
            }else if (key.equals("interpretation_Type_minus_2")) {
                return "low";
            }else if (key.equals("interpretation_Type_minus_3")) {
                return "a bit low";
            }else if (key.equals("interpretation_Type_minus_4")) {
                return "higher end of the normal range";
            }else if (key.equals("interpretation_Type_minus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_minus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_minus_7")) {
                return "a bit higher";
            }else if (key.equals("interpretation_Type_minus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_minus_9")) {
                return "exceptionally high";
            }else if (key.equals("interpretation_PBF_1")) {
                return "belong to";
            }else if (key.equals("interpretation_PBF_2")) {
                return "lower than";
            }else if (key.equals("interpretation_PBF_3")) {
                return "higher than";
            }else if (key.equals("interpretation_PBF_replace")){
                return "";
            }


        }
        return "";
    }
}
