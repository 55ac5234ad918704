/*
 * Robolectric tests that open InBodyWeightActivity and InBodyResultActivity directly, with no
 * screen leading to them, and check what they show. Each test logs in with its own phone number
 * through the InBodySteps helpers, stores one or two measurements with measured, builds the
 * activity with setup(), and lets pass() run the waiting work before reading views or the latest
 * toast.
 */
package com.bravimex.bodykeykorea.ui.inbody_weight_main;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_weight_inbody.InBodyResultActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** InBodyWeightActivity and InBodyResultActivity: nothing in the app starts them; started directly they show their content. */
@RunWith(RobolectricTestRunner.class)
public class InBodyScreensWithoutLaunchSiteTest {

    @Test
    public void weightScreenShowsTheResultAndTheRecordTab() throws Exception {
        login("01010060051");
        // The date-time is given as yyyyMMddHHmmss and is shown as "2024.02.01 09:30". The 16.7kg
        // asserted below fits 69.5 × 24.0 / 100 = 16.68, rounded to one decimal.
        measured("20240201093000", "H20N", 69.5, 24.0, 30.2);
        InBodyWeightActivity weight = Robolectric.buildActivity(InBodyWeightActivity.class).setup().get();
        pass(1500);
        assertTrue(shows(weight, "체중 관리"));
        assertTrue(shows(weight, "69.5") && shows(weight, "2024.02.01 09:30"));
        // Selecting the second tab must move the pager to page 1, show the inbody_weight_22 toast,
        // and fill the record fragment with the body fat mass.
        weight.binding.tabs.getTabAt(1).select();
        pass(1500);
        assertEquals(1, weight.binding.viewPager.getCurrentItem());
        assertEquals(weight.getString(R.string.inbody_weight_22), ShadowToast.getTextOfLatestToast());
        assertEquals("체지방량 기록", weight.recordFragment.binding.tvTextSelectedData.getText().toString());
        assertEquals("16.7kg", weight.recordFragment.binding.tvInputValue.getText().toString());
    }

    @Test
    public void resultScreenShowsTheResultOfItsDate() throws Exception {
        login("01010060052");
        measured("20240101093000", "570", 70.1, 25.0, 30.0);
        measured("20240201093000", "H20N", 69.5, 24.0, 30.2);
        // DATETIMES picks the January measurement even though a later February one exists, so the
        // screen must not just fall back to the latest result.
        Intent open = new Intent().putExtra(InBodyResultActivity.DATETIMES, "20240101093000");
        InBodyResultActivity result = Robolectric.buildActivity(InBodyResultActivity.class, open).setup().get();
        pass(1000);
        assertTrue(shows(result, "2024.01.01 09:30"));             // the title
        // The model code "570" given to measured must come out as "인바디570".
        assertTrue(shows(result, "70.1") && shows(result, "인바디570"));
        assertEquals(View.GONE, result.findViewById(R.id.btnInBodyTest).getVisibility());
    }
}
