// Stand-in for the BodyKey backend (part of ReplacementServer): the handlers of every endpoint the
// app calls, answered from what the Store holds.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import server.Store.Day;
import server.Store.Exercise;
import server.Store.InBody;
import server.Store.Member;
import server.Store.Notice;
import server.Store.Program;
import server.Store.Team;
import server.Store.User;

/**
 * Stand-in for the BodyKey backend's REST endpoints (UserAPI, ActivityAPI, MyBodyKeyAPI, TeamAPI;
 * part of the replacement server, see ReplacementServer). Each handler answers from the Store, with
 * the response fields of the app's models (app.model.*, app.bodykey.program.*) and the MSGCODE
 * errors that the app's screens look for.
 */
final class Api {

    /** A refused request: answered IsSuccess=false with this MSGCODE (and optional Data). */
    static final class Fail extends RuntimeException {
        final String code; final Object data;
        Fail(String code) { this(code, null); }
        Fail(String code, Object data) { super(code, null, false, false); this.code = code; this.data = data; }
    }

    /** One request: form fields or the top-level fields of a JSON body, the JSON body itself, the caller. */
    static final class Req {
        final Map<String, List<String>> f = new HashMap<>();
        JsonElement json; User user;
        String p(String k) { List<String> v = f.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String p(String k, String d) { String v = p(k); return v == null ? d : v; }
        List<String> list(String k) { return f.getOrDefault(k, Collections.emptyList()); }
        boolean b(String k) { return "true".equalsIgnoreCase(p(k)); }
        void add(String k, String v) { f.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
    }

    interface H { Object handle(Req r); }

    static final class Endpoint { final H h; final boolean open; Endpoint(H h, boolean open) { this.h = h; this.open = open; } }

    static final int PAGE = 20;
    static final long CODE_TTL = 180_000, VERIFIED_TTL = 1_800_000;
    static final List<String> DAILY = Arrays.asList("STEP_M", "WATER_M", "FOOD_M", "PROTEIN_M", "EXERCISE_M", "VIDEO_M", "LORVITO_M");

    final Store s;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Api(Store s) {
        this.s = s;
        // UserAPI – account
        open("UserAPI/Login", this::login);
        open("UserAPI/GetCheckID", r -> { if (s.byKakao(r.p("KakaoID")) != null) throw new Fail("MSGCODE41"); return null; });
        open("UserAPI/CheckSignup", r -> m("IsRegKakaoID", s.byKakao(r.p("KakaoID")) != null, "IsRegTelHP", s.byPhone(r.p("TelHP")) != null));
        open("UserAPI/NickNameCheck", r -> { checkNick(r.p("NickName"), r.user); return null; });
        open("UserAPI/SendAuthNumber", this::sendAuthNumber);
        open("UserAPI/CheckAuthNumber", this::checkAuthNumber);
        open("UserAPI/SendSMSTempPW", this::sendTempPassword);
        open("UserAPI/Signup", this::signup);
        open("UserAPI/ValidationABANo", r -> validateMembership(r, "ABONo", "\\d{6,12}", "MSGCODE46"));
        open("UserAPI/ValidationMemberID", r -> validateMembership(r, "MemberID", "[A-Za-z0-9]{4,20}", "MSGCODE43"));
        open("UserAPI/CheckAppVersion", r -> { JsonObject v = s.obj("appVersion");
            return m("AppID", v.get("AppID").getAsString(), "OS_Type", r.p("OS_Type", "ANDROID"), "LastVer", v.get("LastVer").getAsString(), "IsForceUpdate", v.get("IsForceUpdate").getAsBoolean()); });
        open("UserAPI/GetNotiMessage", r -> new Raw(m("IsSuccess", true, "Data", s.list("alarmMessages"))));
        open("UserAPI/GetTermsInfo", r -> { JsonObject t = s.find("terms", "TermsKind", r.p("TermsKind")); if (t == null) throw new Fail("MSGCODE12");
            return Collections.singletonList(m("Version", t.get("Version").getAsString(), "RegDate", t.get("RegDate").getAsString())); });
        on("UserAPI/SetUserInfo", this::setUserInfo);
        on("UserAPI/ChangePassword", r -> { need(r.p("Pwd"), "MSGCODE3"); r.user.Pwd = r.p("Pwd"); r.user.IsTempPWD = false; r.user.IsResetPW = true; return null; });
        on("UserAPI/ChangePasswordAuth", r -> { if (!r.user.IsResetPW || !r.p("Pwd", "").equals(r.user.Pwd)) throw new Fail("MSGCODE2");
            need(r.p("ChangePwd"), "MSGCODE3"); if (r.p("ChangePwd").equals(r.user.Pwd)) throw new Fail("MSGCODE31"); r.user.Pwd = r.p("ChangePwd"); return null; });
        on("UserAPI/SetTermsAgree", r -> { for (JsonElement t : s.list("terms")) agree(r.user, t.getAsJsonObject().get("TermsKind").getAsString(), true); r.user.IsTermsAgree = true; return null; });
        on("UserAPI/GetTermsList", this::termsList);
        on("UserAPI/SetAppPushInfo", r -> { r.f.forEach((k, v) -> r.user.push.put(k, v.get(0))); return null; });
        on("UserAPI/DeleteUser", this::deleteUser);
        on("UserAPI/ValidationCouponNo", r -> { JsonObject c = coupon(r.user, r.p("CouponNo"));
            return m("ProgramName", c.get("ProgramName").getAsString(), "ProgramType", c.get("ProgramType").getAsString()); });
        on("UserAPI/JoinProgram", r -> joinProgram(r, false));
        on("UserAPI/JoinProgram_BodyKeyM", r -> joinProgram(r, true));
        on("UserAPI/GetExercisePlan", r -> exercisePlan(r.json.getAsJsonObject()));
        // UserAPI – notices
        on("UserAPI/GetNoticeCount", r -> m("NoticeCount", String.valueOf(s.unread(r.user))));
        on("UserAPI/GetNoticeList", this::noticeList);
        on("UserAPI/UpdateNoticeRead", r -> { ownNotice(r.user, r.p("NoticeID")).IsRead = true; return null; });
        on("UserAPI/DeleteNotice", this::deleteNotice);
        // UserAPI – activities
        on("UserAPI/GetActivityData", r -> detail(viewable(r), r.p("UID") == null ? date(r.p("Date")) : LocalDate.now()));
        on("UserAPI/GetActivityCalendar", this::calendar);
        on("UserAPI/SetStepData", this::setSteps);
        on("UserAPI/GetStepData", this::getSteps);
        on("UserAPI/SetDrinkWaterData", this::drinkWater);
        on("UserAPI/SetActivityFood", this::food);
        on("UserAPI/SetActivityProtein", this::protein);
        on("UserAPI/SetActivityExercise", this::addExercise);
        on("UserAPI/DeleteActivityExercise", r -> { Day d = s.day(r.user, date(r.p("Date"))); exercise(d, r.p("ExerciseID"));
            d.exercises.removeIf(e -> String.valueOf(e.ExerciseID).equals(r.p("ExerciseID"))); return m("ExerciseData", exerciseDetail(r.user, date(r.p("Date")))); });
        on("UserAPI/SetActivityExerciseImage", r -> { exercise(s.day(r.user, date(r.p("Date"))), r.p("ExerciseID")).ExerciseImage = r.p("ExerciseImage", "");
            return m("ExerciseData", exerciseDetail(r.user, date(r.p("Date")))); });
        on("UserAPI/SetActivityVideoStatus", this::videoStatus);
        on("UserAPI/SetLorviTo", r -> { if (s.find("tips", "TipID", r.p("TipID")) == null) throw new Fail("MSGCODE12");
            s.day(r.user, date(r.p("Date"))).tips.add(r.p("TipID")); return totalKey(r.user); });
        on("UserAPI/SetMissionAchieved", r -> { need(r.p("MissionType"), "MSGCODE3"); s.day(r.user, date(r.p("Date"))).achieved.add(r.p("MissionType")); return null; });
        on("UserAPI/SetMissionComplete", this::missionComplete);
        on("UserAPI/SetExceedGoalKey", this::exceedGoalKey);
        on("UserAPI/GetGainKeyList", this::keyList);
        on("UserAPI/GetWaterSummary", r -> summary(r, "Intake", "GoalIntake", s.goal("drinkCount") * s.goal("cupMl"), d -> d.drink * s.goal("cupMl")));
        on("UserAPI/GetProteinSummary", r -> summary(r, "Intake", "GoalIntake", s.goal("protein") * s.goal("proteinPerMeal"), d -> d.protein.size() * s.goal("proteinPerMeal")));
        on("UserAPI/GetStepSummary", r -> summary(r, "Step", "StepGoal", s.goal("step"), Day::stepTotal));
        // ActivityAPI
        on("ActivityAPI/SetInBodyHomeData", this::inbodyHome);
        on("ActivityAPI/SetInBodyManual", this::inbodyManual);
        on("ActivityAPI/SetInBodyGoalManual", r -> { String t = r.p("DataType", ""); need(r.p(t), "MSGCODE3"); r.user.goals.put(t, Float.parseFloat(r.p(t))); return null; });
        on("ActivityAPI/GetInBodyData", this::inbodyData);
        on("ActivityAPI/GetInBodyDataList", r -> { User u = viewable(r); List<InBody> all = new ArrayList<>(u.inbody); Collections.reverse(all);
            return resultList(u, page(all, r.p("PageNo")), all.size() > pageNo(r.p("PageNo")) * PAGE); });
        on("ActivityAPI/DeleteInBodyData", r -> { for (String id : r.list("UID_DATETIMES_LIST")) r.user.inbody.removeIf(b -> (r.user.UID + "_" + b.Datetimes).equals(id)); return null; });
        on("ActivityAPI/GetInBodyGraphData", this::graphData);
        on("ActivityAPI/GetInBodyGraphDetail", this::graphDetail);
        on("ActivityAPI/GetTodaysMeData", r -> todaysMe(viewable(r)));
        on("ActivityAPI/SetMotivationConfirm", this::motivationConfirm);
        on("ActivityAPI/SetTimeBannerRead", r -> { r.user.confirmed.add("BANNER:" + r.p("BannerType") + ":" + r.p("ProgramID", "") + ":" + r.p("GX_ID", "")); return null; });
        // MyBodyKeyAPI
        on("MyBodyKeyAPI/GetMyBodyKey", r -> myBodyKey(r.user));
        on("MyBodyKeyAPI/ConfirmProgramPopup", r -> { need(r.p("Type"), "MSGCODE3"); r.user.confirmed.add(r.p("Type") + ":" + r.p("ProgramID", "")); return null; });
        on("MyBodyKeyAPI/GetProgramHistoryInfo", r -> programInfo(r.user, program(r.user, r.p("ProgramID"))));
        on("MyBodyKeyAPI/SetUserReward", this::reward);
        on("MyBodyKeyAPI/SetNextProgram", this::nextProgram);
        // TeamAPI
        on("TeamAPI/GetTeamDashboard", this::dashboard);
        on("TeamAPI/CheckTeamName", r -> { checkTeamName(r.p("TeamName"), null); return null; });
        on("TeamAPI/CreateTeamInfo", this::createTeam);
        on("TeamAPI/EditTeamInfo", this::editTeam);
        on("TeamAPI/FindTeamMember", this::findMember);
        on("TeamAPI/SetTeamMemberInvitation", this::invite);
        on("TeamAPI/AcceptInvitation", this::accept);
        on("TeamAPI/ShareMyInfo", r -> { Team t = team(r.p("TeamID")); Member me = t.member(r.user.UID);
            if (me == null || !"JOIN".equals(me.status)) throw new Fail("MSGCODE38"); me.share = r.b("IsShareAgree"); return memberInfo(r.user, me.status); });
        on("TeamAPI/ExitTeamMember", this::exitTeam);
        on("TeamAPI/DeleteTeamMember", this::removeMember);
        on("TeamAPI/SetTeamAgree", r -> { need(r.p("AgreeType"), "MSGCODE3"); r.user.teamAgree.put(r.p("AgreeType"), r.b("IsAgree")); return memberInfo(r.user, ""); });
        on("TeamAPI/GetTeamAgreeList", r -> { List<Object> out = new ArrayList<>();
            for (String t : new String[]{"TeamLeaderAgree", "TeamMemberAgree"}) out.add(m("AgreeType", t, "IsAgree", r.user.teamAgree.getOrDefault(t, false)));
            return out; });
    }

    void on(String name, H h) { endpoints.put(name, new Endpoint(h, false)); }
    void open(String name, H h) { endpoints.put(name, new Endpoint(h, true)); }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static void need(String v, String code) { if (v == null || v.trim().isEmpty()) throw new Fail(code); }

    static LocalDate date(String v) {
        if (v == null || v.isEmpty()) return LocalDate.now();
        String d = v.replace(".", "-").replace("/", "-");
        if (d.matches("\\d{8}.*")) d = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
        if (d.matches("\\d{6}")) d = d.substring(0, 4) + "-" + d.substring(4);   // yyyyMM (GetInBodyGraphDetail)
        if (d.matches("\\d{4}-\\d{2}")) d += "-01";
        try { return LocalDate.parse(d.substring(0, 10)); } catch (RuntimeException e) { throw new Fail("MSGCODE10"); }
    }

    static String f1(Float v) { return v == null ? "" : String.format("%.1f", v); }
    static float nz(Float v) { return v == null ? 0f : v; }
    static float round1(float v) { return Math.round(v * 10f) / 10f; }
    static String signed(float v) { return (v > 0 ? "+" : "") + String.format("%.1f", v); }
    static int pct(double a, double b) { return b <= 0 ? 0 : (int) Math.max(0, Math.min(100, Math.round(a * 100 / b))); }
    static int dw(LocalDate d) { return d.getDayOfWeek().getValue() % 7 + 1; }  // 1 = Sunday … 7 = Saturday
    static int pageNo(String p) { try { return Math.max(1, Integer.parseInt(p)); } catch (RuntimeException e) { return 1; } }
    static <T> List<T> page(List<T> all, String p) { int from = (pageNo(p) - 1) * PAGE; return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE)); }

    Map<String, Object> totalKey(User u) { return m("TotalKey", String.valueOf(s.totalKey(u))); }

    void agree(User u, String kind, boolean v) { u.terms.put(kind, v); u.termsDate.put(kind, LocalDate.now().format(Store.DAY)); }

    void checkNick(String nick, User self) {
        need(nick, "MSGCODE3");
        User other = s.byNick(nick);
        if (other != null && other != self) throw new Fail("MSGCODE7");
    }

    /** Whose data a request reads: the caller, or (UID given) a member of one of the caller's teams who shares it. */
    User viewable(Req r) {
        String uid = r.p("UID");
        if (uid == null || uid.isEmpty() || uid.equals(r.user.UID)) return r.user;
        for (Team t : s.teams.values()) {
            Member me = t.member(r.user.UID), other = t.member(uid);
            if (me != null && other != null && "JOIN".equals(me.status) && "JOIN".equals(other.status) && other.share) return s.users.get(uid);
        }
        throw new Fail("MSGCODE8");
    }

    // ------------------------------------------------------------------ account

    Object login(Req r) {
        String type = r.p("Type", "");
        User u;
        if ("KAKAO".equalsIgnoreCase(type)) {
            u = s.byKakao(r.p("KakaoID"));
            if (u == null) throw new Fail("MSGCODE1");
        } else {
            u = s.byPhone(r.p("TelHp"));
            if (u == null) throw new Fail("MSGCODE1");
            boolean ok = "TOKEN".equalsIgnoreCase(type) ? u.Token.equals(r.p("Token")) : u.Pwd == null ? r.p("Pwd", "").isEmpty() : u.Pwd.equals(r.p("Pwd"));
            if (!ok) throw new Fail("MSGCODE2");
        }
        Map<String, Object> out = m("IsSuccess", true, "Token", u.Token, "ID", u.UID, "Data", memberPrefs(u));
        return new Raw(out);
    }

    /** A handler result that is already the whole response body. */
    static final class Raw { final Object body; Raw(Object body) { this.body = body; } }

    Map<String, Object> memberPrefs(User u) {
        Program p = s.current(u);
        return m("UID", u.UID, "NoticeCount", String.valueOf(s.unread(u)), "Result", "", "TelHp", u.TelHp, "NickName", u.NickName,
                "Gender", u.Gender, "Height", u.Height, "BirthDay", u.BirthDay, "Address", u.Address, "AddressDetail", u.AddressDetail,
                "Zipcode", u.Zipcode, "ABONo", u.ABONo, "MemberID", u.MemberID, "ProfileImage", u.ProfileImage,
                "NotiMessageDate", s.seed.get("alarmMessagesDate").getAsString(), "IsTempPWD", u.IsTempPWD, "IsJoinProgram", p != null,
                "IsPushAgree", u.IsPushAgree, "IsResetPW", u.IsResetPW, "IsTermsAgree", u.IsTermsAgree, "NoticeURL", s.url("NoticeURL"),
                "Week4SurveyURL", s.url("Week4SurveyURL"), "Week8SurveyURL", s.url("Week8SurveyURL"),
                "ProgramType", p == null ? "" : p.ProgramType, "IsProNorberio", p != null && "BODYKEYM".equals(p.ProgramType));
    }

    Object sendAuthNumber(Req r) {
        String tel = r.p("TelHp", "");
        if (!tel.matches("01\\d{8,9}")) throw new Fail("MSGCODE10");
        boolean registered = s.byPhone(tel) != null;
        if ("FINDPW".equalsIgnoreCase(r.p("Type")) ? !registered : registered) throw new Fail(registered ? "MSGCODE4" : "MSGCODE1");
        Store.Auth a = new Store.Auth();
        a.code = String.format("%06d", random.nextInt(1_000_000));
        a.sentAt = System.currentTimeMillis();
        s.authCodes.put(tel, a);
        // The six-digit code is only printed to standard output here, and no text message goes to
        // the phone, unlike the real service, which delivers the number by SMS. The code is stored
        // under the phone number and stays valid for CODE_TTL (three minutes).
        System.out.println("[SMS to " + tel + "] [BodyKey] 인증번호 [" + a.code + "]");
        return null;
    }

    Object checkAuthNumber(Req r) {
        String tel = r.p("TelHp", "");
        Store.Auth a = s.authCodes.get(tel);
        if (a == null) throw new Fail("MSGCODE5");
        if (System.currentTimeMillis() - a.sentAt > CODE_TTL) { s.authCodes.remove(tel); throw new Fail("MSGCODE6"); }
        if (!a.code.equals(r.p("AuthNumber"))) throw new Fail("MSGCODE5");
        s.authCodes.remove(tel);
        s.verified.put(tel, System.currentTimeMillis());
        return null;
    }

    /** The phone passed CheckAuthNumber lately; the proof is used up. */
    void useVerified(String tel) {
        Long at = s.verified.remove(tel);
        if (at == null || System.currentTimeMillis() - at > VERIFIED_TTL) throw new Fail("MSGCODE5");
    }

    Object sendTempPassword(Req r) {
        User u = s.byPhone(r.p("TelHp"));
        if (u == null) throw new Fail("MSGCODE1");
        useVerified(u.TelHp);
        String abc = "abcdefghjkmnpqrstuvwxyz23456789", pw = "";
        for (int i = 0; i < 8; i++) pw += abc.charAt(random.nextInt(abc.length()));
        u.Pwd = pw + "!"; u.IsTempPWD = true; u.IsResetPW = true;
        // The temporary password is only printed to standard output, and nothing is sent to the
        // phone, although the endpoint registered as UserAPI/SendSMSTempPW is meant to deliver it
        // by SMS. The printed value, an eight-character random string plus "!", is now the user's
        // password.
        System.out.println("[SMS to " + u.TelHp + "] [BodyKey] 임시 비밀번호 " + u.Pwd);
        return null;
    }

    Object signup(Req r) {
        String tel = r.p("TelHp", "");
        need(tel, "MSGCODE3");
        if (s.byPhone(tel) != null) throw new Fail("MSGCODE4");
        checkNick(r.p("NickName"), null);
        String kakao = r.p("KakaoID", "");
        if (!kakao.isEmpty() && s.byKakao(kakao) != null) throw new Fail("MSGCODE41");
        if (kakao.isEmpty()) need(r.p("Pwd"), "MSGCODE3");
        for (String k : new String[]{"ABONo", "MemberID"}) if (!r.p(k, "").isEmpty() && owner(k, r.p(k)) != null) throw new Fail("MSGCODE39");
        useVerified(tel);
        User u = new User();
        u.UID = s.next(); u.Token = Store.newToken(); u.RegDate = LocalDate.now().format(Store.DAY);
        u.TelHp = tel; u.Pwd = r.p("Pwd"); u.IsResetPW = u.Pwd != null && !u.Pwd.isEmpty(); u.NickName = r.p("NickName");
        u.Gender = r.p("Gender", "M"); u.Height = r.p("Height", ""); u.BirthDay = r.p("BirthDay", "");
        u.Zipcode = r.p("Zipcode", ""); u.Address = r.p("Address", ""); u.AddressDetail = r.p("AddressDetail", "");
        u.ABONo = r.p("ABONo", ""); u.MemberID = r.p("MemberID", ""); u.ProfileImage = r.p("ProfileImage", "");
        u.KakaoID = kakao; u.IsPushAgree = r.b("IsPushAgree");
        u.IsTermsAgree = true;
        for (JsonElement e : s.list("terms")) {
            JsonObject t = e.getAsJsonObject(); String kind = t.get("TermsKind").getAsString();
            agree(u, kind, r.b(kind));
            if (t.get("Mandatory").getAsBoolean() && !r.b(kind) && kakao.isEmpty()) u.IsTermsAgree = false;
        }
        s.users.put(u.UID, u);
        s.notice(u.UID, "NOTICE", u.NickName + "님, 바디키에 오신 것을 환영합니다.", "WELCOME_TUTORIAL", "");
        return new Raw(m("IsSuccess", true, "ID", u.UID));
    }

    User owner(String field, String value) {
        for (User u : s.users.values()) if (value.equals("ABONo".equals(field) ? u.ABONo : u.MemberID)) return u;
        return null;
    }

    /**
     * ABO number / Amway member id check (the Amway side can't be had: format, a password that
     * decrypts under the app's SEED keys, not taken).
     */
    Object validateMembership(Req r, String field, String format, String badCode) {
        String id = r.p(field, "").trim();
        if (!id.matches(format)) throw new Fail(badCode);
        String pwd = seedDecrypt(r.p("Pwd", ""));
        if (pwd == null || pwd.trim().isEmpty()) throw new Fail("MSGCODE26");
        User other = owner(field, id);
        if (other != null && other != r.user) throw new Fail("MSGCODE39");
        return null;
    }

    /** The password as SeedCBCEncryptor.encode sends it (SEED-CBC, PKCS#7, Base64), or null when it isn't that. */
    static String seedDecrypt(String base64) {
        try {
            byte[] in = java.util.Base64.getMimeDecoder().decode(base64);
            PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
            c.init(false, new ParametersWithIV(new KeyParameter(ReplacementServer.AMWAY_KEY1.getBytes(StandardCharsets.UTF_8)),
                    ReplacementServer.AMWAY_KEY2.getBytes(StandardCharsets.UTF_8)));
            byte[] out = new byte[c.getOutputSize(in.length)];
            int n = c.processBytes(in, 0, in.length, out, 0);
            n += c.doFinal(out, n);
            return new String(out, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    Object setUserInfo(Req r) {
        User u = r.user;
        String type = r.p("Type", "");
        switch (type.toUpperCase()) {
            case "PWD": if (u.Pwd == null || !u.Pwd.equals(r.p("PWD"))) throw new Fail("MSGCODE2"); break;
            case "CHANGEPWD": need(r.p("ChangePWD"), "MSGCODE3"); u.Pwd = r.p("ChangePWD"); u.IsTempPWD = false; u.IsResetPW = true; break;
            case "NICKNAME": checkNick(r.p("NickName"), u); u.NickName = r.p("NickName"); break;
            case "TELHP": {
                String tel = r.p("TelHp", "");
                need(tel, "MSGCODE3");
                if (s.byPhone(tel) != null) throw new Fail("MSGCODE4");
                useVerified(tel); u.TelHp = tel; break;
            }
            case "PROFILEIMAGE": u.ProfileImage = r.p("ProfileImage", ""); break;
            case "ADDRESS": u.Zipcode = r.p("Zipcode", ""); u.Address = r.p("Address", ""); u.AddressDetail = r.p("AddressDetail", ""); break;
            case "ABONO": case "MEMBERID": {
                String field = type.equalsIgnoreCase("ABONO") ? "ABONo" : "MemberID", v = r.p(field, "");
                User other = v.isEmpty() ? null : owner(field, v);
                if (other != null && other != u) throw new Fail("MSGCODE39");
                if (field.equals("ABONo")) u.ABONo = v; else u.MemberID = v;
                break;
            }
            case "KAKAOID": {
                User other = s.byKakao(r.p("KakaoID"));
                if (other != null && other != u) throw new Fail("MSGCODE41");
                u.KakaoID = r.p("KakaoID", ""); break;
            }
            case "ISPUSHAGREE": u.IsPushAgree = r.b("IsPushAgree"); break;
            default: throw new Fail("MSGCODE10");
        }
        return null;
    }

    Object termsList(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("terms")) {
            JsonObject t = e.getAsJsonObject(); String kind = t.get("TermsKind").getAsString();
            out.add(m("TermsKind", kind, "IsAgree", r.user.terms.getOrDefault(kind, false), "RegDate", r.user.termsDate.getOrDefault(kind, ""), "Version", t.get("Version").getAsString()));
        }
        return out;
    }

    Object deleteUser(Req r) {
        User u = r.user;
        if (!u.TelHp.equals(r.p("TelHp"))) throw new Fail("MSGCODE8");
        for (Team t : new ArrayList<>(s.teams.values())) if (t.member(u.UID) != null) leave(t, u);
        s.notices.removeIf(n -> n.uid.equals(u.UID));
        s.users.remove(u.UID);
        return null;
    }

    // ------------------------------------------------------------------ notices

    Object noticeList(Req r) {
        List<Object> out = new ArrayList<>();
        String type = r.p("NoticeType", "");
        for (int i = s.notices.size() - 1; i >= 0; i--) {
            Notice n = s.notices.get(i);
            if (!n.uid.equals(r.user.UID) || (!type.isEmpty() && !type.equals(n.NoticeType))) continue;
            out.add(m("NoticeID", n.NoticeID, "NoticeType", n.NoticeType, "Message", n.Message, "NoticeDate", n.NoticeDate,
                    "Link", n.Link, "LandingCode", n.LandingCode, "IsRead", n.IsRead, "IsNext", false));
        }
        return out;
    }

    Notice ownNotice(User u, String id) {
        for (Notice n : s.notices) if (n.NoticeID.equals(id) && n.uid.equals(u.UID)) return n;
        throw new Fail("MSGCODE12");
    }

    Object deleteNotice(Req r) {
        if ("READ".equalsIgnoreCase(r.p("Type"))) s.notices.removeIf(n -> n.uid.equals(r.user.UID) && n.IsRead);
        else for (String id : r.list("listNoticeID")) s.notices.remove(ownNotice(r.user, id));
        return null;
    }

    // ------------------------------------------------------------------ daily activities

    JsonObject tipOf(LocalDate d) { JsonArray tips = s.list("tips"); return tips.get(d.getDayOfYear() % tips.size()).getAsJsonObject(); }

    boolean measured(User u, LocalDate d) { for (InBody b : u.inbody) if (b.date().equals(d.format(Store.DAY))) return true; return false; }

    /** Whether a mission's goal is met on a day (id: the video or tip for VIDEO_M / LORVITO_M). */
    boolean achieved(User u, LocalDate date, String type, String id) {
        Day d = s.day(u, date);
        switch (type) {
            case "WATER_M": return d.drink >= s.goal("drinkCount");
            case "STEP_M": return d.stepTotal() >= s.goal("step");
            case "FOOD_M": return d.foods.size() >= s.goal("food");
            case "PROTEIN_M": return d.protein.size() >= s.goal("protein");
            case "EXERCISE_M": return d.exercises.size() >= s.goal("exercise");
            case "VIDEO_M": return id != null && !id.isEmpty() ? Boolean.TRUE.equals(d.videos.get(id)) : d.videos.values().stream().filter(v -> v).count() >= s.goal("video");
            case "LORVITO_M": return id != null && !id.isEmpty() ? d.tips.contains(id) : d.tips.contains(tipOf(date).get("TipID").getAsString());
            case "INBODY_M": case "INBODY": return measured(u, date) || d.achieved.contains(type);
            case "STEP": case "STEP_LUNCH": return d.achieved.contains(type) || d.stepTotal() >= s.goal("step");
            default: return d.achieved.contains(type);
        }
    }

    static String gainId(String type, String id) {
        return ("VIDEO_M".equals(type) || "LORVITO_M".equals(type)) && id != null && !id.isEmpty() ? type + ":" + id : type;
    }

    List<String> missions(User u) {
        List<String> out = new ArrayList<>(DAILY);
        Program p = s.current(u);
        if (p != null && "START".equals(p.State)) for (JsonElement e : s.list("missions")) out.add(e.getAsJsonObject().get("MissionType").getAsString());
        return out;
    }

    int progress(User u, LocalDate d) {
        List<String> all = missions(u);
        int n = 0;
        for (String t : all) if (achieved(u, d, t, null)) n++;
        return pct(n, all.size());
    }

    Object missionComplete(Req r) {
        LocalDate d = date(r.p("Date"));
        String type = r.p("MissionType", ""), id = r.p("ID");
        need(type, "MSGCODE3");
        if (!achieved(r.user, d, type, id)) throw new Fail("MSGCODE10");
        Day day = s.day(r.user, d);
        if (!day.gained.add(gainId(type, id))) throw new Fail("MSGCODE11");
        JsonObject special = s.find("missions", "MissionType", type);
        s.gain(r.user, special != null ? special.get("GainKey").getAsInt() : s.keyOf(type), type, missionName(type, special));
        return null;
    }

    String missionName(String type, JsonObject special) {
        if (special != null) return special.get("MissionTitle").getAsString();
        JsonElement e = s.obj("missionNames").get(type);
        return e == null ? type : e.getAsString();
    }

    Object exceedGoalKey(Req r) {
        LocalDate d = date(r.p("Date"));
        Day day = s.day(r.user, d);
        if (day.stepTotal() < s.goal("exceedStep")) throw new Fail("MSGCODE10");
        if (day.gained.add("EXCEED_STEP")) s.gain(r.user, s.keyOf("EXCEED_STEP"), "STEP_M", missionName("EXCEED_STEP", null));
        return totalKey(r.user);
    }

    Object setSteps(Req r) {
        if (r.json == null || !r.json.isJsonArray()) throw new Fail("MSGCODE10");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            int step = (int) Double.parseDouble(o.get("Step").getAsString());
            String hour = o.has("Hour") ? o.get("Hour").getAsString() : "00";
            s.day(r.user, date(o.get("Date").getAsString())).steps.put(hour, Math.max(0, step));
        }
        return null;
    }

    Object getSteps(Req r) {
        LocalDate from = date(r.p("Date")), to = r.p("Type", "").matches("\\d{4}.*") ? date(r.p("Type")) : from;
        List<Object> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            Day day = r.user.days.get(d.format(Store.DAY));
            out.add(m("Date", d.format(Store.DAY), "Step", day == null ? 0 : day.stepTotal()));
        }
        return out;
    }

    Object drinkWater(Req r) {
        Day d = s.day(r.user, date(r.p("Date")));
        int delta;
        try { delta = Integer.parseInt(r.p("DrinkCount", "").trim()); } catch (NumberFormatException e) { throw new Fail("MSGCODE10"); }
        d.drink = Math.max(0, Math.min(s.goal("drinkMax"), d.drink + delta));
        return m("DrinkCount", d.drink, "TotalKey", s.totalKey(r.user), "Intake", d.drink * s.goal("cupMl"));
    }

    Object food(Req r) {
        String meal = r.p("MealTime", "");
        if (!Arrays.asList("B", "L", "D", "S").contains(meal)) throw new Fail("MSGCODE10");
        s.day(r.user, date(r.p("Date"))).foods.put(meal, new String[]{r.p("FoodImage", ""), r.p("Emoticon", "0"), LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))});
        return null;
    }

    Object protein(Req r) {
        String meal = r.p("MealTime", "");
        if (!Arrays.asList("B", "L", "D", "S").contains(meal)) throw new Fail("MSGCODE10");
        Day d = s.day(r.user, date(r.p("Date")));
        if ("0".equals(r.p("Emoticon", "0"))) d.protein.remove(meal); else d.protein.put(meal, r.p("Emoticon"));
        return totalKey(r.user);
    }

    Object addExercise(Req r) {
        JsonObject ex = s.find("exercises", "ExerciseCode", r.p("ExerciseCode"));
        if (ex == null) throw new Fail("MSGCODE12");
        LocalDate date = date(r.p("Date"));
        Exercise e = new Exercise();
        e.ExerciseID = Integer.parseInt(s.next()); e.ExerciseCode = ex.get("ExerciseCode").getAsString(); e.ExerciseName = ex.get("ExerciseName").getAsString();
        try { e.ExerciseTime = Integer.parseInt(r.p("ExerciseTime", "0")); } catch (NumberFormatException x) { throw new Fail("MSGCODE10"); }
        s.day(r.user, date).exercises.add(e);
        return m("ExerciseData", exerciseDetail(r.user, date));
    }

    static Exercise exercise(Day d, String id) {
        for (Exercise e : d.exercises) if (String.valueOf(e.ExerciseID).equals(id)) return e;
        throw new Fail("MSGCODE12");
    }

    Object videoStatus(Req r) {
        if (s.find("videos", "VideoID", r.p("VideoID")) == null) throw new Fail("MSGCODE12");
        Day d = s.day(r.user, date(r.p("Date")));
        d.videos.put(r.p("VideoID"), r.b("IsWatchingComplete") || Boolean.TRUE.equals(d.videos.get(r.p("VideoID"))));
        return null;
    }

    Object keyList(Req r) {
        String month = date(r.p("Date")).format(DateTimeFormatter.ofPattern("yyyy-MM"));
        List<Object> out = new ArrayList<>();
        for (int i = r.user.keys.size() - 1; i >= 0; i--) {
            Store.Key k = r.user.keys.get(i);
            if (k.RegDate.startsWith(month)) out.add(m("Contents", k.Contents, "RegDate", k.RegDate, "GainKey", String.valueOf(k.GainKey), "Type", k.Type));
        }
        return out;
    }

    Object calendar(Req r) {
        YearMonth ym = YearMonth.from(date(r.p("Date")));
        LocalDate today = LocalDate.now(), joined = LocalDate.parse(r.user.RegDate);
        List<Map<String, Object>> out = new ArrayList<>();
        int complete = 0, sum = 0, enabled = 0;
        // whole weeks, Sunday to Saturday, as the app's calendar grid shows them (days of the next and last month included)
        LocalDate first = ym.atDay(1).minusDays(dw(ym.atDay(1)) - 1), last = ym.atEndOfMonth().plusDays(7 - dw(ym.atEndOfMonth()));
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            boolean on = !d.isAfter(today) && !d.isBefore(joined);
            Day day = r.user.days.get(d.format(Store.DAY));
            int p = on ? progress(r.user, d) : 0;
            if (on && YearMonth.from(d).equals(ym)) { enabled++; sum += p; if (p == 100) complete++; }
            out.add(m("Progress", p, "Date", d.format(Store.DAY), "IsActivated", day != null || measured(r.user, d), "IsEnabled", on));
        }
        for (Map<String, Object> o : out) { o.put("CompleteDay", String.valueOf(complete)); o.put("AvgProgress", String.valueOf(enabled == 0 ? 0 : sum / enabled)); }
        return out;
    }

    /** Water / protein / step statistics for a week (from Date) or the month of Date. */
    Object summary(Req r, String n, String goalName, int goal, Function<Day, Integer> value) {
        LocalDate from = date(r.p("Date")), to, today = LocalDate.now();
        if ("MONTH".equalsIgnoreCase(r.p("Type"))) { from = from.withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); } else to = from.plusDays(6);
        List<Object> items = new ArrayList<>();
        int achieved = 0, total = 0, days = 0, rateSum = 0, max = -1; LocalDate maxDay = from;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            Day day = r.user.days.get(d.format(Store.DAY));
            int v = day == null ? 0 : value.apply(day), rate = pct(v, goal);
            items.add(m("Date", d.format(Store.DAY), n, v, "AchieveRate", rate, "DW", dw(d)));
            if (d.isAfter(today)) continue;
            days++; total += v; rateSum += rate;
            if (v >= goal) achieved++;
            if (v > max) { max = v; maxDay = d; }
        }
        int streak = 0;
        for (LocalDate d = today; ; d = d.minusDays(1)) {
            Day day = r.user.days.get(d.format(Store.DAY));
            if (day == null || value.apply(day) < goal) break;
            streak++;
        }
        Day t = r.user.days.get(today.format(Store.DAY));
        int tv = t == null ? 0 : value.apply(t);
        return m("ContinueDay", String.valueOf(streak), "TotalAchieveCount", achieved, "Today", today.format(Store.DAY), goalName, goal,
                "Today" + n, tv, "TodayAchieveRate", pct(tv, goal), "Avg" + n, days == 0 ? 0 : total / days, "AvgAchieveRate", days == 0 ? 0 : rateSum / days,
                "Total" + n, total, "Max" + n, Math.max(0, max), "Max" + n + "DW", dw(maxDay), "Max" + n + "Date", maxDay.format(Store.DAY), n + "Data", items);
    }

    Map<String, Object> exerciseDetail(User u, LocalDate date) {
        Day d = s.day(u, date);
        List<Object> list = new ArrayList<>();
        for (Exercise e : d.exercises)
            list.add(m("ExerciseID", e.ExerciseID, "ExerciseCode", e.ExerciseCode, "ExerciseName", e.ExerciseName, "ExerciseImage", e.ExerciseImage, "ExerciseTime", e.ExerciseTime, "Date", date.format(Store.DAY)));
        return m("TodayExerciseText", s.obj("texts").get("EXERCISE_M").getAsString(), "GoalKey", s.keyOf("EXERCISE_M"), "ExerciseCount", d.exercises.size(),
                "GoalCount", s.goal("exercise"), "IsAchieved", achieved(u, date, "EXERCISE_M", null), "IsGainKey", d.gained.contains("EXERCISE_M"), "ExerciseList", list);
    }

    /** UserAPI/GetActivityData: everything of one day (DetailResponse.DetailData). */
    Object detail(User u, LocalDate date) {
        Day d = s.day(u, date);
        Program p = s.current(u);
        JsonObject texts = s.obj("texts");
        InBody last = s.latest(u), first = Store.merged(u.inbody, false);
        int videoSeconds = 0;
        List<Object> specials = new ArrayList<>(), tips = new ArrayList<>(), videos = new ArrayList<>(), foods = new ArrayList<>(), proteins = new ArrayList<>();
        if (p != null && "START".equals(p.State))
            for (JsonElement e : s.list("missions")) {
                JsonObject o = e.getAsJsonObject(); Map<String, Object> x = m();
                o.entrySet().forEach(en -> x.put(en.getKey(), en.getValue().isJsonPrimitive() && en.getValue().getAsJsonPrimitive().isNumber() ? en.getValue().getAsInt() : en.getValue().getAsString()));
                String type = o.get("MissionType").getAsString();
                x.put("IsAchieved", achieved(u, date, type, null)); x.put("IsGainKey", d.gained.contains(type)); x.put("IsActived", true); x.put("IsGX_END", false);
                specials.add(x);
            }
        JsonObject tip = tipOf(date); String tipId = tip.get("TipID").getAsString();
        tips.add(m("TipID", tipId, "TipName", tip.get("TipName").getAsString(), "GoalKey", s.keyOf("LORVITO_M"), "IsAchieved", d.tips.contains(tipId),
                "IsGainKey", d.gained.contains("LORVITO_M:" + tipId) || d.gained.contains("LORVITO_M"), "TipType", tip.get("TipType").getAsString()));
        for (JsonElement e : s.list("videos")) {
            JsonObject v = e.getAsJsonObject(); String id = v.get("VideoID").getAsString();
            Map<String, Object> x = m("VideoID", id, "GainKey", s.keyOf("VIDEO_M"), "IsGainKey", d.gained.contains("VIDEO_M:" + id),
                    "IsAchieved", Boolean.TRUE.equals(d.videos.get(id)), "IsWatching", d.videos.containsKey(id), "ViewDate", d.videos.containsKey(id) ? date.format(Store.DAY) : "");
            for (String k : new String[]{"StreamingURL", "Title", "Contents", "Thumbnail", "Preparation", "PlayingTime"}) x.put(k, v.get(k).getAsString());
            x.put("ExerciseKcal", v.get("ExerciseKcal").getAsInt());
            if (Boolean.TRUE.equals(d.videos.get(id))) videoSeconds += v.get("Seconds").getAsInt();
            videos.add(x);
        }
        d.foods.forEach((meal, f) -> foods.add(m("MealTime", meal, "Date", date.format(Store.DAY), "TimeText", f[2], "FoodImage", f[0], "Emoticon", Integer.parseInt(f[1]))));
        d.protein.forEach((meal, emo) -> proteins.add(m("MealTime", meal, "Title", s.obj("mealNames").get(meal).getAsString(), "Date", date.format(Store.DAY),
                "Emoticon", Integer.parseInt(emo), "OnetimeIntake", String.valueOf(s.goal("proteinPerMeal")))));
        int bmr = last == null || last.BMR == null ? 0 : Math.round(last.BMR);
        return m(
                "UserData", m("ProgramName", p == null ? "" : p.ProgramName, "TotalKey", s.totalKey(u), "ProgramStatus", p == null ? null : p.State,
                        "IsProNorberio", p != null && "BODYKEYM".equals(p.ProgramType), "IsNotJoinPopup", p == null && !u.confirmed.contains("NOTJOIN:"),
                        "IsStartPopup", p != null && "START".equals(p.State) && !u.confirmed.contains("START:" + p.ProgramID), "IsJoinProgram", p != null,
                        "IsRetry", p != null && p.IsRetake && "RETRY".equals(p.NextProgram), "IsRetake", p != null && p.IsRetake, "AchievedRate", progress(u, date),
                        "ActivityDate", date.format(Store.DAY), "ProgramKind", p == null ? "" : p.ProgramType, "VideoTotalSecond", videoSeconds, "Week4SurveyURL", s.url("Week4SurveyURL")),
                "SpecialMissionData", specials,
                "LorviToData", tips,
                "InBodyData", m("TodayInBodyText", texts.get("INBODY_M").getAsString(), "GoalKey", s.keyOf("INBODY_M"),
                        "BFM", last == null ? 0 : nz(last.BFM), "BFM_Change", last == null ? "" : signed(nz(last.BFM) - nz(first.BFM)), "BFM_Goal", f1(goal(u, "BFM")),
                        "SMM", last == null ? 0 : nz(last.SMM), "WT", last == null ? 0 : nz(last.WT), "SMM_Change", last == null ? "" : signed(nz(last.SMM) - nz(first.SMM)),
                        "SMM_Goal", f1(goal(u, "SMM")), "IsAchieved", achieved(u, date, "INBODY_M", null), "IsGainKey", d.gained.contains("INBODY_M"), "IsCompleted", measured(u, date)),
                "StepData", m("TodayStepText", texts.get("STEP_M").getAsString(), "GoalKey", s.keyOf("STEP_M"), "ExceedGoalKey", s.keyOf("EXCEED_STEP"),
                        "GoalStep", s.goal("step"), "ExceedGoalStep", s.goal("exceedStep"), "Step", d.stepTotal(), "IsAchieved", achieved(u, date, "STEP_M", null),
                        "IsGainKey", d.gained.contains("STEP_M")),
                "FoodData", m("TodayFoodText", texts.get("FOOD_M").getAsString(), "GoalKey", s.keyOf("FOOD_M"), "BMR", bmr, "GoalCount", s.goal("food"),
                        "MealCount", d.foods.size(), "IsAchieved", achieved(u, date, "FOOD_M", null), "IsGainKey", d.gained.contains("FOOD_M"), "FoodList", foods),
                "DrinkWaterData", m("TodayDrinkWaterText", texts.get("WATER_M").getAsString(), "GoalKey", s.keyOf("WATER_M"), "DrinkCount", d.drink,
                        "GoalDrinkCount", s.goal("drinkCount"), "Intake", d.drink * s.goal("cupMl"), "GoalIntake", s.goal("drinkCount") * s.goal("cupMl"),
                        "IsAchieved", achieved(u, date, "WATER_M", null), "IsGainKey", d.gained.contains("WATER_M")),
                "VideoData", m("TodayVideoText", texts.get("VIDEO_M").getAsString(), "GoalCount", s.goal("video"), "VideoList", videos,
                        "WatchCount", (int) d.videos.values().stream().filter(v -> v).count()),
                "ProteinData", m("TodayProteinText", texts.get("PROTEIN_M").getAsString(), "GoalKey", s.keyOf("PROTEIN_M"), "BMR", String.valueOf(bmr),
                        "RecommendIntake", String.valueOf(s.goal("protein") * s.goal("proteinPerMeal")), "GoalCount", s.goal("protein"), "MealCount", d.protein.size(),
                        "IsAchieved", achieved(u, date, "PROTEIN_M", null), "IsGainKey", d.gained.contains("PROTEIN_M"), "ProteinGuideWebURL", s.url("ProteinGuideWebURL"),
                        "ProteinList", proteins, "OnetimeIntake", String.valueOf(s.goal("proteinPerMeal"))),
                "MotivationData", motivations(u, date),
                "ExerciseData", exerciseDetail(u, date));
    }

    /** Motivation rewards earned on a day and not yet confirmed. */
    List<Object> motivations(User u, LocalDate date) {
        List<Object> out = new ArrayList<>();
        Program p = s.current(u);
        int streak = 0;
        for (LocalDate d = date; streak < 28 && progress(u, d) == 100; d = d.minusDays(1)) streak++;
        Map<String, Object> earned = m("STEP_2000", s.day(u, date).stepTotal() >= 2000, "ACHIEVED_1", streak >= 1, "ACHIEVED_7", streak >= 7, "ACHIEVED_4W", streak >= 28,
                "PROGRAM_4W", p != null && p.StartDate != null && ChronoUnit.DAYS.between(LocalDate.parse(p.StartDate), date) == 27);
        earned.forEach((type, ok) -> {
            if ((Boolean) ok && !u.confirmed.contains("MOTIVATION:" + type + ":" + date))
                out.add(m("GainKey", s.keyOf("MOTIVATION"), "MotivationType", type, "RegDate", date.format(Store.DAY), "TextType", type));
        });
        return out;
    }

    Object motivationConfirm(Req r) {
        LocalDate d = date(r.p("Date"));
        String type = r.p("MotivationType", "");
        boolean open = motivations(r.user, d).stream().anyMatch(o -> type.equals(((Map<?, ?>) o).get("MotivationType")));
        if (!open) throw new Fail("MSGCODE10");
        r.user.confirmed.add("MOTIVATION:" + type + ":" + d);
        s.gain(r.user, s.keyOf("MOTIVATION"), "MOTIVATION", missionName("MOTIVATION", null));
        return null;
    }

    // ------------------------------------------------------------------ InBody

    /** The user's own goal, else the running programme's. */
    Float goal(User u, String type) { return goal(u, type, s.current(u)); }

    /** A goal set by the user, else the one of the given programme (from its first measurement). */
    Float goal(User u, String type, Program p) {
        if (u.goals.containsKey(type)) return u.goals.get(type);
        List<InBody> list = s.inbodyOf(u, p);
        InBody st = Store.merged(list, false);
        if (st == null) return null;
        switch (type) {
            case "BFM": return st.BFM == null ? null : round1(st.BFM * 0.9f);
            case "SMM": return st.SMM == null ? null : round1(st.SMM * 1.03f);
            default: return st.WT == null || st.BFM == null ? null : round1(st.WT - st.BFM * 0.1f);
        }
    }

    String kind(User u, Program p) {
        List<InBody> list = s.inbodyOf(u, p);
        InBody b = list.isEmpty() ? s.latest(u) : Store.merged(list, false);
        if (b == null || b.PBF == null) return "BODYFAT";
        return b.PBF >= ("F".equals(u.Gender) ? 28 : 20) ? "BODYFAT" : "MUSCLE";
    }

    void store(User u, InBody b) {
        u.inbody.removeIf(x -> x.Datetimes.equals(b.Datetimes));
        u.inbody.add(b);
        u.inbody.sort((a, c) -> a.Datetimes.compareTo(c.Datetimes));
        Program p = s.current(u);
        if (p != null && "WAIT".equals(p.State) && b.WT != null && b.BFM != null) s.start(p, LocalDate.now());
    }

    static Float num(Req r, String k) {
        String v = r.p(k);
        if (v == null || v.trim().isEmpty()) return null;
        try { return Float.parseFloat(v.trim()); } catch (NumberFormatException e) { throw new Fail("MSGCODE10"); }
    }

    static String datetimes(String v) {
        if (v == null || v.isEmpty()) return Store.now();
        String d = v.replaceAll("\\D", "");
        if (d.length() == 8) d += LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
        if (d.length() != 14) throw new Fail("MSGCODE10");
        return d;
    }

    Object inbodyHome(Req r) {
        InBody b = new InBody();
        b.Datetimes = datetimes(r.p("Datetimes")); b.EQUIP = r.p("Type", "H20N");
        b.HT = num(r, "InputHT"); b.WT = num(r, "InputWT"); b.PBF = num(r, "InputPBF"); b.SMM = num(r, "InputSMM"); b.VFL = num(r, "InputLevel");
        if (b.WT == null || b.PBF == null || b.WT <= 0 || b.WT >= 1000) throw new Fail("MSGCODE10");
        b.BFM = round1(b.WT * b.PBF / 100f);
        if (b.BFM <= 0 || b.BFM >= 1000) throw new Fail("MSGCODE10");
        if (b.HT == null || b.HT <= 0) b.HT = r.user.Height == null || r.user.Height.isEmpty() ? null : Float.parseFloat(r.user.Height);
        if (b.HT != null) { b.BMI = round1(b.WT / (b.HT / 100f) / (b.HT / 100f)); r.user.Height = f1(b.HT); }
        b.BMR = (float) Math.round(370 + 21.6f * (b.WT - b.BFM));
        store(r.user, b);
        return null;
    }

    Object inbodyManual(Req r) {
        String type = r.p("DataType", "");
        if (!Arrays.asList("WT", "SMM", "BFM").contains(type)) throw new Fail("MSGCODE10");
        Float v = num(r, type);
        if (v == null || v <= 0 || v >= 1000) throw new Fail("MSGCODE10");
        InBody b = new InBody();
        b.Datetimes = datetimes(r.p("Datetimes")); b.EQUIP = "MANUAL";
        if (type.equals("WT")) b.WT = v; else if (type.equals("SMM")) b.SMM = v; else b.BFM = v;
        store(r.user, b);
        return null;
    }

    Object inbodyData(Req r) {
        User u = viewable(r);
        if (u.inbody.isEmpty()) return null; // nothing measured yet: the app shows its no-data view
        String want = r.p("Datetimes", "");
        int i = u.inbody.size() - 1;
        if (!want.isEmpty()) {
            for (i = u.inbody.size() - 1; i >= 0 && !u.inbody.get(i).Datetimes.equals(want); i--) ;
            if (i < 0) throw new Fail("MSGCODE22");
        }
        InBody b = u.inbody.get(i);
        boolean f = "F".equals(u.Gender);
        Float stdWt = b.HT == null ? null : 22f * (b.HT / 100f) * (b.HT / 100f);
        int age = u.BirthDay == null || u.BirthDay.length() < 10 ? 0 : (int) ChronoUnit.YEARS.between(LocalDate.parse(u.BirthDay.substring(0, 10)), LocalDate.now());
        return m("BFM", f1(b.BFM), "BMI", f1(b.BMI), "BMR", b.BMR == null ? "" : String.valueOf(Math.round(b.BMR)), "CustomerName", u.NickName,
                "UID_DATETIMES", u.UID + "_" + b.Datetimes, "Datetimes", b.Datetimes, "PBF_MAX", f ? "28.0" : "20.0", "PBF", f1(b.PBF), "PBF_MIN", f ? "18.0" : "10.0",
                "PWT", stdWt == null || b.WT == null ? "" : f1(b.WT * 100 / stdWt), "IPBF", f ? "23.0" : "15.0",
                "PSMM", stdWt == null || b.SMM == null ? "" : f1(b.SMM * 100 / (stdWt * (f ? 0.40f : 0.45f))), "PBFM", stdWt == null || b.BFM == null ? "" : f1(b.BFM * 100 / (stdWt * (f ? 0.23f : 0.15f))), "SMM", f1(b.SMM), "VFA", "", "Age", String.valueOf(age), "VFALevel", b.VFL == null ? "" : String.valueOf(Math.round(b.VFL)),
                "EQUIP", b.EQUIP, "CustomerID", u.UID, "Sex", u.Gender, "WT", f1(b.WT), "HT", f1(b.HT),
                "PrevDatetimes", i > 0 ? u.inbody.get(i - 1).Datetimes : "", "NextDatetimes", i < u.inbody.size() - 1 ? u.inbody.get(i + 1).Datetimes : "");
    }

    /** InBodyResult rows, newest first. */
    List<Object> resultList(User u, List<InBody> rows, boolean more) {
        List<Object> out = new ArrayList<>();
        Set<String> months = new HashSet<>();
        Program p = s.current(u);
        List<InBody> inProgram = s.inbodyOf(u, p);
        for (int i = 0; i < rows.size(); i++) {
            InBody b = rows.get(i);
            out.add(m("DisplayDate", b.date().replace("-", "."), "IsFirstMonth", months.add(b.Datetimes.substring(0, 6)), "IsLast", i == rows.size() - 1 && !more,
                    "Datetimes", b.Datetimes, "EQUIP", b.EQUIP, "CenterName", "", "VFALEVEL", b.VFL == null ? "" : String.valueOf(Math.round(b.VFL)),
                    "IsProgramInBodyData", inProgram.contains(b), "IsNext", more, "UID_DATETIMES", u.UID + "_" + b.Datetimes,
                    "WT", f1(b.WT), "BMI", f1(b.BMI), "SMM", f1(b.SMM), "BFM", f1(b.BFM), "PBF", f1(b.PBF)));
        }
        return out;
    }

    static Float value(InBody b, String type) { return "SMM".equals(type) ? b.SMM : "BFM".equals(type) ? b.BFM : b.WT; }

    Object graphData(Req r) {
        String type = r.p("DataType", "WT");
        List<InBody> all = new ArrayList<>();
        for (InBody b : r.user.inbody) if (value(b, type) != null) all.add(b);
        Collections.reverse(all);
        return m("InBodyGoalData", m("BFM_Goal", f1(goal(r.user, "BFM")), "SMM_Goal", f1(goal(r.user, "SMM")), "WT_Goal", f1(goal(r.user, "WT"))),
                "InBodyGraphData", resultList(r.user, page(all, r.p("PageNo")), all.size() > pageNo(r.p("PageNo")) * PAGE));
    }

    Object graphDetail(Req r) {
        User u = r.user;
        String type = r.p("DataType", "WT");
        LocalDate d = date(r.p("Date"));
        List<InBody> month = new ArrayList<>(), months = new ArrayList<>(), with = new ArrayList<>();
        for (InBody b : u.inbody) if (value(b, type) != null) with.add(b);
        for (InBody b : with) if (b.date().startsWith(d.format(DateTimeFormatter.ofPattern("yyyy-MM")))) month.add(b);
        for (int i = 11; i >= 0; i--) {
            String ym = d.minusMonths(i).format(DateTimeFormatter.ofPattern("yyyyMM"));
            InBody lastOfMonth = null;
            for (InBody b : with) if (b.Datetimes.startsWith(ym)) lastOfMonth = b;
            if (lastOfMonth != null) months.add(lastOfMonth);
        }
        Map<String, Object> goals = m("AppJoinDay", (int) ChronoUnit.DAYS.between(LocalDate.parse(u.RegDate), LocalDate.now()) + 1);
        for (String t : new String[]{"WT", "SMM", "BFM"}) {
            List<InBody> l = new ArrayList<>();
            for (InBody b : u.inbody) if (value(b, t) != null) l.add(b);
            Float now = l.isEmpty() ? null : value(l.get(l.size() - 1), t), monthAgo = null;
            for (InBody b : l) if (b.date().compareTo(LocalDate.now().minusDays(30).format(Store.DAY)) <= 0) monthAgo = value(b, t);
            if (monthAgo == null && !l.isEmpty()) monthAgo = value(l.get(0), t);
            Float g = goal(u, t);                                  // a missing value is left out (the app shows "-kg")
            goals.put(t + "_Goal", g == null ? null : f1(g));
            goals.put(t + "_N", now == null ? null : f1(now));
            goals.put(t + "_C", now == null ? null : signed(now - value(l.get(0), t)));
            goals.put(t + "_M", now == null ? null : signed(now - monthAgo));
        }
        return m("InBodyGraphData", resultList(u, reversed(month), false), "InBodyGraphMonthData", resultList(u, reversed(months), false), "InBodyGoalData", goals);
    }

    static <T> List<T> reversed(List<T> l) { List<T> c = new ArrayList<>(l); Collections.reverse(c); return c; }

    /** ActivityAPI/GetTodaysMeData: the Today-Me dashboard (ProgramResponse.HomeData). */
    Object todaysMe(User u) {
        Program p = s.current(u);
        if (p == null) p = s.last(u);
        List<InBody> list = s.inbodyOf(u, p);
        if (list.isEmpty()) list = u.inbody.size() > 8 ? u.inbody.subList(u.inbody.size() - 8, u.inbody.size()) : u.inbody;
        InBody first = Store.merged(list, false), last = s.latest(u);
        boolean started = p != null && p.StartDate != null;
        int day = started ? (int) ChronoUnit.DAYS.between(LocalDate.parse(p.StartDate), LocalDate.now()) + 1 : 0;
        Float bfmGoal = goal(u, "BFM"), smmGoal = goal(u, "SMM"), wtGoal = goal(u, "WT");
        float bfm = last == null ? 0 : nz(last.BFM), smm = last == null ? 0 : nz(last.SMM), wt = last == null ? 0 : nz(last.WT);
        List<Object> banners = new ArrayList<>(), timeBanners = new ArrayList<>(), missionsOut = new ArrayList<>(), points = new ArrayList<>();
        s.list("banners").forEach(e -> banners.add(e));
        List<String[]> tb = new ArrayList<>();
        tb.add(new String[]{"APP_START", "", "앱 시작하기"});
        if (p != null && "START".equals(p.State) && day <= 7) tb.add(new String[]{"PROGRAM_START", p.ProgramID, p.ProgramName});
        if (p != null && "START".equals(p.State) && !LocalDate.now().isBefore(LocalDate.parse(p.EndDate).minusDays(6))) tb.add(new String[]{"PROGRAM_B7", p.ProgramID, p.ProgramName});
        if (p != null && "COMPLETE".equals(p.State)) tb.add(new String[]{"PROGRAM_END", p.ProgramID, p.ProgramName});
        for (String[] t : tb)
            if (!u.confirmed.contains("BANNER:" + t[0] + ":" + t[1] + ":")) timeBanners.add(m("BannerType", t[0], "ProgramID", t[1], "GX_ID", "", "ProgramName", t[2], "TimeText", ""));
        LocalDate today = LocalDate.now();
        Day d = s.day(u, today);
        int[][] counts = {{d.stepTotal(), s.goal("step")}, {d.drink, s.goal("drinkCount")}, {d.foods.size(), s.goal("food")}, {d.protein.size(), s.goal("protein")},
                {d.exercises.size(), s.goal("exercise")}, {(int) d.videos.values().stream().filter(v -> v).count(), s.goal("video")}, {achieved(u, today, "LORVITO_M", null) ? 1 : 0, 1}};
        for (int i = 0; i < DAILY.size(); i++)
            missionsOut.add(m("IsAchieved", counts[i][0] >= counts[i][1], "MissionType", DAILY.get(i), "MissionCount", counts[i][0], "MissionGoal", counts[i][1], "AchieveRate", pct(counts[i][0], counts[i][1])));
        if (p != null && "START".equals(p.State)) {
            int n = 0, all = s.list("missions").size();
            for (JsonElement e : s.list("missions")) if (achieved(u, today, e.getAsJsonObject().get("MissionType").getAsString(), null)) n++;
            missionsOut.add(m("IsAchieved", n == all, "MissionType", "SPECIAL_M", "MissionCount", n, "MissionGoal", all, "AchieveRate", pct(n, all)));
        }
        float[] mx = {Float.MIN_VALUE, Float.MAX_VALUE, Float.MIN_VALUE, Float.MAX_VALUE, Float.MIN_VALUE, Float.MAX_VALUE}; // BFM, WT, SMM max/min
        Map<Integer, InBody> weeks = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            InBody b = list.get(i);
            if (b.WT == null || b.BFM == null || b.SMM == null) continue;
            weeks.put(started ? (int) (ChronoUnit.DAYS.between(LocalDate.parse(p.StartDate), LocalDate.parse(b.date())) / 7) + 1 : i + 1, b);
        }
        for (Map.Entry<Integer, InBody> e : weeks.entrySet()) {
            InBody b = e.getValue(); float[] v = {nz(b.BFM), nz(b.WT), nz(b.SMM)};
            for (int k = 0; k < 3; k++) { mx[2 * k] = Math.max(mx[2 * k], v[k]); mx[2 * k + 1] = Math.min(mx[2 * k + 1], v[k]); }
            points.add(m("BFM", v[0], "Datetimes", b.Datetimes, "SMM", v[2], "WT", v[1], "Week", e.getKey()));
        }
        if (points.isEmpty()) Arrays.fill(mx, 0);
        Map<String, Object> out = m("StartInBodyDate", first == null ? "" : first.date(), "LastInBodyDate", last == null ? "" : last.date(), "NickName", u.NickName,
                "ProgramID", p == null ? "" : p.ProgramID, "ProgramStatus", p == null ? null : p.State, "ProgramKind", kind(u, p),
                "ProgramStartDate", started ? p.StartDate : "", "ChallengeDay", day, "IsInBodyTest", measured(u, today),
                "IsRewardPopup", p != null && "COMPLETE".equals(p.State) && succeeded(u, p) && p.Reward == null,
                "IsTutorialPopup", !u.confirmed.contains("TUTORIAL:" + (p == null ? "" : p.ProgramID)) && p != null,
                "IsNotJoinPopup", p == null && !u.confirmed.contains("NOTJOIN:"), "IsJoinProgram", s.current(u) != null,
                "IsStartPopup", p != null && "START".equals(p.State) && !u.confirmed.contains("START:" + p.ProgramID), "NoticeCount", s.unread(u),
                "AproURL", s.url("AproURL"), "ABC_CenterURL", s.url("ABC_CenterURL"),
                "BFM_Change", first == null ? null : signed(bfm - nz(first.BFM)), "SMM_Change", first == null ? null : signed(smm - nz(first.SMM)),
                "WT", wt, "SMM", smm, "BFM", bfm, "BFM_Goal", nz(bfmGoal), "SMM_Goal", nz(smmGoal), "WT_Goal", nz(wtGoal),
                "BFM_Percent", first == null || bfmGoal == null ? 0 : pct(nz(first.BFM) - bfm, nz(first.BFM) - bfmGoal),
                "SMM_Percent", first == null || smmGoal == null ? 0 : pct(smm - nz(first.SMM), smmGoal - nz(first.SMM)),
                "DiffWT", first == null ? 0 : round1(wt - nz(first.WT)), "DiffSMM", first == null ? 0 : round1(smm - nz(first.SMM)), "DiffBFM", first == null ? 0 : round1(bfm - nz(first.BFM)),
                "BannerData", banners, "TimeBannerData", timeBanners, "TodayMissionData", missionsOut,
                "InBodyGraphData", m("BFM_MAX", mx[0], "BFM_MIN", mx[1], "WT_MAX", mx[2], "WT_MIN", mx[3], "SMM_MAX", mx[4], "SMM_MIN", mx[5],
                        "Week_MAX", started ? s.seed.get("programDays").getAsInt() / 7 : Math.max(1, points.size()), "InBodyData", points),
                "TotalKey", s.totalKey(u));
        return out;
    }

    // ------------------------------------------------------------------ programmes

    JsonObject coupon(User u, String no) {
        JsonObject c = s.find("coupons", "CouponNo", no == null ? null : no.trim());
        if (c == null) throw new Fail("MSGCODE19");
        String usedBy = s.usedCoupons.get(c.get("CouponNo").getAsString());
        if (usedBy != null && !usedBy.equals(u.UID)) throw new Fail("MSGCODE20");
        if (s.current(u) != null) throw new Fail("MSGCODE33");
        return c;
    }

    Object joinProgram(Req r, boolean bodyKeyM) {
        JsonObject info = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        Program now = s.current(r.user);
        if (now != null && (r.p("CouponNo", "").isEmpty() || r.p("CouponNo").equalsIgnoreCase(now.CouponNo))) {   // life pattern edit
            if (!"WAIT".equals(now.State)) throw new Fail("MSGCODE33");
            now.info = info;
            return null;
        }
        JsonObject c = coupon(r.user, r.p("CouponNo"));
        if (bodyKeyM != "BODYKEYM".equals(c.get("ProgramType").getAsString())) throw new Fail("MSGCODE19");
        Program p = new Program();
        p.ProgramID = s.next(); p.ProgramType = c.get("ProgramType").getAsString(); p.ProgramName = c.get("ProgramName").getAsString();
        p.CouponNo = c.get("CouponNo").getAsString(); p.info = info;
        r.user.programs.add(p);
        s.usedCoupons.put(p.CouponNo, r.user.UID);
        s.notice(r.user.UID, "PROGRAM", p.ProgramName + " 프로그램 신청이 완료되었습니다.", "", "");
        return null;
    }

    Object exercisePlan(JsonObject info) {
        String q1 = info.has("Exercise_Q1") ? info.get("Exercise_Q1").getAsString() : "", q2 = info.has("Exercise_Q2") ? info.get("Exercise_Q2").getAsString() : "";
        String code = "1".equals(q1) ? ("1".equals(q2) ? "BASIC1" : "BASIC2") : "2".equals(q1) ? "NICHE" : "3".equals(q1) ? "NOVICE" : "4".equals(q1) ? "SAFETY" : "PERSONAL";
        JsonObject plan = s.obj("exercisePlans").getAsJsonObject(code);
        return m("ExercisePlanName", plan.get("Name").getAsString(), "ExercisePlan", code, "ExercisePlanDescription", plan.get("Description").getAsString());
    }

    Program program(User u, String id) {
        for (Program p : u.programs) if (p.ProgramID.equals(id)) { s.refresh(p); return p; }
        throw new Fail("MSGCODE16");
    }

    /** A programme succeeds when its last measurement reaches the goal of its kind. */
    boolean succeeded(User u, Program p) {
        List<InBody> l = s.inbodyOf(u, p);
        if (l.size() < 2) return false;
        InBody st = Store.merged(l, false), ed = Store.merged(l, true);
        return "MUSCLE".equals(kind(u, p)) ? nz(ed.SMM) >= nz(st.SMM) * 1.03f : nz(ed.BFM) <= nz(st.BFM) * 0.9f;
    }

    int programProgress(Program p) {
        if (p.StartDate == null) return 0;
        return pct(ChronoUnit.DAYS.between(LocalDate.parse(p.StartDate), LocalDate.now()) + 1, s.seed.get("programDays").getAsInt());
    }

    Map<String, Object> history(User u, Program p) {
        List<InBody> l = s.inbodyOf(u, p);
        InBody st = l.isEmpty() ? new InBody() : Store.merged(l, false), ed = l.isEmpty() ? new InBody() : Store.merged(l, true);
        int gained = 0;
        for (Store.Key k : u.keys) if (p.StartDate != null && k.RegDate.compareTo(p.StartDate) >= 0 && k.RegDate.compareTo(p.EndDate) <= 0) gained += k.GainKey;
        return m("ProgramID", p.ProgramID, "ProgramName", p.ProgramName, "ProgramStartDate", p.StartDate == null ? "" : p.StartDate, "ProgramEndDate", p.EndDate == null ? "" : p.EndDate,
                "IsRetake", p.IsRetake, "ProgramResult", "COMPLETE".equals(p.State) && succeeded(u, p), "Reward", p.Reward == null ? "" : p.Reward,
                "Progress", l.size() < 2 ? 0 : "MUSCLE".equals(kind(u, p)) ? pct(nz(ed.SMM) - nz(st.SMM), nz(st.SMM) * 0.03f) : pct(nz(st.BFM) - nz(ed.BFM), nz(st.BFM) * 0.1f),
                "GainKey", gained, "WT_Goal", nz(goal(u, "WT", p)), "WT_ST", nz(st.WT), "WT_ED", nz(ed.WT),
                "BFM_Goal", nz(goal(u, "BFM", p)), "BFM_ST", nz(st.BFM), "BFM_ED", nz(ed.BFM), "SMM_Goal", nz(goal(u, "SMM", p)), "SMM_ST", nz(st.SMM), "SMM_ED", nz(ed.SMM),
                "PBF_ST", nz(st.PBF), "PBF_ED", nz(ed.PBF), "Datetimes_ST", st.Datetimes == null ? 0L : Long.parseLong(st.Datetimes), "Datetimes_ED", ed.Datetimes == null ? 0L : Long.parseLong(ed.Datetimes));
    }

    Object programInfo(User u, Program p) {
        Map<String, Object> h = history(u, p), out = m();
        h.forEach((k, v) -> out.put(k, v instanceof Boolean ? v : String.valueOf(v)));
        return out;
    }

    Object myBodyKey(User u) {
        Program p = s.last(u);
        boolean teamGeneral = false;
        for (Team t : s.teams.values()) { Member me = t.member(u.UID); if (me != null && "JOIN".equals(me.status) && "GENERAL".equals(t.TeamType)) teamGeneral = true; }
        List<Object> hist = new ArrayList<>(), rewards = new ArrayList<>();
        int retakes = 0;
        for (Program x : u.programs) {
            s.refresh(x);
            if (x.IsRetake) retakes++;
            if ("COMPLETE".equals(x.State)) hist.add(history(u, x));
            if (x.Reward != null) rewards.add(m("ProgramID", x.ProgramID, "InBodyEndDate", x.EndDate, "RewardType", x.Reward, "Voucher", 0, "TeamSuccessRewardName", "",
                    "ProgramStartDate", x.StartDate, "ProgramName", x.ProgramName, "RewardURL", s.url("AproURL")));
        }
        Map<String, Object> h = p == null ? null : history(u, p);
        List<InBody> l = s.inbodyOf(u, p);
        return m("NickName", u.NickName, "ProfileImage", u.ProfileImage, "ProgramID", p == null ? "" : p.ProgramID, "ProgramType", p == null ? "" : p.ProgramType,
                "ProgramName", p == null ? "" : p.ProgramName, "ProgramState", p == null ? "WAIT" : p.State, "NoticeCount", s.unread(u),
                "RegEndDate", s.seed.get("regEndDate").getAsString(), "Reward", p == null || p.Reward == null ? "" : p.Reward, "BodyType", kind(u, p), "RetakeCount", retakes,
                "AproURL", s.url("AproURL"), "ABC_CenterURL", s.url("ABC_CenterURL"), "ReservationURL", s.url("ReservationURL"),
                "BFM_Goal", nz(goal(u, "BFM", p)), "SMM_Goal", nz(goal(u, "SMM", p)), "Progress", p == null ? 0 : programProgress(p),
                "BFM_ED", h == null ? "" : f1((Float) h.get("BFM_ED")), "BFM_ST", h == null ? "" : f1((Float) h.get("BFM_ST")),
                "SMM_ED", h == null ? "" : f1((Float) h.get("SMM_ED")), "SMM_ST", h == null ? "" : f1((Float) h.get("SMM_ST")), "WT_Goal", nz(goal(u, "WT", p)),
                "IsRetry", p != null && "RETRY".equals(p.NextProgram), "IsInBodyTest", measured(u, LocalDate.now()),
                "IsAcheived", p != null && "COMPLETE".equals(p.State) && succeeded(u, p), "IsTeamSuccess", false, "IsRetake", p != null && p.IsRetake,
                "BodyTypeWebUrl", s.url("BodyTypeWebUrl"), "ProgramDay", p == null || p.StartDate == null ? 0 : (int) ChronoUnit.DAYS.between(LocalDate.parse(p.StartDate), LocalDate.now()) + 1,
                "ProgramGainKey", h == null ? 0 : h.get("GainKey"), "SuccessVoucher", 0, "ConversionVoucher", 0, "TotalKey", s.totalKey(u),
                "IsLastInBodyTest", p != null && p.EndDate != null && !l.isEmpty() && l.get(l.size() - 1).date().compareTo(LocalDate.parse(p.EndDate).minusDays(6).format(Store.DAY)) >= 0,
                "IsVoucherPopup", false, "IsViewGoal", p != null && p.StartDate != null, "TeamSuccessRewardName", "", "IsJoinGeneralTeam", teamGeneral,
                "IsJoinProgram", p != null && !"REST".equals(p.NextProgram), "IsExistProgram", !LocalDate.now().isAfter(LocalDate.parse(s.seed.get("regEndDate").getAsString())), "IsFirstInBodyTest", !l.isEmpty(), "IsAchievedMotivation", false,
                "ProgramHistory", hist, "RewardHistory", rewards);
    }

    Object reward(Req r) {
        Program p = program(r.user, r.p("ProgramID"));
        if (!"COMPLETE".equals(p.State) || !succeeded(r.user, p)) throw new Fail("MSGCODE16");
        if (p.Reward != null) throw new Fail("MSGCODE11");
        need(r.p("RewardType"), "MSGCODE3");
        p.Reward = r.p("RewardType");
        return null;
    }

    Object nextProgram(Req r) {
        Program p = program(r.user, r.p("ProgramID"));
        String next = r.p("NextProgram", "");
        if (!"COMPLETE".equals(p.State) || !Arrays.asList("RETAKE", "RETRY", "REST").contains(next)) throw new Fail("MSGCODE10");
        if (p.NextProgram != null) throw new Fail("MSGCODE11");
        p.NextProgram = next;
        if (!"REST".equals(next)) {
            Program n = new Program();
            n.ProgramID = s.next(); n.ProgramType = p.ProgramType; n.ProgramName = p.ProgramName; n.CouponNo = p.CouponNo; n.info = p.info; n.IsRetake = true; n.NextProgram = next;
            r.user.programs.add(n);
        }
        return null;
    }

    // ------------------------------------------------------------------ teams

    Team team(String id) { Team t = id == null ? null : s.teams.get(id); if (t == null) throw new Fail("MSGCODE34"); return t; }

    static void leaderOnly(Team t, User u) { if (!t.leader.equals(u.UID)) throw new Fail("MSGCODE37"); }

    /** GENERAL teams run; a PROGRAM team follows its leader's programme (WAIT, START, then END). */
    String teamStatus(Team t) {
        if ("GENERAL".equals(t.TeamType)) return "START";
        User l = s.users.get(t.leader);
        Program p = l == null ? null : s.last(l);
        return p == null ? "WAIT" : "COMPLETE".equals(p.State) ? "END" : p.State;
    }

    int joinedTeams(User u) {
        int n = 0;
        for (Team t : s.teams.values()) { Member m = t.member(u.UID); if (m != null && "JOIN".equals(m.status) && !"END".equals(teamStatus(t))) n++; }
        return n;
    }

    boolean inProgramTeam(User u) {
        for (Team t : s.teams.values()) { Member m = t.member(u.UID); if (m != null && "JOIN".equals(m.status) && "PROGRAM".equals(t.TeamType) && !"END".equals(teamStatus(t))) return true; }
        return false;
    }

    static int count(Team t, String... statuses) { int n = 0; for (Member m : t.members) if (Arrays.asList(statuses).contains(m.status)) n++; return n; }

    Map<String, Object> memberInfo(User u, String status) {
        return m("UID", u.UID, "Phone", u.TelHp, "NickName", u.NickName, "MemberStatus", status, "ProfileImage", u.ProfileImage);
    }

    void checkTeamName(String name, Team self) {
        need(name, "MSGCODE3");
        for (Team t : s.teams.values()) if (t != self && t.TeamName.equalsIgnoreCase(name.trim())) throw new Fail("MSGCODE7");
    }

    Object createTeam(Req r) {
        String type = r.p("TeamType", "GENERAL");
        checkTeamName(r.p("TeamName"), null);
        if (joinedTeams(r.user) >= 4) throw new Fail("MSGCODE50");
        if ("PROGRAM".equals(type) && inProgramTeam(r.user)) throw new Fail("MSGCODE58");
        Team t = new Team();
        t.TeamID = s.next(); t.TeamType = type; t.TeamName = r.p("TeamName").trim(); t.TeamDescription = r.p("TeamDescription", "");
        t.TeamImage = r.p("TeamImage", ""); t.ProgramType = r.p("ProgramType", ""); t.leader = r.user.UID; t.RegDate = LocalDate.now().format(Store.DAY);
        Member me = new Member(); me.uid = r.user.UID; me.status = "JOIN";
        t.members.add(me);
        s.teams.put(t.TeamID, t);
        return t.TeamID;
    }

    Object editTeam(Req r) {
        Team t = team(r.p("TeamID"));
        leaderOnly(t, r.user);
        checkTeamName(r.p("TeamName"), t);
        t.TeamName = r.p("TeamName").trim(); t.TeamDescription = r.p("TeamDescription", t.TeamDescription); t.TeamImage = r.p("TeamImage", t.TeamImage);
        t.TeamType = r.p("TeamType", t.TeamType);
        return null;
    }

    /** Whether a user may be asked into a team of this kind: null, or the MSGCODE that says why not. */
    String refuse(User me, User u, String teamType, String programType) {
        if (u == null) return "MSGCODE51";
        if (u == me) return "MSGCODE52";
        if ("PROGRAM".equals(teamType)) {
            Program p = s.current(u);
            if (p == null) return "MSGCODE55";
            if (!("BODYKEYM".equals(programType) == "BODYKEYM".equals(p.ProgramType))) return "MSGCODE56";
            if (inProgramTeam(u)) return "MSGCODE53";
        } else if (joinedTeams(u) >= 4) return "MSGCODE53";
        return null;
    }

    Object findMember(Req r) {
        User u = s.byPhone(r.p("Phone", "").replace("-", ""));
        String why = refuse(r.user, u, r.p("TeamType", "GENERAL"), r.p("ProgramType", ""));
        if (why != null) throw new Fail(why);
        return memberInfo(u, "");
    }

    Object invite(Req r) {
        Team t = team(r.p("TeamID"));
        leaderOnly(t, r.user);
        List<String> failed = new ArrayList<>();
        for (String phone : r.list("PhoneList")) {
            User u = s.byPhone(phone.replace("-", ""));
            Member m = u == null ? null : t.member(u.UID);
            if (refuse(r.user, u, t.TeamType, t.ProgramType) != null || (m != null && !"REJECT".equals(m.status)) || count(t, "JOIN", "INVITE") >= 4) { failed.add(phone); continue; }
            if (m == null) { m = new Member(); m.uid = u.UID; t.members.add(m); }
            m.status = "INVITE"; m.share = false;
            s.notice(u.UID, "TEAM", "'" + t.TeamName + "' 팀에 초대되었습니다.", "", "");
        }
        if (!failed.isEmpty()) throw new Fail("MSGCODE59", String.join(", ", failed));
        return null;
    }

    Object accept(Req r) {
        Team t = team(r.p("TeamID"));
        Member me = t.member(r.user.UID);
        if (me == null || !"INVITE".equals(me.status)) throw new Fail("MSGCODE38");
        if ("APPROVAL".equals(r.p("Kind"))) {
            if (count(t, "JOIN") >= 4) throw new Fail("MSGCODE35");
            if (joinedTeams(r.user) >= 4) throw new Fail("MSGCODE50");
            me.status = "JOIN";
            s.notice(t.leader, "TEAM", r.user.NickName + "님이 '" + t.TeamName + "' 팀에 참여했습니다.", "", "");
        } else if ("REJECT".equals(r.p("Kind"))) me.status = "REJECT";
        else throw new Fail("MSGCODE10");
        return memberInfo(r.user, me.status);
    }

    void leave(Team t, User u) {
        t.members.removeIf(m -> m.uid.equals(u.UID));
        if (!t.leader.equals(u.UID)) return;
        for (Member m : t.members) if ("JOIN".equals(m.status)) { t.leader = m.uid; return; }
        s.teams.remove(t.TeamID);
    }

    Object exitTeam(Req r) {
        Team t = team(r.p("TeamID"));
        if (t.member(r.user.UID) == null) throw new Fail("MSGCODE38");
        leave(t, r.user);
        return memberInfo(r.user, "EXIT");
    }

    Object removeMember(Req r) {
        Team t = team(r.p("TeamID"));
        leaderOnly(t, r.user);
        User u = s.byPhone(r.p("Phone", "").replace("-", ""));
        if (u == null || u == r.user || t.member(u.UID) == null) throw new Fail("MSGCODE38");
        t.members.remove(t.member(u.UID));
        return memberInfo(u, "EXIT");
    }

    Map<String, Object> teamInfo(Team t, User me) {
        User leader = s.users.get(t.leader);
        Program lp = leader == null ? null : s.last(leader);
        List<Object> members = new ArrayList<>();
        int rateSum = 0, rateMax = 0, stepSum = 0, joined = 0;
        LocalDate today = LocalDate.now();
        for (Member mb : t.members) {
            User u = s.users.get(mb.uid);
            int rate = progress(u, today), steps = s.day(u, today).stepTotal();
            if ("JOIN".equals(mb.status)) { joined++; rateSum += rate; rateMax = Math.max(rateMax, rate); stepSum += steps; }
            boolean show = mb.share || u == me;
            List<InBody> l = u.inbody;
            InBody first = Store.merged(l, false), last = s.latest(u);
            Float bg = goal(u, "BFM"), sg = goal(u, "SMM");
            String bfmPer = !show || first == null || bg == null ? "" : String.valueOf(pct(nz(first.BFM) - nz(last.BFM), nz(first.BFM) - bg));
            String smmPer = !show || first == null || sg == null ? "" : String.valueOf(pct(nz(last.SMM) - nz(first.SMM), sg - nz(first.SMM)));
            members.add(m("UID", u.UID, "NickName", u.NickName, "MemberStatus", mb.status, "Result", "", "SMM_Per", smmPer, "BFM_Per", bfmPer,
                    "BFM_Change", !show || first == null ? "" : signed(nz(last.BFM) - nz(first.BFM)), "MissionAchievedRate", show ? String.valueOf(rate) : "",
                    "GoalAchivedRate", bfmPer, "TeamID", t.TeamID, "StepCount", show ? String.valueOf(steps) : "", "Phone", u == me || t.leader.equals(me.UID) ? u.TelHp : "", "ProfileImage", u.ProfileImage,
                    "SMM_Goal", show ? f1(sg) : "", "BFM_Goal", show ? f1(bg) : "", "SMM_Change", !show || first == null ? "" : signed(nz(last.SMM) - nz(first.SMM)), "IsShareAgree", mb.share));
        }
        if (!"PROGRAM".equals(t.TeamType)) lp = null;
        return m("ProgramID", lp == null ? "" : lp.ProgramID, "ProgramDay", lp == null || lp.StartDate == null ? "0" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(lp.StartDate), today) + 1),
                "TeamID", t.TeamID, "TeamName", t.TeamName, "TeamDescription", t.TeamDescription, "TeamImage", t.TeamImage, "TeamType", t.TeamType,
                "ProgramType", t.ProgramType, "TeamLeaderUID", t.leader, "TeamLeaderNickName", leader == null ? "" : leader.NickName, "IsTeamLeader", t.leader.equals(me.UID),
                "TeamMissionRate", String.valueOf(joined == 0 ? 0 : rateSum / joined), "TeamStatus", teamStatus(t), "MissionAchievedRate_Max", String.valueOf(rateMax),
                "MissionAchievedRate_Avg", String.valueOf(joined == 0 ? 0 : rateSum / joined), "Step_Avg", String.valueOf(joined == 0 ? 0 : stepSum / joined), "MemberList", members);
    }

    Object dashboard(Req r) {
        List<Object> join = new ArrayList<>(), invited = new ArrayList<>(), past = new ArrayList<>();
        for (Team t : s.teams.values()) {
            Member me = t.member(r.user.UID);
            if (me == null) continue;
            if ("INVITE".equals(me.status)) invited.add(teamInfo(t, r.user));
            else if ("JOIN".equals(me.status)) ("END".equals(teamStatus(t)) ? past : join).add(teamInfo(t, r.user));
        }
        return m("UID", r.user.UID, "NickName", r.user.NickName, "JoinTeamList", join, "NoticeCount", String.valueOf(s.unread(r.user)),
                "InvitedTeamList", invited, "PastTeamList", past);
    }
}
