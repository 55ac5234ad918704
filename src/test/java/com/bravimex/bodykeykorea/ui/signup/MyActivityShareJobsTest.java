/*
 * Checks the "share my day" screen against data seeded on the backend: the stats it shows, which
 * checkboxes appear or are enabled, and the PNG it hands to the share sheet. The first test enters
 * from the main screen's share button, picks water, and inspects the chooser intent and the file
 * written to the external cache. The second opens a past day from the calendar and checks how back
 * behaves in share mode. The third checks which choices a user created with a member code sees.
 * Seeding happens only when the day's water count is zero, so reruns against the same account keep
 * the counts the assertions expect.
 */
package com.bravimex.bodykeykorea.ui.signup;

import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.as;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.ensureUser;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.follow;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.later;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.todayStr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import app.calendar.DayActivity;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest;
import java.io.File;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Share my day (MyActivityShareActivity: the report as a PNG handed to the share sheet). */
@RunWith(RobolectricTestRunner.class)
public class MyActivityShareJobsTest {

  /**
   * Posts one SetDrinkWaterData request per cup, each with DrinkCount=1. A cups value of 0 or less
   * sends nothing.
   */
  static void drink(String phone, String date, int cups) throws Exception {
    for (int i = 0; i < cups; i++) as(phone, "UserAPI/SetDrinkWaterData", "Date=" + date + "&DrinkCount=1");
  }

  /**
   * Seeds water and steps, shares only the water stat, and checks the chooser intent and the image
   * file.
   */
  @Test
  public void tickWater_next_share_sendsTheReportImageThroughTheFileProvider() throws Exception {
    String phone = "01010050005";
    ensureUser(phone, null);
    MyActivityJobsTest.freshFileProvider();
    // Seeds only when today's count is still zero. Three cups and 3500 steps are what the texts
    // below expect: "3잔 / 750ml", which is 250 ml a cup, and "3,500 걸음", with a grouping
    // separator.
    if (MyActivityJobsTest.today(phone).getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt() == 0) {
      drink(phone, todayStr(), 3);
      as(phone, "UserAPI/SetStepData", "[{\"Date\":\"" + todayStr() + "\",\"Hour\":\"00\",\"Step\":3500}]");
    }
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    main.get().findViewById(R.id.btnShare).performClick();
    MyActivityShareActivity share = follow(main.get(), MyActivityShareActivity.class).get();
    Backend.settle(1500);
    assertEquals("3잔 / 750ml", share.binding.tvWaterStat.getText().toString());
    assertEquals("3,500 걸음", share.binding.tvWalkStat.getText().toString());
    // Before any choice, the water box is shown and LorviTo is hidden. Food cannot be ticked, and
    // Next stays disabled until something is checked.
    assertEquals(View.VISIBLE, share.binding.chkWater.getVisibility());
    assertEquals(View.GONE, share.binding.chkLorviTo.getVisibility());
    assertFalse(share.binding.chkFood.isEnabled());
    assertFalse(share.binding.btnNext.isEnabled());

    share.binding.chkWater.performClick();
    assertTrue(share.binding.btnNext.isEnabled());
    share.binding.btnNext.performClick();
    // After Next, the share group appears and only the ticked stats stay visible. Water was ticked
    // and walk was not, so the walk text is hidden.
    assertEquals(View.VISIBLE, share.binding.grpShare.getVisibility());
    assertEquals(View.VISIBLE, share.binding.tvWaterStat.getVisibility());
    assertEquals(View.GONE, share.binding.tvWalkStat.getVisibility());
    later(100);

    share.binding.btnShare.performClick();
    Intent chooser;
    // Share may start other activities first, so the loop drains them until it reaches the
    // chooser.
    do {
      chooser = shadowOf(share).getNextStartedActivity();
    } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
    // The chooser wraps the actual SEND intent. It must carry a PNG stream URI from the app's
    // FileProvider authority, with read permission granted to the receiver.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/png", send.getType());
    Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.bravimex.bodykeykorea.fileprovider", png.getAuthority());
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    // The image written to "temporary_file.png" must decode as a bitmap with exactly the width and
    // height of the laid-out report view, so it is a rendering of that view.
    byte[] bytes = java.nio.file.Files.readAllBytes(new File(share.getExternalCacheDir(), "temporary_file.png").toPath());
    Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    assertNotNull(image);
    assertEquals(share.binding.clReport.getWidth(), image.getWidth());
    assertEquals(share.binding.clReport.getHeight(), image.getHeight());
  }

  /**
   * Opens the share screen for yesterday as the calendar does, then checks that back first leaves
   * share mode and only then closes the screen.
   */
  @Test
  public void pastDayFromTheCalendar_andBackFromShareMode() throws Exception {
    String phone = "01010050015";
    ensureUser(phone, null);
    String yesterday = LocalDate.now().minusDays(1).toString();
    // Yesterday is seeded with 2 cups when empty. The screen then shows "2잔 / 500ml", at the same
    // 250 ml a cup.
    if (as(phone, "UserAPI/GetActivityData", "Date=" + yesterday).getAsJsonObject("Data")
        .getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt() == 0) drink(phone, yesterday, 2);
    MyActivityJobsTest.login(phone);
    // a past day picked in the calendar
    DayActivity day = new DayActivity(yesterday, 0, true);
    // The FLAG extra is given the constant itself as its value. Together with the day object, this
    // opens the past-day variant whose header title is checked below.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivityShareActivity.class)
        .putExtra(MyActivityShareActivity.ACTIVITY_DATA, day).putExtra(MyActivityShareActivity.FLAG, MyActivityShareActivity.FLAG);
    ActivityController<MyActivityShareActivity> c = Robolectric.buildActivity(MyActivityShareActivity.class, intent).setup();
    MyActivityShareActivity share = c.get();
    Backend.settle(1500);
    assertEquals("나의 과거 활동 보기", share.binding.header.tvTitle.getText().toString());
    assertEquals("2잔 / 500ml", share.binding.tvWaterStat.getText().toString());
    assertFalse(share.binding.chkWalk.isEnabled());
    // back in share mode returns to the choice; back again closes
    share.binding.chkWater.performClick();
    share.binding.btnNext.performClick();
    share.onBackPressed();
    Backend.settle(1000);
    // The first back press only hides the share group and keeps the activity alive. The second one
    // finishes it.
    assertEquals(View.GONE, share.binding.grpShare.getVisibility());
    assertFalse(share.isFinishing());
    share.onBackPressed();
    assertTrue(share.isFinishing());
  }

  /**
   * A user created with a member code sees exercise and protein choices in place of food and home
   * training.
   */
  @Test
  public void bodyKeyMMemberSharesExerciseAndProteinInsteadOfFoodAndVideos() throws Exception {
    ensureUser("01010050001", "BKM10051");
    MyActivityJobsTest.login("01010050001");
    MyActivityShareActivity share = Robolectric.buildActivity(MyActivityShareActivity.class).setup().get();
    Backend.settle(1500);
    assertEquals(View.VISIBLE, share.binding.chkExercise.getVisibility());
    assertEquals(View.VISIBLE, share.binding.chkProtein.getVisibility());
    assertEquals(View.GONE, share.binding.chkFood.getVisibility());
    assertEquals(View.GONE, share.binding.chkHomeTrain.getVisibility());
  }
}
