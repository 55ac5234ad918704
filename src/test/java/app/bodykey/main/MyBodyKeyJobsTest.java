/*
 * Checks the My-BodyKey tab through a programme's life: running, ended with the goal missed or
 * reached, the next-step dialog, the reward choice and the history screen. endedProgramme builds
 * an ended programme by logging in, joining with a coupon, measuring, moving the server's clock
 * past the programme and measuring again. The tab is then reopened, and it is returned. The tests
 * read both screen texts and the server's own data to confirm that each choice was stored.
 */
package app.bodykey.main;

import static com.bravimex.bodykeykorea.ui.my_bodykey_program.ProgramJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.my_bodykey_program_history.MyBodyKeyHistoryActivity;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

/** My programme on the My-BodyKey tab, its end (reward, next step) and its history. */
@RunWith(RobolectricTestRunner.class)
public class MyBodyKeyJobsTest {

    /**
     * A user whose programme ran its 56 days and ended a few days ago: joined with the coupon, measured
     * on its first day and in its last week, the fat mass down by 12 % (goal reached) or not at all.
     */
    static MainActivity endedProgramme(String phone, String coupon, boolean reached) throws Exception {
        // The second argument is "7" plus the phone's digits from index 6. For example,
        // 01010070011 gives 7 + 70011 = 770011.
        ReplacementServer s = user(phone, "7" + phone.substring(6));
        MainActivity main = login(phone);
        join(coupon);
        measure(0, 70, 30);                                               // the first measurement starts it
        // Sixty days is more than the programme's 56, so the next measurement falls after its end.
        // day(60) in the history test is this programme's start.
        s.passDays(phone, 60);
        // When reached, the two values drop from 70 and 30 to 66 and 28. Otherwise they repeat the
        // start values, so nothing changes.
        measure(8, reached ? 66 : 70, reached ? 28 : 30);
        return myBodyKey(main);
    }

    static BodyKeyMainFragment tab(MainActivity main) {
        return (BodyKeyMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameFrag);
    }

    /**
     * Formats the date daysAgo before today as yyyy.MM.dd, the pattern the history screen's period
     * is compared against.
     */
    static String day(int daysAgo) { return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")); }

    @Test
    public void myProgrammeRunsEndsAndTakesTheNextStep() throws Exception {
        ReplacementServer s = user("01010070010", "700010");
        MainActivity main = login("01010070010");
        join("BAS10073");
        measure(0, 70, 30);
        myBodyKey(main);
        assertEquals("바디키 마이핏", text(main, R.id.tvModeType));
        // The status reads day 1 right after the first measurement, which starts the programme.
        assertEquals("1일동안 진행중", text(main, R.id.tvProgStatus));
        assertEquals("진행중", text(main, R.id.tvPercent2));
        assertEquals("21.0kg", text(main, R.id.firstCheck));                       // fat mass at the start

        s.passDays("01010070010", 60);                                           // ... the programme ends, goal missed
        measure(8, 70, 30);
        myBodyKey(main);
        assertEquals("실패", text(main, R.id.tvPercent2));
        assertTrue(text(main, R.id.tvInbodyType).startsWith("아쉽네요!"));
        main.findViewById(R.id.incFailAndNext).performClick();
        Backend.settle(500);
        // The failure dialog is found by its fragment tag. Its select button stays disabled until
        // one of the options is tapped.
        DialogFragment next = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("nextOfFailureDlg");
        assertFalse(next.getView().findViewById(R.id.btnSelect).isEnabled());
        next.getView().findViewById(R.id.incRetry).performClick();               // "재수강": the same programme again
        next.getView().findViewById(R.id.btnSelect).performClick();
        Backend.settle(1500);
        assertEquals("ABC 측정 예약하기", text(main, R.id.btnTodo));              // a new programme waits for its first test
        assertEquals("재수강", text(main, R.id.tvRetryMark));
        assertEquals("1회", text(main, R.id.tvPrevProgCount));
        // Queries the server directly. RetakeCount 1 and ProgramState WAIT show that the retake
        // was stored, not only drawn.
        String mine = call("MyBodyKeyAPI/GetMyBodyKey", "dummyForPost=", false);
        assertTrue(mine, mine.contains("\"RetakeCount\":1") && mine.contains("\"ProgramState\":\"WAIT\""));
    }

    @Test
    public void reachedGoalRewardAndRestChoice() throws Exception {
        MainActivity main = endedProgramme("01010070011", "BAS10074", true);
        assertEquals("성공", text(main, R.id.tvPercent2));
        assertTrue(text(main, R.id.tvInbodyType).startsWith("축하합니다!"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.incBaseProgRewardVoucher).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.incFailAndNext).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnEmptyReward).getVisibility());
        // no screen of the tree opens the reward choice: its answer comes back as that screen would send it
        Intent chosen = new Intent().putExtra(BodyKeyMainFragment.EXTRA_SELECTED_REWARD, "VOUCHER");
        tab(main).onActivityResult(BodyKeyMainFragment.REQ_SELECT_REWARD, Activity.RESULT_OK, chosen);
        Backend.settle(1500);
        assertEquals(View.GONE, tab(main).binding.btnEmptyReward.getVisibility());
        assertEquals(1, tab(main).binding.rvReward.getAdapter().getItemCount());
        // The same choice a second time must be refused, leaving a dialog that confirm() then
        // closes.
        tab(main).onActivityResult(BodyKeyMainFragment.REQ_SELECT_REWARD, Activity.RESULT_OK, chosen);
        Backend.settle(1000);
        assertTrue(dialogText().contains("이미 등록된 데이터입니다."));               // MSGCODE11: one reward per programme
        confirm();

        // A second user in the same test, whose goal was missed, is used to choose the rest
        // option.
        MainActivity rest = endedProgramme("01010070012", "BKM10072", false);
        rest.findViewById(R.id.incFailAndNext).performClick();
        Backend.settle(500);
        DialogFragment next = (DialogFragment) rest.getSupportFragmentManager().findFragmentByTag("nextOfFailureDlg");
        next.getView().findViewById(R.id.incTakeRest).performClick();            // "잠시휴식"
        next.getView().findViewById(R.id.btnSelect).performClick();
        Backend.settle(1500);
        assertEquals("상시모드", text(rest, R.id.tvModeType));
        assertEquals("상시모드 진행중", text(rest, R.id.tvProgStatus));
    }

    @Test
    public void programmeHistoryDetail() throws Exception {
        MainActivity main = endedProgramme("01010070013", "BAS10075", true);
        RecyclerView list = main.findViewById(R.id.rvPrevProg);
        // A RecyclerView creates no rows until it is measured and laid out, so this pass is needed
        // before getChildAt(0) returns the first past programme.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
        MyBodyKeyHistoryActivity history = open(main, MyBodyKeyHistoryActivity.class);
        Backend.settle(1500);
        assertEquals("jc013님의 바디키 마이핏 결과", text(history, R.id.tvTextResult1));
        assertEquals("성공", text(history, R.id.tvProgramResult));
        assertEquals(day(60) + " - " + day(5), text(history, R.id.tvProgramPeriod));
        assertEquals("21.0kg", text(history, R.id.tvStartBFM));
        // 21.0 kg down to 18.5 kg is (21.0 − 18.5) / 21.0 ≈ 11.9 % less, and the history shows it
        // as 성공.
        assertEquals("18.5kg", text(history, R.id.tvEndBFM));

        // A programme id the server does not know brings up the network error dialog instead of a
        // result.
        Intent unknown = MyBodyKeyHistoryActivity.getIntent(main, "999999", "바디키 마이핏");
        Robolectric.buildActivity(MyBodyKeyHistoryActivity.class, unknown).setup();
        Backend.settle(1000);
        assertTrue(dialogText().contains(main.getString(R.string.network_error_2)));
        // An intent without a programme id makes the activity finish during setup.
        MyBodyKeyHistoryActivity none = Robolectric.buildActivity(MyBodyKeyHistoryActivity.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());                                           // no programme id: nothing to show
    }
}
