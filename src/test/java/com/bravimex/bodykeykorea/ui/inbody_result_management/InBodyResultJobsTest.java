/*
 * Tests the InBody result screens: InBodyDetailActivity's result tab with previous and next, the
 * full results sheet of an InBody570 result, and the result list with edit, delete and pick. Each
 * test logs in through InBodySteps, seeds measurements on the server with measured, and then opens
 * screens, using pass to let real time go by so that server replies arrive. A result picked in a
 * started screen is carried back by hand with receiveResult, using the intent that was peeked
 * before next consumed it.
 */
package com.bravimex.bodykeykorea.ui.inbody_result_management;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_share.InBodyResultResultsSheetActivity;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The InBody result sheet (result tab, previous / next, the InBody570 full sheet, the list with delete and pick). */
@RunWith(RobolectricTestRunner.class)
public class InBodyResultJobsTest {

    /**
     * Seeds a centre InBody570 result in January and a home H20N result in February, then opens
     * the detail screen. The caller must have logged in first, since measured posts with the
     * stored token.
     */
    static InBodyDetailActivity resultTab() throws Exception {
        measured("20240101093000", "570", 70.1, 25.0, 30.0);       // at a centre
        measured("20240201093000", "H20N", 69.5, 24.0, 30.2);      // at home
        InBodyDetailActivity detail = Robolectric.buildActivity(InBodyDetailActivity.class).setup().get();
        pass(800);
        return detail;
    }

    @Test
    public void showsTheLatestResultThenThePreviousOneAndItsFullSheet() throws Exception {
        login("01010060021");
        InBodyDetailActivity detail = resultTab();
        // The newest result, February, shows first, and next is disabled because nothing is newer.
        assertTrue(shows(detail, "2024.02.01 09:30") && shows(detail, "69.5") && shows(detail, "인바디다이얼") && shows(detail, "30.2"));
        // The full-sheet link is hidden for the H20N result; it is tapped further down, once the
        // InBody570 result shows.
        assertEquals(View.GONE, detail.findViewById(R.id.layout570Share).getVisibility());
        assertFalse(detail.findViewById(R.id.imgNext).isEnabled());

        detail.findViewById(R.id.imgPrev).performClick();
        pass(800);
        // 17.5 matches 25.0 % body fat of 70.1 kg (17.525) to one decimal; at the oldest result,
        // prev is disabled.
        assertTrue(shows(detail, "2024.01.01 09:30") && shows(detail, "70.1") && shows(detail, "인바디570") && shows(detail, "17.5"));
        assertFalse(detail.findViewById(R.id.imgPrev).isEnabled());
        assertTrue(detail.findViewById(R.id.imgNext).isEnabled());

        detail.findViewById(R.id.layout570Share).performClick();
        InBodyResultResultsSheetActivity sheet = next(detail, InBodyResultResultsSheetActivity.class);
        // 2.5 s lets the sheet image arrive from the server.
        pass(2500);
        assertTrue(shows(sheet, "2024년 01월 01일 09:30"));
        assertNotNull(((ImageView) sheet.findViewById(R.id.imgResultsSheet)).getDrawable());   // the server's sheet image
        assertEquals("", notice());
        // The storage permission is granted beforehand, so sharing goes straight to a chooser
        // wrapping a PNG send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sheet.binding.layoutShare.performClick();                  // share the sheet
        pass(1500);
        Intent shared = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals("image/png", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    static View row(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 x 1920 makes the list create its view holders; a
        // position with no holder would make findViewHolderForAdapterPosition return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listDeletesAResultAndPicksOneToShow() throws Exception {
        login("01010060022");
        InBodyDetailActivity detail = resultTab();
        // The March result is added after the detail screen has loaded, so only the list shows it.
        measured("20240301093000", "H20N", 68.0, 23.0, 30.5);
        detail.findViewById(R.id.layoutInBodyResultMgmt).performClick();
        // peek keeps the intent for receiveResult, since next consumes it.
        Intent toList = shadowOf(detail).peekNextStartedActivity();
        InBodyResultManagementActivity list = next(detail, InBodyResultManagementActivity.class);
        pass(800);
        assertEquals(3, list.adapter.getItemCount());
        // The list runs newest first: position 0 is March, 1 is February, and 2 is the January
        // centre result.
        assertTrue(shows(list, "2024.03.01 09:30") && shows(list, "인바디570 - "));

        list.binding.tvEdit.performClick();                        // edit: tick the centre result and delete it
        assertTrue(shows(list, list.getString(R.string.inbody_result_mgmt_2)));
        row(list, 2, R.id.chkDelete).performClick();
        // The counter reads ticked over total.
        assertEquals("1/3", list.binding.tvChecked.getText().toString());
        list.binding.tvDelete.performClick();
        assertEquals(list.getString(R.string.inbody_result_mgmt_8), notice());
        confirm();
        pass(1000);
        assertEquals(2, list.adapter.getItemCount());
        // The server's list no longer holds the January datetime.
        assertFalse(post("ActivityAPI/GetInBodyDataList", "PageNo=1").contains("20240101093000"));

        list.binding.btnClose.performClick();                      // back to viewing, then pick February
        row(list, 1, R.id.tvInBodyResult).performClick();
        assertTrue(list.isFinishing());
        // Picking a row finishes the list with that row's datetime in the "DATETIMES" extra; fed
        // back to the detail screen, it makes that result show.
        assertEquals("20240201093000", shadowOf(list).getResultIntent().getStringExtra("DATETIMES"));
        shadowOf(detail).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        pass(800);
        assertTrue(shows(detail, "2024.02.01 09:30") && shows(detail, "69.5"));
    }
}
