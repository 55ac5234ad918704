/*
 * Tests the My-Activity tab's home-training video card and activity summary, plus two test screens
 * opened directly, all under Robolectric against the Backend server. The shared helpers work in
 * three layers. ensureUser and as create and call users straight on the server, logging in anew on
 * each call to get a Token header. login and openMyActivity go through LoginActivity as a user
 * would. card, holder, follow, dialogTexts and find then pick results out of views and the
 * started-activity queue. Video tests build HomeTrainViewActivity, send the connectivity broadcast
 * that starts its WebView, and call the YouTube bridge by reflection. today() reads back what the
 * server recorded.
 */
package com.bravimex.bodykeykorea.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.home.list.TrainListAdapter;
import app.ui.home.list.VideoCardHolder;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.ChartTestActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The My-Activity tab's home-training video and activity summary, the test screens with no
 * launch site, and the helpers the other My-Activity job tests use (users made on the replacement
 * server, login through LoginActivity, cards of the My-Activity list).
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityJobsTest {
  /**
   * Used both to register and to log in every user made here, and URL-encoded on send because of
   * the "!".
   */
  public static final String PWD = "jb2pass12!";

  /** Makes (once per server) a user with one InBody measurement; with a coupon, its programme has started. */
  public static void ensureUser(String phone, String coupon) throws Exception {
    Backend.start();
    // A successful login means the user already exists on this server, so the call returns early.
    // The coupon and measurement of a repeat call are then not applied.
    if (Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + enc(PWD)).contains("\"IsSuccess\":true")) return;
    Backend.registerUser(phone, PWD, "jb2" + phone.substring(7));
    if (coupon != null) {
      // The coupon's prefix picks the programme: "BKM10051" joins through JoinProgram_BodyKeyM,
      // "BAS10051" through JoinProgram.
      as(phone, coupon.startsWith("BKM") ? "UserAPI/JoinProgram_BodyKeyM" : "UserAPI/JoinProgram", "CouponNo=" + coupon);
    }
    // One measurement with no Datetimes field. Every user made here has it.
    as(phone, "ActivityAPI/SetInBodyHomeData", "InputHT=165&InputWT=70&InputPBF=30&InputSMM=25&InputLevel=8&Type=H20N");
  }

  /** A form (or JSON) POST to the server as the logged-in user (Token header, as ApiBase sends it). */
  public static JsonObject as(String phone, String path, String form) throws Exception {
    String login = Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + enc(PWD));
    // A new login per call, so callers need only the phone. Each call costs one extra request.
    String token = JsonParser.parseString(login).getAsJsonObject().get("Token").getAsString();
    HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().url() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Token", token);
    // A body starting with "[" or "{" goes as JSON, anything else as a form. For example,
    // "CouponNo=BAS10051" is sent form-encoded.
    c.setRequestProperty("Content-Type", form.startsWith("[") || form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
    // The request body is closed before the response is read.
    try (OutputStream os = c.getOutputStream()) {
      os.write(form.getBytes(StandardCharsets.UTF_8));
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream is = c.getInputStream()) {
      is.transferTo(out);
    }
    // The answer must be a JSON object, or the parse throws.
    return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
  }

  /** Today's UserAPI/GetActivityData as the user (DetailResponse.Data). */
  public static JsonObject today(String phone) throws Exception {
    return as(phone, "UserAPI/GetActivityData", "Date=" + todayStr()).getAsJsonObject("Data");
  }

  public static String todayStr() {
    // Formatted in the default time zone, the same date sent as Date to GetActivityData.
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
  }

  static String enc(String s) throws Exception {
    return URLEncoder.encode(s, "UTF-8");
  }

  /** Logs in through LoginActivity as a user would and opens the MainActivity it starts. */
  public static ActivityController<MainActivity> login(String phone) throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
    ((EditText) login.findViewById(R.id.etPassword)).setText(PWD);
    login.findViewById(R.id.btnLogin).performClick();
    Backend.settle(2000);
    // follow passes over starts such as Google sign-in that come before MainActivity in the queue.
    ActivityController<MainActivity> main = follow(login, MainActivity.class);
    Backend.settle(1500);
    return main;
  }

  /** Logs in and taps the My-Activity tab; the card list is loaded from the server. */
  public static ActivityController<MainActivity> openMyActivity(String phone) throws Exception {
    ActivityController<MainActivity> main = login(phone);
    main.get().findViewById(R.id.tvMyAct).performClick();
    // Gives the tab's card list time to load from the server.
    Backend.settle(2500);
    return main;
  }

  /** The first holder of the given type in a RecyclerView (the My-Activity card list by default). */
  public static <T> T card(Activity a, Class<T> type) {
    return holder(a.findViewById(R.id.recyclerView), type);
  }

  /** FileProvider keeps its roots in a static cache; each test's app has its own directories. */
  public static void freshFileProvider() throws Exception {
    // Reads FileProvider's private static cache by reflection and empties it, so the next use
    // builds roots for the current test's app. If the field is renamed, this throws
    // NoSuchFieldException.
    java.lang.reflect.Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    f.setAccessible(true);
    ((java.util.Map<?, ?>) f.get(null)).clear();
  }

  /** Lays a list out at full height, so every row exists. */
  public static <V extends View> V layout(V v) {
    // The width is exact at 1080 and the height unspecified, so the list measures to hold all its
    // rows. Laying out at that height then makes every row a child view.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    v.layout(0, 0, 1080, v.getMeasuredHeight());
    return v;
  }

  public static <T> T holder(RecyclerView rv, Class<T> type) {
    // Without this layout the list may have no child views yet, and the search would throw.
    layout(rv);
    for (int i = 0; i < rv.getChildCount(); i++) {
      // Returns the first match in child order, i.e. the topmost row of that type.
      Object h = rv.getChildViewHolder(rv.getChildAt(i));
      if (type.isInstance(h)) return type.cast(h);
    }
    throw new AssertionError("no " + type.getSimpleName() + " in the list");
  }

  /**
   * Starts the activity of the expected class that was started (the queue of started activities is
   * shared: earlier screens' starts, such as Google sign-in from MainActivity, are passed over).
   */
  public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
    // Each intent read is removed from the queue, so non-matching starts are dropped for good.
    // Implicit intents with no component, such as ACTION_VIEW, are skipped.
    for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
      if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
        return Robolectric.buildActivity(expected, next).setup();
      }
    }
    // Thrown once the queue is empty with no match.
    throw new AssertionError(expected.getSimpleName() + " not started from " + from.getClass().getSimpleName());
  }

  /** The texts of the dialogs showing now (alerts from DialogUtils and others). */
  public static String dialogTexts() {
    StringBuilder sb = new StringBuilder();
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      // Only dialogs still showing are read, in the order Robolectric recorded them.
      if (d.isShowing()) texts(d.getWindow().getDecorView(), sb);
    }
    return sb.toString();
  }

  public static void texts(View v, StringBuilder sb) {
    // Visibility is checked on each view alone, so a visible TextView under a hidden parent is
    // still collected. Buttons are TextViews and add their labels too. Each text ends with "|".
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
  }

  public static <T extends View> T find(View root, Class<T> type) {
    // Depth-first with the root checked first. Returns null when no view of the type exists.
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T t = find(((ViewGroup) root).getChildAt(i), type);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Calls a method of a WebView's JavaScript bridge object as the page's script would. */
  public static void callBridge(WebView web, String name, String method, String arg) throws Exception {
    Object bridge = shadowOf(web).getJavascriptInterface(name);
    assertNotNull("no bridge " + name, bridge);
    // A null arg picks the no-argument method, otherwise the single-String overload. getMethod
    // throws if that shape does not exist.
    java.lang.reflect.Method m = arg == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
    // Lets the call work even when the bridge's class is not public.
    m.setAccessible(true);
    if (arg == null) m.invoke(bridge); else m.invoke(bridge, arg);
    // Gives any server call the bridge method made time to finish before the caller checks the
    // server.
    Backend.settle(1000);
  }

  /** Lets the main looper's clock run on, so delayed posts (done cards, limit lines) happen. */
  public static void later(long millis) {
    // Only advances main-looper time and does not wait for the server.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  static JsonObject video(JsonObject day, String id) {
    // Looks through today's VideoData.VideoList for the id. It returns null when the id is absent,
    // and the callers' get() then throws NullPointerException.
    for (com.google.gson.JsonElement e : day.getAsJsonObject("VideoData").getAsJsonArray("VideoList")) {
      if (e.getAsJsonObject().get("VideoID").getAsString().equals(id)) return e.getAsJsonObject();
    }
    return null;
  }

  // ---------------------------------------------------------------- home-training video

  @Test
  public void videoCardPlaysTheVideoAndReportsItWatchedToTheEnd() throws Exception {
    // The same user is shared with other tests. ensureUser creates it only the first time on a
    // server.
    ensureUser("01010050002", "BAS10051");
    ActivityController<MainActivity> main = openMyActivity("01010050002");
    VideoCardHolder videos = card(main.get(), VideoCardHolder.class);
    TrainListAdapter.TrainViewHolder first = holder(videos.binding.rvVideos, TrainListAdapter.TrainViewHolder.class);
    assertEquals("전신 스트레칭", first.binding.tvVideoTitle.getText().toString());
    // Tapping the thumbnail starts the player screen, which follow then finds past any earlier
    // starts.
    first.binding.imgThumb.performClick();

    HomeTrainViewActivity player = follow(main.get(), HomeTrainViewActivity.class).get();
    WebView web = connect(player);
    // the player page's script reports through the library's bridge: API ready, player ready
    callBridge(web, "YouTubePlayerBridge", "sendYouTubeIFrameAPIReady", null);
    callBridge(web, "YouTubePlayerBridge", "sendReady", null);
    // The loaded URL carries the video's key.
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("bodykey01"));
    assertFalse(video(today("01010050002"), "101").get("IsAchieved").getAsBoolean());
    // After sendReady the server has the video as being watched but not yet achieved.
    assertTrue(video(today("01010050002"), "101").get("IsWatching").getAsBoolean());

    callBridge(web, "YouTubePlayerBridge", "sendStateChange", "ENDED");
    // ENDED closes the player and marks the video achieved on the server.
    assertTrue(player.isFinishing());
    assertTrue(video(today("01010050002"), "101").get("IsAchieved").getAsBoolean());

    // Pausing and resuming reloads the list, and the holders are looked up again because the old
    // ones may be stale. The first row must then show its done label.
    main.pause().resume();
    Backend.settle(2500);
    videos = card(main.get(), VideoCardHolder.class);
    first = holder(videos.binding.rvVideos, TrainListAdapter.TrainViewHolder.class);
    assertEquals("운동완료", first.binding.tvStatus.getText().toString());
  }

  @Test
  public void stoppedBeforeTheEndStaysUnfinished_andAMissionVideoOnlyMarksTheMission() throws Exception {
    ensureUser("01010050002", "BAS10051");
    login("01010050002");
    // a video left before ENDED: the server only knows it was started
    HomeTrainViewActivity player = play(HomeTrainViewActivity.getIntent(
        org.robolectric.RuntimeEnvironment.getApplication(), "https://youtu.be/bodykey02", "102"), "PAUSED");
    assertFalse(player.isFinishing());
    JsonObject v = video(today("01010050002"), "102");
    assertTrue(v.get("IsWatching").getAsBoolean());
    assertFalse(v.get("IsAchieved").getAsBoolean());

    // a special-mission video: ready marks the mission achieved, ENDED only closes the player
    HomeTrainViewActivity mission = play(HomeTrainViewActivity.getEtcIntent(player, todayStr(), "https://youtu.be/bodykey01",
        app.bodykey.program.DetailResponse.MissionKind.VIDEO_MORNING), "ENDED");
    assertTrue(mission.isFinishing());
    boolean achieved = false;
    // Scans the day's special missions. The last VIDEO_MORNING entry wins, and achieved stays
    // false if there is none.
    for (com.google.gson.JsonElement e : today("01010050002").getAsJsonArray("SpecialMissionData")) {
      JsonObject m = e.getAsJsonObject();
      if (m.get("MissionType").getAsString().equals("VIDEO_MORNING")) achieved = m.get("IsAchieved").getAsBoolean();
    }
    assertTrue(achieved);
  }

  /** The system's network broadcast, on which the player view starts its web player; returns that WebView. */
  static WebView connect(HomeTrainViewActivity player) throws Exception {
    // The player view starts its WebView on this broadcast. After a short settle the first WebView
    // under the player is returned, or null if none was made.
    player.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    Backend.settle(300);
    return find(player.binding.player, WebView.class);
  }

  /**
   * Builds the player, connects it and sends the two ready calls. The given state is sent last.
   */
  static HomeTrainViewActivity play(Intent intent, String lastState) throws Exception {
    HomeTrainViewActivity player = Robolectric.buildActivity(HomeTrainViewActivity.class, intent).setup().get();
    WebView web = connect(player);
    callBridge(web, "YouTubePlayerBridge", "sendYouTubeIFrameAPIReady", null);
    callBridge(web, "YouTubePlayerBridge", "sendReady", null);
    callBridge(web, "YouTubePlayerBridge", "sendStateChange", lastState);
    return player;
  }

  // ---------------------------------------------------------------- activity summary

  @Test
  public void summaryLinksOpenEachStatisticsScreen() throws Exception {
    // A BKM coupon puts the user in the BodyKeyM programme, which is the one that shows the
    // protein link.
    ensureUser("01010050001", "BKM10051");
    ActivityController<MainActivity> main = openMyActivity("01010050001");
    main.get().findViewById(R.id.tvViewActSummary).performClick();
    MyActSummaryActivity summary = follow(main.get(), MyActSummaryActivity.class).get();
    assertEquals(View.VISIBLE, summary.binding.tvProtein.getVisibility());

    summary.binding.tvWater.performClick();
    // follow builds and sets up each statistics screen, so their start-up also runs.
    follow(summary, WaterStatsActivity.class);
    summary.binding.tvWalk.performClick();
    follow(summary, SelraTixActivity.class);
    summary.binding.tvProtein.performClick();
    follow(summary, ProteinIntakeActivity.class);
    // Expected (extra.initTab, extra.initGraphContent) per link, in the same order as links. For
    // example, the weight link must start InBodyDetailActivity with tab 1 and graph content 2. The
    // InBody link has tab 0 and graph -1, which the -1 default also gives when the extra is
    // absent.
    int[][] inbody = {{0, -1}, {1, 2}, {1, 0}, {1, 1}};
    View[] links = {summary.binding.tvInBody, summary.binding.tvWeight, summary.binding.tvFat, summary.binding.tvMuscle};
    for (int i = 0; i < links.length; i++) {
      links[i].performClick();
      // Each click starts exactly one screen, so the queue is read directly instead of through
      // follow.
      Intent next = shadowOf(summary).getNextStartedActivity();
      assertEquals(InBodyDetailActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(inbody[i][0], next.getIntExtra("extra.initTab", -9));
      assertEquals(inbody[i][1], next.getIntExtra("extra.initGraphContent", -1));
    }
    summary.binding.imgBack.performClick();
    assertTrue(summary.isFinishing());
  }

  @Test
  public void proteinLinkOnlyForTheBodyKeyMProgramme() throws Exception {
    ensureUser("01010050002", "BAS10051");
    ActivityController<MainActivity> main = openMyActivity("01010050002");
    main.get().findViewById(R.id.tvViewActSummary).performClick();
    MyActSummaryActivity summary = follow(main.get(), MyActSummaryActivity.class).get();
    // With a BAS coupon the protein link is gone.
    assertEquals(View.GONE, summary.binding.tvProtein.getVisibility());
  }

  // ---------------------------------------------------------------- test screens

  @Test
  public void testScreensWithNoLaunchSiteOpenAndShowTheirContent() throws Exception {
    Backend.start();
    ChartTestActivity chart = Robolectric.buildActivity(ChartTestActivity.class).setup().get();
    // The chart is filled after a delay, so 1100 ms of looper time passes before it is checked.
    later(1100);
    // One data set of ten entries, one limit line on the left axis, and the foreground chart
    // hidden.
    assertEquals(1, chart.binding.chartBg.getData().getDataSetCount());
    assertEquals(10, chart.binding.chartBg.getData().getDataSetByIndex(0).getEntryCount());
    assertEquals(1, chart.binding.chartBg.getAxisLeft().getLimitLines().size());
    assertEquals(View.GONE, chart.binding.chartFg.getVisibility());
    assertFalse(chart.binding.btnReet.getText().toString().isEmpty());

    MainTestActivity steps = Robolectric.buildActivity(MainTestActivity.class).setup().get();
    // The step screen starts at "0". Tapping goal-achieved sets "10000" and the goalReached flag.
    assertEquals("0", steps.binding.tvCurrentSteps.getText().toString());
    assertFalse(steps.binding.btnGoalAchieved.getText().toString().isEmpty());
    steps.binding.btnGoalAchieved.performClick();
    assertEquals("10000", steps.binding.tvCurrentSteps.getText().toString());
    assertTrue(steps.goalReached);
  }
}
