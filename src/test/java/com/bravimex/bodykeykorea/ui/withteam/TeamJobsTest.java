/*
 * Drives the Team tab's screens end to end under Robolectric, against the server returned by
 * Backend.start(). Test data is set up directly over HTTP. user() signs accounts up, and team()
 * creates teams and invitations through as(), which logs in anew for each request. The app is then
 * driven through teamTab(), open() and tap(). Outcomes are read back from on-screen texts and
 * message dialogs, and from the dashboard JSON, which is parsed loosely with field() and regular
 * expressions. srv is static state shared by all helpers and reassigned by each user() and
 * teamTab() call.
 */
package com.bravimex.bodykeykorea.ui.withteam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.EditProfileActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.withteam.maketeam.MakeTeamActivity;
import com.bravimex.bodykeykorea.ui.withteam.manage.TeamInfoActivity;
import com.bravimex.bodykeykorea.ui.withteam.manage.TeamManageActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInBodyActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInfoActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInvitationActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInviteActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

/** Teams: the app's screens from the Team tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * Every account made by user() gets this password, and both as() and teamTab() log in with it.
     */
    static final String PWD = "pass1234!";
    /**
     * Assigned in user() and teamTab(); as() builds its URLs from it and user() reads sign-up
     * codes from it, so a test calls user() before any as().
     */
    static ReplacementServer srv;

    // ------------------------------------------------------------------ set-up through the server

    /** An account made through the server's sign-up endpoints; membership "ABONo=…", "MemberID=…" or "". */
    static String user(String phone, String nick, String membership) throws Exception {
        srv = Backend.start();
        Backend.post("UserAPI/SendAuthNumber", "TelHp=" + phone + "&Type=SIGNUP&OSType=ANDROID");
        // The AuthNumber sent back is whatever srv.lastAuthCode returns for this phone, read after
        // SendAuthNumber for the same number.
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=" + phone + "&AuthNumber=" + srv.lastAuthCode(phone));
        // Password and nickname are URL-encoded because they hold '!' and Hangul. membership is
        // appended as given, so an empty string only adds an empty field between two ampersands.
        String a = Backend.post("UserAPI/Signup", "TelHp=" + phone + "&Pwd=" + enc(PWD) + "&NickName=" + enc(nick) + "&" + membership
                + "&Gender=F&Height=165&BirthDay=1990-01-01&PrivacyPolicy=true&TermsConditions=true&PersonalInformationMandatory=true");
        // The whole reply is the assertion message, so a failed sign-up shows what the server
        // answered.
        assertTrue(a, a.contains("\"IsSuccess\":true"));
        // Returns the phone, which the rest of the class uses as the user's login name.
        return phone;
    }

    /**
     * Form encoding: a space becomes '+', '!' becomes %21 and Hangul becomes UTF-8 percent
     * escapes.
     */
    static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

    /** A form POST as the given user (login token in the "Token" header, as the app sends it). */
    static String as(String phone, String path, String form) throws Exception {
        // A fresh login on every call means no token is cached, so requests for different users
        // can interleave freely.
        String login = Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + enc(PWD) + "&Type=");
        HttpURLConnection c = (HttpURLConnection) new URL(srv.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", field(login, "Token"));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) { os.write(form.getBytes(StandardCharsets.UTF_8)); }
        // HttpURLConnection.getInputStream throws an IOException for HTTP error statuses, so a
        // rejected request fails the test instead of returning text.
        try (InputStream is = c.getInputStream()) { return new String(is.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static String field(String json, String name) {
        // Finds the first "name": occurrence anywhere in the JSON, ignoring nesting, and captures
        // up to the next quote, comma or closing brace. For {"IsSuccess":true,"Data":42} it gives
        // "42" for Data, and for "Token":"ab12" it gives "ab12". The optional quote lets strings,
        // bare numbers and booleans all work, and null means the name never occurs.
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** A team made by leader, with the members invited (and, if join, accepted with info shared). */
    static String team(String leader, String name, boolean join, String... members) throws Exception {
        // The new team's id is read from the Data field of the create reply.
        String id = field(as(leader, "TeamAPI/CreateTeamInfo", "TeamType=GENERAL&TeamName=" + enc(name) + "&TeamDescription=x&TeamImage=&ProgramType="), "Data");
        for (String m : members) {
            // Members are invited one request each, and every invitation must report IsSuccess.
            assertTrue(as(leader, "TeamAPI/SetTeamMemberInvitation", "PhoneList=" + m + "&TeamID=" + id).contains("\"IsSuccess\":true"));
            if (join) {
                // Acceptance comes before sharing. Neither reply is checked, so a failed join only
                // shows up in later assertions.
                as(m, "TeamAPI/AcceptInvitation", "Kind=APPROVAL&TeamID=" + id);
                as(m, "TeamAPI/ShareMyInfo", "IsShareAgree=true&TeamID=" + id);
            }
        }
        return id;
    }

    /**
     * This user's dashboard JSON, which the tests match as raw text.
     */
    static String dashboard(String phone) throws Exception { return as(phone, "TeamAPI/GetTeamDashboard", "Type="); }

    // ------------------------------------------------------------------ the app

    /** Logs in on LoginActivity and opens the Team tab of the MainActivity it starts. */
    static MainActivity teamTab(String phone) throws Exception {
        srv = Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PWD);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        // A login as a different account raises a message dialog with common_login_error_3, and it
        // is confirmed here. alertTextOrNull returns null when no such dialog is showing, so a
        // login without it passes straight on.
        if (login.getString(R.string.common_login_error_3).equals(alertTextOrNull())) confirm();   // another user than before
        // Robolectric records startActivity calls but never runs them, so MainActivity is rebuilt
        // from the intent LoginActivity recorded.
        MainActivity main = open(login, MainActivity.class);
        main.findViewById(R.id.tvComm).performClick();
        Backend.settle(1200);
        return main;
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // The screen is built from the recorded intent so that it receives the same extras the app
        // put in.
        Intent next = started(from, cls);
        T a = Robolectric.buildActivity(cls, next).setup().get();
        Backend.settle(800);
        return a;
    }

    /** The last screen of this class started (the app's start also opens others, such as the Google sign-in). */
    static Intent started(Activity from, Class<?> cls) {
        // Drains the recorded starts oldest first and discards non-matching ones, skipping
        // implicit intents that have no component. Each call consumes intents, so a later call for
        // the same source only sees starts made after the match.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        // fail throws, so the null return below is never reached.
        fail(cls.getSimpleName() + " not started from " + from.getClass().getSimpleName());
        return null;
    }

    /**
     * Asserting the view first makes a missing id fail as an assertion rather than as a
     * NullPointerException.
     */
    static void tap(View v) throws Exception { assertNotNull(v); v.performClick(); Backend.settle(800); }

    /**
     * setText fires the EditText's text watchers just as typing would, so validation reacts as it
     * would to typing.
     */
    static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Every view with this id under root, in layout order (rows of lists too). */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        // Depth-first with the parent before its children, so the list follows layout order. Only
        // attached children count, so RecyclerView rows that are not laid out are not found.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    static View first(Activity a, int id) {
        List<View> l = all(a.getWindow().getDecorView(), id);
        // The failure names the id's resource entry, so the report says which view was absent.
        assertFalse("no view " + a.getResources().getResourceEntryName(id), l.isEmpty());
        return l.get(0);
    }

    /** The message dialog on top (CustomAlertDialog) and its texts. */
    static Dialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first and returns the most recent dialog that is still showing and has a
        // tvConfirm button, which passes over closed dialogs and dialogs of other layouts.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tvConfirm) != null) return shown.get(i);
        fail("no message dialog");
        return null;
    }

    static String alertTextOrNull() {
        // Any showing dialog with tvConfirm counts here, and alertText then reads the newest of
        // them.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tvConfirm) != null) return alertText();
        return null;
    }

    static String alertText() {
        StringBuilder b = new StringBuilder();
        // Title then message, each followed by a space and then trimmed. A dialog with both yields
        // "title message", and one without a title yields just its message.
        for (int id : new int[]{R.id.tvTitle, R.id.tvMessage}) {
            TextView t = alert().findViewById(id);
            if (t != null) b.append(t.getText()).append(' ');
        }
        return b.toString().trim();
    }

    /**
     * Taps the confirm button of the newest message dialog, then settles like any other tap.
     */
    static void confirm() throws Exception { tap(alert().findViewById(R.id.tvConfirm)); }

    /**
     * A resource string filled with args, so expected texts use the same format as the app's.
     */
    static String str(Activity a, int id, Object... args) { return a.getString(id, args); }

    /** The team-image menu: take a picture (camera allowed, a camera app answers with a bitmap). */
    static void takePhoto(Activity a) throws Exception {
        // Granting CAMERA up front lets the app's permission check pass.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // The resolver entry makes the package manager report an app able to handle
        // ACTION_IMAGE_CAPTURE.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(a.findViewById(R.id.ivEditTeamImage));
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("popupMenuEditPic");
        tap(menu.getDialog().findViewById(R.id.tvMenuTakePic));
        // The capture request was started for a result, so it is taken from the for-result
        // records.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        // The bitmap goes in the "data" extra, where ACTION_IMAGE_CAPTURE returns its thumbnail
        // when no output file is given. A 40 x 40 ARGB_8888 bitmap is simply a small valid image.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Backend.settle(3000);
    }

    // ------------------------------------------------------------------ team dashboard

    @Test
    public void dashboardShowsJoinedAndInvitedTeams() throws Exception {
        // One account with an ABO number to lead, and one without any membership to be invited.
        String lead = user("01010080101", "대시리더", "ABONo=1008101"), me = user("01010080102", "대시회원", "");
        team(lead, "대시함께팀", true, me);
        // The same member joins the first team but is only invited to the second, so each counter
        // should read 1.
        team(lead, "대시초대팀", false, me);
        MainActivity main = teamTab(me);
        assertEquals(str(main, R.string.with_team_main_126, 1), text(main, R.id.tvTeamCnt));
        assertEquals(str(main, R.string.with_team_main_13, 1), text(main, R.id.tvInvitedTeamCnt));
        // Names are looked up inside the pager, whose first page holds the joined team.
        assertEquals("대시함께팀", ((TextView) all(main.findViewById(R.id.vpTeamList), R.id.tvTeamName).get(0)).getText().toString());
        // The assertions below rely on the first ivArrow on the main screen being the invitation
        // row's.
        tap(first(main, R.id.ivArrow));
        TeamMemberInvitationActivity inv = open(main, TeamMemberInvitationActivity.class);
        assertEquals("대시초대팀", text(inv, R.id.tvTeamName));
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        assertEquals("대시함께팀", text(info, R.id.tvTeamName));
    }

    // ------------------------------------------------------------------ make a team

    @Test
    public void makeTeamChecksNameAndCreatesIt() throws Exception {
        // The leader gets an ABO number, since makeTeamNeedsAnAboNumberAndRoom shows making a team
        // is refused without one.
        String lead = user("01010080201", "만든이", "ABONo=1008201");
        MainActivity main = teamTab(lead);
        tap(main.findViewById(R.id.llMakeTeam));
        MakeTeamActivity make = open(main, MakeTeamActivity.class);
        type(make, R.id.etTeamName, "새로운팀");
        tap(make.findViewById(R.id.tvCheckDup));
        // A free name is answered with with_team_main_54, which has to be confirmed before going
        // on.
        assertEquals(str(make, R.string.with_team_main_54), alertText());
        confirm();
        type(make, R.id.etTeamExplain, "함께 걸어요");
        takePhoto(make);                           // team image: camera, then up to S3
        // The upload's outcome arrives as a message dialog that must be confirmed.
        assertEquals(str(make, R.string.SIGN_UP_STEP_03_8), alertText());
        confirm();
        // With the name checked, the description typed and the image set, the make button is
        // enabled.
        assertTrue(make.findViewById(R.id.tvMakeTeamButton).isEnabled());
        tap(make.findViewById(R.id.tvMakeTeamButton));
        confirm();
        // Creating hands off to the invite screen, which is told it comes from creation and gets
        // the team type.
        Intent next = started(make, TeamMemberInviteActivity.class);
        assertEquals("create", next.getStringExtra("from"));
        assertEquals("GENERAL", next.getStringExtra("teamType"));
        String d = dashboard(lead);
        assertTrue(d, d.contains("\"TeamName\":\"새로운팀\"") && d.contains("\"TeamDescription\":\"함께 걸어요\""));
        // field returns the first TeamID in the dashboard, and here that is the leader's only
        // team.
        assertEquals(next.getStringExtra("teamId"), field(d, "TeamID"));
        String image = field(d, "TeamImage");
        // The image URL is the CDN base, profileImage/, the leader's phone, an underscore, 14
        // digits and .jpg.
        assertTrue(d, image.matches("https://cdn.example/profileImage/01010080201_\\d{14}.jpg"));
        // The storage key is the URL path after the CDN base under media-uploads/:
        // .../profileImage/01010080201_<14 digits>.jpg becomes
        // media-uploads/profileImage/01010080201_<14 digits>.jpg. A non-null object shows the
        // upload reached the server's store.
        assertNotNull(srv.object("media-uploads/" + image.substring("https://cdn.example/".length())));
    }

    // ------------------------------------------------------------------ invite a member

    @Test
    public void inviteMemberByPhone() throws Exception {
        String lead = user("01010080301", "초대리더", "ABONo=1008301"), friend = user("01010080302", "초대친구", "");
        // No members are passed, so the friend can only reach the team through the invite screen.
        team(lead, "초대하는팀", false);
        MainActivity main = teamTab(lead);
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        tap(info.findViewById(R.id.tvManage));
        TeamManageActivity manage = open(info, TeamManageActivity.class);
        tap(manage.findViewById(R.id.tvInvite));
        TeamMemberInviteActivity invite = open(manage, TeamMemberInviteActivity.class);
        // The search takes the phone number that user() returned.
        type(invite, R.id.etSearch, friend);
        tap(invite.findViewById(R.id.tvSearch));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.cvSearchResult).getVisibility());
        assertEquals("초대친구", text(invite, R.id.tvMemberNickName));
        tap(invite.findViewById(R.id.tvInvite));
        // tvInvite queues the friend, and the queued list shows the friend's nickname.
        assertEquals("초대친구", ((TextView) first(invite, R.id.tvName)).getText().toString());
        tap(invite.findViewById(R.id.tvComplete));
        assertTrue(invite.isFinishing());
        // Completing sends the queued invitations and closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        String d = dashboard(friend);
        // "InvitedTeamList":[{ means the friend's list has at least one entry.
        assertTrue(d, d.contains("\"InvitedTeamList\":[{") && d.contains("초대하는팀"));
    }

    // ------------------------------------------------------------------ accept an invitation

    @Test
    public void acceptInvitationAndShareInfo() throws Exception {
        String lead = user("01010080401", "수락리더", "ABONo=1008401"), me = user("01010080402", "수락회원", "");
        // join is false, so the member holds only a pending invitation.
        team(lead, "수락하는팀", false, me);
        MainActivity main = teamTab(me);
        tap(first(main, R.id.ivArrow));
        TeamMemberInvitationActivity inv = open(main, TeamMemberInvitationActivity.class);
        assertEquals(str(inv, R.string.with_team_main_66, "수락리더"), text(inv, R.id.tvTitle));
        tap(inv.findViewById(R.id.tvAgree));   // accept: the consent page
        assertEquals(View.VISIBLE, inv.findViewById(R.id.llStepB).getVisibility());
        tap(inv.findViewById(R.id.tvAgree));   // agree to the terms
        tap(inv.findViewById(R.id.tvAgree));   // share my info
        assertTrue(inv.isFinishing());
        String d = dashboard(me);
        // An empty invited list with the team name still present means the invitation became
        // membership.
        assertTrue(d, d.contains("\"InvitedTeamList\":[]") && d.contains("수락하는팀"));
        // JOIN must follow the nickname directly, with IsShareAgree true later in the reply.
        // matches() spans the whole string and '.' does not cross line breaks, so this relies on
        // single-line JSON.
        assertTrue(d, d.matches(".*\"NickName\":\"수락회원\",\"MemberStatus\":\"JOIN\".*\"IsShareAgree\":true.*"));
    }

    // ------------------------------------------------------------------ view a member, leave the team

    @Test
    public void viewMemberAndHisInBody() throws Exception {
        String lead = user("01010080501", "보는리더", "ABONo=1008501"), mate = user("01010080502", "보이는이", "");
        team(lead, "보는팀", true, mate);
        // A body record posted as the mate. With WT 60 and PBF 30 the lean mass used below is 60 x
        // (1 - 0.30) = 42.
        as(mate, "ActivityAPI/SetInBodyHomeData", "InputHT=165&InputWT=60&InputPBF=30&InputSMM=22&InputLevel=7&Datetimes=20240102083000&Type=H20N&Etc=");
        MainActivity main = teamTab(lead);
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        // Two members: the leader plus the one joined mate.
        assertEquals(str(info, R.string.with_team_main_19, 2), text(info, R.id.tvMemberCnt));
        List<View> rows = all(info.findViewById(R.id.recyclerView), R.id.ibArrow);
        // Exactly one row carries an ibArrow, and tapping it opens the mate.
        assertEquals(1, rows.size());
        tap(rows.get(0));
        TeamMemberInfoActivity member = open(info, TeamMemberInfoActivity.class);
        assertEquals(str(member, R.string.with_team_main_98, "보이는이"), text(member, R.id.tvName));
        tap(member.findViewById(R.id.llInbodyResult));
        TeamMemberInBodyActivity inbody = open(member, TeamMemberInBodyActivity.class);
        // 21.6 x 42 = 907.2, plus 370 gives 1277.2, shown without decimals and with a thousands
        // separator.
        assertEquals("1,277", text(inbody, R.id.tvResultValueBMR));   // the server: 370 + 21.6 x lean mass 42 kg
        tap(inbody.findViewById(R.id.tvInBodyResultMgmt));
        Activity list = open(inbody, com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInBodyManageActivity.class);
        // One item: the single record posted above.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        com.google.android.material.tabs.TabLayout tabs = inbody.findViewById(R.id.tabs);
        // Selecting tab index 1 swaps frameFrag to the chart fragment.
        tabs.getTabAt(1).select();
        Backend.settle(1000);
        assertTrue(inbody.getSupportFragmentManager().findFragmentById(R.id.frameFrag) instanceof app.inbody.result2.InbodyChartFragment);
        // opened without a member, the screen only closes
        assertTrue(Robolectric.buildActivity(TeamMemberInBodyActivity.class).create().get().isFinishing());
    }

    @Test
    public void memberLeavesTeam() throws Exception {
        String lead = user("01010080511", "남는리더", "ABONo=1008511"), mate = user("01010080512", "떠나는이", "");
        // The team id is kept so its absence can be checked after leaving.
        String id = team(lead, "떠나는팀", true, mate);
        MainActivity main = teamTab(mate);
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        // A plain member gets no manage entry.
        assertEquals(View.GONE, info.findViewById(R.id.tvManage).getVisibility());
        tap(info.findViewById(R.id.tvExit));
        // Leaving asks first with with_team_main_86 and then reports with with_team_main_78. Both
        // must be confirmed before the screen closes.
        assertEquals(str(info, R.string.with_team_main_86), alertText());
        confirm();
        assertEquals(str(info, R.string.with_team_main_78), alertText());
        confirm();
        assertTrue(info.isFinishing());
        // The id no longer appears anywhere in the mate's dashboard text.
        assertFalse(dashboard(mate).contains(id));
    }

    // ------------------------------------------------------------------ the leader manages the team

    @Test
    public void leaderEditsTeamAndRemovesMember() throws Exception {
        String lead = user("01010080601", "관리리더", "ABONo=1008601"), mate = user("01010080602", "내보낼이", "");
        team(lead, "관리할팀", true, mate);
        MainActivity main = teamTab(lead);
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        tap(info.findViewById(R.id.tvManage));
        TeamManageActivity manage = open(info, TeamManageActivity.class);
        // The first delete button on the manage screen is on the mate's row, and the removal is
        // confirmed through with_team_main_80.
        tap(first(manage, R.id.ibDelete));
        assertEquals(str(manage, R.string.with_team_main_80), alertText());
        confirm();
        // The mate's nickname is gone from the leader's dashboard.
        assertFalse(dashboard(lead).contains("내보낼이"));
        type(manage, R.id.etTeamName, "고친팀이름");
        // Changing the name disables save until the duplicate check passes again.
        assertFalse(manage.findViewById(R.id.tvSave).isEnabled());
        tap(manage.findViewById(R.id.tvCheckDup));
        // Confirms the dialog that answers the duplicate check.
        confirm();
        // a picked picture whose file path the gallery leaves empty is not taken as removing the image
        android.net.Uri picked = android.net.Uri.parse("content://com.example.gallery/images/7");
        // The cursor reports a first row and returns an empty string for every column, so the
        // picked image has an empty file path.
        shadowOf(manage.getContentResolver()).setCursor(picked, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return ""; }
            @Override public void close() { }
        });
        // The gallery result is delivered straight to handleGalleryResult, with no picker started.
        manage.handleGalleryResult(Activity.RESULT_OK, new android.content.Intent().setData(picked));
        assertEquals("이미지 전송에 실패하였습니다.", alertText());
        confirm();
        type(manage, R.id.etTeamExplain, "새 설명");
        tap(manage.findViewById(R.id.tvSave));
        assertEquals(str(manage, R.string.with_team_main_76), alertText());
        confirm();
        // Saving reports with_team_main_76 and closes the screen.
        assertTrue(manage.isFinishing());
        String d = dashboard(lead);
        // The dashboard must list the new name directly followed by the new description.
        assertTrue(d, d.contains("\"TeamName\":\"고친팀이름\",\"TeamDescription\":\"새 설명\""));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void makeTeamNeedsAnAboNumberAndRoom() throws Exception {
        // Three accounts: one with no membership, one with only a MemberID, and an ABO holder.
        String none = user("01010080701", "번호없음", ""), mid = user("01010080702", "멤버만", "MemberID=M1008702");
        String full = user("01010080703", "네팀리더", "ABONo=1008703");
        // Four teams made over HTTP fill the ABO holder up before he opens the app.
        for (int i = 1; i <= 4; i++) team(full, "네팀" + i, false);
        // Each teamTab call logs in a different account, so the change-of-user dialog handled in
        // teamTab comes up here.
        MainActivity main = teamTab(mid);
        tap(main.findViewById(R.id.llMakeTeam));
        // A MemberID alone is refused with with_team_main_115.
        assertEquals(str(main, R.string.with_team_main_115), alertText());
        main = teamTab(full);
        tap(main.findViewById(R.id.llMakeTeam));
        // The leader of four teams is refused with with_team_main_113.
        assertEquals(str(main, R.string.with_team_main_113), alertText());
        main = teamTab(none);
        tap(main.findViewById(R.id.llMakeTeam));
        // With no membership at all the app answers with_team_main_112, and confirming it leads to
        // the profile editor.
        assertEquals(str(main, R.string.with_team_main_112), alertText());
        confirm();                                 // register one: My-BodyKey opens the profile editor
        Backend.settle(1500);
        started(main, EditProfileActivity.class);
    }

    @Test
    public void programTeamNameChecksAndInviteRefusals() throws Exception {
        String lead = user("01010080801", "규칙리더", "ABONo=1008801"), plain = user("01010080802", "보통회원", "");
        // The ordinary member owns a team, and its name is reused below to trigger the taken-name
        // answer.
        team(plain, "있는팀이름", false);
        MainActivity main = teamTab(lead);
        tap(main.findViewById(R.id.llMakeTeam));
        MakeTeamActivity make = open(main, MakeTeamActivity.class);
        type(make, R.id.etTeamName, "팀!");
        // A name with '!' shows the inline warning and disables the duplicate check.
        assertEquals(View.VISIBLE, make.findViewById(R.id.tvNickAlert).getVisibility());
        assertFalse(make.findViewById(R.id.tvCheckDup).isEnabled());
        type(make, R.id.etTeamName, "있는팀이름");
        tap(make.findViewById(R.id.tvCheckDup));
        // A taken name is answered with with_team_main_53.
        assertEquals(str(make, R.string.with_team_main_53), alertText());
        confirm();
        type(make, R.id.etTeamName, "프로그램팀");
        tap(make.findViewById(R.id.tvCheckDup));
        confirm();
        type(make, R.id.etTeamExplain, "설명");
        tap(make.findViewById(R.id.rbModeProgram));
        // Choosing program mode reveals the program-type block.
        assertEquals(View.VISIBLE, make.findViewById(R.id.clContainerProgramType).getVisibility());
        tap(make.findViewById(R.id.tvMakeTeamButton));
        // Making the team reports with_team_main_42 filled with the with_team_main_22 text.
        // Confirming it moves on to the invite screen.
        assertEquals(str(make, R.string.with_team_main_42, str(make, R.string.with_team_main_22)), alertText());
        confirm();
        TeamMemberInviteActivity invite = open(make, TeamMemberInviteActivity.class);
        // Both the team type and the program type reach the invite screen as PROGRAM.
        assertEquals("PROGRAM", invite.teamType);
        assertEquals("PROGRAM", invite.programType);
        // Each pair is a phone to search and the error expected: an unknown number, the leader
        // himself, and the ordinary member who owns a team.
        String[][] refusals = {{"01010089999", str(invite, R.string.with_team_main_47)}, {lead, str(invite, R.string.with_team_main_57)},
                {plain, str(invite, R.string.with_team_main_117)}};
        for (String[] r : refusals) {
            type(invite, R.id.etSearch, r[0]);
            tap(invite.findViewById(R.id.tvSearch));
            // The phone is the assertion message, so a failure names its case.
            assertEquals(r[0], r[1], text(invite, R.id.tvError));
            // A refused search leaves the result card hidden.
            assertEquals(View.GONE, invite.findViewById(R.id.cvSearchResult).getVisibility());
        }
        tap(invite.findViewById(R.id.tvComplete));   // nothing queued, just made: asked, and stays
        // with_team_main_74 is asked, and the screen stays open.
        assertEquals(str(invite, R.string.with_team_main_74), alertText());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void rejectOneInvitationAndJoinAnotherWithoutSharing() throws Exception {
        String lead = user("01010080901", "두팀리더", "ABONo=1008901"), me = user("01010080902", "고르는이", "");
        // Two invitations from the same leader. Both ids are kept for the dashboard checks.
        String no = team(lead, "거절할팀", false, me), yes = team(lead, "비공개팀", false, me);
        MainActivity main = teamTab(me);
        // The arrow views are collected once and reused after returning from the first invitation,
        // so the first arrow is taken to be the team rejected below.
        List<View> arrows = all(main.findViewById(R.id.rvInviteTeam), R.id.ivArrow);
        assertEquals(2, arrows.size());
        tap(arrows.get(0));
        TeamMemberInvitationActivity inv = open(main, TeamMemberInvitationActivity.class);
        tap(inv.findViewById(R.id.tvReject));      // reject: asked again
        assertEquals(str(inv, R.string.with_team_main_69), text(inv, R.id.tvTitle));
        tap(inv.findViewById(R.id.tvAgree));       // reject it
        assertTrue(inv.isFinishing());
        tap(arrows.get(1));
        inv = open(main, TeamMemberInvitationActivity.class);
        tap(inv.findViewById(R.id.tvAgree));
        tap(inv.findViewById(R.id.tvAgree));
        tap(inv.findViewById(R.id.tvReject));      // join, but keep my info to myself
        // Confirms joining without sharing.
        confirm();
        assertTrue(inv.isFinishing());
        String d = dashboard(me);
        // The rejected team's id is absent from this member's dashboard.
        assertFalse(d, d.contains(no));
        assertTrue(d, d.matches(".*\"NickName\":\"고르는이\",\"MemberStatus\":\"JOIN\".*\"IsShareAgree\":false.*"));
        // The leader still sees this member's row, marked REJECT.
        assertTrue(as(lead, "TeamAPI/GetTeamDashboard", "Type=").matches(".*\"고르는이\",\"MemberStatus\":\"REJECT\".*"));
    }

    @Test
    public void leaderSharesInfoThenLeavesAndTheTeamPassesOn() throws Exception {
        String lead = user("01010081001", "떠날리더", "ABONo=1009001"), mate = user("01010081002", "남을팀원", "");
        String id = team(lead, "넘겨줄팀", true, mate);
        MainActivity main = teamTab(lead);
        tap(first(main, R.id.tvShowDetail));
        TeamInfoActivity info = open(main, TeamInfoActivity.class);
        tap(info.findViewById(R.id.tvManage));
        // The manage screen's intent is kept so its result can be handed back to the info screen
        // below; open() would discard it.
        Intent toManage = started(info, TeamManageActivity.class);
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, toManage).setup().get();
        Backend.settle(800);
        // Sharing starts off for a leader whose team was made over HTTP.
        assertFalse(manage.findViewById(R.id.ibToggle).isSelected());
        tap(manage.findViewById(R.id.ibToggle));
        confirm();
        // After the toggle is confirmed, the regex accepts a true IsShareAgree anywhere after the
        // leader's nickname.
        assertTrue(dashboard(lead).matches(".*\"NickName\":\"떠날리더\".*?\"IsShareAgree\":true.*"));
        tap(manage.findViewById(R.id.tvExit));
        // Leaving as leader asks with with_team_main_77. A second dialog follows, and both are
        // confirmed.
        assertEquals(str(manage, R.string.with_team_main_77), alertText());
        confirm();
        confirm();
        assertTrue(manage.isFinishing());
        // Robolectric does not pass results between activities, so the manage screen's result code
        // and intent are fed to the info screen, which then finishes.
        shadowOf(info).receiveResult(toManage, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertTrue(info.isFinishing());
        String d = dashboard(mate);
        assertEquals(id, field(d, "TeamID"));
        // field returns first matches: the first UID in the mate's reply equals TeamLeaderUID, so
        // leadership has passed to the mate.
        assertEquals(field(d, "UID"), field(d, "TeamLeaderUID"));
    }

    @Test
    public void invitesQueuedTwiceOrRefusedAtSending() throws Exception {
        String lead = user("01010081101", "보낼리더", "ABONo=1009101"), busy = user("01010081102", "바쁜회원", "");
        String id = team(lead, "보낼팀", false);
        // Logs the leader into the app. The invite screen below is built directly, skipping the
        // navigation to it.
        teamTab(lead);
        // The extras the invite screen reads: team id, type GENERAL, an empty program type, and
        // from=manage.
        Intent i = new Intent().putExtra("teamId", id).putExtra("teamType", "GENERAL").putExtra("programType", "").putExtra("from", "manage");
        TeamMemberInviteActivity invite = Robolectric.buildActivity(TeamMemberInviteActivity.class, i).setup().get();
        type(invite, R.id.etSearch, busy);
        tap(invite.findViewById(R.id.tvSearch));
        tap(invite.findViewById(R.id.tvInvite));
        tap(invite.findViewById(R.id.tvSearch));   // the same number again
        // Searching a number that is already queued gives with_team_main_114.
        assertEquals(str(invite, R.string.with_team_main_114), alertText());
        confirm();
        for (int n = 1; n <= 4; n++) team(busy, "바쁜팀" + n, false);   // meanwhile in four teams of his own
        tap(invite.findViewById(R.id.tvComplete));
        // Sending now fails with with_team_main_124 naming the member, the screen stays open, and
        // no invitation reaches his dashboard.
        assertEquals(str(invite, R.string.with_team_main_124, busy), alertText());
        assertFalse(invite.isFinishing());
        assertFalse(dashboard(busy).contains("보낼팀"));
    }
}
