/*
 * Drives the step card against the replacement server. A user is set up and a step count for today
 * is posted before the main screen opens, so the card loads it. Claiming the key is checked in the
 * server's record for today and on the card. The statistics screen is then built from the intent
 * the card's link starts and read in its week and month views.
 */
package app.selratix;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.bodykey.main.DateUtils;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.SelraTixActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The step card (walking goal, its key) and the step statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {

    @Test
    public void goalReachedKeyClaimedAndStatisticsShown() throws Exception {
        programUser("01010040061", "BAS10043", false);
        // One hourly entry of 7200 steps for today is expected to appear on the card as "7,200",
        // with a grouping comma, and to show the done mark.
        api("UserAPI/SetStepData", "[{\"Date\":\"" + DateUtils.getTodayDateStr() + "\",\"Hour\":\"00\",\"Step\":\"7200\"}]", true);
        MainActivity a = openMyAct("01010040061");
        SelraTixViewHolder walk = card(a, SelraTixViewHolder.class);
        assertEquals("7,200", walk.binding.tvCurrentSteps.getText().toString());
        assertEquals(View.VISIBLE, walk.binding.imgDone.getVisibility());

        // the done card claims the step key (SetMissionComplete STEP_M)
        assertEquals(View.VISIBLE, walk.binding.clDone.getRoot().getVisibility());
        walk.binding.clDone.getRoot().performClick();
        // settle idles the main looper between 50 ms sleeps for two seconds, so the claim's server
        // round trip and its callback finish before the record is read.
        Backend.settle(2000);
        assertTrue(today().getAsJsonObject("StepData").get("IsGainKey").getAsBoolean());
        // The card is looked up again rather than reusing walk. After the claim the done panel is
        // expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, card(a, SelraTixViewHolder.class).binding.clDone.getRoot().getVisibility());

        // statistics: GetStepSummary for the week, then the month
        card(a, SelraTixViewHolder.class).binding.tvLinkSelraTix.performClick();
        // Under Robolectric the click only records the intent. The activity is built from it by
        // hand, and setup() runs its lifecycle up to resumed.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelraTixActivity.class.getName(), next.getComponent().getClassName());
        SelraTixActivity stats = Robolectric.buildActivity(SelraTixActivity.class, next).setup().get();
        settle(1500);
        assertEquals("7,200", stats.binding.incStepTotal.tvItemValue.getText().toString());
        // Today is the only day with data, so one day meets the goal, and the month total equals
        // the week total of 7,200.
        assertEquals("1", stats.binding.incGoalAchievedDays.tvItemValue.getText().toString());
        stats.binding.tvMonth.performClick();
        settle(1500);
        assertEquals("7,200", stats.binding.incStepTotal.tvItemValue.getText().toString());
    }
}
