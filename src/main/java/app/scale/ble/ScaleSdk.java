package app.scale.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleSdk {

    public interface NotiCallback {
        void CallbackNoti(JSONObject deviceInfo);
    }

    public interface ConnectionCallback {
        void CallbackDataReceived(byte[] data, int length);

        void CallbackReconnect(boolean isReconnected);

        void CallbackServicesDiscovered(boolean isDiscovered);

        void CallbackStartConnect(JSONObject result);

        void CallbackStopConnect(JSONObject result);
    }

    // ====== 내부 상태 ======
    public static boolean notifying;

    public static int dataLength;
    public static int blockCount;
    public static int blockIndex;
    public static byte[] dataBuffer;

    public static boolean hasData;
    public static double height;
    public static double weight;
    public static int age;
    public static String gender;
    public static SdkCallback sdkCallback;
    public static NotiCallback notiCallback;

    public Context context;


    // ====== 연결 상태 ======
    public static int connectRetries;

    public static String deviceAddress;

    /**
     * Returns a bonded device whose name matches exactly or, for an "InBodyH20" search, any name
     * containing "InBodyH". The last match wins, and deviceAddress is set as a side effect.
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
            PairedDeviceInfo pairedInfo = DeviceStorage.getPairedDevice(context, deviceSearchName);
            // pairDevice is called only when DeviceStorage has no entry for this name yet.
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
        byte[] packet = new byte[136];
        // The header counts blocks still to send, not the block index. For example, blockCount 5
        // and blockIndex 2 give "3", sent as "00000003".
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
        for (int i = 0; i < blockIndexBytes.length; i++) {
            // Right-aligns the count over the '0' padding, so the count must fit in 8 digits.
            packet[8 - blockIndexBytes.length + i] = blockIndexBytes[i];
        }
        for (int i = 0; i < 128; i++) {
            // The last block stops at dataLength, and its unused bytes stay zero.
            if (blockIndex * 128 + i < dataLength) {
                packet[i + 8] = dataBuffer[blockIndex * 128 + i];
            } else {
                break;
            }
        }
        return packet;
    }

    public final byte[] buildTimePacket(boolean isSetName) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to make January 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        // Sunday becomes 0 and Saturday 6.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        byte[] timePacket = new byte[isSetName ? 12 : 14];
        // Only years 2000 to 2255 fit in the unsigned byte.
        timePacket[0] = (byte) (year - 2000);
        timePacket[1] = (byte) month;
        timePacket[2] = (byte) date;
        timePacket[3] = (byte) day;
        timePacket[4] = (byte) hour;
        timePacket[5] = (byte) min;
        timePacket[6] = (byte) sec;

        // 체중/키는 0.1 단위로 상위/하위 바이트
        timePacket[7] = (byte) ((int) (weight * 10.0) / 256);
        timePacket[8] = (byte) ((int) (weight * 10.0) % 256);
        timePacket[9] = (byte) ((int) (height * 10.0) / 256);
        timePacket[10] = (byte) ((int) (height * 10.0) % 256);
        // Any value other than "M" is sent as 0, and a null gender throws.
        timePacket[11] = gender.equals("M") ? (byte) 0x01 : (byte) 0x00;

        // Bytes 12 and 13 are age and a 1/0 flag for hasData.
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

    public final byte[] buildNamePacket(String name) {
        byte[] namePacket = new byte[16];
        char[] chAry = name.toCharArray();
        for (int i = 0; i < 15; i++) {
            if (i < chAry.length) {
                // Each character must be a single digit, or parsing throws NumberFormatException.
                byte tmp = Byte.parseByte("" + chAry[i]);
                // OR with 0x30 turns 0-9 into ASCII '0'-'9'.
                namePacket[i] = (byte) (tmp | 0x30);
            } else {
                // Names are padded with spaces to 15 bytes, and characters after the 15th are
                // dropped.
                namePacket[i] = 0x20;
            }
        }
        // The last byte is always 0x1b.
        namePacket[15] = 0x1b;
        return namePacket;

    }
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
            // Callers get null on any read failure, not a partial array.
            return null;
        }
        return bo.toByteArray();
    }

    public final JSONObject buildResultJson(int resultCode, int errorCode, String log, String detaildLog,
                                            int bleState, int alreadyConnected, String jsonData) {
        JSONObject result = new JSONObject();

        // With a null log, an empty object is returned.
        if (log != null) {
            log = log.replace("InBodyH20New", "InBodyH20");
            detaildLog = detaildLog.replace("InBodyH20New", "InBodyH20");

            try {
                // A value of -1 leaves the BleState or IsAlreadyPaired key out.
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




  }
