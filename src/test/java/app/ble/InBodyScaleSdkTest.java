/*
 * Drives the scale SDK singleton through a first pairing, a reconnect that sends the user profile,
 * one measurement and an unpairing, advancing Robolectric's main looper between steps. setUp
 * resets the SDK, powers on the simulated scale and installs a recorder that fills the two lists
 * below. last reads the newest payload for one callback name. start issues init, device selection
 * and a connection toggle, in that order.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.scale.RobolectricScale;

/**
 * Pairing and one measurement through InBodySdk (called as SettingsDeviceStep2 and InBodyDialog
 * call it) against the stand-in scale on Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InBodyScaleSdkTest {

  /**
   * These lists run in parallel: calls[i] names the callback whose JSON is results[i]. They are
   * cleared together so that last() never pairs a name with another callback's payload.
   */
  final List<String> calls = new ArrayList<>();
  final List<JSONObject> results = new ArrayList<>();
  InBodySdk sdk;
  RobolectricScale scale;

  @Before
  public void setUp() {
    InBodyFrameTest.resetSdk();
    scale = new RobolectricScale(RuntimeEnvironment.getApplication());
    scale.powerOn();
    sdk = InBodySdk.getInstance();
    sdk.SetCallback(InBodyFrameTest.recorder(calls, results));
  }

  /**
   * Advances the paused main looper's clock by this many seconds, so posted work with delays up to
   * that long runs.
   */
  void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  JSONObject last(String call) {
    // lastIndexOf picks the newest of repeated callbacks, such as the CallbackConnectDisconnect
    // after a disconnect. An unseen name yields null, and the getInt that follows then throws.
    int i = calls.lastIndexOf(call);
    return i < 0 ? null : results.get(i);
  }

  void start() {
    sdk.InitSDKWithCallback(175, 65.0, 30, "M", "InBodyH20New", true, RuntimeEnvironment.getApplication());
    sdk.SelectDeviceWithCallback("InBodyH20New", true);
    sdk.ConnectDisconnectWithCallback();
  }

  @Test
  public void pairsThenMeasures() throws Exception {
    start();                                              // not paired: scan, connect, ready
    assertEquals(3, last("CallbackInitSDK").getInt("IsAlreadyPaired"));
    idle(6);
    JSONObject ready = last("CallbackConnectDisconnect");
    assertEquals(2, ready.getInt("BleState"));
    assertEquals(1, ready.getInt("IsSuccess"));
    assertTrue(scale.isBonded());
    sdk.ConnectDisconnectWithCallback();
    idle(2);
    assertEquals(0, last("CallbackConnectDisconnect").getInt("BleState"));

    calls.clear();
    results.clear();
    start();                                              // paired: connect, user info, ready
    assertEquals(2, last("CallbackInitSDK").getInt("IsAlreadyPaired"));
    idle(2);
    assertTrue(scale.scale.hasUser);
    assertEquals(175.0, scale.scale.height, 0);
    assertEquals(2, last("CallbackConnectDisconnect").getInt("BleState"));
    scale.measure(72.5, 21.0, 31.4, 7);
    idle(1);
    JSONObject result = last("CallbackSetInBodyH20");
    assertEquals(-8, result.getInt("ErrorCode"));
    JSONObject data = new JSONObject(result.getString("JsonData"));
    assertEquals("72.5", data.getString("WT"));
    // 15.2 is not passed to measure. It matches 72.5 × 21.0 / 100 = 15.225 at one decimal, while
    // WT and SMM echo the first and third arguments.
    assertEquals("15.2", data.getString("BFM"));
    assertEquals("31.4", data.getString("SMM"));

    sdk.ConnectDisconnectWithCallback();                  // as InBodyDialog does, then unpair (Step5)
    idle(2);
    sdk.RemoveDeviceWithCallback();
    idle(1);
    assertEquals(1, last("CallbackRemoveDevice").getInt("IsSuccess"));
    assertFalse(scale.isBonded());
  }
}
