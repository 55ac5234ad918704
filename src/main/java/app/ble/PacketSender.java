/*
 * StartConnectWithCallback opens an RFCOMM socket on a new thread and reads until the link ends,
 * posting each chunk to DeviceCallback on the main thread. StopConnectWithCallback closes the
 * socket, which ends that read loop. A generation counter lets each connection thread tell whether
 * it is still the latest attempt, so an older thread never clears the socket and stream that a
 * newer attempt set. The instance, callback and state are static and shared by every caller.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connector for the classic-Bluetooth models ("InBodyH20", "InLabActive"): a serial-port (SPP,
 * BleUtils.MY_UUID) link in place of BleConnManager's GATT link. It reports through the same
 * DeviceCallback, on the main thread; CallbackServicesDiscovered(true) marks the legacy link.
 */
public class PacketSender {

    public static PacketSender instance;

    public static InBodySdk.DeviceCallback deviceCallback;

    /**
     * STATE_CONNECTING while the socket opens, STATE_CONNECTED once it does, and STATE_NONE after
     * closeSocket, which checks it so that it runs only once.
     */
    public static int mState = BleUtils.STATE_NONE;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BluetoothSocket socket;
    public OutputStream outStream;
    /**
     * Counts connection attempts under the instance lock. Each thread compares its own number with
     * this count before touching the shared fields.
     */
    private int generation;

    public static PacketSender getInstance() {
        if (instance == null) {
            synchronized (PacketSender.class) {
                if (instance == null) {
                    instance = new PacketSender();
                }
            }
        }
        return instance;
    }

    public void SetConnectCallback(InBodySdk.DeviceCallback callback) {
        deviceCallback = callback;
    }

    public void StartConnectWithCallback(String name, Context context, final BluetoothAdapter adapter, final BluetoothDevice device) {
        final int gen;
        synchronized (this) {
            gen = ++generation;
        }
        // The start report is posted before the thread exists, so CallbackStartConnect always
        // reaches the main thread ahead of any result of this attempt.
        mState = BleUtils.STATE_CONNECTING;
        report(true, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                boolean opened = false;
                BluetoothSocket own = null;
                try {
                    adapter.cancelDiscovery();
                    own = device.createRfcommSocketToServiceRecord(BleUtils.MY_UUID);
                    socket = own;
                    socket.connect();
                    outStream = socket.getOutputStream();
                    InputStream in = socket.getInputStream();
                    mState = BleUtils.STATE_CONNECTED;
                    opened = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deviceCallback.CallbackServicesDiscovered(true);
                        }
                    });
                    int n;
                    // A return of -1 at end of stream, or an IOException once the socket is
                    // closed, ends the loop. Each chunk is copied because the next read reuses the
                    // buffer.
                    while ((n = in.read(buffer)) > 0) {
                        final byte[] data = Arrays.copyOf(buffer, n);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                deviceCallback.CallbackDataReceived(data, data.length);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.i(BleUtils.TAG, "SPP link closed : " + e.getMessage());
                }
                // The check and the cleanup hold the same lock that StartConnectWithCallback uses
                // to bump the generation, so a newer attempt cannot take over between them.
                synchronized (PacketSender.this) {
                    if (gen != generation) {
                        // A newer connection owns the shared fields; release only this link
                        try {
                            if (own != null) {
                                own.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // If StopConnectWithCallback already closed the socket, closeSocket returns
                    // early, but this thread still posts the stop report, once.
                    closeSocket();
                    // -999: the device was never reached (InBodySdk reports it as not found)
                    report(false, opened ? 0 : -999);
                }
            }
        }).start();
    }

    public void StopConnectWithCallback() {
        // Closing the socket ends the read loop, which reports CallbackStopConnect
        if (socket != null) {
            closeSocket();
        } else {
            // With no socket there is no read loop left to report the stop, so it is reported here
            // with status 0.
            report(false, 0);
        }
    }

    public void SendData(byte[] bytes) {
        // Writing before the link opens, or after it closes, does nothing.
        if (outStream == null || bytes == null) {
            return;
        }
        try {
            outStream.write(bytes);
            outStream.flush();
        } catch (IOException e) {
            Log.i(BleUtils.TAG, "SPP write failed : " + e.getMessage());
        }
    }

    public final synchronized void closeSocket() {
        if (mState == BleUtils.STATE_NONE) {
            return;
        }
        mState = BleUtils.STATE_NONE;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
        outStream = null;
    }

    /**
     * The payload is built now and delivered later on the main thread. A start carries BleState
     * CONNECTING; a stop carries Status and NewState 0. Nothing is delivered if no callback is set
     * when the post runs.
     */
    public final void report(final boolean start, final int status) {
        final JSONObject json = new JSONObject();
        try {
            if (start) {
                json.put("BleState", BleUtils.CONNECTING);
            } else {
                json.put("Status", status);
                json.put("NewState", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceCallback == null) return;
                if (start) {
                    deviceCallback.CallbackStartConnect(json);
                } else {
                    deviceCallback.CallbackStopConnect(json);
                }
            }
        });
    }
}
