/*
 * Drives the notification list and incoming push messages through the real activities and service
 * under Robolectric, against a local backend. The helpers briefly swap the shared static `token`
 * to a second user so that user can create a team and invite the member, then put the member's
 * token back so the screens keep acting for that member. `openList` taps the bell, waits for the
 * loaded list and forces a layout pass so that `row` and `rowText` can read the row views. The
 * tests then cover reading, deleting, select-all, offline and web-page modes, and two push cases.
 */
package com.bravimex.bodykeykorea.ui.notification;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static com.bravimex.bodykeykorea.ui.login.UserSteps.await;
import static com.bravimex.bodykeykorea.ui.login.UserSteps.confirm;
import static com.bravimex.bodykeykorea.ui.login.UserSteps.notice;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.config.PreferenceStore;
import app.member.MemberPrefs;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.firebase.MyFirebaseMessagingService;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.login.HelpActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.UserSteps;
import com.bravimex.bodykeykorea.ui.notification_settings.NotificationSettingsActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The notification list (read, landing, delete) and a push received (notification and badge). */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /** Another user with a team of his own: {token, team id}. */
    private static String[] leaderTeam(String leader) throws Exception {
        // `register` and `api` both work on the shared static `token`, and after `register` it
        // holds the new user's session, so the caller's token is saved here and restored before
        // returning.
        String mine = token;
        register(leader);
        // The team is named after the leader's phone number, which is why the invitation notice in
        // the list quotes that number; the new team's id comes back as the `Data` string.
        String id = api("TeamAPI/CreateTeamInfo", "TeamType=GENERAL&TeamName=" + leader + "&TeamDescription=&TeamImage=&ProgramType=", false)
                .get("Data").getAsString();
        String[] team = {token, id};
        token = mine;
        return team;
    }

    /** The leader invites {@code phone}: the server keeps a notice for it (as a push would announce). */
    private static void invite(String[] team, String phone) throws Exception {
        // Only the team's owner may send the invitation, so the call runs under the leader's token
        // from `team[0]` and the member's token is restored afterwards.
        String mine = token;
        token = team[0];
        assertTrue(api("TeamAPI/SetTeamMemberInvitation", "PhoneList=" + phone + "&TeamID=" + team[1], false).get("IsSuccess").getAsBoolean());
        token = mine;
    }

    /** The bell on the Today-Me tab, and the list it opens once the server answered. */
    private static NotificationListActivity openList(MainActivity main) throws InterruptedException {
        // Old intents are cleared so that `UserSteps.next` sees the activity started by this bell
        // tap and not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnAlarm).performClick();
        NotificationListActivity l = UserSteps.next(main, NotificationListActivity.class);
        // Both conditions must hold: the notices have arrived and the loading flag is off. A
        // member with no notices would never meet this condition, so call this only after at least
        // one notice exists.
        await(() -> l.notices.size() > 0 && !l.loading);
        layout(l);
        return l;
    }

    /**
     * The RecyclerView gets no layout pass on its own here; measuring and laying it out in a
     * 1080×2000 box creates its child rows. Call this again after the data changes, as the tests
     * do after a read or a mode switch, or the old rows remain.
     */
    private static void layout(NotificationListActivity l) {
        l.binding.recyclerView.measure(0, 0);
        l.binding.recyclerView.layout(0, 0, 1080, 2000);
    }

    /**
     * Returns the i-th laid-out child, which matches adapter position `i` only while every row
     * fits in the 2000-pixel height and the list is not scrolled.
     */
    private static View row(NotificationListActivity l, int i) {
        return l.binding.recyclerView.getChildAt(i);
    }

    private static String rowText(NotificationListActivity l, int i) {
        return ((android.widget.TextView) row(l, i).findViewById(R.id.tvMessage)).getText().toString();
    }

    /**
     * Asks the server directly, with an empty type filter, so the tests can check that deletes
     * reached the backend and not only the screen.
     */
    private static int serverNotices() throws Exception {
        return api("UserAPI/GetNoticeList", "NoticeType=", false).getAsJsonArray("Data").size();
    }

    @Test
    public void listReadLandingAndDelete() throws Exception {
        // Registration gives the member a welcome notice and the invitation adds a team notice, so
        // the badge starts at 2.
        register("01010090011");
        invite(leaderTeam("01010090012"), "01010090011");
        MainActivity main = loginToMain("01010090011").get();
        assertEquals("2", text(main, R.id.tvNotiCount));

        NotificationListActivity l = openList(main);
        // The later team notice sits in row 0 and the welcome notice in row 1; a visible
        // `pointIsRead` marks a notice as unread.
        assertEquals(2, l.binding.recyclerView.getChildCount());
        assertEquals("'01010090012' 팀에 초대되었습니다.", rowText(l, 0));
        assertEquals("jb10090011님, 바디키에 오신 것을 환영합니다.", rowText(l, 1));
        assertEquals(View.VISIBLE, row(l, 1).findViewById(R.id.pointIsRead).getVisibility());

        // reading the welcome notice: marked read on the server, the main screen lands on the welcome guide, the badge follows
        shadowOf(main).clearNextStartedActivities();
        // Tapping a row marks it read on the server and makes the main screen start the help
        // screen. The pause lets that call and the badge refresh finish before the started
        // activity and the count are checked.
        row(l, 1).performClick();
        Backend.settle(1500);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", text(main, R.id.tvNotiCount));
        // The list is laid out again because the read mark changes only in newly bound rows.
        layout(l);
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.pointIsRead).getVisibility());

        // edit → tick the team notice → delete → confirm
        l.binding.btnDelete.performClick();
        layout(l);
        assertEquals("취소", l.binding.btnDelete.getText().toString());
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.chkDelete).getVisibility()); // the welcome notice stays
        assertFalse(l.binding.btnDeleteNoti.isEnabled());
        row(l, 0).findViewById(R.id.chkDelete).performClick();
        assertTrue(l.binding.btnDeleteNoti.isEnabled());
        l.binding.btnDeleteNoti.performClick();
        // Deleting asks for confirmation first. Once confirmed, the list reloads with one notice,
        // the server holds one, and edit mode ends, so the button shows the edit label again.
        assertEquals("선택한 알림을 삭제하시겠습니까?", notice());
        confirm();
        await(() -> l.notices.size() == 1 && !l.loading);
        assertEquals(1, serverNotices());
        assertEquals("편집", l.binding.btnDelete.getText().toString());

        // delete the read ones: nothing left
        l.binding.tvTextDeleteRead.performClick();
        confirm();
        await(() -> l.notices.isEmpty() && !l.loading);
        assertEquals(0, serverNotices());
        assertEquals(View.VISIBLE, l.binding.groupNoAlarm.getVisibility());
        assertEquals(View.GONE, l.binding.groupAlarm.getVisibility());
    }

    @Test
    public void listSelectAllWebPageOfflineAndHeader() throws Exception {
        register("01010090013");
        invite(leaderTeam("01010090014"), "01010090013");
        MainActivity main = loginToMain("01010090013").get();
        NotificationListActivity l = openList(main);

        // select-all ticks every notice except the welcome one
        l.binding.btnDelete.performClick();
        // Select-all ticks every row that has a checkbox. The welcome row has none, so the delete
        // set holds only the team notice's `NoticeID`, the first entry in `notices`.
        l.binding.chkDeleteAll.performClick();
        assertEquals(1, l.adapter.getDeleteData().size());
        assertEquals(l.notices.get(0).NoticeID, l.adapter.getDeleteData().get(0));
        assertTrue(l.binding.btnDeleteNoti.isEnabled());
        // Tapping the edit button a second time leaves edit mode and empties the delete set.
        l.binding.btnDelete.performClick(); // cancel: the ticks are gone
        assertTrue(l.adapter.getDeleteData().isEmpty());

        // the gear opens the notification settings, the title closes the list
        l.binding.header.imgClose.performClick();
        assertEquals(NotificationSettingsActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        l.binding.header.tvTitle.performClick();
        assertTrue(l.isFinishing());

        // offline: the network notice instead of a list
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationListActivity off = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals("네트워크 연결을 확인해 주세요.", notice());
        assertTrue(off.notices.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);

        // a notice page given by the server is shown instead of the list
        MemberPrefs.getInstance(main).NoticeURL = "https://service.example/UserView/Notice";
        NotificationListActivity web = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        Backend.settle(500);
        assertEquals("https://service.example/UserView/Notice", ((ShadowWebView) shadowOf(web.binding.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, web.binding.groupWebivew.getVisibility());
        assertTrue(web.notices.isEmpty());
        MemberPrefs.getInstance(main).NoticeURL = "";
    }

    /**
     * Builds a message carrying only data entries under the `Title` and `Message` keys that the
     * service reads.
     */
    private static RemoteMessage push(String title, String message) {
        return new RemoteMessage.Builder("bodykey@fcm.googleapis.com").addData("Title", title).addData("Message", message).build();
    }

    @Test
    public void pushShowsNotificationAndRefreshesBadge() throws Exception {
        // Before the invitation only the welcome notice exists, so the badge shows 1.
        register("01010090021");
        String[] team = leaderTeam("01010090022");
        MainActivity main = loginToMain("01010090021").get();
        assertEquals("1", text(main, R.id.tvNotiCount));

        // The invitation is stored on the server before the push arrives, so the badge refresh the
        // push triggers finds a second notice.
        invite(team, "01010090021");
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(push("팀 초대", "'01010090022' 팀에 초대되었습니다."));
        Backend.settle(1500);

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is looked up by the fixed id 9211 the service uses, and its
        // title and text come straight from the push data.
        Notification n = shadowOf(nm).getNotification(9211);
        assertEquals("팀 초대", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("'01010090022' 팀에 초대되었습니다.", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the intro screen with `ALARM_CODE` 1001 in its intent.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1001, open.getIntExtra("ALARM_CODE", 0));
        // The push also made the main screen fetch the count again, raising the badge from 1 to 2.
        assertEquals("2", text(main, R.id.tvNotiCount));
    }

    @Test
    public void pushWhenLoggedOutOrWithoutData() throws Exception {
        Backend.start();
        // Counts every notification-count request broadcast sent inside the app, so the test can
        // check whether the service asked for a refresh.
        AtomicInteger countRequests = new AtomicInteger();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                countRequests.incrementAndGet();
            }
        }, new IntentFilter(MainActivity.BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST));
        // An empty stored token stands for a logged-out user.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).Token = "";
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // logged out: no notification, the count is still asked for
        fcm.onMessageReceived(push("공지", "새 알림"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(1, countRequests.get());

        // a message without data does nothing
        fcm.onMessageReceived(new RemoteMessage.Builder("bodykey@fcm.googleapis.com").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(1, countRequests.get());
    }
}
