// Stand-in for the app's backend server: its content (tasks, daily tasks, ads, view modules, video catalogue).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendServer.arr;
import static local.backend.BackendServer.obj;

final class Catalogue {

    /** One task: an app to download and install (phase 0), then phases done by running it; each phase pays its
     *  score (its days are the net time the app offers in its place). */
    static final class TaskDef {
        final int id;
        final String name;
        final String pkg;
        final int[] phaseScores;
        final int[] phaseDays;
        final int[] phaseMinutes;   // run time of the app a phase asks for
        final int group;

        TaskDef(int id, String name, String pkg, int group, int[] phaseScores, int[] phaseDays, int[] phaseMinutes) {
            this.id = id;
            this.name = name;
            this.pkg = pkg;
            this.group = group;
            this.phaseScores = phaseScores;
            this.phaseDays = phaseDays;
            this.phaseMinutes = phaseMinutes;
        }

        int total() {
            int t = 0;
            for (int s : phaseScores) {
                t += s;
            }
            return t;
        }
    }

    final String base;
    final List<TaskDef> tasks = new ArrayList<>();
    final int[][] daily = {{501, 5}, {502, 8}};

    Catalogue(String base) {
        this.base = base;
        tasks.add(new TaskDef(101, "Notes", "org.example.notes", 1, new int[]{30, 20}, new int[]{0, 1}, new int[]{0, 0}));
        tasks.add(new TaskDef(102, "Weather", "org.example.weather", 1, new int[]{50}, new int[]{0}, new int[]{0}));
        tasks.add(new TaskDef(103, "Reader", "org.example.reader", 2, new int[]{40, 140, 160}, new int[]{0, 1, 2}, new int[]{0, 3, 10}));
    }

    TaskDef task(int id) {
        for (TaskDef t : tasks) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    String apkUrl(int id) {
        return base + "/static/apk/" + id + ".apk";
    }

    /** Size of the generated APK of a task. */
    static int apkSize(int id) {
        return 64 * 1024 + id;
    }

    static byte[] apkBytes(int id) {
        byte[] b = new byte[apkSize(id)];
        b[0] = 'P';
        b[1] = 'K';
        for (int i = 2; i < b.length; i++) {
            b[i] = (byte) (i * 31 + id);
        }
        return b;
    }

    String image(String name) {
        return base + "/static/img/" + name + ".png";
    }

    /** The app's item actions (ActionType): a page in its web view; a screen by class name, "id=N" its id extra. */
    static JsonObject webAction(String page) {
        return obj("type", "webview", "uri", page, "params", "");
    }

    static JsonObject screenAction(String activity, String params) {
        return obj("type", "activity", "uri", "io.cynoto." + activity, "params", params);
    }

    /** A task's screen: its detail page with the task's id. */
    static JsonObject taskAction(int id) {
        return screenAction("ui.activity.appinfo.AppInfoActivity", "id=" + id);
    }

    JsonObject taskJson(TaskDef t, State.User u) {
        int done = State.phasesDone(t, u);
        int ran = u == null ? 0 : u.taskRunMinutes.getOrDefault(t.id, 0);
        JsonArray phases = new JsonArray();
        for (int i = 0; i < t.phaseScores.length; i++) {
            // status: 2 rewarded, 1 reward ready, 0 in use (progress of time minutes), 3 not yet open
            int status = State.rewarded(t, u, i) ? 2 : i < done ? 1 : i == done ? 0 : 3;
            phases.add(obj("desc", "第" + (i + 1) + "阶段", "score", t.phaseScores[i], "days", t.phaseDays[i],
                    "gift_type", 0, "progress", i == 0 ? 0 : Math.min(ran, t.phaseMinutes[i]), "time", t.phaseMinutes[i],
                    "status", status, "complete_time", i < done ? u.taskInstalled.get(t.id) : 0));
        }
        boolean finished = State.finished(t, u);
        int current = Math.min(done, t.phaseScores.length - 1);
        return obj("id", t.id, "action_id", 1, "resource_id", t.id, "name", t.name, "total_score", t.total(),
                "link", apkUrl(t.id), "icon", image("task" + t.id), "head_img", image("head" + t.id),
                "detail_img", image("detail" + t.id), "screen_shots", arr(image("shot" + t.id)),
                "detail", t.name + " 详情", "type", "apk", "task_desc", "下载安装并体验", "brief", t.name,
                "install_info", arr("安装后打开"), "complete_percent", 100 * done / t.phaseScores.length,
                "apk_package", t.pkg, "apk_id", t.id, "apk_type", 1, "apk_size", apkSize(t.id),
                "apk_size_desc", (apkSize(t.id) / 1024) + "K", "apk_version_name", "1.0", "apk_like_count", 0,
                "apk_comment_count", 0, "ui_type", 0, "labels", arr("新"), "phase", current + 1,
                "phase_count", t.phaseScores.length, "phase_descs", phases,
                "phase_score", finished ? 0 : t.phaseScores[current], "days", 0,
                "status", done == 0 ? 0 : finished ? 2 : 1, "task_pack", String.valueOf(t.group));
    }

    JsonObject dailyJson(int[] d, boolean done) {
        return obj("task_id", d[0], "name", "签到" + d[0], "title", "每日任务 " + d[0], "desc", "每天一次",
                "icon", image("daily" + d[0]), "score", d[1], "total_score", d[1], "type", d[0] == 501 ? "CheckInTime" : "Web",
                "url", base + "/mobile/user/sign", "detail", done ? "已完成" : "未完成");
    }

    JsonArray ads() {
        JsonArray a = new JsonArray();
        a.add(obj("id", 1, "type", "banner", "url", image("ad1"),
                "itemaction", webAction(base + "/mobile/about")));
        a.add(obj("id", 2, "type", "banner", "url", image("ad2"), "itemaction", taskAction(101)));
        return a;
    }

    JsonArray homeAds(List<Integer> closed) {
        JsonArray a = new JsonArray();
        if (!closed.contains(11)) {
            a.add(obj("id", 11, "source", 1, "module", 1, "url", image("home11")));
        }
        if (!closed.contains(12)) {
            a.add(obj("id", 12, "source", 2, "module", 2, "url", image("home12")));
        }
        a.add(obj("id", 13, "source", 3, "module", 2, "url", image("home13")));
        return a;
    }

    String splash() {
        return image("splash");
    }

    JsonObject dataItem(String title, String icon, String desc, JsonObject action) {
        return obj("title", title, "icon", icon, "description", desc, "item_action", action, "itemaction", action);
    }

    /** A view page: modules ("subitems") of items ("dataitems"). */
    JsonObject view(String type) {
        JsonArray items = new JsonArray();
        for (TaskDef t : tasks) {
            items.add(dataItem(t.name, image("task" + t.id), t.total() + " 积分", taskAction(t.id)));
        }
        JsonArray modules = new JsonArray();
        modules.add(obj("id", 1, "title", type + " 推荐", "type", "icon_gridview", "dataitems", items));
        modules.add(obj("id", 2, "title", "活动", "type", "tag_news", "dataitems",
                arr(dataItem("关于", image("about"), "关于我们", webAction(base + "/mobile/about")))));
        return obj("id", type, "title", type, "subitems", modules);
    }

    /** Screens only the server's routes open: title, class under io.cynoto, params (a group id, or "id=N"). */
    static final String[][] SCREENS = {
            {"任务包", "ui.activity.TaskPackActivity", "1"}, {"调查任务", "ui.activity.task.InvestigateTaskActivity", ""},
            {"论坛", "ui.activity.ForumActivity", ""}, {"新闻小说", "ui.activity.DiscoveryActivity", ""},
            {"应用", "ui.activity.app.AppListActivity", ""}, {"游戏", "ui.activity.game.GameDetailsActivity", "id=103"},
            {"视频搜索", "video.VideoSearchActivity", ""}, {"播放记录", "video.PlayRecordActivity", ""},
            {"厂区新闻", "ui.activity.factory.FactoryNewsActivity", ""},
            {"报修", "ui.activity.factory.FactoryRepairActivity", ""},
            {"问卷", "ui.activity.factory.FactorySurveyActivity", ""},
    };

    /** The home page (/view/modules/collect; /view/contents/{id} by module id): the view's modules and a module
     *  of the screens above. */
    JsonObject home() {
        JsonObject v = view("index_module");
        JsonArray items = new JsonArray();
        for (String[] sc : SCREENS) {
            items.add(dataItem(sc[0], image("screen"), sc[0], screenAction(sc[1], sc[2])));
        }
        v.getAsJsonArray("subitems").add(obj("id", 3, "title", "服务", "type", "icon_gridview", "dataitems", items));
        return v;
    }

    JsonObject taskGroup(int group, State.User u) {
        JsonArray finished = new JsonArray();
        JsonArray finishing = new JsonArray();
        int count = 0;
        int reward = 0;
        for (TaskDef t : tasks) {
            if (t.group != group) {
                continue;
            }
            count++;
            reward += t.total();
            (State.finished(t, u) ? finished : finishing).add(t.id);
        }
        return obj("title", "任务包 " + group, "reward", String.valueOf(reward), "time", "7天",
                "task_count", String.valueOf(count), "finished_task", finished, "finishing_task", finishing);
    }

    JsonObject gameDetails(TaskDef t) {
        JsonArray news = new JsonArray();
        news.add(obj("news_url", base + "/mobile/about", "news_title", t.name + " 攻略", "news_icon_http", image("news" + t.id),
                "news_description", "入门"));
        JsonArray related = new JsonArray();
        for (TaskDef o : tasks) {
            if (o != t) {
                related.add(obj("relation_apk_url", String.valueOf(o.id), "relation_apk_name", o.name,
                        "relation_apk_icon_http", image("task" + o.id)));
            }
        }
        return obj("task_id", String.valueOf(t.id), "apk_name", t.name, "apk_labels", "新",
                "apk_icon_http", image("task" + t.id), "apk_size", (apkSize(t.id) / 1024) + "K", "apk_download", "0",
                "apk_images_http", arr(image("shot" + t.id)), "apk_detail", t.name + " 详情",
                "apk_head_http", image("head" + t.id), "gift_url", base + "/mobile/user/score", "gift_count", 0,
                "news_url", base + "/mobile/about", "news_count", news.size(), "news", news, "relation_apks", related);
    }

    // ---- factory content ----

    static final String[][] ARTICLES = {
            // id, kind, title
            {"1", "notice", "停水通知"}, {"2", "notice", "宿舍检查"}, {"3", "news", "厂区新闻"},
            {"4", "news", "食堂菜单"}, {"5", "top", "安全生产月"},
    };

    JsonObject article(int id) {
        for (String[] a : ARTICLES) {
            if (Integer.parseInt(a[0]) == id) {
                return obj("id", id, "title", a[2], "description", a[2] + " 摘要", "content", a[2] + " 正文",
                        "date", LocalDate.now().toString(), "icon", image("article" + id), "url", base + "/mobile/about");
            }
        }
        return null;
    }

    JsonArray articles(String kind) {
        JsonArray out = new JsonArray();
        for (String[] a : ARTICLES) {
            if (a[1].equals(kind)) {
                out.add(article(Integer.parseInt(a[0])));
            }
        }
        return out;
    }

    JsonArray terms() {
        JsonArray out = new JsonArray();
        String[] names = {"水电", "网络", "门窗"};
        for (int i = 0; i < names.length; i++) {
            out.add(obj("id", i + 1, "company_id", 1, "listorder", i, "name", names[i], "description", names[i] + "报修"));
        }
        return out;
    }

    JsonArray questions() {
        return arr(obj("id", 1, "title", "满意度调查", "url", base + "/mobile/faq"));
    }

    // ---- video catalogue ----

    static final String[][] VIDEOS = {
            // vid, name, cid, type
            {"v1001", "海边", "1", "1"}, {"v1002", "山谷", "1", "1"}, {"v1003", "城市", "1", "1"},
            {"v2001", "晚间新闻", "2", "2"}, {"v2002", "访谈", "2", "2"}, {"v3001", "足球", "3", "1"},
            {"v3002", "决赛", "3", "1"}, {"2185508", "样片", "1", "1"},
    };
    /** The videos' programmes: fdn_code, vid, episode number, seconds, VIP only ("1": members only, no free stream). */
    static final String[][] EPISODES = {
            {"v1001_e1", "v1001", "1", "5400", "0"}, {"v1002_e1", "v1002", "1", "4800", "0"},
            {"v1003_e1", "v1003", "1", "6000", "0"},
            {"v2001_e1", "v2001", "1", "1800", "0"}, {"v2001_e2", "v2001", "2", "1800", "0"},
            {"v2001_e3", "v2001", "3", "1800", "0"},
            {"v2002_e1", "v2002", "1", "2700", "0"}, {"v2002_e2", "v2002", "2", "2700", "0"},
            {"v2002_e3", "v2002", "3", "2700", "0"},
            {"v3001_e1", "v3001", "1", "5400", "0"}, {"v3002_e1", "v3002", "1", "6300", "1"},
            {"FDNB1986682", "2185508", "1", "120", "0"},
    };
    /** Live channels: tid, name (65 is a radio channel). */
    static final String[][] CHANNELS = {{"48", "综合频道"}, {"49", "新闻频道"}, {"65", "音乐广播"}};
    static final String[][] CATEGORIES = {{"1", "电影"}, {"2", "综艺"}, {"3", "体育"}, {"16", "少儿"}};

    JsonObject images(String vid) {
        return obj("img1", image(vid + "_1"), "img2", image(vid + "_2"), "img3", image(vid + "_3"), "img4", image(vid + "_4"));
    }

    JsonObject videoItem(String[] v) {
        return obj("vid", v[0], "name", v[1], "title", v[1], "nick_name", v[1], "images", images(v[0]),
                "cid", v[2], "type", v[3], "pcid", v[2], "icon", image(v[0]));
    }

    JsonArray videos(String cid) {
        JsonArray a = new JsonArray();
        for (String[] v : VIDEOS) {
            if (cid == null || v[2].equals(cid)) {
                a.add(videoItem(v));
            }
        }
        return a;
    }

    JsonArray categories() {
        JsonArray a = new JsonArray();
        for (String[] c : CATEGORIES) {
            a.add(obj("cid", c[0], "name", c[1], "nick_name", c[1], "level", 1, "icon", image("cat" + c[0])));
        }
        return a;
    }

    JsonObject videoIndex() {
        JsonArray banners = new JsonArray();
        for (String[] v : VIDEOS) {
            if (v[2].equals("1")) {
                banners.add(obj("icon", image(v[0]), "images", images(v[0]), "type", v[3], "element_id", v[0],
                        "element_url", base + "/video/item?vid=" + v[0]));
            }
        }
        JsonArray modules = new JsonArray();
        for (String[] c : CATEGORIES) {
            modules.add(obj("id", c[0], "element_id", c[0], "title", c[1], "items", videos(c[0])));
        }
        return obj("banners", banners, "module1", banners, "module2", categories(), "modules", modules);
    }

    JsonObject videoPage(String cid, int pageIndex, int pageSize) {
        JsonArray all = videos(cid);
        JsonArray page = new JsonArray();
        // page_index counts from 1 (the app's first page); it is left out on the last page.
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject o = obj("items", page, "sub_categories", categories());
        if (pageIndex * pageSize < all.size()) {
            o.addProperty("page_index", pageIndex);
        }
        return o;
    }

    JsonObject videoDetail(String vid) {
        for (String[] v : VIDEOS) {
            if (v[0].equals(vid)) {
                JsonArray episodes = new JsonArray();
                for (String[] e : EPISODES) {
                    if (e[1].equals(vid)) {
                        episodes.add(obj("fdn_code", e[0], "num", Integer.parseInt(e[2]), "isTrailer", false));
                    }
                }
                return obj("title", v[1], "fdn_code1", episodes.get(0).getAsJsonObject().get("fdn_code").getAsString(),
                        "fdn_code2", episodes, "request_key", v[0],
                        "vid", v[0], "type", v[3], "images", images(v[0]), "description", v[1] + " 简介",
                        "recommend", videos(v[2]));
            }
        }
        return null;
    }

    JsonArray search(String key) {
        JsonArray a = new JsonArray();
        for (String[] v : VIDEOS) {
            if (key != null && v[1].contains(key)) {
                JsonObject o = videoItem(v);
                o.addProperty("level", 1);
                a.add(o);
            }
        }
        return a;
    }

    JsonArray hotWords() {
        JsonArray a = new JsonArray();
        for (String[] v : VIDEOS) {
            a.add(obj("name", v[1], "title", v[1], "vid", v[0]));
        }
        return a;
    }

    JsonArray liveChannels() {
        JsonArray a = new JsonArray();
        for (String[] ch : CHANNELS) {
            a.add(obj("tid", ch[0], "name", ch[1], "title", "正在播出 " + ch[1], "title2", "下一个 " + ch[1],
                    "pic", image("live" + ch[0]), "icon", image("live_icon" + ch[0])));
        }
        return a;
    }

    JsonObject liveChannel(String tid) {
        JsonArray days = new JsonArray();
        for (int d = -1; d <= 1; d++) {
            JsonArray list = new JsonArray();
            for (int h = 8; h <= 20; h += 4) {
                list.add(obj("time", String.format("%02d:00", h), "isNow", d == 0 && h == 12, "title", tid + " 节目 " + h));
            }
            days.add(obj("day", java.time.LocalDate.now().plusDays(d).toString(), "isToday", d == 0, "list", list));
        }
        return obj("name", tid, "tvs", days, "request_key", tid);
    }

    /** The programme with this fdn_code of this video, or null. */
    static String[] episode(String vid, String fdnCode) {
        for (String[] e : EPISODES) {
            if (e[0].equals(fdnCode) && e[1].equals(vid)) {
                return e;
            }
        }
        return null;
    }

    static String[] channel(String tid) {
        for (String[] ch : CHANNELS) {
            if (ch[0].equals(tid)) {
                return ch;
            }
        }
        return null;
    }

    JsonArray videoTabs() {
        JsonArray a = new JsonArray();
        a.add(obj("cid", "0", "name", "推荐", "nick_name", "推荐", "title", "推荐")); // the first tab is the recommendation page
        for (String[] c : CATEGORIES) {
            a.add(obj("cid", c[0], "name", c[1], "nick_name", c[1], "title", c[1]));
        }
        return a;
    }

    static JsonElement or(JsonElement e) {
        return e == null ? new JsonObject() : e;
    }
}
