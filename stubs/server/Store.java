// Stand-in for the BodyKey backend's database (part of ReplacementServer): users, tokens, SMS codes,
// activities, InBody data, programmes, teams, notices and uploads in memory, plus seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the BodyKey backend's database (part of the replacement server, see
 * ReplacementServer): users, login tokens, SMS auth codes, daily activities, InBody measurements,
 * programmes, teams and notices, kept in memory; plus the seed data from seed.json that no endpoint
 * creates (coupons, missions, videos, exercises, tips, alarm messages, terms, app version).
 */
final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static final class User {
        String UID, TelHp, Pwd, NickName, Gender, Height, BirthDay, Zipcode, Address, AddressDetail,
                ABONo, MemberID, ProfileImage, KakaoID, Token, RegDate;
        boolean IsPushAgree, IsTermsAgree, IsTempPWD, IsResetPW;
        final Map<String, Boolean> terms = new LinkedHashMap<>();
        final Map<String, String> termsDate = new HashMap<>();
        final Map<String, String> push = new HashMap<>();
        final Map<String, Boolean> teamAgree = new LinkedHashMap<>();
        final TreeMap<String, Day> days = new TreeMap<>();
        final List<InBody> inbody = new ArrayList<>();          // kept sorted by Datetimes
        final Map<String, Float> goals = new HashMap<>();        // WT / SMM / BFM
        final List<Key> keys = new ArrayList<>();
        final List<Program> programs = new ArrayList<>();
        final Set<String> confirmed = new LinkedHashSet<>();     // popups, banners read: "TYPE:ID"
    }

    static final class Day {
        int drink;
        final TreeMap<String, Integer> steps = new TreeMap<>();   // hour -> steps
        final TreeMap<String, String[]> foods = new TreeMap<>();  // meal -> {image, emoticon, HH:mm}
        final TreeMap<String, String> protein = new TreeMap<>();  // meal -> emoticon
        final List<Exercise> exercises = new ArrayList<>();
        final Map<String, Boolean> videos = new LinkedHashMap<>(); // id -> watched to the end
        final Set<String> tips = new LinkedHashSet<>();           // tips read
        final Set<String> achieved = new LinkedHashSet<>();       // special missions achieved
        final Set<String> gained = new LinkedHashSet<>();         // keys taken: "WATER_M", "VIDEO_M:3", ...
        int stepTotal() { return steps.values().stream().mapToInt(Integer::intValue).sum(); }
    }

    static final class Exercise { int ExerciseID; String ExerciseCode, ExerciseName, ExerciseImage = ""; int ExerciseTime; }

    static final class InBody {
        String Datetimes, EQUIP; Float HT, WT, PBF, SMM, BFM, BMI, BMR, VFL;
        String date() { return Datetimes.substring(0, 4) + "-" + Datetimes.substring(4, 6) + "-" + Datetimes.substring(6, 8); }
    }

    static final class Key { String Contents, RegDate, Type; int GainKey; }

    static final class Program {
        String ProgramID, ProgramType, ProgramName, CouponNo, State = "WAIT", StartDate, EndDate, Reward, NextProgram;
        boolean IsRetake; JsonObject info;
    }

    static final class Member { String uid, status; boolean share; }

    static final class Team {
        String TeamID, TeamName, TeamDescription, TeamImage, TeamType, ProgramType, leader, RegDate;
        final List<Member> members = new ArrayList<>();
        Member member(String uid) { for (Member m : members) if (m.uid.equals(uid)) return m; return null; }
    }

    static final class Notice { String NoticeID, uid, NoticeType, Message, NoticeDate, Link = "", LandingCode = ""; boolean IsRead; }

    static final class Auth { String code; long sentAt; }

    final Map<String, User> users = new LinkedHashMap<>();      // by UID
    final Map<String, Team> teams = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Auth> authCodes = new HashMap<>();        // phone -> code sent
    final Map<String, Long> verified = new HashMap<>();         // phone -> when its code was checked
    final Map<String, String> usedCoupons = new HashMap<>();    // coupon -> UID
    final Map<String, String> identities = new HashMap<>();     // Cognito identity id -> pool
    final Map<String, byte[]> objects = new LinkedHashMap<>();  // S3 "bucket/key" -> bytes
    final JsonObject seed;
    int seq = 1000;

    Store(Path seedFile) throws java.io.IOException {
        seed = new Gson().fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), JsonObject.class);
    }

    String next() { return String.valueOf(++seq); }

    static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    // ---- seed access
    JsonArray list(String name) { return seed.getAsJsonArray(name); }
    JsonObject obj(String name) { return seed.getAsJsonObject(name); }
    int goal(String name) { return obj("goals").get(name).getAsInt(); }
    int keyOf(String mission) { JsonElement e = obj("keys").get(mission); return e == null ? 1 : e.getAsInt(); }
    String url(String name) { JsonElement e = obj("urls").get(name); return e == null ? "" : e.getAsString(); }
    JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equalsIgnoreCase(o.get(field).getAsString())) return o;
        }
        return null;
    }

    // ---- lookups
    User byPhone(String tel) { for (User u : users.values()) if (tel != null && tel.equals(u.TelHp)) return u; return null; }
    User byToken(String t) { for (User u : users.values()) if (t != null && !t.isEmpty() && t.equals(u.Token)) return u; return null; }
    User byKakao(String k) { for (User u : users.values()) if (k != null && !k.isEmpty() && k.equals(u.KakaoID)) return u; return null; }
    User byNick(String n) { for (User u : users.values()) if (n != null && n.equalsIgnoreCase(u.NickName)) return u; return null; }

    Day day(User u, LocalDate d) { return u.days.computeIfAbsent(d.format(DAY), k -> new Day()); }

    int totalKey(User u) { return u.keys.stream().mapToInt(k -> k.GainKey).sum(); }

    void gain(User u, int amount, String type, String contents) {
        Key k = new Key();
        k.GainKey = amount; k.Type = type; k.Contents = contents; k.RegDate = LocalDate.now().format(DAY);
        u.keys.add(k);
    }

    /** The programme that is waiting or running (the last one), or null. */
    Program current(User u) {
        for (int i = u.programs.size() - 1; i >= 0; i--) {
            Program p = u.programs.get(i);
            refresh(p);
            if (!"COMPLETE".equals(p.State)) return p;
        }
        return null;
    }

    Program last(User u) {
        if (u.programs.isEmpty()) return null;
        Program p = u.programs.get(u.programs.size() - 1);
        refresh(p);
        return p;
    }

    /** A started programme completes when its end date has passed. */
    void refresh(Program p) {
        if ("START".equals(p.State) && LocalDate.now().isAfter(LocalDate.parse(p.EndDate))) p.State = "COMPLETE";
    }

    void start(Program p, LocalDate on) {
        p.State = "START";
        p.StartDate = on.format(DAY);
        p.EndDate = on.plusDays(seed.get("programDays").getAsInt() - 1).format(DAY);
    }

    InBody latest(User u) { return merged(u.inbody, true); }

    /** The first (or last) measurement of a list, each value taken from the first (last) one that has it. */
    static InBody merged(List<InBody> l, boolean fromEnd) {
        InBody o = null;
        for (int i = 0; i < l.size(); i++) {
            InBody b = l.get(fromEnd ? l.size() - 1 - i : i);
            if (o == null) { o = new InBody(); o.Datetimes = b.Datetimes; o.EQUIP = b.EQUIP; }
            if (o.HT == null) o.HT = b.HT;
            if (o.WT == null) o.WT = b.WT;
            if (o.PBF == null) o.PBF = b.PBF;
            if (o.SMM == null) o.SMM = b.SMM;
            if (o.BFM == null) o.BFM = b.BFM;
            if (o.BMI == null) o.BMI = b.BMI;
            if (o.BMR == null) o.BMR = b.BMR;
            if (o.VFL == null) o.VFL = b.VFL;
        }
        return o;
    }

    /** Measurements inside a programme's days (to today when it runs). */
    List<InBody> inbodyOf(User u, Program p) {
        List<InBody> out = new ArrayList<>();
        if (p == null || p.StartDate == null) return out;
        for (InBody b : u.inbody)
            if (b.date().compareTo(p.StartDate) >= 0 && b.date().compareTo(p.EndDate) <= 0) out.add(b);
        return out;
    }

    void notice(String uid, String type, String message, String landing, String link) {
        Notice n = new Notice();
        n.NoticeID = next(); n.uid = uid; n.NoticeType = type; n.Message = message;
        n.NoticeDate = LocalDate.now().format(DAY); n.LandingCode = landing == null ? "" : landing; n.Link = link == null ? "" : link;
        notices.add(n);
    }

    int unread(User u) { int c = 0; for (Notice n : notices) if (n.uid.equals(u.UID) && !n.IsRead) c++; return c; }

    static String now() { return LocalDateTime.now().format(DT); }
}
