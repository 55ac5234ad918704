/*
 * Checks the monitoring agent that the application's start sets up in EventDispatcher.settings.
 * session() fetches its Session, and traced() finds one recorded network event by URL and
 * ApiMethod. The first two tests send real requests to the local test server, once through the
 * app's Retrofit/OkHttp path inside a tap and once through HttpURLConnection request threads. They
 * then check the phase, response code, method and sizes recorded for each. The rest call the hooks
 * and the header, Server-Timing and URL helpers directly with made-up inputs and check their exact
 * results.
 */
package app.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.net.BaseAction;
import app.net.session.Session;
import app.network.HttpRequest;
import com.bravimex.base.BaseApplication;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FindPasswordActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.signup.PhoneNumberFragmentJ;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ReplacementServer;

/** The monitoring agent that the app's start switches on, and the rules its code states. */
@RunWith(RobolectricTestRunner.class)
public class TracingRulesTest {

    /**
     * Every test reads the session from the agent's settings, so this asserts that
     * BaseApplication's start has created them.
     */
    static Session session() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull("BaseApplication.onCreate starts the agent", EventDispatcher.settings);
        return EventDispatcher.settings.getSession();
    }

    /**
     * Locks the request list while looping over it, so a request thread adding to it cannot break
     * the iteration. The first match on both ApiMethod and the exact URL wins, and no match fails
     * the test.
     */
    static NetworkEvent traced(Session session, String url, ApiMethod method) {
        synchronized (session.requests) {
            for (AbstractRequestState r : session.requests)
                if (r instanceof NetworkEvent && r.context == method && ((NetworkEvent) r).connection.getURL().toString().equals(url))
                    return (NetworkEvent) r;
        }
        throw new AssertionError("not traced: " + method + " " + url);
    }

    /**
     * Login -> find password: the tap on "비밀번호 찾기" (its handler calls HttpTracer.onClick_ENTER/EXIT)
     * becomes a closed user action "Clicked on 비밀번호 찾기", and the code check it sends through
     * Retrofit / OkHttp is a network event of that action with the server's response code.
     */
    @Test
    public void aTapIsAUserActionAndItsRequestANetworkEventWithItsCode() throws Exception {
        ReplacementServer server = Backend.start();
        Session session = session();
        Backend.registerUser("01010100021", "abcd123!", "추적이");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvFindPassword.performClick();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        PhoneNumberFragmentJ phone = (PhoneNumberFragmentJ) find.getSupportFragmentManager().findFragmentById(R.id.fragPhoneNumber);
        phone.binding.etPhoneNumber.setText("01010100021");
        phone.binding.btnReqAuthNumber.performClick();
        Backend.settle(1000);
        // The auth code the server issued for the previous request is read back and typed in.
        phone.binding.etAuthNumber.setText(server.lastAuthCode("01010100021"));

        find.binding.btnFindPassword.performClick();
        // Read immediately after the click, while that action is still the current one.
        BaseAction click = EventDispatcher.settings.sessionContext.currentAction;
        assertEquals("Clicked on 비밀번호 찾기", click.getName());
        Backend.settle(1500);
        // Once the replies have come back, the action is closed and added to the session's events.
        assertTrue(click.isFinalized());
        assertTrue(session.getEvents().contains(click));
        AbstractRequestState check = null;
        // Keeps the last of the action's requests whose URL ends with the check path.
        for (AbstractRequestState r : click.requests) if (r.getUrl().endsWith("/UserAPI/CheckAuthNumber")) check = r;
        assertNotNull(check);
        assertTrue(check instanceof OkHttpRequestState);
        assertEquals(EventPhase.POST_EXEC_OK, check.phase);
        assertEquals(200, check.responseCode);
        assertEquals("POST", check.getMethod());
        // Both sizes are positive: the POST had a body and the reply returned one.
        assertTrue(check.requestSize > 0 && check.responseSize > 0);
        assertTrue(session.requests.contains(check));
    }

    /**
     * HttpURLConnection requests (app.network's request threads through HttpTracer) are network
     * events: a 200 reads POST_EXEC_OK; a 404 still reads its code, and the body read fails as POST_EXEC_ERR.
     */
    @Test
    public void requestThreadsAreTracedWithTheirResponseCodes() throws Exception {
        String url = Backend.start().url();
        Session session = session();
        Context app = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        // One path the server serves and one it does not, to record a 200 and a 404.
        for (String path : new String[] {"UserAPI/CheckAppVersion", "UserAPI/NoSuchEndpoint"}) {
            Thread post = new HttpRequest().byPost(app, main, url + path, new StringBuilder("{\"OS_Type\":\"ANDROID\"}"));
            post.start();
            // join waits at most ten seconds for each request thread.
            post.join(10000);
        }
        Backend.settle(100);

        NetworkEvent ok = traced(session, url + "UserAPI/CheckAppVersion", ApiMethod.getResponseCode);
        assertEquals(EventPhase.POST_EXEC_OK, ok.phase);
        assertEquals(200, ok.responseCode);
        assertEquals("POST", ok.getMethod());
        // The successful request is traced twice, once for getResponseCode and once for
        // getInputStream.
        assertEquals(EventPhase.POST_EXEC_OK, traced(session, url + "UserAPI/CheckAppVersion", ApiMethod.getInputStream).phase);
        assertEquals(404, traced(session, url + "UserAPI/NoSuchEndpoint", ApiMethod.getResponseCode).responseCode);
        NetworkEvent body = traced(session, url + "UserAPI/NoSuchEndpoint", ApiMethod.getInputStream);
        // A 404 still records its code, but reading its body fails and is recorded as
        // POST_EXEC_ERR.
        assertEquals(EventPhase.POST_EXEC_ERR, body.phase);
        assertEquals(404, body.responseCode);
    }

    /** The action is named after the view (description, text, id name); nested hooks open one action. */
    @Test
    public void hooksNameTheActionAfterTheViewAndNestOnce() throws Exception {
        Session session = session();
        android.widget.TextView labelled = new android.widget.TextView(RuntimeEnvironment.getApplication());
        labelled.setText("글자");
        // This view has both text and a content description. The action name takes the
        // description.
        labelled.setContentDescription("설명");
        android.view.View plain = new android.view.View(RuntimeEnvironment.getApplication());
        // This view has only an id, so its action is named after the id's resource name.
        plain.setId(R.id.btnLogin);
        HttpTracer.onClick_ENTER(labelled);
        BaseAction outer = EventDispatcher.settings.sessionContext.currentAction;
        HttpTracer.onItemClick_ENTER(plain, 0);
        // An item-click hook inside an open click action keeps the outer action rather than
        // opening another.
        assertSame(outer, EventDispatcher.settings.sessionContext.currentAction);
        HttpTracer.onItemClick_EXIT();
        HttpTracer.onClick_EXIT();
        HttpTracer.onClick_ENTER(plain);
        BaseAction second = EventDispatcher.settings.sessionContext.currentAction;
        HttpTracer.onClick_EXIT();
        assertEquals("Clicked on 설명", outer.getName());
        assertEquals("Clicked on btnLogin", second.getName());
        // Gives the closed actions time to reach the session's events before the check.
        Thread.sleep(900);
        assertTrue(session.getEvents().containsAll(Arrays.asList(outer, second)));
    }

    /** Header bytes: key + ": " + CRLF per value, and a Content-Length adds the body it declares. */
    @Test
    public void headerSizeCountsEachLineAndTheDeclaredBody() {
        OkHttpRequestState state = new OkHttpRequestState(new okhttp3.Request.Builder().url("http://a.com/").build(), ApiMethod.proceed, EventPhase.PRE_EXEC, 1);
        java.util.Map<String, List<String>> h = new java.util.LinkedHashMap<>();
        h.put("Host", Arrays.asList("a.com"));
        // "Host" + ": " + "a.com" + CRLF = 4 + 2 + 5 + 2 = 13 bytes.
        assertEquals(13, state.computeHeaderSize(h));
        h.put("Accept", Arrays.asList("a", "b"));
        // Each value of a key is its own line: "Accept: a" plus CRLF is 6 + 2 + 1 + 2 = 11 bytes,
        // twice for two values.
        assertEquals(13 + 2 * 11, state.computeHeaderSize(h));
        h.put("Content-Length", Arrays.asList("10"));
        // "Content-Length: 10" plus CRLF is 14 + 2 + 2 + 2 = 20 bytes, plus the 10 body bytes the
        // header declares.
        assertEquals(13 + 22 + 20 + 10, state.computeHeaderSize(h));
        h.put("Content-Length", Arrays.asList("ten"));
        assertEquals(13 + 22 + 21, state.computeHeaderSize(h));
    }

    /** Server-Timing: the dtSInfo desc up to a quote, ';' or the end, of the first header that has one, at most 50 characters. */
    @Test
    public void serverTimingTakesTheFirstDtSInfoDescription() {
        ServerTimingParser p = new ServerTimingParser();
        // The surrounding quotes are dropped, and the description ends at the closing quote.
        assertEquals("abc", p.analyze(Arrays.asList("dtSInfo;desc=\"abc\";x")));
        // A header without dtSInfo is skipped, the description stops at ';', and the later dtSInfo
        // header is ignored.
        assertEquals("abc", p.analyze(Arrays.asList("cache;dur=2", "dtSInfo;desc=abc;dur=3", "dtSInfo;desc=zzz")));
        assertEquals("abc", p.analyze(Arrays.asList("dtSInfo;desc=abc")));
        String longDesc = new String(new char[60]).replace('\0', 'q');
        // A 60-character description is cut to its first 50.
        assertEquals(longDesc.substring(0, 50), p.analyze(Arrays.asList("dtSInfo;desc=" + longDesc)));
        assertNull(p.analyze(Arrays.asList("cache;dur=2")));
        assertNull(p.analyze(null));
        OkHttpRequestState state = new OkHttpRequestState(new okhttp3.Request.Builder().url("http://h/a?b=1").build(), ApiMethod.proceed, EventPhase.PRE_EXEC, 1);
        state.evaluateServerTiming(new ArrayList<>(Arrays.asList("dtSInfo;desc=\"s1\"")));
        assertEquals("s1", state.serverTiming);
        assertEquals("http://h/a", state.getUrl());
    }
}
