/*
 * Feeds framed bytes from InBodyH20NScale through InBodySdk.parseFrames and checks what the SDK
 * reports, while a dynamic proxy records each SdkCallback call by name and JSON. The SDK and its
 * BLE helpers keep static state, including the frame buffer, retry count and last sent packet, so
 * setUp clears it, initialises an InBodyH20New profile and empties the recorders before each test.
 * Other tests decode packets the SDK sends and check the normal ranges it computes.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import scale.InBodyH20NScale;

/** The frame rules InBodySdk.parseFrames rests on, with frames of the stand-in H20N scale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InBodyFrameTest {

  static final byte H = 'H', C = 'C';
  /**
   * The recorder keeps both lists in step: calls.get(i) is the callback's method name and
   * results.get(i) its JSON, which lastH20 relies on.
   */
  final List<String> calls = new ArrayList<>();
  final List<JSONObject> results = new ArrayList<>();
  final InBodyH20NScale scale = new InBodyH20NScale();
  InBodySdk sdk;

  /** The SDK's callback, recording every call (name and JSON). */
  static InBodySdk.SdkCallback recorder(List<String> calls, List<JSONObject> results) {
    // One proxy answers every SdkCallback method; the cast assumes each method's first argument is
    // a JSONObject.
    return (InBodySdk.SdkCallback) Proxy.newProxyInstance(InBodySdk.SdkCallback.class.getClassLoader(),
        new Class<?>[] {InBodySdk.SdkCallback.class}, (proxy, method, args) -> {
          calls.add(method.getName());
          results.add((JSONObject) args[0]);
          return null;
        });
  }

  /**
   * These fields are static, so without clearing them one test's singletons, buffered packets or
   * retry count would carry into the next.
   */
  static void resetSdk() {
    InBodySdk.instance = null;
    BleScanner.instance = null;
    BleConnManager.sBleConnMgr = null;
    BleConnManager.mBluetoothGatt = null;
    BleConnManager.packets = null;
    BleConnManager.packetCount = 0;
    PacketSender.instance = null;
    InBodySdk.notiCallback = null;
    InBodySdk.retryCount = 0;
    app.log.DebugLogger.instance = null;
  }

  @Before
  public void setUp() {
    resetSdk();
    sdk = InBodySdk.getInstance();
    sdk.SetCallback(recorder(calls, results));
    sdk.InitSDKWithCallback(175, 65.0, 30, "M", "InBodyH20New", true, RuntimeEnvironment.getApplication());
    calls.clear();
    results.clear();
  }

  void feed(byte[] notification) {
    // Passes the array's own length as the notification size; one test passes more than the array
    // holds.
    sdk.parseFrames(notification, notification.length);
  }

  JSONObject lastH20() {
    // The last index picks the newest H20 result when several frames were fed; an index of -1
    // gives null when none arrived.
    int i = calls.lastIndexOf("CallbackSetInBodyH20");
    return i < 0 ? null : results.get(i);
  }

  @Test
  public void theScaleTakesTheSdksUserInfoPacket() {
    byte[] info = sdk.buildPacket(H, C, sdk.buildPacket("M", 175.0, 30));
    // The first 5 bytes are not a whole frame, so the scale waits; the remaining bytes complete it
    // and bring one 8-byte reply.
    List<byte[]> answers = scale.receive(Arrays.copyOfRange(info, 0, 5));
    assertTrue(answers.isEmpty());
    answers = scale.receive(Arrays.copyOfRange(info, 5, info.length));
    assertTrue(scale.hasUser && scale.male);
    assertEquals(30, scale.age);
    assertEquals(175.0, scale.height, 0);
    assertEquals(1, answers.size());
    assertEquals(8, answers.get(0).length);
  }

  @Test
  public void aFrameSplitOverTwoNotificationsIsReadOnceComplete() throws Exception {
    // The user info goes to the scale first; the expected HT of 175.0 below matches the height it
    // carried.
    scale.receive(sdk.buildPacket(H, C, sdk.buildPacket("M", 175.0, 30)));
    byte[] result = scale.measure(72.5, 21.0, 31.4, 7);
    feed(Arrays.copyOfRange(result, 0, 60));
    assertNull(lastH20());
    feed(Arrays.copyOfRange(result, 60, result.length));
    JSONObject json = lastH20();
    assertEquals(1, json.getInt("IsSuccess"));
    assertEquals(-8, json.getInt("ErrorCode"));
    JSONObject data = new JSONObject(json.getString("JsonData"));
    assertEquals("175.0", data.getString("HT"));
    assertEquals("72.5", data.getString("WT"));
    assertEquals("21.0", data.getString("PBF"));
    // 15.2 is 72.5 × 21.0 % = 15.225, to one decimal.
    assertEquals("15.2", data.getString("BFM"));
    assertEquals("31.4", data.getString("SMM"));
    assertEquals("7", data.getString("VFL"));
    assertTrue(data.getString("Etc").endsWith("H20N00001"));
    assertEquals(0, InBodySdk.bufferLength);
  }

  @Test
  public void aBadChecksumIsAskedAgainTwiceThenReported() throws Exception {
    InBodySdk.lastPacket = sdk.buildPacket(H, C, sdk.buildPacket("M", 175.0, 30));
    byte[] bad = InBodyH20NScale.frame(H, C, new byte[0]);
    // Bumping one byte after framing breaks the checksum, which decode confirms by returning null.
    bad[6]++;
    assertNull(InBodyH20NScale.decode(bad));
    // The first two bad frames each add a retry without producing any result.
    feed(bad);
    feed(bad);
    assertEquals(2, InBodySdk.retryCount);
    assertNull(lastH20());
    feed(bad);
    assertEquals(0, lastH20().getInt("IsSuccess"));
    assertEquals(-7, lastH20().getInt("ErrorCode"));
  }

  @Test
  public void aNotificationLongerThanItsBytesDropsTheBuffer() throws Exception {
    scale.receive(sdk.buildPacket(H, C, sdk.buildPacket("M", 175.0, 30)));
    byte[] result = scale.measure(72.5, 21.0, 31.4, 7);
    feed(Arrays.copyOfRange(result, 0, 40));
    byte[] tail = Arrays.copyOfRange(result, 40, result.length);
    // Claiming one byte more than the array holds makes the SDK drop its buffer, first 40 bytes
    // included; a whole frame fed next is still read.
    sdk.parseFrames(tail, tail.length + 1);
    assertEquals(0, InBodySdk.bufferLength);
    assertNull(lastH20());
    feed(result);
    assertEquals(-8, lastH20().getInt("ErrorCode"));
  }

  static byte[] join(byte[]... parts) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (byte[] part : parts) out.write(part, 0, part.length);
    return out.toByteArray();
  }

  @Test
  public void framesOfDifferentLengthsInOneBuffer_andAfterNoise_areEachRead() throws Exception {
    scale.receive(sdk.buildPacket(H, C, sdk.buildPacket("M", 175.0, 30)));
    byte[] result = scale.measure(72.5, 21.0, 31.4, 7);
    // A result frame, a shorter cancel frame and the result again in one buffer give three H20
    // callbacks, in order.
    feed(join(result, scale.cancel(), result));
    assertEquals(Arrays.asList("CallbackSetInBodyH20", "CallbackSetInBodyH20", "CallbackSetInBodyH20"), calls);
    assertEquals(-8, results.get(0).getInt("ErrorCode"));
    assertTrue(results.get(1).getString("Log").endsWith("Test Canceled"));
    assertEquals(-8, results.get(2).getInt("ErrorCode"));
    assertEquals(0, InBodySdk.bufferLength);

    // line noise (no 0x02) stays in the buffer until a frame start arrives behind it
    feed(new byte[1100]);
    feed(result);
    assertEquals(4, calls.size());
    assertEquals(-8, lastH20().getInt("ErrorCode"));
  }

  @Test
  public void shortActivityFramesAndTheInBodyonWeightGiveJson() throws Exception {
    // Only bytes 0–3 and 5–6 are set; 0x01 and 0xF4 read big-endian give 1 × 256 + 244 = 500
    // walked steps.
    byte[] data = new byte[21];
    data[0] = 26; data[1] = 12; data[2] = 17; data[3] = 9;
    data[5] = 0x01; data[6] = (byte) 0xF4;                // 500 steps walked
    feed(InBodyH20NScale.frame((byte) 'A', C, data));     // 29 bytes: no level byte
    JSONObject activity = new JSONObject(results.get(0).getString("JsonData"));
    assertEquals("CallbackGetActivityData", calls.get(0));
    assertEquals(500, activity.getInt("Walk"));
    assertEquals("-", activity.getString("Level"));
    feed(InBodyH20NScale.frame((byte) 'A', (byte) 'E', Arrays.copyOf(data, 20)));
    JSONObject end = new JSONObject(results.get(1).getString("JsonData"));
    assertEquals("-", end.getString("Level"));
    assertEquals(1, end.getInt("IsComplete"));

    // Re-initialising as InBodyon makes the 'H','W' frame come back through CallbackSetInBodyON.
    sdk.InitSDKWithCallback(175, 65.0, 30, "M", "InBodyon", true, RuntimeEnvironment.getApplication());
    calls.clear();
    results.clear();
    // 0x02 and 0xD5 give 2 × 256 + 213 = 725, reported as Weight 72.5 with IsComplete 0.
    feed(InBodyH20NScale.frame(H, (byte) 'W', new byte[] {0x02, (byte) 0xD5}));
    assertEquals("CallbackSetInBodyON", calls.get(0));
    JSONObject weight = new JSONObject(results.get(0).getString("JsonData"));
    assertEquals(72.5, weight.getDouble("Weight"), 0);
    assertEquals(0, weight.getInt("IsComplete"));
  }

  @Test
  public void packetsTheSdkSends() throws Exception {
    // a sync for a user with data carries the age and the data flag
    sdk.SetProfileWithoutSync(175.0, 72.5, 30, "M", true);
    sdk.SetSyncWithCallback();
    // lastPacket holds the framed sync; decoding it gives a 14-byte payload whose indexes 12 and
    // 13 carry 30 and 1.
    byte[] sync = InBodyH20NScale.decode(InBodySdk.lastPacket);
    assertEquals(14, sync.length);
    assertEquals(30, sync[12]);
    assertEquals(1, sync[13]);

    // a caller's number longer than 14 digits is cut to 12 digits, each sent as its value
    sdk.SendIncommingCall("010-1234-5678-9012", "Kim");
    byte[] call = InBodyH20NScale.decode(InBodySdk.lastPacket);
    // The 15 digits are cut to 010123456789, so index 1 holds the 2nd digit, 1, and index 11 the
    // 12th, 9.
    assertEquals(1, call[1]);
    assertEquals(9, call[11]);
    assertEquals(27, call[12]);
    sdk.SendSMS("010-1234-5678-9012", "Kim", "hi");
    assertEquals(27, InBodyH20NScale.decode(InBodySdk.lastPacket)[12]);

    // a scale that can't take a mobile number says so
    sdk.SetMobileNumberWithCallback("01012345678");
    assertEquals("CallbackSetMobileNumber", calls.get(calls.size() - 1));
    assertEquals(0, results.get(results.size() - 1).getInt("IsSuccess"));
  }

  @Test
  public void normalRangesOfAManOf30() throws Exception {
    // The 72.5 and 15.2 passed here give 72.5 − 15.2 = 57.3, × 21.6 = 1237.68, + 370 = 1607.68,
    // rounded to 1608.
    JSONObject r = new JSONObject(sdk.GetMinMaxValueWithEtc(30, "M", 175, 72.5, 15.2, 31.4, 21.0, 23.7, 0.0, 7, ""));
    assertEquals("1608", r.getString("BMR"));          // 370 + 21.6 x (72.5 - 15.2)
    // 1.75² × 22 = 67.375, × 0.85 × 21.6 + 370 = 1607.0, so × 0.9 = 1446.3 and × 1.1 = 1767.7,
    // rounded.
    assertEquals("1446", r.getString("BMR_MIN"));      // (1.75² x 22 x 0.85 x 21.6 + 370) x 0.9
    assertEquals("1768", r.getString("BMR_MAX"));      // ... x 1.1
    assertEquals("15.0", r.getString("IPBF"));
    assertEquals("10.0", r.getString("PBF_MIN"));
    assertEquals("20.0", r.getString("PBF_MAX"));
    assertEquals("22.0", r.getString("IBMI"));
    assertEquals("18.5", r.getString("BMI_MIN"));
    assertEquals("0.85", r.getString("IWHR"));
    assertEquals("0.80", r.getString("WHR_MIN"));
    assertEquals("0.90", r.getString("WHR_MAX"));
    // 67.375 × 15 % = 10.106; × 0.8 = 8.085 and × 1.6 = 16.17, each to one decimal.
    assertEquals("8.1", r.getString("BFM_MIN"));       // 22 x 1.75² x 15% x 0.8
    assertEquals("16.2", r.getString("BFM_MAX"));      // ... x 1.6
    assertEquals("1", r.getString("VFL_MIN"));
    assertEquals("20", r.getString("VFL_MAX"));
  }
}
