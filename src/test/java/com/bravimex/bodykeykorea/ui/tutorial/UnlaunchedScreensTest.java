/*
 * Builds the tutorial screen and the web-page screen directly with Robolectric and checks what
 * they render. The tutorial part starts on the first page, moves forward with the next button and
 * leaves with skip. The web-page part checks that the URL passed through AbcSiteActivity.getIntent
 * reaches the WebView and that the title is set.
 */
package com.bravimex.bodykeykorea.ui.tutorial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.tutorial.TutorialFragment;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.AbcSiteActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens with no launch site in the code open when started directly and show their content. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedScreensTest {

    @Test
    public void tutorialPagesAndAbcSiteShowTheirContent() {
        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Page 0 is a TutorialFragment whose view exists only because setup() has already run the
        // activity lifecycle.
        View page = ((TutorialFragment) t.fragments.get(0)).getView();
        assertEquals("오늘의 나", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.imgScreen)).getDrawable());
        // The indicator dots follow the pager, so only dot 0 is selected before any click.
        assertTrue(t.indicators[0].isSelected());
        t.nextView.performClick();
        assertEquals(1, t.viewPager.getCurrentItem());
        assertTrue(t.indicators[1].isSelected() && !t.indicators[0].isSelected());
        assertEquals("다음", t.nextView.getText().toString());
        t.skipView.performClick();
        assertTrue(t.isFinishing());

        AbcSiteActivity abc = Robolectric.buildActivity(AbcSiteActivity.class,
                AbcSiteActivity.getIntent(RuntimeEnvironment.getApplication(), "https://www.store.example/store-finder")).setup().get();
        // getLastLoadedUrl comes from Robolectric's WebView shadow, which records loadUrl calls
        // instead of fetching the page.
        assertEquals("https://www.store.example/store-finder", shadowOf(abc.binding.webview).getLastLoadedUrl());
        assertEquals(abc.getString(R.string.inbody_test_9), abc.getTitle().toString());
    }
}
