package app.bodykey.main;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.home.mission.MissionCard;
import app.selratix.SelraTixViewHolder;
import app.ui.food.FoodCardHolder;
import app.ui.home.inbody.InBodyCardHolder;
import app.ui.water.WaterCardPresenter;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The My-Activity dashboard (cards, calendar, motivation dialog) and mission completion. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardJobsTest {

    @Test
    public void dashboardMotivationMissionCompleteAndCalendar() throws Exception {
        programUser("01010040021", "BAS10041", false);
        api("UserAPI/SetStepData", "[{\"Date\":\"" + DateUtils.getTodayDateStr() + "\",\"Hour\":\"00\",\"Step\":\"2500\"}]", true);
        org.robolectric.android.controller.ActivityController<MainActivity> main = openMyActController("01010040021");
        MainActivity a = main.get();
        assertEquals("2,500", card(a, SelraTixViewHolder.class).binding.tvCurrentSteps.getText().toString());
        card(a, WaterCardPresenter.class);
        card(a, FoodCardHolder.class);

        // 2,000 steps earn a motivation: its dialog closes by itself and is confirmed (SetMotivationConfirm)
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tvKey2) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.settle(1500);
        assertEquals(0, today().getAsJsonArray("MotivationData").size());
        assertEquals(1, today().getAsJsonObject("UserData").get("TotalKey").getAsInt());
        // the body-key variant, which has no motivation, closes and reports to a target as well
        app.signup.dialog.MotivationDialog bodyKey = app.signup.dialog.MotivationDialog.newInstanceForMyBodyKey(true, "닉");
        bodyKey.setTargetFragment(a.getCurrentFragment(), 999);
        bodyKey.show(a.getSupportFragmentManager(), "bodyKeyDlg");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("bodyKeyDlg"));
        // a reward dialog sent to the background at once waits, and closes two seconds after coming back
        app.signup.dialog.MotivationDialog.newInstance(new com.google.gson.Gson().fromJson(
                "{\"MotivationType\":\"ACHIEVED_1\",\"GainKey\":1}", app.bodykey.program.DetailResponse.MotivationInfo.class))
                .show(a.getSupportFragmentManager(), "rewardDlg");
        a.getSupportFragmentManager().executePendingTransactions();
        main.pause().saveInstanceState(new android.os.Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("rewardDlg"));
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("rewardDlg"));

        // today's measurement completes the InBody special mission: its done card claims the key
        MissionCard inbody = card(a, MissionCard.class);
        assertEquals(View.VISIBLE, inbody.binding.clDone.getRoot().getVisibility());
        inbody.binding.clDone.getRoot().performClick();
        Backend.settle(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, today().getAsJsonObject("UserData").get("TotalKey").getAsInt());
        assertEquals("3 KEY", text(a, R.id.tvHeaderKeyCount));

        // the monthly calendar, then the month before (GetActivityCalendar)
        a.findViewById(R.id.btnShowMonthly).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutTargetDashboard).getVisibility());
        a.findViewById(R.id.btnPrevMonth).performClick();
        Backend.settle(1500);
        Calendar prev = Calendar.getInstance();
        prev.add(Calendar.MONTH, -1);
        assertEquals(String.valueOf(prev.get(Calendar.MONTH) + 1), text(a, R.id.tvMonth));
        assertTrue(a.findViewById(R.id.btnNextMonth).isEnabled());
    }

    @Test
    public void nonMemberSeesBasicCardsAndADoubleTapIsRefused() throws Exception {
        register("01010040022");
        measure(80, 35, 27);
        MainActivity a = openMyAct("01010040022");
        // without a running programme: only walk, water, food and InBody cards, no keys
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvHeaderKeyCount).getVisibility());

        // the InBody card's done card, tapped twice: the second claim is refused with the server's message
        View done = card(a, InBodyCardHolder.class).binding.clDone.getRoot();
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        done.performClick();
        Backend.settle(2000);
        // the refusal's dialog, whichever dialog (a reload's progress) came after it
        StringBuilder shown = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            collect(d.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.toString().contains("이미 등록된 데이터입니다."));
        assertEquals(2, today().getAsJsonObject("UserData").get("TotalKey").getAsInt());
    }
}
