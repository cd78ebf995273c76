// Stand-in for the player SDK's video service (device token, order list, stream rates, channel detail, HLS, tracking).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import local.backend.BackendServer.Reply;

import static local.backend.BackendServer.obj;

/**
 * The video service the player SDK (com.lanvezo.app) calls, under {@link #PREFIX} of the backend: it answers from the
 * backend's video catalogue (vid/fdn_code programmes, live channels by tid). On-demand playlists are cut from the
 * programme's duration, live playlists are a window moving with the clock (no #EXT-X-ENDLIST), past schedule slots
 * play back. Each programme has a free standard stream and a members-only (is_vip) high one; members-only programmes
 * have no free stream; a members-only stream plays only for a device with a paid order, and none is paid here.
 */
final class VideoService {

    static final String PREFIX = "/bestv";
    /** The SDK's channels and their signing keys (the app's com.lanvezo.app.util.Properties). */
    static final Map<String, String> CHANNEL_KEYS = Map.of("hiwifi", "hiwifi-player-key");
    static final int SEGMENT_SECONDS = 10;
    static final int SLOT_HOURS = 4;

    private final BackendServer s;
    private final State st;

    VideoService(BackendServer s) {
        this.s = s;
        this.st = s.state;
    }

    /** path: the part after {@link #PREFIX}. */
    Reply handle(Call c, String path) {
        switch (path) {
            case "/app/init":
                return init(c);
            case "/user/orderList":
                return orderList(c);
            case "/video/video_rate":
                return videoRate(c);
            case "/video/tv_detail":
                return tvDetail(c);
            case "/track/logger":
            case "/tracker/post_ir":
                return track(c, path);
            default:
                if (path.startsWith("/media/")) {
                    return media(c, path.substring("/media/".length()));
                }
                return Reply.json(404, obj("code", 404, "error", "no such call: " + path));
        }
    }

    /** Signed device registration: HMAC-SHA256 of "channelid=..&timestamp=.." with the channel's key. */
    private Reply init(Call c) {
        String channel = c.get("channelid");
        String timestamp = c.get("timestamp");
        String key = channel == null ? null : CHANNEL_KEYS.get(channel);
        String deviceId = null;
        try {
            deviceId = JsonParser.parseString(c.body).getAsJsonObject().get("device_id").getAsString();
        } catch (RuntimeException e) {
            // no device id
        }
        if (key == null || timestamp == null || deviceId == null
                || !hmac(key, "channelid=" + channel + "&timestamp=" + timestamp).equals(c.get("signature"))) {
            return Reply.json(403, obj("code", 403, "error", "signature error"));
        }
        device(deviceId);
        String id = Base64.getUrlEncoder().withoutPadding().encodeToString(deviceId.getBytes(StandardCharsets.UTF_8));
        String token = id + "." + channel + "." + hmac(key, "token:" + channel + ":" + id);
        return Reply.json(200, obj("code", 0, "error", "", "token", token));
    }

    private State.PlayerDevice device(String deviceId) {
        State.PlayerDevice d = st.playerDevices.get(deviceId);
        if (d == null) {
            d = new State.PlayerDevice();
            d.deviceId = deviceId;
            st.playerDevices.put(deviceId, d);
        }
        return d;
    }

    /** The device a token was issued to (tokens are signed with the channel's key), or null. */
    private State.PlayerDevice tokenDevice(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        String key = parts.length == 3 ? CHANNEL_KEYS.get(parts[1]) : null;
        if (key == null || !hmac(key, "token:" + parts[1] + ":" + parts[0]).equals(parts[2])) {
            return null;
        }
        try {
            return device(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Reply orderList(Call c) {
        State.PlayerDevice d = tokenDevice(c.get("token"));
        if (d == null) {
            return Reply.json(200, obj("code", 401, "error", "token error", "list", new JsonArray()));
        }
        JsonArray list = new JsonArray();
        d.orders.forEach(list::add);
        return Reply.json(200, obj("code", 0, "error", "", "list", list));
    }

    private Reply videoRate(Call c) {
        if (tokenDevice(c.get("token")) == null) {
            return Reply.json(200, obj("code", 401, "error", "token error", "data", new JsonObject()));
        }
        String[] e = Catalogue.episode(c.get("vid"), c.get("fdn_code"));
        if (e == null) {
            return Reply.json(200, obj("code", 404, "error", "节目不存在", "data", new JsonObject()));
        }
        String stream = s.videoServiceBase() + "/media/vod/" + e[0] + "_";
        JsonArray rates = new JsonArray();
        rates.add(obj("name", "高清", "bitrate", "2000", "is_vip", 1, "url", stream + "2000.m3u8?token=" + c.get("token")));
        rates.add(obj("name", "标清", "bitrate", "800", "is_vip", e[4].equals("1") ? 1 : 0,
                "url", stream + "800.m3u8" + (e[4].equals("1") ? "?token=" + c.get("token") : "")));
        return Reply.json(200, obj("code", 0, "error", "", "data", obj("vid", e[1], "fdn_code", e[0], "livestream", rates)));
    }

    /** Live URL and the schedule of the catalogue's channel; slots already over carry a playback URL. */
    private Reply tvDetail(Call c) {
        String tid = c.get("tid");
        if (tokenDevice(c.get("token")) == null || tid == null || Catalogue.channel(tid) == null) {
            return Reply.json(200, new JsonObject());
        }
        JsonArray tvs = s.catalogue.liveChannel(tid).getAsJsonArray("tvs");
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < tvs.size(); i++) {
            JsonObject day = tvs.get(i).getAsJsonObject();
            String date = day.get("day").getAsString();
            for (int j = 0; j < day.getAsJsonArray("list").size(); j++) {
                JsonObject slot = day.getAsJsonArray("list").get(j).getAsJsonObject();
                String time = slot.get("time").getAsString();
                if (LocalDate.parse(date).atTime(LocalTime.parse(time)).plusHours(SLOT_HOURS).isBefore(now)) {
                    slot.addProperty("playurl", s.videoServiceBase() + "/media/playback/" + tid + "/" + date + "T"
                            + time.substring(0, 2) + ".m3u8");
                }
            }
        }
        return Reply.json(200, obj("code", 0, "error", "", "tid", tid, "name", Catalogue.channel(tid)[1],
                "playurl", s.videoServiceBase() + "/media/live/" + tid + ".m3u8", "tvs", tvs));
    }

    private Reply track(Call c, String path) {
        String line = path + " " + c.exchange.getRequestURI().getRawQuery() + " " + c.body;
        st.playerTracking.add(line);
        State.PlayerDevice d = tokenDevice(c.get("token"));
        if (d != null) {
            d.events.add(line);
        }
        BackendServer.log("player tracking " + line);
        return Reply.json(200, obj("code", 0, "error", ""));
    }

    /** media/vod/FDN_BITRATE.m3u8, media/live/TID.m3u8, media/playback/TID/DAYTHH.m3u8 and their .ts segments. */
    private Reply media(Call c, String path) {
        if (path.endsWith(".ts")) {
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = 0x1f;
            packet[2] = (byte) 0xff;
            packet[3] = 0x10;
            return Reply.bytes(200, "video/mp2t", packet);
        }
        if (!path.endsWith(".m3u8")) {
            return Reply.text(404, "text/plain", "not found");
        }
        String name = path.substring(0, path.length() - ".m3u8".length());
        try {
            if (name.startsWith("vod/")) {
                int cut = name.lastIndexOf('_');
                String fdn = name.substring("vod/".length(), cut);
                String bitrate = name.substring(cut + 1);
                String[] e = null;
                for (String[] x : Catalogue.EPISODES) {
                    if (x[0].equals(fdn)) {
                        e = x;
                    }
                }
                boolean vip = bitrate.equals("2000") || (e != null && e[4].equals("1"));
                if (e == null || !(bitrate.equals("800") || bitrate.equals("2000"))) {
                    return Reply.text(404, "text/plain", "not found");
                }
                if (vip && !paid(tokenDevice(c.get("token")))) {
                    return Reply.text(403, "text/plain", "members only");
                }
                return playlist(0, Integer.parseInt(e[3]), fdn + "_" + bitrate + "/", true);
            }
            if (name.startsWith("live/") && Catalogue.channel(name.substring(5)) != null) {
                long seq = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
                return playlist(seq - 3, 3 * SEGMENT_SECONDS, name.substring(5) + "/", false);
            }
            if (name.startsWith("playback/")) {
                String[] parts = name.split("/");
                LocalDateTime start = LocalDateTime.parse(parts[2] + ":00");
                if (Catalogue.channel(parts[1]) != null && start.plusHours(SLOT_HOURS).isBefore(LocalDateTime.now())) {
                    return playlist(0, SLOT_HOURS * 3600, parts[1] + "/" + parts[2] + "/", true);
                }
            }
        } catch (RuntimeException e) {
            // malformed name
        }
        return Reply.text(404, "text/plain", "not found");
    }

    /** An order paid (pay_status 3) and not expired. */
    private static boolean paid(State.PlayerDevice d) {
        if (d == null) {
            return false;
        }
        for (JsonObject o : d.orders) {
            if (o.get("pay_status").getAsString().equals("3")
                    && LocalDate.parse(o.get("expire_date").getAsString()).isAfter(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    /** HLS media playlist of seconds cut into segments from sequence number first; finished = #EXT-X-ENDLIST. */
    private static Reply playlist(long first, int seconds, String segmentDir, boolean finished) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        if (finished) {
            b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        long seq = first;
        for (int left = seconds; left > 0; left -= SEGMENT_SECONDS, seq++) {
            b.append("#EXTINF:").append(Math.min(left, SEGMENT_SECONDS)).append(".0,\n")
                    .append(segmentDir).append(seq).append(".ts\n");
        }
        if (finished) {
            b.append("#EXT-X-ENDLIST\n");
        }
        return Reply.text(200, "application/vnd.apple.mpegurl", b.toString());
    }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
