/*
 * Starts the local Backend, signs in two users and sends form POSTs carrying user A's Token to
 * reach user B's activity data, notices and account, expecting error codes instead of data. It
 * then checks through B's own token that B's notice is untouched. Backend.start must set the
 * shared url before any call.
 */
package server;

import static org.junit.Assert.*;

import com.bravimex.bodykeykorea.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server rule the signed-in jobs rest on — a token reads and changes only its own user's data. */
@RunWith(RobolectricTestRunner.class)
public class TokenIsolationTest {

    static String url;

    /** A form POST with the "Token" header, as app.api.ApiBase sends it. */
    static JsonObject call(String token, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no Token header at all; login relies on this, and the MSGCODE9 check
        // at the end uses it.
        if (token != null) c.setRequestProperty("Token", token);
        try (OutputStream os = c.getOutputStream()) { os.write(form.getBytes(StandardCharsets.UTF_8)); }
        // getInputStream throws on an HTTP error status, so each refusal must arrive as a normal
        // reply with IsSuccess false.
        try (InputStream is = c.getInputStream()) {
            return JsonParser.parseString(new String(is.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static JsonObject login(String phone) throws Exception {
        // The name is "격리" plus the phone from index 8: 01010100031 gives 격리031, which the notice
        // list later shows as 격리031님.
        Backend.registerUser(phone, "abcd123!", "격리" + phone.substring(8));
        return call(null, "UserAPI/Login", "TelHp=" + phone + "&Pwd=abcd123!&Type=&KakaoID=&Token=");
    }

    static String refusal(JsonObject answer) {
        return answer.get("IsSuccess").getAsBoolean() ? "answered" : answer.get("ErrorMsg").getAsString();
    }

    @Test
    public void oneUsersTokenNeverReachesAnothersData() throws Exception {
        url = Backend.start().url();
        JsonObject a = login("01010100031"), b = login("01010100032");
        String ta = a.get("Token").getAsString(), tb = b.get("Token").getAsString(), uidB = b.get("ID").getAsString();

        // A's own UID is the control, so a server that refuses every UID can't pass the MSGCODE8
        // checks below.
        assertEquals("answered", refusal(call(ta, "UserAPI/GetActivityData", "UID=" + a.get("ID").getAsString())));
        assertEquals("MSGCODE8", refusal(call(ta, "UserAPI/GetActivityData", "UID=" + uidB)));
        assertEquals("MSGCODE8", refusal(call(ta, "ActivityAPI/GetInBodyDataList", "UID=" + uidB + "&PageNo=1")));
        assertEquals("MSGCODE8", refusal(call(ta, "ActivityAPI/GetTodaysMeData", "UID=" + uidB)));

        String listA = call(ta, "UserAPI/GetNoticeList", "NoticeType=").toString();
        assertTrue(listA.contains("격리031님") && !listA.contains("격리032님"));
        JsonObject noticeB = call(tb, "UserAPI/GetNoticeList", "NoticeType=").getAsJsonArray("Data").get(0).getAsJsonObject();
        String idB = noticeB.get("NoticeID").getAsString();
        assertEquals("MSGCODE12", refusal(call(ta, "UserAPI/UpdateNoticeRead", "NoticeID=" + idB)));
        assertEquals("MSGCODE12", refusal(call(ta, "UserAPI/DeleteNotice", "Type=&listNoticeID=" + idB)));
        assertEquals("MSGCODE8", refusal(call(ta, "UserAPI/DeleteUser", "TelHp=01010100032")));
        // The same notice ID with IsRead still false shows that A's read, delete and
        // account-delete attempts changed nothing.
        JsonObject stillB = call(tb, "UserAPI/GetNoticeList", "NoticeType=").getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals(idB, stillB.get("NoticeID").getAsString());
        assertFalse(stillB.get("IsRead").getAsBoolean());

        // A missing token and one with an extra character both give MSGCODE9, not the codes a
        // valid token gets on another user's data.
        assertEquals("MSGCODE9", refusal(call(null, "UserAPI/GetNoticeList", "NoticeType=")));
        assertEquals("MSGCODE9", refusal(call(ta + "x", "UserAPI/GetNoticeList", "NoticeType=")));
    }
}
