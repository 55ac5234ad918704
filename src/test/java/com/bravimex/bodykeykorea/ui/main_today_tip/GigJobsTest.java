package com.bravimex.bodykeykorea.ui.main_today_tip;

import static com.bravimex.bodykeykorea.ui.my_bodykey_program.ProgramJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A partner (APro/GIG) page in the GIG tool box, with its token and member-check bridge. */
@RunWith(RobolectricTestRunner.class)
public class GigJobsTest {

    /**
     * Relies on the WebView being child 0 of flContainer; any other layout makes one of the casts
     * throw.
     */
    static WebView web(GIGActivity gig) { return (WebView) ((FrameLayout) gig.findViewById(R.id.flContainer)).getChildAt(0); }

    /** What the page's script does: Apro_interface.name(arg). */
    static void js(GIGActivity gig, String name, String arg) throws Exception {
        // Like the page's own script calls, each call passes exactly one String argument, and the
        // backend settles for 300 ms afterwards.
        Object bridge = shadowOf(web(gig)).getJavascriptInterface("Apro_interface");
        bridge.getClass().getMethod(name, String.class).invoke(bridge, arg);
        Backend.settle(300);
    }

    static String last(GIGActivity gig) { return shadowOf(web(gig)).getLastLoadedUrl(); }

    @Test
    public void bookingPageKeepsItsTokenAndChecksTheMember() throws Exception {
        user("01010070020", "700020");
        MainActivity main = login("01010070020");
        join("BKM10073");
        myBodyKey(main);
        assertEquals("ABC 측정 예약하기", text(main, R.id.btnTodo));
        main.findViewById(R.id.btnTodo).performClick();
        GIGActivity gig = open(main, GIGActivity.class);
        // The first visit loads the server's AproURL unchanged, because nothing has been stored
        // under GigToken yet.
        assertEquals("https://apro.example/main?from=bodykey", last(gig));            // AproURL from the server, no token yet

        // storeToken saves the page's token under GigToken in the smfactory preferences, as the
        // next assertion reads back.
        js(gig, "storeToken", "gig-token-1");
        assertEquals("gig-token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("smfactory", Context.MODE_PRIVATE).getString("GigToken", ""));
        // fetchMemberInfo replies by loading a javascript: URL that calls Apro.receiveMemberInfo
        // with three arguments. For this user, who has ABO number 700020, the second argument is Y
        // and the third is the phone number.
        js(gig, "fetchMemberInfo", "700020");
        assertEquals("javascript:Apro.receiveMemberInfo('2020BODYKEY','Y','01010070020')", last(gig));

        gig.findViewById(R.id.tvMyBodyKey).performClick();
        // Tapping the My-BodyKey tab inside the GIG screen closes it.
        assertTrue(gig.isFinishing());
        main.findViewById(R.id.btnTodo).performClick();                               // the next visit hands the token back
        // The stored token is appended to the same URL as &token=, giving
        // main?from=bodykey&token=gig-token-1.
        assertEquals("https://apro.example/main?from=bodykey&token=gig-token-1", last(open(main, GIGActivity.class)));
    }

    @Test
    public void otherMemberAndExternalLinks() throws Exception {
        user("01010070021", "");
        login("01010070021");
        GIGActivity gig = Robolectric.buildActivity(GIGActivity.class, GIGActivity.getIntent(
                RuntimeEnvironment.getApplication(), "https://apro.example/reservation")).setup().get();
        js(gig, "fetchMemberInfo", "700020");                                           // no ABO number / member ID here
        // The same argument 700020 yields N here, so the Y/N flag follows the logged-in account
        // rather than the argument alone.
        assertEquals("javascript:Apro.receiveMemberInfo('2020BODYKEY','N','01010070021')", last(gig));

        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("external://url=https://shop.example/item?id=3"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // true means the WebView does not load the link. Instead, the part after url= is opened by
        // an ACTION_VIEW intent.
        assertTrue(shadowOf(web(gig)).getWebViewClient().shouldOverrideUrlLoading(web(gig), link));
        Intent browser;
        // Skips other queued starts until it reaches the first ACTION_VIEW intent.
        do browser = shadowOf(gig).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(browser.getAction()));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/item?id=3", browser.getDataString());
    }
}
