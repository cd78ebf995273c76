// Stand-in for the app's backend server: the account platform (/v1/cli/...) and JSON-RPC tracking (/jsonrpc).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import local.backend.BackendServer.Reply;

import static local.backend.BackendServer.arr;
import static local.backend.BackendServer.obj;

final class PlatformApi {

    static final String TOKEN_ERROR = "用户令牌错误";

    private final BackendServer s;
    private final State st;
    /** Registrations waiting for their SMS code: phone -> password ("" until reset_pass sets one). */
    private final Map<String, String> pending = new HashMap<>();
    /** OAuth codes and access tokens: value = user id. */
    private final Map<String, Integer> oauth = new HashMap<>();
    final java.util.List<String> tracked = new java.util.ArrayList<>();

    PlatformApi(BackendServer s) {
        this.s = s;
        this.st = s.state;
    }

    private static Reply ok(JsonObject data) {
        return Reply.json(200, obj("return_code", "0", "return_message", "成功", "data", data));
    }

    private static Reply err(String code, String msg) {
        return Reply.json(200, obj("return_code", code, "return_message", msg,
                "data", obj("result_code", code, "result_msg", msg)));
    }

    private static Reply tokenError() {
        return err("1101", TOKEN_ERROR);
    }

    private JsonObject userData(State.User u, String token) {
        return obj("user_id", String.valueOf(u.id), "user_token", token, "nick_name", u.nickname, "avatar", u.logo,
                "gender", String.valueOf(u.sex), "birthday", u.birthday, "phone", u.phone, "state_abnormal", "0");
    }

    private State.User auth(Call c) {
        State.User u = st.tokenUser(c.get("user_token"), "user");
        if (u == null || (c.get("user_id") != null && !c.get("user_id").equals(String.valueOf(u.id)))) {
            return null;
        }
        return u;
    }

    private void sms(String phone) {
        BackendServer.log("SMS code for " + phone + ": " + st.issueSms(phone));
    }

    /** path: the part after /platform. */
    Reply handle(Call c, String path) {
        if (path.equals("/jsonrpc")) {
            return jsonRpc(c);
        }
        if (!path.startsWith("/v1/cli/")) {
            return Reply.json(404, obj("return_code", "404", "return_message", "no such call: " + path));
        }
        String op = path.substring("/v1/cli/".length());
        String phone = c.get("phone");
        switch (op) {
            case "auth/can_register":
                if (phone == null) {
                    return err("1001", "手机号不能为空");
                }
                return st.byPhone.containsKey(phone) ? err("1002", "该手机号已注册") : ok(new JsonObject());
            case "auth/register_sms":
                if (phone == null) {
                    return err("1001", "手机号不能为空");
                }
                if (st.byPhone.containsKey(phone)) {
                    return err("1002", "该手机号已注册");
                }
                // The four-step chain sends no password here: its step three sets one with the sms_token.
                pending.put(phone, c.get("passwd") == null ? "" : c.get("passwd"));
                sms(phone);
                return ok(new JsonObject());
            case "auth/verify_register_sms": {
                String pwd = phone == null ? null : pending.get(phone);
                if (pwd == null) {
                    return err("1003", "请先获取验证码");
                }
                if (st.byPhone.containsKey(phone)) {
                    return err("1002", "该手机号已注册");
                }
                if (!st.useSms(phone, c.get("vc"))) {
                    return err("1004", "验证码错误");
                }
                pending.remove(phone);
                State.User u = st.register(phone, pwd);
                JsonObject d = userData(u, st.newToken(u, "user"));
                d.addProperty("sms_token", st.newToken(u, "sms"));
                return ok(d);
            }
            case "auth/login": {
                State.User u = phone == null ? null : st.byPhone.get(phone);
                if (u == null) {
                    return err("1005", "该手机号未注册");
                }
                if (!u.password.equals(c.get("passwd"))) {
                    return err("1006", "密码错误");
                }
                return ok(userData(u, st.newToken(u, "user")));
            }
            case "auth/tmp/sid2token": {
                Integer id = c.get("sid") == null ? null : st.sessions.get(c.get("sid"));
                if (id == null) {
                    return tokenError();
                }
                State.User u = st.users.get(id);
                return ok(userData(u, st.newToken(u, "user")));
            }
            case "auth/reset_pass_sms":
                if (phone == null || !st.byPhone.containsKey(phone)) {
                    return err("1005", "该手机号未注册");
                }
                sms(phone);
                return ok(new JsonObject());
            case "auth/verify_reset_pass_sms": {
                State.User u = phone == null ? null : st.byPhone.get(phone);
                if (u == null) {
                    return err("1005", "该手机号未注册");
                }
                if (!st.useSms(phone, c.get("vc"))) {
                    return err("1004", "验证码错误");
                }
                JsonObject d = userData(u, st.newToken(u, "user"));
                d.addProperty("sms_token", st.newToken(u, "sms"));
                return ok(d);
            }
            case "auth/check_nick_name": {
                String nick = c.get("nick_name");
                if (nick == null) {
                    return err("1001", "昵称不能为空");
                }
                for (State.User o : st.users.values()) {
                    if (nick.equals(o.nickname)) {
                        return err("1007", "昵称已被使用");
                    }
                }
                return ok(new JsonObject());
            }
            case "open_oauth2/query_scope":
                return queryScope(c);
            case "open_oauth2/authorize_token": {
                Integer id = c.get("code") == null ? null : oauth.remove("code:" + c.get("code"));
                if (id == null) {
                    return err("2001", "授权码无效");
                }
                return ok(accessToken(st.users.get(id), c.get("client_id")));
            }
            case "open_oauth2/authorize_access_token":
                return authorizeAccessToken(c);
            case "open_oauth2/authorize_code": {
                State.User u = phone == null ? null : st.byPhone.get(phone);
                if (u == null || !u.password.equals(c.get("passwd"))) {
                    return err("1006", "密码错误");
                }
                String code = st.newSecret();
                oauth.put("code:" + code, u.id);
                return ok(obj("code", code, "state", c.get("state"), "result_code", "0", "result_msg", "成功"));
            }
            default:
                break;
        }
        // ---- calls on a user token ----
        State.User u = auth(c);
        if (u == null) {
            return tokenError();
        }
        switch (op) {
            case "auth/verify":
            case "auth/query_user_info":
                return ok(userData(u, c.get("user_token")));
            case "auth/validate_pass": {
                if (!u.password.equals(c.get("passwd"))) {
                    return err("1006", "密码错误");
                }
                return ok(obj("pass_token", st.newToken(u, "pass")));
            }
            case "auth/modify_pass": {
                if (st.tokenUser(c.get("pass_token"), "pass") != u) {
                    return err("1008", "请先验证原密码");
                }
                if (c.get("new_passwd") == null) {
                    return err("1001", "新密码不能为空");
                }
                st.tokens.remove(c.get("pass_token"));
                u.password = c.get("new_passwd");
                st.expireTokens(u.id);
                return ok(userData(u, st.newToken(u, "user")));
            }
            case "auth/reset_pass": {
                if (st.tokenUser(c.get("sms_token"), "sms") != u) {
                    return err("1009", "请先验证手机");
                }
                if (c.get("new_passwd") == null) {
                    return err("1001", "新密码不能为空");
                }
                st.tokens.remove(c.get("sms_token"));
                u.password = c.get("new_passwd");
                st.expireTokens(u.id);
                return ok(userData(u, st.newToken(u, "user")));
            }
            case "auth/validate_phone_sms":
                sms(u.phone);
                return ok(new JsonObject());
            case "auth/verify_validate_phone_sms":
                if (!st.useSms(u.phone, c.get("vc"))) {
                    return err("1004", "验证码错误");
                }
                return ok(obj("sms_token", st.newToken(u, "sms")));
            case "auth/update_user_info": {
                String nick = c.get("nick_name");
                if (nick != null) {
                    for (State.User o : st.users.values()) {
                        if (o != u && nick.equals(o.nickname)) {
                            return err("1007", "昵称已被使用");
                        }
                    }
                    u.nickname = nick;
                }
                if (c.get("gender") != null) {
                    u.sex = c.getInt("gender", u.sex);
                }
                if (c.get("birthday") != null) {
                    u.birthday = c.get("birthday");
                }
                if (c.get("avatar") != null) {
                    u.logo = c.get("avatar");
                }
                return ok(userData(u, c.get("user_token")));
            }
            case "auth/bind_sms": {
                if (phone == null) {
                    return err("1001", "手机号不能为空");
                }
                if (st.byPhone.containsKey(phone)) {
                    return err("1002", "该手机号已注册");
                }
                sms(phone);
                return ok(obj("sms_token", st.newToken(u, "bind:" + phone)));
            }
            case "auth/verify_bind_sms": {
                if (phone == null || st.byPhone.containsKey(phone)) {
                    return err("1002", "该手机号已注册");
                }
                if (!st.useSms(phone, c.get("vc"))) {
                    return err("1004", "验证码错误");
                }
                st.byPhone.remove(u.phone);
                u.phone = phone;
                st.byPhone.put(phone, u);
                st.expireTokens(u.id);
                return ok(userData(u, st.newToken(u, "user")));
            }
            case "open_oauth2/auto_access_token":
                return ok(accessToken(u, c.get("client_id")));
            default:
                return Reply.json(404, obj("return_code", "404", "return_message", "no such call: " + c.path));
        }
    }

    private JsonObject accessToken(State.User u, String clientId) {
        String access = st.newSecret();
        oauth.put("access:" + access, u.id);
        return obj("access_token", access, "client_sign", clientId == null ? "" : clientId, "expires_in", 7200,
                "open_id", "open" + u.id, "re_expires_in", 86400, "refresh_token", st.newSecret(),
                "result_code", "0", "result_msg", "成功", "token_type", "bearer");
    }

    private Reply queryScope(Call c) {
        if (c.get("client_id") == null) {
            return err("2002", "应用不存在");
        }
        return ok(obj("client_name", "应用 " + c.get("client_id"), "result_code", "0", "result_msg", "成功",
                "scope_list", arr(obj("required_flag", "1", "scope_code", "user_info", "scope_name", "基本信息",
                        "scope_desc", "昵称和头像")),
                "token_type", "bearer", "token_valid_days", 1, "token_valid_hours", 0, "token_valid_months", 0,
                "token_valid_years", 0));
    }

    /** Either a login for a third-party app (phone, passwd) or a check of an access token (open_id, access_token). */
    private Reply authorizeAccessToken(Call c) {
        if (c.get("access_token") != null) {
            Integer id = oauth.get("access:" + c.get("access_token"));
            if (id == null || !("open" + id).equals(c.get("open_id"))) {
                return err("2003", "访问令牌无效");
            }
            return ok(obj("result_code", "0", "result_msg", "成功", "user_id", String.valueOf(id)));
        }
        State.User u = c.get("phone") == null ? null : st.byPhone.get(c.get("phone"));
        if (u == null) {
            u = auth(c);
            if (u == null) {
                return err("1006", "密码错误");
            }
        } else if (!u.password.equals(c.get("passwd"))) {
            return err("1006", "密码错误");
        }
        return ok(accessToken(u, c.get("client_id")));
    }

    private Reply jsonRpc(Call c) {
        JsonElement body;
        try {
            body = JsonParser.parseString(c.body);
        } catch (RuntimeException e) {
            return Reply.json(200, obj("jsonrpc", "2.0", "error", obj("code", -32700, "message", "parse error")));
        }
        JsonArray calls = body.isJsonArray() ? body.getAsJsonArray() : arr(body);
        JsonArray out = new JsonArray();
        for (JsonElement e : calls) {
            JsonObject call = e.getAsJsonObject();
            String method = call.has("method") ? call.get("method").getAsString() : "";
            JsonElement id = call.get("id");
            if (method.equals("/v1/cli/track/pv") || method.equals("/v1/cli/track/event")) {
                tracked.add(method + " " + call.get("params"));
                out.add(obj("jsonrpc", "2.0", "id", id, "result", obj("return_code", "0")));
            } else {
                out.add(obj("jsonrpc", "2.0", "id", id, "error", obj("code", -32601, "message", "method not found")));
            }
        }
        return Reply.json(200, out);
    }
}
