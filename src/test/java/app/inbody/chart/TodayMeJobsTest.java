/*
 * Covers the Today-Me dashboard for a programme member and for a non-member. It checks header
 * texts, the mission list, the body-composition chart and the InBody graphs, the start, tutorial
 * and not-joined popups, goal input validation and the time banner. dialogView finds a shown
 * dialog fragment by tag and returns its window's view tree. todayMe reads the server's stored
 * Today-Me flags so a popup's button is proven to have reached the server. The chart animations
 * and posted work only run once the main looper is idled.
 */
package app.inbody.chart;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.bodykey.main.BodyKeyMainFragment;
import app.chart.render.CubicLineRenderer;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.HelpActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Today-Me dashboard (body-composition charts, missions, popups, goals, banners). */
@RunWith(RobolectricTestRunner.class)
public class TodayMeJobsTest {

    /**
     * The assertion carries the tag as its message when no fragment has it. The decor view is
     * returned because the dialog's buttons live in its own window, not the activity's.
     */
    static View dialogView(MainActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, d);
        return d.getDialog().getWindow().getDecorView();
    }

    /**
     * Posts to the server directly and returns its Data object, so the asserts see stored values
     * rather than screen text.
     */
    static JsonObject todayMe() throws Exception {
        return api("ActivityAPI/GetTodaysMeData", "dummyForPost=", false).getAsJsonObject("Data");
    }

    @Test
    public void dashboardShowsProgressChartsMissionsAndStartPopups() throws Exception {
        programUser("01010040011", "BKM10042", true);
        measure(69, 29, 25.5f);
        MainActivity a = loginToMain("01010040011").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // chart animations
        assertEquals("jb10040011님", text(a, R.id.tvNick));
        assertEquals("1일째", text(a, R.id.tvChallengeStatus));
        assertEquals("20.0kg", ((TextView) a.findViewById(R.id.inc_today_me_fat).findViewById(R.id.tvCurrentCount)).getText().toString());

        RecyclerView missions = a.findViewById(R.id.rvMission);
        assertEquals(8, missions.getAdapter().getItemCount()); // seven daily missions + the special one
        assertEquals("오늘 0잔 마셨어요", ((TextView) missions.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        // a later list of another length replaces the rows
        TodayMeFragment today = (TodayMeFragment) a.getCurrentFragment();
        // Binds a three-item sublist. The RecyclerView creates its rows only during layout, so
        // measure and layout run before getChildCount can show 3 rows replacing 8.
        today.bindMissions(today.missions.subList(0, 3));
        missions.measure(View.MeasureSpec.makeMeasureSpec(missions.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        missions.layout(0, 0, missions.getWidth(), missions.getMeasuredHeight());
        assertEquals(3, missions.getChildCount());
        // Restores the full list so that later steps see all eight missions again.
        today.bindMissions(today.missions);

        // the body-composition chart: the server's weekly points drawn by the project's renderer
        LineChart chart = a.findViewById(R.id.chartBg);
        assertTrue(chart.getRenderer() instanceof CubicLineRenderer);
        assertEquals(3, chart.getData().getDataSetCount());
        // The third data set's first point equals the 69 given to measure above.
        assertEquals(69f, chart.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        // The chart may have no size yet, so the bitmap is at least 300×200. The chart is laid out
        // to that size and drawn into it, which runs the renderer's drawing code.
        Bitmap bmp = Bitmap.createBitmap(Math.max(chart.getWidth(), 300), Math.max(chart.getHeight(), 200), Bitmap.Config.ARGB_8888);
        chart.layout(0, 0, bmp.getWidth(), bmp.getHeight());
        chart.draw(new Canvas(bmp));

        // "view change" opens the InBody graphs (goal line drawn by the project's LimitLineRenderer)
        a.findViewById(R.id.tvLinkToViewChange).performClick();
        android.content.Intent detail = shadowOf(a).getNextStartedActivity();
        // The link asks the detail screen to open on tab 1, the graphs.
        assertEquals(1, detail.getIntExtra("extra.initTab", 0));
        android.app.Activity graphs = org.robolectric.Robolectric.buildActivity(
                com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity.class, detail).setup().get();
        Backend.settle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LineChart graph = graphs.findViewById(R.id.barchart);
        // The graph is given a 400×300 layout and drawn into a bitmap of that size so its renderer
        // runs.
        graph.layout(0, 0, 400, 300);
        graph.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));

        // programme-start popup: OK -> ConfirmProgramPopup(START) -> My-BodyKey tab
        dialogView(a, "programStartDlg").findViewById(R.id.btnOk).performClick();
        Backend.settle(1500);
        // The flag is now false on the server, which shows that the OK tap was confirmed there.
        assertFalse(todayMe().get("IsStartPopup").getAsBoolean());
        assertTrue(a.getCurrentFragment() instanceof BodyKeyMainFragment);

        // tutorial: "don't show again" -> ConfirmProgramPopup(TUTORIAL)
        dialogView(a, "chartTutorDlg").findViewById(R.id.tvDontShow).performClick();
        Backend.settle(1500);
        assertFalse(todayMe().get("IsTutorialPopup").getAsBoolean());
    }

    @Test
    public void nonMemberPopupGoalDialogAndTimeBanner() throws Exception {
        register("01010040012");
        measure(72, 31, 24);
        org.robolectric.android.controller.ActivityController<MainActivity> main = loginToMain("01010040012");
        MainActivity a = main.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // not-joined popup: OK -> ConfirmProgramPopup(NOTJOIN)
        dialogView(a, "programNADlg").findViewById(R.id.btnOk).performClick();
        Backend.settle(1500);
        assertFalse(todayMe().get("IsNotJoinPopup").getAsBoolean());

        // fat goal: "목표 설정" -> GoalInputDialog; out of range keeps save off, then 18.5 is saved
        TextView goal = a.findViewById(R.id.inc_today_me_fat).findViewById(R.id.tvGoalCount);
        assertEquals("목표 설정", goal.getText().toString());
        goal.performClick();
        // Runs the posted work that shows the goal dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View dlg = dialogView(a, "setGoalDlg");
        EditText input = dlg.findViewById(R.id.etInput);
        input.setText(".");
        // Validation happens on the editor action. "." does not parse as a number, so save stays
        // off without a warning check.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dlg.findViewById(R.id.btnSave).isEnabled());
        input.setText("80");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dlg.findViewById(R.id.btnSave).isEnabled());
        // 80 parses but is out of range, so save stays off and the warning shows.
        assertEquals(View.VISIBLE, dlg.findViewById(R.id.tvGuideWarn).getVisibility());
        input.setText("18.5");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(dlg.findViewById(R.id.btnSave).isEnabled());
        dlg.findViewById(R.id.btnSave).performClick();
        Backend.settle(2000);
        // The stored goal matches the 18.5 entered.
        assertEquals(18.5f, todayMe().get("BFM_Goal").getAsFloat(), 0.01f);

        // the app-start time banner: SetTimeBannerRead, then the help page
        View banner = a.findViewById(R.id.incTimeBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Clears earlier started activities, so the next one read is the page the banner opens.
        shadowOf(a).clearNextStartedActivities();
        banner.performClick();
        Backend.settle(1500);
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After SetTimeBannerRead, the server holds no unread banner.
        assertEquals(0, todayMe().getAsJsonArray("TimeBannerData").size());

        // the closed screen's banner view and callback are let go of
        main.pause().stop().destroy();
        assertNull(TimeBannerManager.INST.binding);
        assertNull(TimeBannerManager.INST.onBannerClick);
    }
}
