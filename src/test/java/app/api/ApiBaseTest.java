package app.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import app.config.PreferenceStore;
import app.model.response.HistoryListResponse;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every call through the ApiFactory services carries the saved login token. */
@RunWith(RobolectricTestRunner.class)
public class ApiBaseTest {

    /** The user's notices (the welcome one names them), or the refusal's code. */
    static String notices(app.api2.ApiFactory.UserService api, String url) throws Exception {
        HistoryListResponse r = api.getNoticeList(url, "").execute().body();
        if (!r.IsSuccess) return r.ErrorMsg;
        StringBuilder s = new StringBuilder();
        for (app.notice.Notice n : r.Data) s.append(n.Message).append('\n');
        return s.toString();
    }

    /**
     * After a login on the login screen, a call carries PreferenceStore.Token in the "Token" header:
     * the server answers for that user. The header is read as each request goes out, so another
     * login's token (or none) changes whom the same service speaks for.
     */
    @Test
    public void callsCarryTheSavedTokenInTheTokenHeader() throws Exception {
        Backend.start();
        Backend.registerUser("01010100011", "abcd123!", "토큰하나");
        Backend.registerUser("01010100012", "abcd123!", "토큰둘");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("01010100011");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abcd123!");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        app.api2.ApiFactory.UserService api = app.api2.ApiFactory.user(login, prefs.ApiUrl);
        assertTrue(notices(api, prefs.ApiUrl).contains("토큰하나님,"));
        assertFalse(notices(api, prefs.ApiUrl).contains("토큰둘님,"));

        String other = Backend.post("UserAPI/Login", "TelHp=01010100012&Pwd=abcd123!&Type=&KakaoID=&Token=");
        prefs.Token = other.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1");
        assertTrue(notices(api, prefs.ApiUrl).contains("토큰둘님,"));
        assertFalse(notices(api, prefs.ApiUrl).contains("토큰하나님,"));
        prefs.Token = "";
        assertEquals("MSGCODE9", notices(api, prefs.ApiUrl));
    }
}
