/*
 * Robolectric test of KeyHistoryActivity, reached from the key count on the My-Activity tab, using
 * the helpers of MyActivityJobsTest. It makes sure the user has today's water-drinking key, opens
 * the history and checks the current month's list. It then pages back one month and forward again,
 * checking the month label, the no-data text and that the next arrow is enabled only when a later
 * month exists.
 */
package com.bravimex.bodykeykorea.ui.key_history;

import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.as;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.ensureUser;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.follow;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.texts;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.todayStr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Key history (KeyHistoryActivity from the key count of the My-Activity tab). */
@RunWith(RobolectricTestRunner.class)
public class KeyHistoryJobsTest {

  /**
   * This lays out the recycler view and gathers all its texts into one string, so the tests can
   * check rows by contained text.
   */
  static String shown(KeyHistoryActivity act) {
    StringBuilder sb = new StringBuilder();
    texts(MyActivityJobsTest.layout(act.binding.recyclerView), sb);
    return sb.toString();
  }

  @Test
  public void keyCountOpensTheMonthsKeyHistory_andPagesByMonth() throws Exception {
    String phone = "01010050006";
    ensureUser(phone, "BAS10053");
    // The water mission is set up only when today's key list lacks it: eight drinks of one each,
    // then completing WATER_M.
    if (!as(phone, "UserAPI/GetGainKeyList", "Date=" + todayStr()).toString().contains("물 마시기 달성")) {
      for (int i = 0; i < 8; i++) as(phone, "UserAPI/SetDrinkWaterData", "Date=" + todayStr() + "&DrinkCount=1");
      as(phone, "UserAPI/SetMissionComplete", "Date=" + todayStr() + "&MissionType=WATER_M");
    }
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    main.get().findViewById(R.id.tvHeaderKeyCount).performClick();
    // follow picks up the KeyHistoryActivity that the key-count tap started.
    KeyHistoryActivity act = follow(main.get(), KeyHistoryActivity.class).get();
    Backend.settle(1500);
    assertEquals("1 KEY", act.binding.header.tvTitle.getText().toString());
    assertEquals(new SimpleDateFormat("yyyy.MM").format(Calendar.getInstance().getTime()), act.binding.tvDate.getText().toString());
    String list = shown(act);
    assertTrue(list, list.contains("물 마시기 달성") && list.contains("+ 1 KEY"));
    assertEquals(View.GONE, act.binding.tvTextNoData.getVisibility());
    // The history opens on the current month, and the next arrow is disabled because no later
    // month can be shown.
    assertFalse(act.binding.imgNext.isEnabled());

    // the month before has nothing; coming back shows this month again
    act.binding.imgPrev.performClick();
    Backend.settle(1000);
    Calendar prev = Calendar.getInstance();
    prev.add(Calendar.MONTH, -1);
    // Calendar.add handles the year change, so in January the expected label is December of the
    // year before.
    assertEquals(new SimpleDateFormat("yyyy.MM").format(prev.getTime()), act.binding.tvDate.getText().toString());
    assertEquals(View.VISIBLE, act.binding.tvTextNoData.getVisibility());
    assertTrue(act.binding.imgNext.isEnabled());
    act.binding.imgNext.performClick();
    Backend.settle(1000);
    assertTrue(shown(act).contains("물 마시기 달성"));
    assertFalse(act.binding.imgNext.isEnabled());
    // Tapping the header title must finish the activity.
    act.binding.header.tvTitle.performClick();
    assertTrue(act.isFinishing());
  }
}
