// Stand-in for the app's backend server: the mobile web pages under AppConfig.mobile, one plain HTML page each.
package local.backend;

import local.backend.BackendServer.Reply;

final class Pages {

    private final BackendServer s;

    Pages(BackendServer s) {
        this.s = s;
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply html(String title, String body) {
        return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    /** path: the part after the mobile site's root. */
    Reply page(Call c, String path) {
        String p = path.isEmpty() ? "/" : path;
        State.User u = null;
        Integer id = c.get("seid") == null ? null : s.state.sessions.get(c.get("seid"));
        if (id != null) {
            u = s.state.users.get(id);
        }
        String who = u == null ? "<p>未登录</p>" : "<p>用户 " + esc(u.phone) + "</p>";
        switch (p) {
            case "/forum":
            case "/forum/fav":
            case "/forum/my": {
                StringBuilder b = new StringBuilder(who).append("<ul>");
                for (State.Post post : s.state.posts) {
                    if (!p.equals("/forum/my") || (u != null && post.nickname.equals(u.nickname.isEmpty() ? u.phone : u.nickname))) {
                        b.append("<li>").append(esc(post.title)).append(": ").append(esc(post.content)).append("</li>");
                    }
                }
                return html(p.equals("/forum") ? "论坛" : p.equals("/forum/fav") ? "我的收藏" : "我的帖子", b.append("</ul>").toString());
            }
            case "/user/score":
                return html("我的积分", u == null ? who : who + "<p>积分 " + u.score + "</p>");
            case "/user/balance":
                return html("余额", u == null ? who : who + "<p>余额 " + u.balance + "</p>");
            case "/user/rank": {
                StringBuilder b = new StringBuilder("<ol>");
                s.state.users.values().stream().sorted((a, o) -> o.score - a.score)
                        .forEach(x -> b.append("<li>").append(esc(x.nickname.isEmpty() ? "用户" + x.id : x.nickname))
                                .append(" ").append(x.score).append("</li>"));
                return html("排行", who + b.append("</ol>"));
            }
            case "/user/sign":
                return html("签到", who + "<p>每日登录可得 " + State.DAILY_LOGIN_SCORE + " 积分</p>");
            case "/charge/wifi":
            case "/pay":
            case "/pay/order": {
                String end = u == null || u.netEndFull * 1000 <= System.currentTimeMillis() ? "无上网时长"
                        : "上网时长至 " + new java.util.Date(u.netEndFull * 1000);
                return html("购买上网时长", who + "<p>" + end + "</p><p>支付状态：未支付（本地服务不收款）</p>"
                        + "<p>每 " + State.SCORE_PER_DAY + " 积分可兑换 1 天</p>");
            }
            case "/about":
                return html("关于", "<p>本地服务</p>");
            case "/faq":
                return html("常见问题", "<h2 id=\"score\">积分</h2><p>完成任务得积分，积分可兑换上网时长。</p>");
            case "/activity":
                return html("活动中心", who);
            case "/eula":
                return html("用户协议", "<p>用户协议</p>");
            case "/protocol":
                return html("服务条款", "<p>服务条款</p>");
            case "/robot":
                return html("客服", "<p>客服</p>");
            default:
                return html(p, "<p>" + esc(p) + "</p>");
        }
    }
}
