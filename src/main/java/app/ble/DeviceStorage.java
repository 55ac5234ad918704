/*
 * Stores paired-device records in a map keyed by broadcast ID and persists them as Gson JSON under
 * PREF_KEY in app-private shared preferences named after the application info name. Each lookup,
 * save or delete first loads the whole map through readPairedDeviceInfoFromFile, which reads those
 * preferences despite its name. Each change then writes the whole map back as one string, so the
 * last apply wins. The serialized-file methods work on their own copy, and the preference methods
 * never read it.
 */
package app.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paired devices keyed by broadcast ID. The main copy is JSON from Gson in shared preferences;
 * saveToFile and readFromFile keep a separate Java-serialized copy in an app-private file.
 */
public class DeviceStorage implements Serializable {

    /**
     * Same string that readPairedDeviceInfoFromFile looks up with DeviceStorage.class.getName(),
     * so the key written and the key read stay in step.
     */
    public static final String PREF_KEY = DeviceStorage.class.getName();

    /**
     * Read by readFromFile; saveToFile gets the same name from new File(dir,
     * "/PairedDeviceInfo.ser").getName(), which yields "PairedDeviceInfo.ser".
     */
    public static String fileName = "PairedDeviceInfo.ser";
    /**
     * May be null after loading; every reader checks for null before use.
     */
    public HashMap<String, PairedDeviceInfo> pairedDeviceMap;

    public DeviceStorage() {
    }

    public HashMap<String, PairedDeviceInfo> getPairedDeviceMap() {
        return pairedDeviceMap;
    }

    public void setPairedDeviceMap(HashMap<String, PairedDeviceInfo> pairedDeviceMap) {
        this.pairedDeviceMap = pairedDeviceMap;
    }

    /**
     * openFileOutput takes only the name, so the file goes to the app's private files directory,
     * and the external storage path plays no part. A record that is not Serializable makes
     * writeObject throw an IOException, which is logged.
     */
    public void saveToFile(Context context) {
        ObjectOutputStream out = null;
        FileOutputStream fos = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "/PairedDeviceInfo.ser");
            fos = context.openFileOutput(f.getName(), context.MODE_PRIVATE);
            out = new ObjectOutputStream(fos);
            out.writeObject(this);
            out.close();
            fos.close();
        } catch(IOException i){
            i.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(fos);
        }
    }

    /**
     * Ignores null, so the finally blocks can pass streams that were never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing (openFileInput throws FileNotFoundException),
     * unreadable, or holds an unknown class.
     */
    public static DeviceStorage readFromFile(Context context) {
        DeviceStorage mStorage = null;

        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            mStorage = (DeviceStorage) ois.readObject();
            ois.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fis);
        }
        return mStorage;
    }

    /**
     * A null or empty ID gives null without reading preferences; otherwise it is a direct key
     * lookup on the stored map.
     */
    public static PairedDeviceInfo getDeviceByBroadcastId(String broadcastId, Context context){

        if(broadcastId == null || broadcastId.length() <= 0){
            return null;
        }

        DeviceStorage mStorage = readPairedDeviceInfoFromFile(context);
        PairedDeviceInfo mPD = null;
        if(mStorage != null && mStorage.getPairedDeviceMap() != null && !mStorage.getPairedDeviceMap().isEmpty()) {
            mPD = mStorage.getPairedDeviceMap().get(broadcastId);
        }
        return mPD;
    }

    /**
     * Inserts under the record's broadcast ID but keeps one entry per device ID. Example: stored
     * {B1: D}, then saving D with broadcast B2 removes B1 and yields {B2: D}. Nothing is saved
     * when the record or its device ID is null.
     */
    public static void savePairedDeviceInfoToFile(Context context, PairedDeviceInfo data) {

        if (data == null || data.getDeviceId() == null) {
            return;
        }

        DeviceStorage mStorage;
        HashMap<String, PairedDeviceInfo> mData;

        mStorage = readPairedDeviceInfoFromFile(context);

        if (mStorage != null) {
            mData = mStorage.getPairedDeviceMap();

            if (mData != null && mData.size() > 0) {
                String broadcastedDeviceID = findPairedBroadcastId(mData, data.getDeviceId());
                if(broadcastedDeviceID != null) {   // if same DeviceID Exist, remove Object from map
                    mData.remove(broadcastedDeviceID);
                }
            } else {
                mData = new HashMap<String,PairedDeviceInfo>();
            }

        } else {
            mStorage = new DeviceStorage();
            mData = new HashMap<String,PairedDeviceInfo>();
        }

        mData.put(data.getBroadcastID(), data);
        mStorage.setPairedDeviceMap(mData);

        // save paired_device_info to shared preferences
        Gson gsonParser = new Gson();
        // Gson skips static fields by default, so only pairedDeviceMap is stored.
        String strJson_for_paired_device_info = gsonParser.toJson(mStorage);
        DeviceStorage.putPrefString(context, DeviceStorage.PREF_KEY, strJson_for_paired_device_info);
    }

    /**
     * The argument is matched against the map keys, which are broadcast IDs, and preferences are
     * rewritten only when that key exists.
     */
    public static void deletePairedDeviceInfo(Context context,String pairedDeviceID) {

        if (pairedDeviceID == null || pairedDeviceID.length() <= 0) {
            return;
        }

        DeviceStorage mStorage;
        HashMap<String, PairedDeviceInfo> mData;

        mStorage = readPairedDeviceInfoFromFile(context);

        if(mStorage != null) {
            mData = mStorage.getPairedDeviceMap();

            if (mData != null && mData.size() > 0 && mData.containsKey(pairedDeviceID)) {

                mData.remove(pairedDeviceID);
                mStorage.setPairedDeviceMap(mData);

                // save paired_device_info to shared preferences
                Gson gsonParser = new Gson();
                String strJson_for_paired_device_info = gsonParser.toJson(mStorage);
                putPrefString(context, PREF_KEY, strJson_for_paired_device_info);

            }
        }
    }

    /**
     * Returns null when nothing is stored, but an empty list when the stored map is empty. Null
     * records are dropped, and the order follows HashMap iteration.
     */
    public static List<PairedDeviceInfo> getPairedDeviceInfo(Context context) {

        List<PairedDeviceInfo> pdList = null;
        DeviceStorage data = readPairedDeviceInfoFromFile(context);

        if(data != null && data.getPairedDeviceMap() != null) {
            pdList = new ArrayList<>();

            for (Map.Entry<String, PairedDeviceInfo> entry : data.getPairedDeviceMap().entrySet()) {

                PairedDeviceInfo pd = entry.getValue();
                if (pd != null) {
                    pdList.add(pd);
                }
            }
        }
        return pdList;
    }

    /**
     * Returns the broadcast ID of the first record with this device ID, taken from the record
     * itself; save puts records under getBroadcastID, so it normally equals the key.
     */
    public static String findPairedBroadcastId(Map<String, PairedDeviceInfo> dataMap, String pairedDeviceId) {

        if (pairedDeviceId == null || dataMap == null || dataMap.isEmpty()) {
            return null;
        }

        for (Map.Entry<String, PairedDeviceInfo> entry : dataMap.entrySet()) {

            PairedDeviceInfo pd = entry.getValue();

            if(pd != null) {
                if (pairedDeviceId.equals(pd.getDeviceId())) {
                    return pd.getBroadcastID();
                }
            }
        }
        return null;
    }

    /**
     * A null strDeviceId or nothing stored gives false.
     */
    public static boolean isPairedDeviceInfo(Context context, String strDeviceId){
        List<PairedDeviceInfo> pdList = getPairedDeviceInfo(context);

        if(pdList == null) {
            return false;
        }

        for (PairedDeviceInfo pd : pdList) {

            if (pd.getDeviceId() != null && strDeviceId != null) {
                if (pd.getDeviceId().equals(strDeviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPairedDeviceType(Context context, int nDeviceType){
        List<PairedDeviceInfo> pdList = getPairedDeviceInfo(context);
        if(pdList == null) {
            return false;
        }

        for (PairedDeviceInfo pd : pdList) {

            if (pd.getDeviceType() == nDeviceType) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing key yields null, since Gson returns null for null input.
     */
    public static DeviceStorage readPairedDeviceInfoFromFile(Context context) {

        DeviceStorage mData = null;

        SharedPreferences preference = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        if (preference != null) {
            String strJson = preference.getString(DeviceStorage.class.getName(), null);
            Gson gsonParser = new Gson();
            mData = gsonParser.fromJson(strJson, DeviceStorage.class);
        }

        return mData;
    }

    /**
     * Ignores a null context, key or value, or an empty key; apply writes to disk in the
     * background.
     */
    public static void putPrefString(Context context, String key, String value) {
        if (context == null || key == null || key.length() <= 0 || value == null) {
            return;
        }

        SharedPreferences pref = null;
        SharedPreferences.Editor edit = null;

        pref = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        edit = pref.edit();
        edit.putString(key, value);
        edit.apply();
    }

    // Get paired device info fetches by device type
    public static PairedDeviceInfo getPairedDevice(Context context, int deviceType) {
        PairedDeviceInfo pairedDevice;

        List<PairedDeviceInfo> deviceList = getPairedDeviceInfo(context);
        if (deviceList != null) {
            for (PairedDeviceInfo pd : deviceList) {
                pairedDevice = pd;
                if (pairedDevice.getDeviceType() == deviceType) {
                    return pairedDevice;
                }
            }
        }
        return null;
    }

    // Get paired device info fetches by device ID
    public static PairedDeviceInfo getPairedDevice(Context context, String deviceId) {
        PairedDeviceInfo pairedDevice;

        List<PairedDeviceInfo> deviceList = getPairedDeviceInfo(context);
        if (deviceList != null) {
            for (PairedDeviceInfo pd : deviceList) {
                pairedDevice = pd;
                if (pairedDevice.getDeviceId().equals(deviceId)) {
                    return pairedDevice;
                }
            }
        }
        return null;
    }
}
