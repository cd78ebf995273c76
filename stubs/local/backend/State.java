// Stand-in for the app's backend server: the in-memory state (users, sessions, SMS codes, tasks, messages, posts).
package local.backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final int NEWBIE_DAYS = 7;
    static final int NEWBIE_SCORE = 20;
    static final int DAILY_LOGIN_SCORE = 10;
    /** Score the app's rule asks for one day of net time (v_score >= 300 offers the exchange). */
    static final int SCORE_PER_DAY = 300;
    static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    static final class User {
        int id;
        String phone;
        String password;
        String nickname = "";
        String realName = "";
        int sex;
        String birthday;
        String email = "";
        String logo = "";
        int score;
        int yesterdayScore;
        int balance;
        long netEndFull;      // epoch seconds up to which net time is paid
        String portalPassword;
        String macBound;
        String openId;
        String unionId;
        LocalDate lastDailyLogin;
        LocalDate lastNewbie;
        int newbieLeft = NEWBIE_DAYS;
        final Map<Integer, Long> taskInstalled = new HashMap<>();  // task id -> epoch seconds of its install report
        final Map<Integer, Integer> taskRunMinutes = new HashMap<>(); // task id -> minutes its app ran (reports)
        final Map<Integer, java.util.Set<Integer>> taskRewarded = new HashMap<>(); // task id -> phases claimed
        final Map<Integer, LocalDate> dailyDone = new HashMap<>(); // daily task id -> day done
        final List<Message> messages = new ArrayList<>();
        final List<String> reports = new ArrayList<>();
        final List<com.google.gson.JsonObject> pushes = new ArrayList<>();
    }

    static final class Message {
        int id;
        String createTime;
        int type;          // 1 news, 2 note
        String title;
        String content;
        boolean read;
    }

    static final class Comment {
        int id;
        int resourceId;
        int parentId;
        String content;
        String pic;
        String nickname;
        String createTime;
    }

    static final class Post {
        int id;
        String forumId;
        String title;
        String content;
        String photos;
        String nickname;
        String createTime;
    }

    static final class Repair {
        int id;
        int userId;
        String floorNo;
        String room;
        String userName;
        String phone;
        String type;
        String description;
        String picture;
        String date;
        int status;        // 0 submitted, 1 accepted, 2 done
    }

    static final class Token {
        final int userId;
        final long expires;
        final String purpose;

        Token(int userId, long expires, String purpose) {
            this.userId = userId;
            this.expires = expires;
            this.purpose = purpose;
        }
    }

    /** A device of the player SDK's video service: its orders (none paid: billing is not here) and tracking. */
    static final class PlayerDevice {
        String deviceId;
        final List<com.google.gson.JsonObject> orders = new ArrayList<>();
        final List<String> events = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();     // seid -> user id
    final Map<String, Token> tokens = new HashMap<>();         // user_token / pass_token / sms_token
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> last code
    final List<Comment> comments = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<String> errorReports = new ArrayList<>();
    final List<Repair> repairs = new ArrayList<>();
    final Map<Integer, Integer> adClicks = new HashMap<>();
    final List<Integer> closedAds = new ArrayList<>();
    final Map<String, String> deviceMacs = new HashMap<>();    // client address -> MAC its device last reported
    final Map<String, PlayerDevice> playerDevices = new HashMap<>();  // device_id -> device
    final List<String> playerTracking = new ArrayList<>();
    int nextUser = 1000;
    int nextId = 1;

    synchronized String newSecret() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    synchronized String issueSms(String phone) {
        String code = String.format("%04d", random.nextInt(10_000)); // 4 digits: the app's code boxes
        smsCodes.put(phone, code);
        return code;
    }

    /** A code is good once: it is consumed when it matches. */
    synchronized boolean useSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized User register(String phone, String password) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.password = password;
        u.nickname = "";
        u.portalPassword = newSecret().substring(0, 8);
        users.put(u.id, u);
        byPhone.put(phone, u);
        addMessage(u, 1, "欢迎", "注册成功");
        return u;
    }

    synchronized String newSession(User u) {
        String seid = newSecret();
        sessions.put(seid, u.id);
        return seid;
    }

    synchronized String newToken(User u, String purpose) {
        String t = newSecret();
        tokens.put(t, new Token(u.id, System.currentTimeMillis() + TOKEN_LIFETIME_MS, purpose));
        return t;
    }

    /** The user the token belongs to, or null when it is unknown, expired or of another purpose. */
    synchronized User tokenUser(String token, String purpose) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || !t.purpose.equals(purpose) || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return users.get(t.userId);
    }

    synchronized void expireTokens(int userId) {
        tokens.entrySet().removeIf(e -> e.getValue().userId == userId && e.getValue().purpose.equals("user"));
    }

    /** Phases of a task the user has done: none before its install report, then the install phase and each later
     *  phase in turn whose run time the app's reported run time reaches. */
    static int phasesDone(Catalogue.TaskDef t, User u) {
        if (u == null || !u.taskInstalled.containsKey(t.id)) {
            return 0;
        }
        int done = 1;
        while (done < t.phaseScores.length && u.taskRunMinutes.getOrDefault(t.id, 0) >= t.phaseMinutes[done]) {
            done++;
        }
        return done;
    }

    static boolean rewarded(Catalogue.TaskDef t, User u, int phase) {
        return u != null && u.taskRewarded.getOrDefault(t.id, java.util.Collections.emptySet()).contains(phase);
    }

    /** Every phase's reward claimed. */
    static boolean finished(Catalogue.TaskDef t, User u) {
        return u != null && u.taskRewarded.getOrDefault(t.id, java.util.Collections.emptySet()).size() == t.phaseScores.length;
    }

    synchronized void addMessage(User u, int type, String title, String content) {
        Message m = new Message();
        m.id = nextId++;
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = BackendServer.now();
        u.messages.add(m);
    }
}
