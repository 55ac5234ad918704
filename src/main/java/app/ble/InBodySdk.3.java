package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONObject;

public class InBodySdk {

    public static int connectState;
    public static StringBuilder dataLog;
    public static int blockCount;
    public static int dataLength;
    public static byte[] dataBuffer;
    public static String filePath;
    public static boolean notifying;
    public static SdkCallback callback;
    public static NotiCallback notiCallback;
    public static int age;
    public static double height;
    public static double weight;
    public static String gender;
    public static boolean busy;
    public static String deviceName;
    public static String deviceId;
    public static boolean hasData;
    public static BluetoothAdapter bluetoothAdapter;
    public static boolean adapterAvailable;
    public Context context;
    public final BleScanner dataParser = BleScanner.getInstance();

    public interface NotiCallback {
        void CallbackNoti(JSONObject json);
    }

    public interface DeviceCallback {
        void CallbackServicesDiscovered(boolean success);
        void CallbackDataReceived(byte[] data, int length);
        void CallbackStartConnect(JSONObject json);
        void CallbackStopConnect(JSONObject json);
        void CallbackReconnect(boolean success);
    }

    //-- Helper: build user info bytes (gender, age, height) --//
    
    public final byte[] buildUserInfo(String gender, double height, int age) {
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
                            bluetoothAdapter.enable();
                            return -4;
                        }
                    }
                }
            }
        }

        return 0;
    }
    
    public final byte[] buildPacket(byte command, byte setOption, byte[] data) {
        
        if (data == null) {
            data = new byte[0];
        }
        
        byte[] sendPacket = new byte[data.length + 8];
        
        // Start packet
        sendPacket[0] = 0x02;
        
        String devName = deviceName;
        
        // Body type is according to device name
        if (!devName.contains("InBodyH20") && !devName.contains("InBodyon")) {
            sendPacket[1] = 0x57;
        } else {
            sendPacket[1] = 0x48;
        }

        // Packet length
        int packetLen = sendPacket.length - 6;
        sendPacket[2] = (byte) (((packetLen) & 0x3f) + 0x0a);
        sendPacket[3] = (byte) (((packetLen >> 6) & 0x3f) + 0x0a);
        
        sendPacket[4] = command; // Command
        sendPacket[5] = setOption; // Sub-command
        
        // Data (can be empty)
        System.arraycopy(data, 0, sendPacket, 6, data.length);
        
        sendPacket[sendPacket.length - 2] = 0x00;
        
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
        if ((filePath != null && !"".equals(filePath)) || (dataLength <= 300000 && !checkFirmwareUpdate())) {

            // Put firmware to the data buffer
            InputStream fis = null;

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
    
    public final String parseMeasurement(byte[] pData) {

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
    
}
