package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import app.log.DebugLogger;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONObject;

public class InBodySdk {
  public static int connectState;
  public static int disconnectMode;
  public static byte[] receiveBuff;
  public static int buffLength;
  public static byte[] lastPacket;
  public static int bondResult;
  public static int battery;
  public static StringBuilder serialNumber;
  public static StringBuilder dataLog;
  public static StringBuilder dataLogDetail;
  public static boolean connectPending;
  public static boolean firmwareCheck;
  public static int blockIndex;
  public static int blockCount;
  public static int dataLength;
  public static String deviceId;
  public static Handler bondHandler;
  public static Handler timeoutHandler;
  public static float progress;
  public static int retryCount;
  public static boolean useLegacyConnector;
  public static boolean notifying;
  public static SdkCallback callback;
  public static int age;
  public static double height;
  public static double userWeight;
  public static String gender;
  public static boolean isReceivePacket;
  public static String deviceName;
  public static String deviceModel;
  public static boolean receiving;
  public static boolean ackReceived;
  public static String deviceAddress;
  public static int connectRetries;
  public static int inBodyParam2;
  public static int errorCount;
  public static BluetoothAdapter bluetoothAdapter;
  public static BluetoothDevice bluetoothDevice;
  public static boolean hasData;
  public Context context;
  public final BleScanner dataParser = BleScanner.getInstance();
  public final PacketSender connectorLegacy = PacketSender.getInstance();
  public final BleConnManager bleWriter = BleConnManager.getInstance();

  public interface NotiCallback {

    void CallbackNoti(JSONObject data);
  }

  public interface DeviceCallback {

    void CallbackServicesDiscovered(boolean status);

    void CallbackStartConnect(JSONObject data);

    void CallbackReconnect(boolean status);

    void CallbackDataReceived(byte[] value, int type);

    void CallbackStopConnect(JSONObject data);
  }

  // Appends the received bytes to the buffer and handles every complete frame found in it.
  public final void parseFrames(byte[] bytes, int offset) {

    if (offset < 0 || offset > bytes.length || offset > receiveBuff.length - buffLength) {
      receiveBuff = new byte[2048];
      buffLength = 0;
      return;
    }

    System.arraycopy(bytes, 0, receiveBuff, buffLength, offset);
    buffLength += offset;

    skipToPacketStart();

    int framePackSize = 0;

    while(true) {
      byte[] frmRslt = new byte[buffLength];

      int index = 0;

      // A frame starts with 0x02 and ends with the first 0x03 found after its encoded length.
      while (index < buffLength) {
        frmRslt[index] = receiveBuff[index];

        if (frmRslt[0] == 02) {
          if (index > 2) {
            if (framePackSize == 0) {
              framePackSize = ((frmRslt[2] - 10) & 63) + (((frmRslt[3] - 10) & 63) << 6) + 4;
            }

            if (index > framePackSize && receiveBuff[index] == 03) {
              break;
            }
          }
        }
        index++;
      }

      if (buffLength == index) {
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
        receiveBuff = new byte[2048];
        buffLength = 0;

        if (deviceName.contains("InBodyH") && frmRslt[4] == 72 && frmRslt[5] == 67 && retryCount < 2) {
          retryCount++;

          if (useLegacyConnector) {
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

      while(shiftIndex < receiveBuff.length) {
        if (shiftIndex < index + 1 && shiftIndex + index + 1 < receiveBuff.length) {
          receiveBuff[shiftIndex] = receiveBuff[shiftIndex + index + 1];
        } else {
          receiveBuff[shiftIndex] = 0;
        }
        shiftIndex++;
      }

      buffLength -= index + 1;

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
                "\"Weight\":%.1fkg, \"IsComplete\":0}", weight);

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
                "\"Weight\":%.1fkg, \"IsComplete\":1}", weight);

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
            bundleStr += String.format(Locale.KOREA, ", \"BFM\":%.1f", userWeight - (double)(((frmRslt[9] << 8) & 65280) | (frmRslt[8] & 255)) / 10.0);
            bundleStr += String.format(Locale.KOREA, ", \"HEIGHT\":%.1f", height);
            bundleStr += String.format(Locale.KOREA, ", \"WEIGHT\":%.1f", userWeight);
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
          bundleStr += String.format(Locale.getDefault(), ", \"Level\":\"%c\"", frmRslt.length > 29 ? frmRslt[27] : "-");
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
        bundleStr += "InBodyBand".equals(deviceName) ? "" : String.format(Locale.getDefault(), ", \"Level\":\"%c\"", frmRslt.length > 28 ? frmRslt[26] : "-");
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
}
