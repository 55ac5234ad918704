/*
 * Checks the flow for reading today's tip. The tip card on My-Activity opens
 * LorviToDetailActivity, whose page reports through the BodyKeyKorea bridge, and the result comes
 * back to the card, where the key is collected. tip reads the server's view of the tip afresh each
 * time from the first LorviToData entry of MyActivityJobsTest.today. So every IsAchieved or
 * IsGainKey check reflects server state, not the screen's. The second test builds the detail
 * screen directly from a TipItem or an action and checks its reaction to each bridge message and
 * flag.
 */
package com.bravimex.bodykeykorea.ui.main_today_tip;

import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.as;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.callBridge;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.card;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.ensureUser;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.later;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.today;
import static com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest.todayStr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.bodykey.program.TipItem;
import app.lorvito.LorviToViewHolder;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActivityJobsTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Read today's tip (LorviToDetailActivity and its page's BodyKeyKorea bridge). */
@RunWith(RobolectricTestRunner.class)
public class LorviToJobsTest {

  /**
   * Throws if LorviToData is missing or empty; entry 0 is taken as today's tip.
   */
  static JsonObject tip(String phone) throws Exception {
    return today(phone).getAsJsonArray("LorviToData").get(0).getAsJsonObject();
  }

  @Test
  public void readTheTipOnItsPage_thenCollectTheKeyOnTheCard() throws Exception {
    String phone = "01010050003";
    ensureUser(phone, "BAS10052");
    ActivityController<MainActivity> main = MyActivityJobsTest.openMyActivity(phone);
    JsonObject tip = tip(phone);
    LorviToViewHolder card = card(main.get(), LorviToViewHolder.class);
    assertEquals(tip.get("TipName").getAsString(), card.binding.tvTipTitle.getText().toString());
    card.binding.tvLinkDetail.performClick();
    // The card starts the detail screen for a result under request code 2; the page under test is
    // built from that same intent.
    ShadowActivity.IntentForResult open = shadowOf(main.get()).getNextStartedActivityForResult();
    assertEquals(2, open.requestCode);
    LorviToDetailActivity page = Robolectric.buildActivity(LorviToDetailActivity.class, open.intent).setup().get();
    // An unread tip loads the page for its TipType with IsRead=0, and the finish button stays
    // hidden.
    assertTrue(shadowOf(page.binding.webview).getLastLoadedUrl().endsWith(
        "UserView/LorviTo?TipType=" + tip.get("TipType").getAsString() + "&IsRead=0"));
    assertEquals(View.GONE, page.binding.btnFinish.getVisibility());

    // the page reports the tip read through BodyKeyKorea.callAndroid("READ")
    callBridge(page.binding.webview, "BodyKeyKorea", "callAndroid", "READ");
    // READ finishes the page with RESULT_OK and the tip's TipID in the extra id, and the server
    // marks the tip achieved.
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals(tip.get("TipID").getAsString(), shadowOf(page).getResultIntent().getStringExtra("id"));
    assertTrue(tip(phone).get("IsAchieved").getAsBoolean());

    // back on My-Activity the card turns into a done card whose tap collects the key
    main.pause().resume();
    Backend.settle(2500);
    card = card(main.get(), LorviToViewHolder.class);
    later(600);
    assertEquals(View.VISIBLE, card.binding.clDone.getRoot().getVisibility());
    // Tapping the done card collects the key: IsGainKey turns true, and today's gain-key list
    // names the tip-reading entry.
    card.binding.clDone.getRoot().performClick();
    Backend.settle(1500);
    assertTrue(tip(phone).get("IsGainKey").getAsBoolean());
    assertTrue(as(phone, "UserAPI/GetGainKeyList", "Date=" + todayStr()).toString().contains("오늘의 팁 읽기"));
  }

  /**
   * Builds the detail screen from an intent carrying the given action and, when tip isn't null,
   * the tip as a Parcelable extra under EXTRA_TIP_DATA.
   */
  static LorviToDetailActivity open(TipItem tip, String action) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorviToDetailActivity.class).setAction(action);
    if (tip != null) intent.putExtra(LorviToDetailActivity.EXTRA_TIP_DATA, (android.os.Parcelable) tip);
    return Robolectric.buildActivity(LorviToDetailActivity.class, intent).setup().get();
  }

  @Test
  public void rules_closeReadsNothing_readTipShowsFinish_mealGuide() throws Exception {
    String phone = "01010050013";
    ensureUser(phone, null);
    MyActivityJobsTest.login(phone);
    // Gson maps the server's tip JSON onto TipItem, so the field names on both sides must match
    // for the page to get TipType and IsAchieved.
    TipItem item = new Gson().fromJson(tip(phone), TipItem.class);

    LorviToDetailActivity page = open(item, null);
    // SCROLL leaves the screen open.
    callBridge(page.binding.webview, "BodyKeyKorea", "callAndroid", "SCROLL");
    assertFalse(page.isFinishing());
    // CLOSE finishes the screen without reporting the tip read, so IsAchieved stays false on the
    // server.
    callBridge(page.binding.webview, "BodyKeyKorea", "callAndroid", "CLOSE");
    assertTrue(page.isFinishing());
    assertFalse(tip(phone).get("IsAchieved").getAsBoolean());

    // Only the local item changes here. An achieved tip opens with IsRead=1, and the finish button
    // is shown and closes the page.
    item.IsAchieved = true;
    page = open(item, null);
    assertTrue(shadowOf(page.binding.webview).getLastLoadedUrl().endsWith("&IsRead=1"));
    assertEquals(View.VISIBLE, page.binding.btnFinish.getVisibility());
    page.binding.btnFinish.performClick();
    assertTrue(page.isFinishing());

    // With no tip and ACTION_VIEW_FOOD_TIP, the URL is fixed: TipType=mealGuide with IsRead=1.
    page = open(null, LorviToDetailActivity.ACTION_VIEW_FOOD_TIP);
    assertTrue(shadowOf(page.binding.webview).getLastLoadedUrl().endsWith("UserView/LorviTo?TipType=mealGuide&IsRead=1"));
  }
}
