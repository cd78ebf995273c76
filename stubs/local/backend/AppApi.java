// Stand-in for the app's backend server: the app API (GET calls, form POSTs, upload, PUT) answered from State.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import local.backend.BackendServer.Reply;

import static local.backend.BackendServer.arr;
import static local.backend.BackendServer.fail;
import static local.backend.BackendServer.obj;

final class AppApi {

    private final BackendServer s;
    private final State st;
    private final Catalogue cat;

    AppApi(BackendServer s) {
        this.s = s;
        this.st = s.state;
        this.cat = s.catalogue;
    }

    private static Reply ok(JsonElement e) {
        return Reply.json(200, e);
    }

    private static Reply ok() {
        return ok(obj("success", true));
    }

    private static Reply error(int status, String msg) {
        return Reply.json(200, fail(status, msg));
    }

    private static Reply needLogin() {
        return Reply.json(401, fail(401, "登录已过期，请重新登录"));
    }

    /** The same layout as the app's json/app_config.json with ${backend} = this server's base address. */
    JsonObject appConfig() {
        String b = s.base;
        String m = b + "/mobile";
        return obj("api", b, "platform_api", b + "/platform", "mobile", m, "heart_url", b + "/heart",
                "heart_interval", 60, "static", b + "/static", "static_cdn", b + "/static", "pay", m + "/pay",
                "pay_url", m + "/pay", "activity_center", m + "/activity", "eula_url", m + "/eula",
                "protocol_url", m + "/protocol", "robot_url", m + "/robot", "wifi_tag", arr("HiWiFi"),
                "dafeng_wifi_tag", "ChinaNet", "dafeng_user_agent", "CDMA+WLAN", "proxy", "",
                "ad_refresh_time", 30, "api_type", 0);
    }

    State.User user(Call c) {
        String seid = c.get("seid");
        Integer id = seid == null ? null : st.sessions.get(seid);
        return id == null ? null : st.users.get(id);
    }

    JsonObject profile(State.User u) {
        return obj("id", u.id, "name", u.phone, "nickname", u.nickname, "birthday", u.birthday, "sex", u.sex,
                "status", 0, "yesterday_score", u.yesterdayScore, "has_wifi", u.netEndFull * 1000 > System.currentTimeMillis(),
                "email", u.email, "logo", u.logo, "net_end_full", u.netEndFull,
                "net_end", Math.max(0, u.netEndFull - System.currentTimeMillis() / 1000), "gateway", "gw-local",
                "rank", rank(u), "rank_trend", 0, "balance", u.balance, "v_score", u.score);
    }

    private int rank(State.User u) {
        int r = 1;
        for (State.User o : st.users.values()) {
            if (o.score > u.score) {
                r++;
            }
        }
        return r;
    }

    Reply handle(Call c) throws IOException {
        String p = c.path;
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        if (c.get("mac") != null) {
            st.deviceMacs.put(c.client(), c.get("mac"));
        }
        // ---- calls without a session ----
        switch (p) {
            case "/config/app":
                return ok(appConfig());
            case "/config/data_noupload_list":
                return ok(obj("list", arr("android", "com.android.systemui", "cn.hi.wifi")));
            case "/vcode":
                return vcode(c);
            case "/user/check_phone": {
                String phone = c.get("phone");
                if (phone == null) {
                    return error(2, "请输入手机号");
                }
                return st.byPhone.containsKey(phone) ? error(3, "该手机号已注册") : ok();
            }
            case "/user/register":
                return register(c);
            case "/user/login":
                return login(c);
            case "/user/forgot_password":
                return forgotPassword(c);
            case "/user/validate_vcode": {
                String phone = c.get("uname");
                return st.useSms(phone, c.get("key")) ? ok() : error(4, "验证码错误");
            }
            case "/start_up/update":
                return ok(new JsonPrimitive(cat.splash()));
            case "/ad_static/update":
                return ok(obj("ad", cat.ads()));
            case "/ad":
                return ok(obj("ads", cat.homeAds(st.closedAds)));
            case "/ad/report": {
                int id = c.getInt("id", -1);
                if (id < 0) {
                    return error(2, "缺少广告");
                }
                if ("2".equals(c.get("action"))) {
                    st.closedAds.add(id);
                } else {
                    st.adClicks.merge(id, 1, Integer::sum);
                }
                return ok();
            }
            case "/app_info":
                return ok(obj("version", obj("code", 1, "important", 0, "name", "1.0", "url", s.base + "/static/apk/app.apk")));
            case "/open/deep_link":
            case "/active":
            case "/error":
            case "/error_report":
            case "/user/heartbeat-statis":
            case "/adsl/heartbeat":
                if (c.get("content") != null) {
                    st.errorReports.add(c.get("content"));
                }
                return ok();
            case "/user/screen_info":
                return c.get("uuid") == null ? error(2, "参数错误") : ok();
            case "/weixin/check":
                return weixinCheck(c);
            case "/weixin/vphone":
            case "/weixin/rebind":
                return weixinBind(c, p.endsWith("rebind"));
            case "/video/index":
                return ok(obj("success", true, "data", cat.videoIndex()));
            case "/video/items":
                return ok(obj("success", true, "data", cat.videoPage(c.get("cid"), c.getInt("page_index", 1), c.getInt("page_size", 15))));
            case "/video/category":
                return ok(obj("success", true, "data", obj("categories", cat.categories())));
            case "/video/item": {
                JsonObject d = cat.videoDetail(c.get("vid"));
                return d == null ? error(404, "节目不存在") : ok(obj("success", true, "data", d));
            }
            case "/video/search":
                return ok(obj("success", true, "data", cat.search(c.get("key"))));
            case "/video/hot_search":
                return ok(obj("success", true, "data", cat.hotWords()));
            case "/video/live":
                return ok(obj("success", true, "data", cat.liveChannels()));
            case "/video/live/channel":
                return ok(obj("success", true, "data", cat.liveChannel(c.get("tid") == null ? Catalogue.CHANNELS[0][0] : c.get("tid"))));
            case "/video/tabs":
                return ok(obj("success", true, "data", cat.videoTabs()));
            default:
                break;
        }
        if (p.startsWith("/factory/") && !p.startsWith("/factory/repair")) {
            return factory(c, p);
        }
        if (p.equals("/game/detail") || p.equals("/game/task_detail")) {
            Catalogue.TaskDef t = cat.task(c.getInt("id", -1));
            return t == null ? error(404, "游戏不存在") : ok(cat.gameDetails(t));
        }
        if (p.startsWith("/view/")) {
            return view(c, p);
        }
        if (p.startsWith("/comment/")) {
            return comment(c, p);
        }
        if (p.startsWith("/task2/list") || p.matches("/task2/\\d+") || p.startsWith("/task/daily/")) {
            return taskDetail(c, p);
        }
        // ---- calls that need a session ----
        State.User u = user(c);
        if (u == null) {
            return needLogin();
        }
        switch (p) {
            case "/user/profile":
                return ok(profile(u));
            case "/user/daily_login":
                return dailyLogin(u);
            case "/user/check_newbie_days":
                return ok(obj("check_today", u.newbieLeft > 0 && !LocalDate.now().equals(u.lastNewbie),
                        "left_count", u.newbieLeft));
            case "/user/receive_newbie_days":
                return receiveNewbie(u);
            case "/user/check_nick": {
                String name = c.get("name");
                boolean free = name != null;
                for (State.User o : st.users.values()) {
                    if (o != u && name != null && name.equals(o.nickname)) {
                        free = false;
                    }
                }
                return ok(obj("result", free));
            }
            case "/user/update_profile": {
                if (c.get("nick") != null) {
                    u.nickname = c.get("nick");
                }
                u.sex = c.getInt("sex", u.sex);
                if (c.get("birthday") != null) {
                    u.birthday = c.get("birthday"); // yyyy-MM-dd, the date form the app's Gson reads
                }
                return ok();
            }
            case "/user/update_password": {
                if (!u.password.equals(c.get("old_pwd"))) {
                    return error(2, "原密码错误");
                }
                if (c.get("new_pwd") == null) {
                    return error(2, "请输入新密码");
                }
                u.password = c.get("new_pwd");
                return ok();
            }
            case "/vcode/change_phone": {
                int category = c.getInt("category", 3);
                String phone = category == 3 ? u.phone : c.get("phone");
                if (phone == null) {
                    return error(2, "请输入手机号");
                }
                if (category == 4 && st.byPhone.containsKey(phone)) {
                    return error(3, "该手机号已注册");
                }
                sms(phone);
                return ok();
            }
            case "/user/old_phone_validate":
                return st.useSms(u.phone, c.get("vcode")) ? ok() : error(4, "验证码错误");
            case "/user/change_phone": {
                String phone = c.get("phone");
                if (phone == null || st.byPhone.containsKey(phone)) {
                    return error(3, "该手机号已注册");
                }
                if (!st.useSms(phone, c.get("vcode"))) {
                    return error(4, "验证码错误");
                }
                st.byPhone.remove(u.phone);
                u.phone = phone;
                st.byPhone.put(phone, u);
                return ok();
            }
            case "/user/report":
            case "/task2/advise": {
                String text = c.get("content") != null ? c.get("content") : c.get("text");
                if (text == null) {
                    return error(2, "内容不能为空");
                }
                u.reports.add((c.get("category") == null ? "" : c.get("category") + ": ") + text);
                return ok();
            }
            case "/user/privilege1/network":
            case "/user/privilege/network":
                if (u.netEndFull * 1000 <= System.currentTimeMillis()) {
                    return error(5, "上网时长不足");
                }
                return ok(obj("params", obj("user", u.phone, "password", u.portalPassword), "is_freee_area", true)); // the account's time lets the device online: the success view shows the time left
            case "/other/key_online":
                return ok(obj("button_des", u.netEndFull * 1000 > System.currentTimeMillis() ? "一键上网" : "兑换时长",
                        "end_time", u.netEndFull, "itemaction", Catalogue.webAction(s.base + "/mobile/charge/wifi")));
            case "/user/exchange_wifi":
            case "/exchange":
                return exchangeWifi(u, c);
            case "/exchange_list":
                return ok(obj("exchange_list", arr(obj("day", 1, "score", State.SCORE_PER_DAY))));
            case "/user/charge_log": {
                JsonArray logs = new JsonArray();
                for (String r : u.reports) {
                    if (r.startsWith("exchange:")) {
                        logs.add(obj("content", r, "create_time", BackendServer.now()));
                    }
                }
                return ok(obj("exchanges", logs));
            }
            case "/user/is_zentaria":
                return ok(obj("is_zentaria", false, "msg", ""));
            case "/user/app/auth":
                return ok(obj("apps", new JsonArray()));
            case "/user/app_installed":
            case "/task/no_app":
            case "/user/app/open":
                return ok();
            case "/user/invited":
                return ok(obj("count", 0));
            case "/apk/like_ids":
                return ok(obj("ids", new JsonArray()));
            case "/task2":
                return taskIds(u);
            case "/task/daily":
                return dailyTasks(u);
            case "/task/finished":
                return finished(u);
            case "/task2/get_score":
                return taskScore(u, c);
            case "/task2/report":
                return taskReport(u, c);
            case "/task2/limited":
                return ok();
            case "/task2/items":
                return ok(obj("li", arr("无法下载", "奖励未到账", "其他")));
            case "/task2/group": {
                int g = c.getInt("group_id", 1);
                return ok(cat.taskGroup(g, u));
            }
            case "/messages": {
                JsonArray pushes = new JsonArray();
                u.pushes.forEach(pushes::add);
                u.pushes.clear();
                return ok(obj("messages", pushes));
            }
            case "/message/news":
                return messages(u, c, 1, "news");
            case "/message/note":
                return messages(u, c, 2, "note");
            case "/message/get":
                return messages(u, c, 0, "note");
            case "/message/center":
                return ok(obj("news", count(u, 1), "note", count(u, 2)));
            case "/message/new_count":
                return ok(obj("count", count(u, 0)));
            case "/message/read_confirm":
                return readConfirm(u, c.get("id_list"));
            case "/forum/thread":
                return forumThread(u, c);
            case "/file/upload":
                return upload(u, c);
            case "/user/avatar":
                if (c.get("url") != null) {
                    u.logo = c.get("url");
                }
                return ok();
            case "/weixin/gname":
                return ok(new JsonPrimitive(u.nickname.isEmpty() ? "用户" + u.id : u.nickname));
            case "/weixin/is_bind_weixin":
                return ok(obj("is_bind", u.openId != null ? 1 : 0));
            case "/wifi/ap_info":
                return ok(obj("ap", obj("ssid", c.get("ssid"), "apid", "ap-local", "signal", 0)));
            case "/research/list":
                return ok(obj("result", obj("data", arr(obj("title", "满意度调查", "questionnaire_length", "5",
                        "end_time", LocalDate.now().plusDays(7).toString(), "reward_day", "0", "reward_points", "20",
                        "approval", "0", "url", s.base + "/mobile/faq")))));
            case "/research/answer": {
                JsonArray answered = new JsonArray();
                for (String r : u.reports) {
                    if (r.startsWith("research:")) {
                        answered.add(obj("title", r.substring(9), "time", BackendServer.now(), "status", "审核中"));
                    }
                }
                return ok(obj("result", obj("data", answered)));
            }
            case "/factory/repairs":
            case "/factory/repair":
                return repair(u, c);
            default:
                break;
        }
        if (p.matches("/message/\\d+/read_confirm")) {
            return readConfirm(u, p.split("/")[2]);
        }
        if (p.matches("/apk/\\d+/like")) {
            return ok();
        }
        return Reply.json(404, fail(404, "no such call: " + p));
    }

    // ---- accounts ----

    private void sms(String phone) {
        String code = st.issueSms(phone);
        BackendServer.log("SMS code for " + phone + ": " + code);
    }

    private Reply vcode(Call c) {
        String phone = c.get("phone");
        int type = c.getInt("type", 1);
        if (phone == null) {
            return error(2, "请输入手机号");
        }
        boolean used = st.byPhone.containsKey(phone);
        if (type == 1 && used) {
            return error(3, "该手机号已注册");
        }
        if ((type == 2 || type == 7) && !used) {
            return error(6, "该手机号未注册");
        }
        sms(phone);
        return ok();
    }

    private Reply register(Call c) {
        String phone = c.get("uname");
        String pwd = c.get("pwd");
        if (phone == null || pwd == null) {
            return error(2, "请输入手机号和密码");
        }
        if (st.byPhone.containsKey(phone)) {
            return error(3, "该手机号已注册");
        }
        if (!st.useSms(phone, c.get("key"))) {
            return error(4, "验证码错误");
        }
        State.User u = st.register(phone, pwd);
        u.macBound = c.get("mac");
        return ok(new JsonPrimitive(st.newSession(u)));
    }

    private Reply login(Call c) {
        State.User u = st.byPhone.get(c.get("uname") == null ? "" : c.get("uname"));
        if (u == null) {
            return error(6, "该手机号未注册");
        }
        if (!u.password.equals(c.get("pwd"))) {
            return error(2, "密码错误");
        }
        // A device whose MAC (the one reported from its address) is not the account's gets status 1 until the
        // number is verified: a MacVerify code (/vcode type 7) sent as vcode binds the account to this device.
        String mac = st.deviceMacs.get(c.client());
        if (u.macBound != null && !u.macBound.equals(mac)) {
            if (!st.useSms(u.phone, c.get("vcode"))) {
                return error(1, "设备已更换，请验证手机号");
            }
            u.macBound = mac;
        }
        return ok(obj("msg", st.newSession(u)));
    }

    private Reply forgotPassword(Call c) {
        String phone = c.get("uname");
        State.User u = phone == null ? null : st.byPhone.get(phone);
        if (u == null) {
            return error(6, "该手机号未注册");
        }
        if (c.get("pwd") == null) {
            return error(2, "请输入新密码");
        }
        if (!st.useSms(phone, c.get("key"))) {
            return error(4, "验证码错误");
        }
        u.password = c.get("pwd");
        st.sessions.values().removeIf(id -> id == u.id);
        return ok();
    }

    private Reply weixinCheck(Call c) {
        String openId = c.get("open_id");
        for (State.User u : st.users.values()) {
            if (openId != null && openId.equals(u.openId)) {
                return ok(obj("is_bind", 1, "phone", u.phone, "seid", st.newSession(u)));
            }
        }
        return ok(obj("is_bind", 0, "phone", "", "seid", ""));
    }

    /** Binds a WeChat account to the phone; the phone's SMS code must have been checked (validate_vcode). */
    private Reply weixinBind(Call c, boolean rebind) {
        String phone = c.get("phone");
        if (phone == null || c.get("open_id") == null) {
            return error(2, "参数错误");
        }
        State.User u = st.byPhone.get(phone);
        int registered = u == null ? 0 : 1;
        String pwd = "";
        if (u == null) {
            pwd = st.newSecret().substring(0, 8);
            u = st.register(phone, pwd);
        } else if (u.openId != null && !rebind) {
            return ok(obj("seid", "", "is_bind_wx", 1, "registered", 1, "pwd", ""));
        }
        u.openId = c.get("open_id");
        u.unionId = c.get("union_id");
        if (c.get("nick_name") != null && u.nickname.isEmpty()) {
            u.nickname = c.get("nick_name");
        }
        if (c.get("head_image_url") != null && u.logo.isEmpty()) {
            u.logo = c.get("head_image_url");
        }
        String seid = st.newSession(u);
        return ok(obj("seid", seid, "is_bind_wx", 0, "registered", registered, "pwd", pwd));
    }

    // ---- rewards and net time ----

    /** Adds score, with a message in the list and a SCORE push (params.score = the new total). */
    private void award(State.User u, int score, String title) {
        u.score += score;
        st.addMessage(u, 2, title, "获得 " + score + " 积分");
        u.pushes.add(obj("type", "SCORE", "params", obj("score", u.score), "title", title,
                "content", "获得 " + score + " 积分"));
    }

    private Reply dailyLogin(State.User u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastDailyLogin)) {
            return error(7, "今天已经领取过了");
        }
        u.lastDailyLogin = today;
        award(u, State.DAILY_LOGIN_SCORE, "每日登录");
        return ok();
    }

    private Reply receiveNewbie(State.User u) {
        LocalDate today = LocalDate.now();
        if (u.newbieLeft <= 0 || today.equals(u.lastNewbie)) {
            return error(7, "今天已经领取过了");
        }
        u.lastNewbie = today;
        u.newbieLeft--;
        award(u, State.NEWBIE_SCORE, "新手奖励");
        return ok(obj("msg", "新手奖励 " + State.NEWBIE_SCORE + " 积分，还剩 " + u.newbieLeft + " 天"));
    }

    /** Score buys net time: SCORE_PER_DAY per day; nothing else adds time. */
    private Reply exchangeWifi(State.User u, Call c) {
        int days = c.getInt("day", 1);
        if (days <= 0) {
            return error(2, "参数错误");
        }
        int cost = days * State.SCORE_PER_DAY;
        if (u.score < cost) {
            return error(8, "积分不足");
        }
        u.score -= cost;
        long now = System.currentTimeMillis() / 1000;
        u.netEndFull = Math.max(now, u.netEndFull) + days * 86400L;
        u.reports.add("exchange:" + days + " day(s) for " + cost);
        return ok();
    }

    // ---- tasks ----

    private Reply taskIds(State.User u) {
        JsonArray fresh = new JsonArray();
        JsonArray inProcess = new JsonArray();
        JsonArray finished = new JsonArray();
        for (Catalogue.TaskDef t : cat.tasks) {
            (!u.taskInstalled.containsKey(t.id) ? fresh : !State.finished(t, u) ? inProcess : finished).add(t.id);
        }
        JsonArray daily = new JsonArray();
        JsonArray dailyFinished = new JsonArray();
        for (int[] d : cat.daily) {
            (LocalDate.now().equals(u.dailyDone.get(d[0])) ? dailyFinished : daily).add(d[0]);
        }
        return ok(obj("new", fresh, "in_process", inProcess, "finished", finished, "daily_task", daily,
                "daily_finished", dailyFinished));
    }

    private Reply taskDetail(Call c, String p) {
        State.User u = user(c);
        if (p.startsWith("/task2/list")) {
            String ids = c.get("ids") != null ? c.get("ids") : c.get("id_list");
            JsonArray ret = new JsonArray();
            if (ids != null) {
                for (String id : ids.split(",")) {
                    try {
                        Catalogue.TaskDef t = cat.task(Integer.parseInt(id.trim()));
                        if (t != null) {
                            ret.add(cat.taskJson(t, u));
                        }
                    } catch (NumberFormatException e) {
                        // skipped
                    }
                }
            }
            return ok(obj("ret", ret));
        }
        int id = Integer.parseInt(p.substring(p.lastIndexOf('/') + 1));
        if (p.startsWith("/task/daily/")) {
            for (int[] d : cat.daily) {
                if (d[0] == id) {
                    return ok(obj("task", cat.dailyJson(d, u != null && LocalDate.now().equals(u.dailyDone.get(id)))));
                }
            }
            return error(404, "任务不存在");
        }
        Catalogue.TaskDef t = cat.task(id);
        return t == null ? error(404, "任务不存在") : ok(obj("task", cat.taskJson(t, u)));
    }

    private Reply dailyTasks(State.User u) {
        JsonArray today = new JsonArray();
        for (int[] d : cat.daily) {
            today.add(cat.dailyJson(d, LocalDate.now().equals(u.dailyDone.get(d[0]))));
        }
        return ok(obj("today", today));
    }

    private Reply finished(State.User u) {
        JsonArray tasks = new JsonArray();
        for (Catalogue.TaskDef t : cat.tasks) {
            if (State.finished(t, u)) {
                tasks.add(cat.taskJson(t, u));
            }
        }
        JsonArray daily = new JsonArray();
        for (int[] d : cat.daily) {
            if (LocalDate.now().equals(u.dailyDone.get(d[0]))) {
                daily.add(cat.dailyJson(d, true));
            }
        }
        return ok(obj("tasks", tasks, "daily_tasks", daily));
    }

    /** Rewards phase "step" (1-based) of a task with its score once it is done, each phase once (net time is only
     *  bought: a claim of its days pays the score too); a daily task once a day. */
    private Reply taskScore(State.User u, Call c) {
        int id = c.getInt("id", -1);
        int step = c.getInt("step", 1);
        for (int[] d : cat.daily) {
            if (d[0] == id) {
                if (LocalDate.now().equals(u.dailyDone.get(id))) {
                    return error(7, "今天已经领取过了");
                }
                u.dailyDone.put(id, LocalDate.now());
                award(u, d[1], "每日任务");
                return ok(obj("score", d[1]));
            }
        }
        Catalogue.TaskDef t = cat.task(id);
        if (t == null) {
            return error(404, "任务不存在");
        }
        if (step < 1 || step > State.phasesDone(t, u)) {
            return error(9, "请先完成该阶段");
        }
        if (!u.taskRewarded.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(step - 1)) {
            return error(7, "该阶段奖励已领取");
        }
        award(u, t.phaseScores[step - 1], t.name);
        return ok(obj("score", t.phaseScores[step - 1]));
    }

    /** Event reports of a task (download, install, active, uninstall), kept with the user: an install of the task's
     *  app completes its install phase; an "active" report's data is the phase's run time so far (minutes the app
     *  ran, as the app sums it), so a repeated report counts once. */
    private Reply taskReport(State.User u, Call c) {
        String taskId = c.get("task_id") != null ? c.get("task_id") : c.get("id");
        String pkg = c.get("package_name");
        String action = c.get("action") == null ? "" : c.get("action").toLowerCase();
        if (taskId == null && pkg == null) {
            return error(2, "参数错误");
        }
        u.reports.add("report:" + taskId + ":" + pkg + ":" + action);
        Catalogue.TaskDef t = taskId == null ? null : cat.task(c.getInt(c.get("task_id") != null ? "task_id" : "id", -1));
        if (t != null && t.pkg.equals(pkg)) {
            if (action.equals("install")) {
                u.taskInstalled.putIfAbsent(t.id, System.currentTimeMillis() / 1000);
            } else if (action.equals("active") && u.taskInstalled.containsKey(t.id)) {
                u.taskRunMinutes.merge(t.id, Math.max(0, c.getInt("data", 0)), Math::max);
            }
        }
        return ok(obj("task_id", taskId, "package_name", pkg, "status", 1));
    }

    // ---- messages, comments, forum, uploads ----

    private int count(State.User u, int type) {
        int n = 0;
        for (State.Message m : u.messages) {
            if (!m.read && (type == 0 || m.type == type)) {
                n++;
            }
        }
        return n;
    }

    private Reply messages(State.User u, Call c, int type, String key) {
        int start = c.getInt("start_id", 0);
        boolean older = "0".equals(c.get("orientation")); // the app's Direction: UP (1) = newer, DOWN (0) = older
        int size = c.getInt("size", 50);
        List<State.Message> list = new ArrayList<>();
        for (int i = u.messages.size() - 1; i >= 0; i--) {
            State.Message m = u.messages.get(i);
            if ((type == 0 || m.type == type) && (start == 0 || (older ? m.id < start : m.id > start))) {
                list.add(m);
            }
        }
        JsonArray out = new JsonArray();
        for (State.Message m : list.subList(0, Math.min(size, list.size()))) {
            out.add(obj("id", m.id, "create_time", m.createTime, "type", m.type, "title", m.title,
                    "content", m.content, "read", m.read ? "1" : "2",
                    "itemaction", Catalogue.webAction(s.base + "/mobile/user/score"),
                    "display_type", arr(1), "buttons", new JsonArray()));
        }
        return ok(obj(key, out));
    }

    private Reply readConfirm(State.User u, String idList) {
        if (idList == null) {
            return error(2, "参数错误");
        }
        int n = 0;
        for (String id : idList.replace("(", "").replace(")", "").split(",")) {
            for (State.Message m : u.messages) {
                if (String.valueOf(m.id).equals(id.trim()) && !m.read) {
                    m.read = true;
                    n++;
                }
            }
        }
        return ok(obj("count", n));
    }

    private Reply comment(Call c, String p) {
        String[] parts = p.split("/");
        int resource;
        try {
            resource = Integer.parseInt(parts[2]);
        } catch (RuntimeException e) {
            return error(2, "参数错误");
        }
        if (parts.length > 3 && parts[3].equals("like")) {
            return user(c) == null ? needLogin() : ok();
        }
        if (c.method.equals("POST")) {
            State.User u = user(c);
            if (u == null) {
                return needLogin();
            }
            if (c.get("content") == null) {
                return error(2, "评论不能为空");
            }
            State.Comment cm = new State.Comment();
            cm.id = st.nextId++;
            cm.resourceId = resource;
            cm.parentId = c.getInt("parent_id", 0);
            cm.content = c.get("content");
            cm.pic = c.get("pic");
            cm.nickname = u.nickname.isEmpty() ? u.phone : u.nickname;
            cm.createTime = BackendServer.now();
            st.comments.add(cm);
            return ok();
        }
        int start = c.getInt("start_id", 0);
        int size = c.getInt("page_size", 10);
        JsonArray out = new JsonArray();
        int total = 0;
        for (int i = st.comments.size() - 1; i >= 0; i--) {
            State.Comment cm = st.comments.get(i);
            if (cm.resourceId != resource) {
                continue;
            }
            total++;
            if ((start == 0 || cm.id < start) && out.size() < size) {
                out.add(obj("id", cm.id, "resource_id", cm.resourceId, "parent_id", cm.parentId, "content", cm.content,
                        "pic", cm.pic, "nickname", cm.nickname, "nick", cm.nickname, "create_time", cm.createTime));
            }
        }
        return ok(obj("comments", out, "count", total));
    }

    private Reply forumThread(State.User u, Call c) {
        if (c.get("title") == null || c.get("content") == null) {
            return error(2, "标题和内容不能为空");
        }
        State.Post post = new State.Post();
        post.id = st.nextId++;
        post.forumId = c.get("forum_id");
        post.title = c.get("title");
        post.content = c.get("content");
        post.photos = c.get("photos");
        post.nickname = u.nickname.isEmpty() ? u.phone : u.nickname;
        post.createTime = BackendServer.now();
        st.posts.add(post);
        return ok(obj("id", post.id));
    }

    private Reply upload(State.User u, Call c) throws IOException {
        Call.Part part = c.files.get("file");
        if (part == null || part.data.length == 0) {
            return error(2, "没有文件");
        }
        String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.')) : "";
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) {
            ext = "";
        }
        String name = UUID.randomUUID() + ext;
        Files.write(s.dir.resolve(name), part.data);
        String url = s.base + "/files/" + name;
        if ("avatar".equals(c.get("type"))) {
            u.logo = url;
        }
        return ok(obj("url", url, "uri", url));
    }

    // ---- factory (news, notices, repairs, survey) ----

    private Reply factory(Call c, String p) {
        switch (p) {
            case "/factory/index":
                return ok(obj("article", cat.articles("news"), "gonggao_contents", cat.articles("notice"),
                        "new_article_contents", cat.articles("news"), "top_article_contents", cat.articles("top")));
            case "/factory/articles":
                return ok(obj("success", true, "data", cat.articles("news")));
            case "/factory/notices":
                return ok(obj("success", true, "data", cat.articles("notice")));
            case "/factory/article": {
                JsonObject a = cat.article(c.getInt("id", -1));
                return a == null ? error(404, "文章不存在") : ok(a);
            }
            case "/factory/terms":
                return ok(obj("success", true, "data", cat.terms()));
            case "/factory/questions":
                return ok(obj("success", true, "data", cat.questions()));
            default:
                return Reply.json(404, fail(404, "no such call: " + p));
        }
    }

    private JsonObject repairJson(State.Repair r) {
        return obj("id", r.id, "floor_no", r.floorNo, "room", r.room, "user_name", r.userName, "phone", r.phone,
                "type", r.type, "description", r.description, "smeta", r.picture, "date", r.date, "status", r.status,
                "status_cn", r.status == 0 ? "已提交" : r.status == 1 ? "已受理" : "已完成");
    }

    /** Repair orders of the user: list (GET /factory/repairs), detail (GET /factory/repair), new (POST). */
    private Reply repair(State.User u, Call c) {
        if (c.path.startsWith("/factory/repairs")) {
            JsonArray list = new JsonArray();
            for (State.Repair r : st.repairs) {
                if (r.userId == u.id) {
                    list.add(repairJson(r));
                }
            }
            return ok(obj("success", true, "data", list));
        }
        if (!c.method.equals("POST")) {
            int id = c.getInt("repair_id", c.getInt("id", -1));
            for (State.Repair r : st.repairs) {
                if (r.id == id && r.userId == u.id) {
                    return ok(obj("repair_detail", repairJson(r), "repair_log", arr(obj("id", r.id, "date", r.date,
                            "description", "报修已提交", "repair_phone", "", "repair_user_id", "", "repair_username", "",
                            "status", r.status, "status_cn", "已提交"))));
                }
            }
            return error(404, "报修单不存在");
        }
        if (c.get("description") == null || c.get("phone") == null) {
            return error(2, "请填写联系电话和故障描述");
        }
        State.Repair r = new State.Repair();
        r.id = st.nextId++;
        r.userId = u.id;
        r.floorNo = c.get("floor_no");
        r.room = c.get("room");
        r.userName = c.get("user_name");
        r.phone = c.get("phone");
        r.type = c.get("type");
        r.description = c.get("description");
        r.picture = c.get("smeta");
        r.date = BackendServer.now();
        st.repairs.add(r);
        return ok(obj("success", true, "id", r.id));
    }

    private Reply view(Call c, String p) {
        State.User u = user(c);
        String rest = p.substring("/view/".length());
        if (rest.startsWith("contents/")) {
            // one module's contents: the items of the module with that id
            for (JsonElement m : cat.home().getAsJsonArray("subitems")) {
                if (rest.substring(9).equals(m.getAsJsonObject().get("id").getAsString())) {
                    return ok(obj("result", obj("subitems", m.getAsJsonObject().get("dataitems"))));
                }
            }
            return ok(obj("result", obj("subitems", arr())));
        }
        switch (rest) {
            case "dragon":
                return ok(obj("result", cat.view("dragon")));
            case "modules/collect":
                return ok(obj("result", cat.home()));
            case "modules/task_head":
                return ok(obj("result", cat.view("task_head")));
            case "task_group": {
                JsonArray groups = new JsonArray();
                for (int g = 1; g <= 2; g++) {
                    groups.add(obj("group_id", g, "data", cat.taskGroup(g, u)));
                }
                JsonObject v = cat.view("task_group");
                v.add("groups", groups);
                return ok(obj("result", v));
            }
            case "net_ad":
                return ok(obj("result", obj("subitems", arr(obj("dataitems", arr(cat.dataItem("兑换上网时长",
                        cat.image("net_ad"), "用积分兑换上网时长",
                        Catalogue.webAction(s.base + "/mobile/charge/wifi")))))))); 
            default:
                return ok(obj("result", cat.view(rest)));
        }
    }
}
