/*
 * Drives the GX live-class and help web screens on Robolectric. Each test makes an account on the
 * server with the shared ProgramJobsTest helpers, logs in and reaches the screen. It then acts as
 * the page by calling the Java object that the screen registered on its WebView under the name
 * BodyKeyKorea. callAndroid finds that object through Robolectric's WebView shadow and invokes its
 * callAndroid method by reflection, because the object's class is only known at run time. findWeb
 * digs a WebView out of a view tree, so the video screen's player bridge can be reached the same
 * way.
 */
package com.bravimex.bodykeykorea.ui.login;

import static com.bravimex.bodykeykorea.ui.my_bodykey_program.ProgramJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

/** The GX live class and the help pages: web pages that talk to the app through BodyKeyKorea.callAndroid. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    /** What the page's script does: BodyKeyKorea.callAndroid(message). */
    static void callAndroid(WebView web, String message) throws Exception {
        // getMethod throws NoSuchMethodException if the registered object has no public
        // callAndroid(String), and that fails the test at this step.
        Object bridge = shadowOf(web).getJavascriptInterface("BodyKeyKorea");
        bridge.getClass().getMethod("callAndroid", String.class).invoke(bridge, message);
        // The backend is settled for 300 ms after each message, so work the message starts has run
        // before the caller asserts.
        Backend.settle(300);
    }

    /**
     * Depth-first search: the view itself if it is a WebView, otherwise the first WebView among
     * its children in index order, or null when the tree holds none.
     */
    static WebView findWeb(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = findWeb(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void gxLiveClassFromTodayMeBanner() throws Exception {
        ReplacementServer s = user("01010070030", "700030");
        MainActivity main = login("01010070030");                                     // opens on Today-Me
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardBannerGx).getVisibility());
        main.findViewById(R.id.cardBannerGx).performClick();
        GxActivity gx = open(main, GxActivity.class);
        WebView page = gx.findViewById(R.id.webview);
        assertEquals("https://api.service.example/UserView/GX", shadowOf(page).getLastLoadedUrl());
        String today = LocalDate.now().toString();
        // The message is JSON with the live link and today's date. The test expects it to open the
        // video screen with urlVideoId gxlive01, the path of the link.
        callAndroid(page, "{\"LiveLink\":\"https://youtu.be/gxlive01\",\"GX_Date\":\"" + today + "\"}");
        HomeTrainViewActivity video = open(gx, HomeTrainViewActivity.class);
        assertEquals("gxlive01", video.urlVideoId);
        // Opening the video screen alone does not achieve today's GX mission; the mission only
        // counts after the player reports ready below.
        assertFalse(s.missionAchieved("01010070030", today, "GX"));
        video.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));   // (the system's sticky network state)
        Backend.settle(300);
        // The player view contains a WebView with its own bridge, YouTubePlayerBridge. Calling its
        // API-ready callback and then its ready callback plays out the player page's
        // load-then-ready sequence.
        Object player = shadowOf(findWeb(video.findViewById(R.id.player))).getJavascriptInterface("YouTubePlayerBridge");
        player.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(player);      // the player page loads ...
        player.getClass().getMethod("sendReady").invoke(player);                      // ... and is ready: the video plays
        // 1500 ms lets the mission report reach the server before the server is asked whether it
        // was achieved.
        Backend.settle(1500);
        assertTrue(s.missionAchieved("01010070030", today, "GX"));
        // CLOSE from the page finishes the GX screen.
        callAndroid(page, "CLOSE");
        assertTrue(gx.isFinishing());
    }

    @Test
    public void gxPageWithoutLiveLinkOpensNothing() throws Exception {
        user("01010070031", "");
        login("01010070031");
        GxActivity gx = Robolectric.buildActivity(GxActivity.class, GxActivity.getIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "https://api.service.example/UserView/GX")).setup().get();
        // Drains every start queued during setup, so the assertNull below sees only starts caused
        // by the empty-link message.
        while (shadowOf(gx).getNextStartedActivity() != null) { }
        // An empty LiveLink must start nothing and must not close the screen, whatever GX_Date
        // says.
        callAndroid(gx.findViewById(R.id.webview), "{\"LiveLink\":\"\",\"GX_Date\":\"2024-05-01\"}");
        assertNull(shadowOf(gx).getNextStartedActivity());
        assertFalse(gx.isFinishing());
    }

    @Test
    public void helpPageFromMyBodyKey() throws Exception {
        user("01010070032", "");
        MainActivity main = myBodyKey(login("01010070032"));
        main.findViewById(R.id.imgHelp).performClick();
        HelpActivity help = open(main, HelpActivity.class);
        WebView page = help.findViewById(R.id.webview);
        assertEquals("https://api.service.example/UserView/Help", shadowOf(page).getLastLoadedUrl());
        // false means the WebView loads the help sub-page itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.service.example/UserView/Help?Link=AppGuide"));
        // true for a tel: link means the client does not load it in the WebView and starts an
        // ACTION_VIEW intent instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:15881234"));  // not a web page: another app
        Intent dial;
        // Skips other queued starts until it reaches the first ACTION_VIEW intent, which is the
        // dial request.
        do dial = shadowOf(help).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(dial.getAction()));
        assertEquals("tel:15881234", dial.getDataString());
        // Lower-case close is accepted as well and finishes the help screen.
        callAndroid(page, "close");
        assertTrue(help.isFinishing());
    }
}
