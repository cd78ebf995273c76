package com.example.bestvplayerdemo;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Loopback test server for the player SDK's calls (device token, order list, video rates, channel
 * detail, logger) and the streams it names; the SDK is pointed at it through the setting
 * "lanvezo.service.base". Streams: vid -> JSON list of livestream entries.
 */
public class PlayerServiceFixture {
    final HttpServer server;
    final Map<String, String> videoStreams = new ConcurrentHashMap<String, String>();
    final Map<String, String> channelUrls = new ConcurrentHashMap<String, String>();
    final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

    PlayerServiceFixture() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("lanvezo.service.base", base());
        // a finished 2-minute programme and a live channel
        videoStreams.put("2185508", "[{\"name\":\"标清\",\"bitrate\":\"800\",\"is_vip\":0,\"url\":\"" + base() + "/media/2185508.m3u8\"}]");
        channelUrls.put("48", base() + "/media/live48.m3u8");
        channelUrls.put("65", base() + "/media/live65.m3u8");
    }

    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
        System.clearProperty("lanvezo.service.base");
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        hits.merge(path, 1, Integer::sum);
        String out;
        int status = 200;
        if (path.equals("/app/init")) {
            out = query != null && query.contains("signature=") && body.toString("utf-8").contains("device_id") ? "{\"token\":\"t-1\"}" : "{}";
        } else if (path.equals("/user/orderList")) {
            out = "{\"code\":0,\"error\":\"\",\"list\":[]}";
        } else if (path.equals("/video/video_rate")) {
            String vid = param(query, "vid");
            String list = videoStreams.get(vid);
            out = list == null ? "{\"code\":404,\"error\":\"no such video\",\"data\":{}}" : "{\"code\":0,\"error\":\"\",\"data\":{\"livestream\":" + list + "}}";
        } else if (path.equals("/video/tv_detail")) {
            String url = channelUrls.get(param(query, "tid"));
            out = url == null ? "{}" : "{\"playurl\":\"" + url + "\",\"tvs\":[]}";
        } else if (path.equals("/media/2185508.m3u8")) {
            out = "#EXTM3U\n#EXTINF:60.0,\nseg0.ts\n#EXTINF:60.0,\nseg1.ts\n#EXT-X-ENDLIST\n";
        } else if (path.startsWith("/media/live")) {
            out = "#EXTM3U\n#EXTINF:10.0,\nseg0.ts\n";
        } else if (path.equals("/track/logger") || path.startsWith("/tracker/")) {
            out = "";
        } else {
            status = 404;
            out = "";
        }
        byte[] bytes = out.getBytes("utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        }
        return null;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
