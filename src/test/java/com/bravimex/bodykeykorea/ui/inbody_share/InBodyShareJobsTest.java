/*
 * Tests InBodyShareActivity, where the user ticks up to five result items, and the sharing that
 * InBodyDetailActivity does with that choice. The share screen returns one boolean extra per item.
 * Given that result through receiveResult, the detail screen draws a PNG in the external cache and
 * opens a chooser for a send of the image's FileProvider URI. A second test checks the limits: no
 * item means no next, and a sixth item is refused with a notice.
 */
package com.bravimex.bodykeykorea.ui.inbody_share;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing an InBody result (choose the items, the app draws the image, the share sheet opens). */
@RunWith(RobolectricTestRunner.class)
public class InBodyShareJobsTest {

    @Test
    public void sharesTheChosenItemsAsAnImage() throws Exception {
        login("01010060031");
        measured("20240201093000", "H20N", 69.5, 24.0, 30.2);
        InBodyDetailActivity detail = Robolectric.buildActivity(InBodyDetailActivity.class).setup().get();
        pass(800);
        detail.findViewById(R.id.layoutShare).performClick();
        // peek keeps the intent for receiveResult, since next consumes it.
        Intent toShare = shadowOf(detail).peekNextStartedActivity();
        InBodyShareActivity share = next(detail, InBodyShareActivity.class);
        // Next stays disabled until at least one item is ticked.
        assertFalse(share.binding.btnNext.isEnabled());
        share.binding.chkShare1.performClick();                    // weight
        share.binding.chkShare3.performClick();                    // body fat mass
        share.binding.chkShare7.performClick();                    // basal metabolic rate
        // The counter reads ticked over the most allowed.
        assertEquals("3/5", share.binding.tvValueSelectedItem.getText().toString());
        share.binding.btnNext.performClick();
        Intent chosen = shadowOf(share).getResultIntent();
        // Each ticked item is an extra set to true, here WT, BFM and BMR. SMM is read with default
        // true, so getting false shows the extra is present and false.
        assertTrue(chosen.getBooleanExtra("WT", false) && chosen.getBooleanExtra("BFM", false) && chosen.getBooleanExtra("BMR", false));
        assertFalse(chosen.getBooleanExtra("SMM", true));

        // Only once the detail screen receives the choices does it draw the image and start the
        // chooser.
        shadowOf(detail).receiveResult(toShare, Activity.RESULT_OK, chosen);
        pass(500);
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().startsWith("content://com.bravimex.bodykeykorea.fileprovider/"));
        // The drawn image is "temporary_file.png" in the external cache directory, read back from
        // there to check its width.
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "temporary_file.png");
        assertEquals(720, javax.imageio.ImageIO.read(png).getWidth());                            // the app's share image: top banner + 3 sections
    }

    @Test
    public void atMostFiveItemsAndNoneMeansNoNext() throws Exception {
        login("01010060032");
        InBodyShareActivity share = Robolectric.buildActivity(InBodyShareActivity.class).setup().get();
        // Ticking one item enables next, and unticking it disables next again.
        share.binding.chkShare2.performClick();
        assertTrue(share.binding.btnNext.isEnabled());
        share.binding.chkShare2.performClick();
        assertFalse(share.binding.btnNext.isEnabled());
        // chkShare2 is unticked at this point, so this loop leaves items 1 to 5 ticked.
        for (android.widget.CheckBox c : new android.widget.CheckBox[]{share.binding.chkShare1, share.binding.chkShare2,
                share.binding.chkShare3, share.binding.chkShare4, share.binding.chkShare5}) c.performClick();
        // With five ticked, the sixth tap is undone and the inbody_share_3 notice shows, while the
        // counter stays at 5/5.
        share.binding.chkShare6.performClick();                    // a sixth one is refused
        assertFalse(share.binding.chkShare6.isChecked());
        assertEquals(share.getString(R.string.inbody_share_3), notice());
        assertEquals("5/5", share.binding.tvValueSelectedItem.getText().toString());
        // Closing with the header button finishes with RESULT_CANCELED, so the detail screen would
        // get no choice.
        share.binding.header.imgClose.performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }
}
