/*
 * Drives the water card against the replacement server. Six glasses are stored for today before
 * the main screen opens. Each minus or plus click is then checked first in the server's record and
 * then on the card, up to the goal of eight glasses and the key claim. The statistics screen is
 * built from the intent the card's link starts and read for the week and the month. A second test
 * checks that minus at zero leaves the count at zero.
 */
package app.ui.water;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.bodykey.main.DateUtils;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.WaterStatsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recording water on the water card (+ / −, glass, key) and its statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class WaterJobsTest {

    @Test
    public void plusMinusReachGoalClaimKeyAndOpenStats() throws Exception {
        programUser("01010040031", "BAS10042", false);
        api("UserAPI/SetDrinkWaterData", "Date=" + DateUtils.getTodayDateStr() + "&DrinkCount=6", false);
        MainActivity a = openMyAct("01010040031");
        WaterCardPresenter water = card(a, WaterCardPresenter.class);
        assertEquals("6", water.binding.btnGlassIndicator.getText().toString());

        // − then + + : each goes to the server (SetDrinkWaterData on ApiUrl) before the card moves
        water.binding.imgMinus.performClick();
        // Each click is followed by its own settle, so the next click starts only after the server
        // has answered the previous one.
        Backend.settle(1000);
        assertEquals(5, today().getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt());
        assertEquals("5", water.binding.btnGlassIndicator.getText().toString());
        water.binding.imgPlus.performClick();
        Backend.settle(1000);
        water.binding.imgPlus.performClick();
        Backend.settle(1000);
        water.binding.imgPlus.performClick();
        Backend.settle(1000);
        // idleFor moves the main looper's clock ahead two seconds, running delayed main-thread
        // tasks that settle's real-time waits and idleMainLooper leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 6 − 1 + 3 = 8 glasses. The volume shown is 2,000, which works out to 250 per glass (8 ×
        // 250).
        assertEquals(8, today().getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt());
        assertEquals("2,000", water.binding.tvCurrentVolume.getText().toString());
        assertEquals(View.VISIBLE, water.binding.imgDone.getVisibility());

        // goal reached: the done card claims the water key (SetMissionComplete WATER_M)
        assertEquals(View.VISIBLE, water.binding.clDone.getRoot().getVisibility());
        water.binding.clDone.getRoot().performClick();
        Backend.settle(2000);
        assertTrue(today().getAsJsonObject("DrinkWaterData").get("IsGainKey").getAsBoolean());

        // statistics: GetWaterSummary for this week
        water = card(a, WaterCardPresenter.class);
        water.binding.tvLinkWaterStats.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WaterStatsActivity.class.getName(), next.getComponent().getClassName());
        WaterStatsActivity stats = Robolectric.buildActivity(WaterStatsActivity.class, next).setup().get();
        settle(1500);
        // Unlike the card, the statistics value carries the " ml" unit. Today is the only day with
        // data, so the goal count is 1.
        assertEquals("2,000 ml", stats.binding.incTotalDrink.tvItemValue.getText().toString());
        assertEquals("1", stats.binding.incGoalAchievedDays.tvItemValue.getText().toString());
        stats.binding.tvMonth.performClick();
        settle(1500);
        // Switching to the month view changes the goal-days label. The total stays at 2,000
        // because no other day has data.
        assertEquals("목표 달성한 날(한 달)", stats.binding.incGoalAchievedDays.tvItemName.getText().toString());
        assertEquals("2,000 ml", stats.binding.incTotalDrink.tvItemValue.getText().toString());
    }

    @Test
    public void minusAtZeroSendsNothing() throws Exception {
        register("01010040032");
        MainActivity a = openMyAct("01010040032");
        WaterCardPresenter water = card(a, WaterCardPresenter.class);
        // At zero the minus click is expected to leave the server count at 0. The one plus that
        // follows then gives exactly 1, so the count never went below zero.
        water.binding.imgMinus.performClick();
        Backend.settle(800);
        assertEquals(0, today().getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt());
        water.binding.imgPlus.performClick();
        Backend.settle(1000);
        assertEquals("1", water.binding.btnGlassIndicator.getText().toString());
        assertEquals(1, today().getAsJsonObject("DrinkWaterData").get("DrinkCount").getAsInt());
    }
}
