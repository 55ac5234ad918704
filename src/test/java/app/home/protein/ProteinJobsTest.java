/*
 * Records protein for three meal rows of a BodyKey M user's protein card, then opens the
 * statistics screen. Each tap on a row's upper or lower icon goes to the server. The test reads
 * the day's ProteinList back through today() to check the stored meal code and emoticon, and the
 * card's count after each save. The detail link's intent is then turned into the statistics
 * activity, whose achieved-days value is checked for the week and after switching to the month.
 */
package app.home.protein;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.ProteinIntakeActivity;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recording protein on the protein card (BodyKey M) and its statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class ProteinJobsTest {

    @Test
    public void mealsAreRecordedAndStatisticsShown() throws Exception {
        programUser("01010040051", "BKM10043", true);
        MainActivity a = openMyAct("01010040051");
        ProteinCard card = card(a, ProteinCard.class);
        RecyclerView rows = card.binding.rvProtein;
        assertEquals(4, rows.getAdapter().getItemCount()); // B, L, D, ES

        // breakfast "20g 이상", then the snack row "20g 이하" (ES goes to the server as S), then lunch
        rows.getChildAt(0).findViewById(R.id.imgUpper).performClick();
        Backend.settle(1500);
        // The card holder is looked up again after each save instead of reusing the earlier one,
        // so the count is read from the row bound now.
        card = card(a, ProteinCard.class);
        assertEquals("1", card.binding.tvProteinCount.getText().toString());
        card.binding.rvProtein.getChildAt(3).findViewById(R.id.imgUnder).performClick();
        Backend.settle(1500);
        JsonArray list = today().getAsJsonObject("ProteinData").getAsJsonArray("ProteinList");
        assertEquals(2, list.size());
        // Entries appear in tap order. imgUpper is stored as Emoticon 1 and imgUnder as Emoticon
        // 2, and the fourth row's code reaches the server as S.
        assertEquals("B", list.get(0).getAsJsonObject().get("MealTime").getAsString());
        assertEquals(1, list.get(0).getAsJsonObject().get("Emoticon").getAsInt());
        assertEquals("S", list.get(1).getAsJsonObject().get("MealTime").getAsString());
        assertEquals(2, list.get(1).getAsJsonObject().get("Emoticon").getAsInt());
        assertEquals("2", card(a, ProteinCard.class).binding.tvProteinCount.getText().toString());
        card(a, ProteinCard.class).binding.rvProtein.getChildAt(1).findViewById(R.id.imgUpper).performClick();
        Backend.settle(1500);
        // IsAchieved is true after the third record, lunch with the upper choice.
        assertTrue(today().getAsJsonObject("ProteinData").get("IsAchieved").getAsBoolean());

        // statistics (GetProteinSummary WEEK, then MONTH)
        card(a, ProteinCard.class).binding.tvShowDetail.performClick();
        // The link only records the started intent under Robolectric, so the test builds the
        // statistics activity from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProteinIntakeActivity.class.getName(), next.getComponent().getClassName());
        ProteinIntakeActivity stats = Robolectric.buildActivity(ProteinIntakeActivity.class, next).setup().get();
        settle(1500);
        assertEquals("1", stats.binding.incGoalAchievedDays.tvItemValue.getText().toString());
        stats.binding.tvMonth.performClick();
        settle(1500);
        // The one achieved day, today, counts in both the week and the month summary.
        assertEquals("1", stats.binding.incGoalAchievedDays.tvItemValue.getText().toString());
    }
}
