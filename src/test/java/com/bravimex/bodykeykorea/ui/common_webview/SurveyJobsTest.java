/*
 * Follows the survey from the survey card on the activity screen through its dialog into
 * CommonWebViewActivity, which loads the survey URL the server gave at login, and checks the
 * page's closing rules. ensureUser, openMyActivity, card, follow, later and callBridge come from
 * MyActivityJobsTest; they create a user with or without a programme, open the main screen, find a
 * card's view holder, open the next started activity, let time pass, and call the page's
 * JavaScript bridge.
 */
package com.bravimex.bodykeykorea.ui.common_webview;

import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.callBridge;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.card;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.ensureUser;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.follow;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import app.survey.SurveyViewHolder;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The survey (survey card -> SurveyDialog -> CommonWebViewActivity with the server's URL). */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

  @Test
  public void surveyCardOpensTheServersSurveyPage_whichClosesItself() throws Exception {
    String phone = "01010050004";
    // The second argument is a programme code; the second test passes null for a user without a
    // programme.
    ensureUser(phone, "BAS10054");
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    SurveyViewHolder survey = card(main.get(), SurveyViewHolder.class);
    survey.binding.tvTitle.performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    assertTrue(popup.isShowing());
    TextView start = popup.findViewById(R.id.tvSurveryStart);
    assertFalse(start.getText().toString().isEmpty());
    // Tapping start dismisses the dialog and starts the web page, which is picked up next.
    start.performClick();
    assertFalse(popup.isShowing());

    CommonWebViewActivity page = follow(main.get(), CommonWebViewActivity.class).get();
    assertEquals("설문", page.binding.header.tvTitle.getText().toString());
    // Gives the page time to load its URL before the loaded URL is read.
    later(50);
    // the first card is the 4-week survey, with the URL the server gave at login for it
    assertEquals("https://service.example/UserView/Survey?Week=4", shadowOf(page.binding.webView).getLastLoadedUrl());
    // Through the JavaScript bridge named BodyKeyKorea, callAndroid with CLOSE finishes the page.
    callBridge(page.binding.webView, "BodyKeyKorea", "callAndroid", "CLOSE");
    assertTrue(page.isFinishing());
  }

  @Test
  public void rules_closeButton_unknownCommand_noUrl_noCardWithoutProgramme() throws Exception {
    String phone = "01010050014";
    ensureUser(phone, null);
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    // card fails with an AssertionError when the card is absent, which is the expected result
    // here; if the card is found, the IllegalStateException fails the test.
    try {
      card(main.get(), SurveyViewHolder.class);
      throw new IllegalStateException("survey card shown without a programme");
    } catch (AssertionError expected) {
      // only programme members get the extra cards
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
        .putExtra(CommonWebViewActivity.DATA_URL, "https://service.example/UserView/Survey?Week=4");
    CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    later(50);
    // A command other than CLOSE leaves the page open.
    callBridge(page.binding.webView, "BodyKeyKorea", "callAndroid", "SUBMIT");
    assertFalse(page.isFinishing());
    // Tapping the header title closes the page as well.
    page.binding.header.tvTitle.performClick();
    assertTrue(page.isFinishing());

    // Without the DATA_URL extra the page finishes at once and loads nothing.
    page = Robolectric.buildActivity(CommonWebViewActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)).setup().get();
    assertTrue(page.isFinishing());
    assertNull(shadowOf(page.binding.webView).getLastLoadedUrl());
  }
}
