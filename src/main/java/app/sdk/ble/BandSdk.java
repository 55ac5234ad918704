package app.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.request.HttpTracer;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import org.json.JSONObject;

public class BandSdk {
    public final BleScanner dataParser = BleScanner.getInstance();
    public final PacketSender connectorLegacy = PacketSender.getInstance();
    public final BleConnManager bleWriter = BleConnManager.getInstance();

    public interface NotiCallback {
        void CallbackNoti(JSONObject result);
    }

    public interface ConnectionCallback {
        void CallbackDataReceived(byte[] data, int length);

        void CallbackReconnect(boolean success);

        void CallbackServicesDiscovered(boolean success);

        void CallbackStartConnect(JSONObject result);

        void CallbackStopConnect(JSONObject result);
    }

    public static int connectState;
    public static NotiCallback notiCallback;
    public static SdkCallback callback;
    public static boolean notifying;
    public static boolean adapterAvailable;
    public static byte lastPacket[];
    public static int errorCount;
    public static int bufferLength;
    public static byte receiveBuffer[];
    public static boolean ackReceived;
    public static int dataLength;
    public static byte dataBuffer[];
    public static boolean connectPending;
    public static int retryCount;
    public static boolean receiving;
    public static boolean hasData;
    public static int blockCount;
    public static int inBodyParam2;
    public static int connectRetries;
    public static Handler bondHandler;
    public static float progress;
    public static boolean firmwareCheck;
    public static String firmwareName;
    public static StringBuilder dataLog;
    public static Handler timeoutHandler;
    public static boolean busy;
    public static BandSdk instance;
    public Context context;
    public static String deviceName;
    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothDevice bluetoothDevice;
    public static int age;
    public static double height;

    public static double weight;
    public static String gender;
    public static StringBuilder dataLogDetail;
    public static boolean dataRequestFlag;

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

    public void SetCallback(SdkCallback callback) {
        this.callback = callback;
    }

    public void SetNotiCallback(NotiCallback notiCallback) {
        this.notiCallback = notiCallback;
    }

    public boolean HasNotificationAccess() {
        String rawListeners = android.provider.Settings.Secure.getString(this.context.getContentResolver(), "enabled_notification_listeners");
        String myPackageName = context.getPackageName();
        return ((rawListeners != null) && rawListeners.contains(myPackageName));
    }


    public void InitSDKWithCallback(double height, double weight, int age, String gender, String deviceName, Boolean ackReceived,
                                    Context androidContext) {
        if (height > 0) BandSdk.height = height;
        if (weight > 0) BandSdk.weight = weight;
        if (gender != null && !"".equals(gender)) BandSdk.gender = gender;
        if (age > 0) BandSdk.age = age;
        BandSdk.deviceName = deviceName;
        BandSdk.ackReceived = ackReceived;
        this.context = androidContext;
        BandSdk.bluetoothDevice = findBluetoothDevice(deviceName);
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

    public void InitSDKWithCallback(String deviceName, Context androidContext) {


        BandSdk.deviceName = deviceName;
        this.context = androidContext;
        BandSdk.bluetoothDevice = findBluetoothDevice(deviceName);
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

    public void RemoveDeviceWithCallback() {
        int errorCode = 0;
        int resultState = 0;
        String message;
        if (BandSdk.bluetoothDevice != null) {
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

    public void SelectDeviceWithCallback(String deviceName, boolean ackReceived) {
        BandSdk.deviceName = deviceName;
        BandSdk.ackReceived = ackReceived;

        BandSdk.this.bluetoothDevice = findBluetoothDevice(deviceName);
        final int result = BandSdk.this.bluetoothDevice == null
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

    public boolean SetProfileWithoutSync(double height1, double weight1, int age1, String gender1, boolean hasData1) {
        height = height1;
        weight = weight1;
        gender = gender1;
        age = age1;
        hasData = hasData1;
        return true;
    }

    public void SetSyncWithCallback() {
        firmwareCheck = true;

        final byte mainCmd = 65;
        final byte subCmd = 73;
        final byte payload[] = buildTimePacket(true);

        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetWaitWithCallback() {
        final byte mainCmd = 65;
        final byte subCmd = 87;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetBand1SettingWithCallback(final byte payload[], int hour) {
        final byte mainCmd = 83;
        final byte subCmd = 83;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetBandTimeAlarmWithCallback(final byte payload[], int hour) {
        final byte mainCmd = 83;
        final byte subCmd = 65;

        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetEZtrainingWithCallback(int hr, int zone, int timeSpan) {
        final byte mainCmd = 69;
        final byte subCmd = 84;
        final byte payload[] = new byte[]{(byte) hr, (byte) zone, (byte) timeSpan};
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetInBodyONWithCallback(int MODE, int UPDOWNTIME, int REPEAT) {
        connectRetries = MODE;
        inBodyParam2 = UPDOWNTIME;
        errorCount = REPEAT;
    }


    public void  SetMobileNumberWithCallback(String mobile) {
        int firmWare = 0;
        String deviceName;

        try{
           firmWare  = Integer.parseInt(BandSdk.dataLog.substring(11));
           deviceName  = BandSdk.dataLogDetail.substring(11);
        }catch (Exception e){
            e.printStackTrace();
            deviceName = "";
        }

        if ((firmWare < 38) || !(deviceName.contains("N")) || !(("InBodyBand2").equals(BandSdk.deviceName))){

            dispatchCallback(25, buildResultJson(0, 0, "InBodyBand2 does NOT Support this function", "", connectState, -1,"{\"IsComplete\":1}"));
            return;
        }

        final byte mainCmd  = 65;
        final byte subCmd   = 80;

        final byte payload[] = buildNamePacket(mobile);
        final byte data[] = buildPacket(mainCmd,subCmd,payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetH20WithCallback() {
    }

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
                resetConnection(BandSdk.this);
            }
        }, 100);
    }

    public void StartFirmwareUpgradeWithCallback(String type) {
        firmwareName = type;
        final byte data[] = buildPacket((byte) 'S', (byte) 'V', null);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void GetPPGHRWithCallback(boolean flag) {
        dataRequestFlag = flag;
        progress = 0;
        final byte mainCmd = 72;
        final byte subCmd = 80;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void GetSleepDataWithCallback(Boolean flag) {
        dataRequestFlag = flag;
        progress = 0;
        final byte mainCmd = 65;
        final byte subCmd = 83;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SetProfileSyncWithCallback() {
        final byte mainCmd = 65;
        final byte subCmd = 73;
        final byte payload[] = buildTimePacket(false);
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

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

    public void StartEcgPpgWithCallback(int mode) {
        dataRequestFlag = false;
        progress = 0;
        final byte mainCmd = 72;
        final byte subCmd = 90;
        final byte payload[] = null;
        final byte data[] = buildPacket(mainCmd, subCmd, payload);
        lastPacket = data;
        bleWriter.SendData(data, data.length);
    }

    public void SendIncommingCall(String number, String name) {
        if (number == null) {
            number = "";
        }
        if (name == null || "".equals(name)) {
            name = "CALL";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() > 14) {
            digits = digits.substring(0, 12).trim() + "..";
        }
        if (name.length() > 14) {
            name = name.substring(0, 12).trim() + "..";
        }
        // digits, ESC, UTF-16BE name, ESC
        byte payload[] = null;
        try {
            byte[] nameBytes = name.getBytes("UTF-16BE");
            char[] digitChars = digits.toCharArray();
            payload = new byte[nameBytes.length + digitChars.length + 2];
            for (int i = 0; i < digitChars.length; i++) {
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
            digits = digits.substring(0, 12) + "..";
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

    public final void checkCommStatus() {
        timeoutHandler.postDelayed(new Runnable() {
            public void run() {
                Log.i("IB_BleManager", "Checkcomm Called : " + getRetryCount());
                if ((getConnectionState() == 2) ||
                        (getConnectionState() == 3)) {
                    incrementRetryCount();
                    if ((getRetryCount() == 6) && (getDeviceName().contains("InBodyH") || getDeviceName().contains("InBodyon"))) {
                        if (getSentBytes() != null) {
                            setDisconnectState(2);
                            resetConnection(BandSdk.this);
                        }
                    } else if (getRetryCount() > 5) {
                        setDisconnectState(3);
                        resetConnection(BandSdk.this);
                    } else {
                        if ((getSentBytes() != null) && (getRetryCount() == 3)) {
                            Log.i("IB_BleManager", "Resend buffer");
                            if (getDeviceName().equals("InBodyH20") || getDeviceName().equals("InLabActive")) {
                                getDataSender(BandSdk.this).SendData(getSentBytes());
                            } else {
                                getBleWriter(BandSdk.this).SendData(getSentBytes(), getSentBytes().length);
                            }
                        }
                        runPendingInit(BandSdk.this);
                    }
                }
            }
        }, 1000);
    }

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
                dataBuffer = downloadBytes(url);
                dataLength = dataBuffer.length;
                // firmware is sent in blocks of 128 bytes
                blockCount = dataBuffer.length / 128;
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

    public final void connectDevice(BluetoothDevice device) {
        receiveBuffer = new byte[2048];
        bufferLength = 0;
        retryCount = 0;
        receiving = false;
        if (deviceName.contains("InBodyH20")) {
            if (device.getName() != null) {
                deviceName = device.getName();
            }
            if ("InBodyH".equals(deviceName)) {
                deviceName = "InBodyH20";
            }
        }
        if (!deviceName.equals("InBodyH20") && !deviceName.equals("InLabActive")) {
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDisconnectState(4);
                    resetConnection(BandSdk.this);
                }
            }, 15000);
            bleWriter.SetConnectCallback(connectionCallback);
            String manufacturer = Build.MANUFACTURER;
            if (Build.VERSION.SDK_INT >= 29 && "samsung".equals(manufacturer.toLowerCase())) {
                bleWriter.StartScanConnectWithCallback(deviceName, context, bluetoothAdapter, device);
            } else {
                bleWriter.StartConnectWithCallback(deviceName, context, bluetoothAdapter, device);
            }
        } else {
            connectorLegacy.SetConnectCallback(connectionCallback);
            connectorLegacy.StartConnectWithCallback(deviceName, context, bluetoothAdapter, device);
        }
        connectState = 3;
    }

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


}
