/*
 * Runs a timed Bluetooth scan for one named device, choosing between LE scanning and classic
 * discovery, and reports one JSON result through ScanCallback. StartScanWithCallback resets the
 * shared static state and calls setScanActive, which starts a scan and posts a check SCAN_PERIOD
 * later on the main-thread handler; that check stops the scan and calls evaluateScanResult.
 * Matches arrive through leScanCallback or discoveryReceiver and go through addFoundDevice into
 * foundDevices. evaluateScanResult then either rescans with an adjusted RSSI threshold or ends
 * through finishScan, which cancels pending checks, stops scanning and calls the callback. Most
 * state is static, so only one scan can run at a time.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BleScanner {

    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still
     * exist, and they share the static fields below.
     */
    public static BleScanner instance;

    public static Handler handler;
    public static ScanCallback scanCallback;

    public static String deviceName;
    public static BluetoothAdapter bluetoothAdapter;
    public static boolean scanning;
    /**
     * Shifts the accepted RSSI floor, which is penaltyPoints - 60: it starts at 0 (floor -60),
     * drops by 7 after an empty round and rises by 3 after a crowded one.
     */
    public static int penaltyPoints;
    /**
     * Counts failed rounds of both kinds together; the seventh failure ends the scan or, in one
     * case, switches mode.
     */
    public static int retryCount;
    /**
     * For the two special device names, true selects classic discovery and false selects LE
     * scanning; other names always use LE scanning.
     */
    public static boolean leScanMode;

    public Context context;
    /**
     * Guards unregisterReceiver so the receiver is unregistered at most once per registration.
     */
    private boolean receiverRegistered;
    public DeviceListAdapter deviceAdapter;
    /**
     * Shared by reference with deviceAdapter, so the adapter always sees this same list.
     */
    public static List<BluetoothDevice> foundDevices;
    /**
     * Keeps the most recent RSSI reported for each address, including repeat reports of a device
     * already in foundDevices.
     */
    public static Map<String, Integer> rssiByAddress;

    /**
     * Used while LE scanning. A device passes when its RSSI lies between the floor and 0 and its
     * name matches; a null name never equals deviceName.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             final byte[] scanRecord) {
            // For this name a second fixed name is accepted as well, both still subject to the
            // RSSI range.
            if (getDeviceName().equals("InLabActive")) {
                if (rssi >= (getPenaltyPoints()-60) && rssi <= 0 && (getDeviceName().equals(device.getName()) || "BM+SR".equals(device.getName()))) {
                    reportFoundDevice(BleScanner.this, device, rssi);
                }
            }else if ((rssi >= (getPenaltyPoints()-60) && rssi <= 0 && getDeviceName().equals(device.getName()))
                    || (getDeviceName().contains("InBodyH20") && device.getName() != null && device.getName().contains("InBodyH"))) {
                // In the general branch, for names containing the longer prefix, any device whose
                // name contains the shorter prefix is accepted regardless of RSSI; the null check
                // keeps contains from being called on a missing name.
                reportFoundDevice(BleScanner.this, device, rssi);
            }
        }
    };

    public interface ScanCallback
    {
        void CallbackStartScan(JSONObject data);
        void CallbackStopScan(JSONObject data);
    }


    /**
     * The handler is bound to the main looper, so the delayed scan check and evaluateScanResult
     * run on the main thread.
     */
    public BleScanner()
    {
        scanning = false;
        scanCallback = null;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static BleScanner getInstance()
    {
        if(instance == null){
            synchronized (BleScanner.class)
            {
                if(instance == null){
                    instance = new BleScanner();
                }
            }
        }

        return instance;
    }

    public void SetScanCallback(ScanCallback callback)
    {
        scanCallback = callback;
    }

    /**
     * SetScanCallback must be called first, since finishScan calls scanCallback. The discovery
     * receiver is registered only for names that can use classic discovery; counters, mode and
     * lists are reset before the first round starts.
     */
    public void StartScanWithCallback(String deviceName, Context context, BluetoothAdapter mBluetoothAdapter)
    {
        // deviceName and bluetoothAdapter are static, so these assignments replace the values seen
        // by every instance.
        this.deviceName = deviceName;
        this.context = context;
        if(this.deviceName.contains("InBodyH20") || this.deviceName.equals("InLabActive")){
            this.context.registerReceiver(discoveryReceiver, createDiscoveryFilter());
            receiverRegistered = true;
        }
        this.bluetoothAdapter = mBluetoothAdapter;
        penaltyPoints = 0;
        retryCount = 0;
        leScanMode = true;

        // New lists on each start, so devices from an earlier scan do not count toward this one.
        foundDevices = new ArrayList<BluetoothDevice>();
        deviceAdapter = new DeviceListAdapter(this.context, foundDevices);
        rssiByAddress = new HashMap<String, Integer>();

        scanning = true;
        setScanActive(true);
    }

    /**
     * Ends a scan on request; STOPSCANN makes finishScan call CallbackStopScan and clear scanning,
     * and the pending check is removed.
     */
    public void StopScanWithCallback()
    {
        JSONObject data = new JSONObject();
        try {
            data.put("IsSuccess",BleUtils.SUCCESS);
            data.put("ErrorCode",BleUtils.NONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        finishScan(data, BleUtils.STOPSCANN);
    }

    public static String getDeviceName()
    {
        return deviceName;
    }

    public static boolean isLeScanMode()
    {
        return leScanMode;
    }

    /**
     * Static forwarders such as this let the anonymous Runnable and callbacks reach instance
     * members through an explicit BleScanner reference.
     */
    public static BluetoothAdapter.LeScanCallback getLeScanCallback(BleScanner _this)
    {
        return _this.leScanCallback;
    }

    public static BluetoothAdapter getBluetoothAdapter()
    {
        return bluetoothAdapter;
    }

    public static void evaluateScan(BleScanner _this)
    {
        _this.evaluateScanResult();
    }

    public static int getPenaltyPoints()
    {
        return penaltyPoints;
    }

    public static void reportFoundDevice(BleScanner _this, BluetoothDevice device, int rssi)
    {
        _this.addFoundDevice(device, rssi);
    }

    /**
     * Decides the round's outcome from the size of foundDevices: zero widens the RSSI floor and
     * retries, more than one narrows it, clears the list and retries, and exactly one reports
     * success.
     */
    public final void evaluateScanResult() {

        if (foundDevices.size() < 1) {
            // Example: after two empty rounds penaltyPoints is -14, so devices with RSSI down to
            // -74 are accepted.
            penaltyPoints -= 7;

            Log.i(BleUtils.TAG, "FAIL1,"+penaltyPoints+","+retryCount);

            // Pre-increment: the first failure makes retryCount 1, so rounds repeat until the
            // seventh failure, giving at most seven scan windows.
            if (++retryCount < 7) {
                setScanActive(true);
            } else {
                JSONObject data = new JSONObject();
                try {
                    data.put("IsSuccess",BleUtils.FAIL);
                    data.put("ErrorCode",BleUtils.NODEVICE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a name containing the longer prefix that is still in discovery mode gets a
                // second pass; every other case reports NODEVICE here.
                if(!leScanMode || !deviceName.contains("InBodyH20")){
                    finishScan(data, BleUtils.NODEVICE);
                    return;
                }

                // Switches to LE scanning with the counters reset, so the LE pass gets its own
                // seven rounds starting from a floor of -60.
                penaltyPoints = 0;
                retryCount = 0;
                leScanMode = false;
                setScanActive(true);
            }
        } else if (foundDevices.size() > 1) {
            // Example: one crowded round raises the floor from -60 to -57, which drops weaker
            // devices in the next round.
            penaltyPoints += 3;

            Log.i(BleUtils.TAG, "FAIL2,"+penaltyPoints+","+retryCount);

            if (++retryCount < 7) {
                // Cleared so the next round counts only the devices seen in that round; the empty
                // branch above has nothing to clear.
                foundDevices.clear();
                setScanActive(true);
            } else {
                JSONObject data = new JSONObject();
                try {
                    data.put("IsSuccess",BleUtils.FAIL);
                    data.put("ErrorCode",BleUtils.MULTIDEVICE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                finishScan(data, BleUtils.MULTIDEVICE);
            }
        } else {
            sendSuccessResult(true);
        }
    }

    // finish Scan
    // CallbackStopScan
    public final void finishScan(JSONObject data, int kindOfFinish)
    {
        // remove all Handler MSG
        handler.removeCallbacksAndMessages(null);

        // Stops whichever scan the current mode started, using the same mode test as
        // setScanActive.
        if(deviceName.contains("InBodyH20")|| deviceName.equals("InLabActive")){
            if(!leScanMode){
                bluetoothAdapter.stopLeScan(leScanCallback);
            }else{
                bluetoothAdapter.cancelDiscovery();
            }

            // The receiver is unregistered only while it is still registered.
            if(receiverRegistered){
                context.unregisterReceiver(discoveryReceiver);
                receiverRegistered = false;
            }
        }else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }

        // Results are delivered only while scanning is true. A stop request clears it and calls
        // CallbackStopScan; success and failure results go to CallbackStartScan and leave scanning
        // set.
        if(scanning && BleUtils.STOPSCANN == kindOfFinish){
            scanning = false;
            scanCallback.CallbackStopScan(data);
        }else if(scanning){
            scanCallback.CallbackStartScan(data);
        }
    }

    /**
     * With followUp false nothing is sent. Otherwise it reports the device at index 0, which
     * exists because evaluateScanResult calls this only when exactly one device was found.
     */
    public final void sendSuccessResult(boolean followUp) {
        if (followUp) {
            JSONObject data = new JSONObject();
            try {
                data.put("IsSuccess",BleUtils.SUCCESS);
                data.put("ErrorCode",BleUtils.NONE);
                data.put("EXTRA_DEVICE",foundDevices.get(0).getAddress());
                data.put("EXTRA_NAME",foundDevices.get(0).getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            finishScan(data, BleUtils.SUCCESS);
        }
    }

    /**
     * The linear search by address stops at the first match, so a device is never added twice; the
     * adapter is notified only when the list grows.
     */
    public final void addFoundDevice(final BluetoothDevice newDevice, int rssi) {
        boolean found = false;
        Iterator<BluetoothDevice> iterator = foundDevices.iterator();
        while (!found && iterator.hasNext()) {
            if (iterator.next().getAddress().equals(newDevice.getAddress())) {
                found = true;
            }
        }

        // Written even for known devices, so the map holds the latest reading.
        rssiByAddress.put(newDevice.getAddress(), Integer.valueOf(rssi));
        if (!found) {
            foundDevices.add(newDevice);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Active starts one scan window and schedules its end; inactive stops the current scan and
     * evaluates at once.
     */
    public final void setScanActive(boolean active) {
        if (active) {
            // Posted before the scan starts; after SCAN_PERIOD (3000 ms) it stops the scan and
            // evaluates, which may start the next round.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getDeviceName().contains("InBodyH20") || getDeviceName().equals("InLabActive")){
                        if(isLeScanMode()){
                            getBluetoothAdapter().cancelDiscovery();
                        }else{
                            getBluetoothAdapter().stopLeScan(getLeScanCallback(BleScanner.this));
                        }
                    }else {
                        getBluetoothAdapter().stopLeScan(getLeScanCallback(BleScanner.this));
                    }
                    evaluateScan(BleScanner.this);
                }
            }, BleUtils.SCAN_PERIOD);

            // LE scanning runs when a name with the longer prefix is in LE mode, or when the name
            // is neither special name; classic discovery runs otherwise. && binds tighter than ||,
            // so the last two tests form one clause.
            if ((!leScanMode && deviceName.contains("InBodyH20")) || !deviceName.contains("InBodyH20")&& !deviceName.equals("InLabActive")) {
                bluetoothAdapter.startLeScan(leScanCallback);
            }else {
                bluetoothAdapter.startDiscovery();
            }
        } else {
            if(deviceName.contains("InBodyH20") || deviceName.equals("InLabActive")){
                if(leScanMode){
                    bluetoothAdapter.cancelDiscovery();
                }else{
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }else {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            evaluateScanResult();
        }
    }

    /**
     * Exposes foundDevices to list consumers and shares the scanner's list rather than copying it.
     */
    public class DeviceListAdapter extends BaseAdapter {

        public List<BluetoothDevice> devices;

        public DeviceListAdapter(Context c, List<BluetoothDevice> list) {
            LayoutInflater.from(c);
            devices = list;
        }

        public int getCount() {
            return devices.size();
        }

        public Object getItem(int position) {
            return devices.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Not used.
            return null;
        }
    }

    /**
     * discoveryReceiver acts only on ACTION_FOUND; the other two actions are received but fall
     * through.
     */
    public static IntentFilter createDiscoveryFilter() {
        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        discoveryFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        return discoveryFilter;
    }


    /**
     * Used during classic discovery; registered in StartScanWithCallback and unregistered in
     * finishScan.
     */
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // A missing RSSI defaults to Short.MIN_VALUE, which is below any floor reached
                // here, so only the prefix clause can accept such a device.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                // Same rules as the general branch of leScanCallback, without the second fixed
                // name.
                if ((rssi >= (getPenaltyPoints()-60) && rssi <= 0 && getDeviceName().equals(device.getName()))
                        || (getDeviceName().contains("InBodyH20") && device.getName() != null && device.getName().contains("InBodyH"))) {
                    reportFoundDevice(BleScanner.this, device, rssi);
                }
            }
        }
    };
}
