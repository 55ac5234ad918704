package stubs.scale;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothGatt;
import scale.InBodyH20NScale;

/**
 * Plugs the stand-in InBody H20N scale (stubs/scale/InBodyH20NScale) into Robolectric's
 * Bluetooth: the adapter is on; while powered on the scale is seen every 0.5 s in classic
 * discovery (ACTION_FOUND) and LE scans under its name; a GATT connection to it offers the Nordic
 * UART service and bonds the device (among the bonded devices until the app's removeBond); what
 * the app writes to RX goes to the scale, and the scale's frames come back as TX notifications of
 * 20 bytes.
 */
public class RobolectricScale {

  public final InBodyH20NScale scale = new InBodyH20NScale();
  public final Context context;
  public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  public final BluetoothDevice device;
  public final Handler main = new Handler(Looper.getMainLooper());
  public BluetoothGatt gatt;
  public BluetoothGattCallback app;
  public BluetoothGattCharacteristic tx;
  public boolean poweredOn;

  public RobolectricScale(Context context) {
    this.context = context.getApplicationContext();
    shadowOf(adapter).setEnabled(true);
    device = adapter.getRemoteDevice(InBodyH20NScale.ADDRESS);
    shadowOf(device).setName(InBodyH20NScale.NAME);
    shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
    shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
    main.post(this::tick);
  }

  public void powerOn() {
    poweredOn = true;
  }

  public void powerOff() {
    poweredOn = false;
  }

  /** Someone steps on the scale: the result frame goes to the app. */
  public void measure(double weight, double pbf, double smm, int vfl) {
    notifyFrame(scale.measure(weight, pbf, smm, vfl));
  }

  public void cancel() {
    notifyFrame(scale.cancel());
  }

  public boolean isBonded() {
    return adapter.getBondedDevices().contains(device);
  }

  /** Every 0.5 s: the bond follows the app's removeBond, and a powered scale advertises. */
  void tick() {
    if (device.getBondState() == BluetoothDevice.BOND_NONE && isBonded()) {
      Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
      bonded.remove(device);
      shadowOf(adapter).setBondedDevices(bonded);
    }
    if (poweredOn) advertise();
    main.postDelayed(this::tick, 500);
  }

  void advertise() {
    if (adapter.isDiscovering()) {
      context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
          .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
          .putExtra(BluetoothDevice.EXTRA_NAME, InBodyH20NScale.NAME)
          .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
    }
    // Every LE scan callback gets a fixed RSSI of -50 and an empty scan record, where a real
    // advertisement carries data and a measured signal strength.
    for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
      callback.onLeScan(device, -50, new byte[0]);
    }
  }

  void onNewGatt(BluetoothGatt newGatt) {
    // A scale that is powered off ignores the connection, and the app is never called back.
    if (!poweredOn) return;
    gatt = newGatt;
    ShadowBluetoothGatt shadow = shadowOf(newGatt);
    BluetoothGattService service = new BluetoothGattService(
        UUID.fromString(InBodyH20NScale.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(
        UUID.fromString(InBodyH20NScale.RX_UUID),
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE);
    tx = new BluetoothGattCharacteristic(UUID.fromString(InBodyH20NScale.TX_UUID),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    tx.addDescriptor(new BluetoothGattDescriptor(
        UUID.fromString(InBodyH20NScale.CCCD_UUID), BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(rx);
    service.addCharacteristic(tx);
    shadow.addDiscoverableService(service);
    shadow.allowCharacteristicNotification(tx);
    app = shadow.getGattCallback();
    shadow.setGattCallback(new Link());
    main.post(() -> {
      bond();
      shadow.notifyConnection(InBodyH20NScale.ADDRESS);
    });
  }

  void bond() {
    if (isBonded()) return;
    shadowOf(device).setCreatedBond(true);
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
    Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
    bonded.add(device);
    shadowOf(adapter).setBondedDevices(bonded);
    context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
        .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
  }

  void notifyFrame(byte[] frame) {
    if (frame == null || gatt == null) return;
    for (byte[] part : InBodyH20NScale.split(frame, InBodyH20NScale.NOTIFY_SIZE)) {
      main.post(() -> {
        tx.setValue(part);
        app.onCharacteristicChanged(gatt, tx);
      });
    }
  }

  /** Sits between the shadow GATT and the app's callback: writes to RX reach the scale. */
  class Link extends BluetoothGattCallback {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      if (newState == BluetoothProfile.STATE_DISCONNECTED) scale.disconnected();
      app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] written = c.getValue().clone();
      app.onCharacteristicWrite(g, c, status);
      for (byte[] answer : scale.receive(written)) {
        notifyFrame(answer);
      }
    }
  }
}
