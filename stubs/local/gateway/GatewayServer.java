// Stand-in for the hotspot's captive-portal gateway (WiFiDog style) and its portal login server, on loopback.
package local.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A hotspot gateway on 127.0.0.1. Until the device is let in, every web request (the app's probe, AppConfig
 * heart_url = {@link #probeUrl()}) is answered with a 302 to the portal's login page, whose Location carries
 * gw_id, gw_address, gw_port and mac, and a body naming the portal host (the marker the app looks for).
 * The portal login {@code POST /login/auth} (gw_id, mac, user, password) issues a one-time token as
 * {"success":true,"result":token}; {@code /wifidog/auth?token=} with that token lets the device in and redirects to
 * the portal's welcome page; from then on the probe answers 200 "ok". {@code /applogout/?gw_id=&mac=} (the app's
 * gateway logout) and {@link #logout()} take the device out again.
 */
public final class GatewayServer {

    public static final String PORTAL_MARKER = "gateway-portal.example";

    private final HttpServer server;
    private final String gwId;
    private final String mac;
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> admitted = new HashSet<>();

    private GatewayServer(int port, String gwId, String mac) throws IOException {
        this.gwId = gwId;
        this.mac = mac;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the gateway on 127.0.0.1 (port 0 = a free port) for one device with this MAC. */
    public static GatewayServer start(int port, String gwId, String mac) throws IOException {
        GatewayServer g = new GatewayServer(port, gwId, mac);
        g.server.start();
        return g;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The address the app probes (AppConfig heart_url). */
    public String probeUrl() {
        return baseUrl() + "/generate_204";
    }

    public synchronized boolean isAdmitted() {
        return admitted.contains(mac);
    }

    public synchronized void logout() {
        admitted.remove(mac);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        GatewayServer g = start(Integer.parseInt(args.length > 0 ? args[0] : "0"), "gw-local", "02:00:00:00:00:00");
        System.out.println("gateway: probe " + g.probeUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            synchronized (this) {
                if (path.equals("/login/auth")) {
                    loginAuth(ex, q);
                } else if (path.equals("/wifidog/auth")) {
                    wifidogAuth(ex, q);
                } else if (path.startsWith("/applogout")) {
                    boolean known = gwId.equals(q.get("gw_id")) && admitted.remove(q.get("mac"));
                    send(ex, 200, "application/json", "{\"success\":" + known + "}");
                } else if (path.startsWith("/portal")) {
                    send(ex, 200, "text/html", "<html><body>" + PORTAL_MARKER + ": online</body></html>");
                } else if (path.startsWith("/login")) {
                    send(ex, 200, "text/html", "<html><body><form method=post action=/login/auth>"
                            + PORTAL_MARKER + " login</form></body></html>");
                } else if (admitted.contains(mac)) {
                    send(ex, 200, "text/plain", "ok");
                } else {
                    String location = baseUrl() + "/login/?gw_id=" + gwId + "&mac=" + mac
                            + "&gw_address=127.0.0.1&gw_port=" + port() + "&url=" + path;
                    ex.getResponseHeaders().set("Location", location);
                    send(ex, 302, "text/html", "<html><body><a href=\"" + location + "\">http://"
                            + PORTAL_MARKER + "/login</a></body></html>");
                }
            }
        } finally {
            ex.close();
        }
    }

    private void loginAuth(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!gwId.equals(q.get("gw_id")) || isEmpty(q.get("user")) || isEmpty(q.get("password"))) {
            send(ex, 200, "application/json", "{\"success\":false,\"result\":\"用户名或密码错误\"}");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, isEmpty(q.get("mac")) ? mac : q.get("mac"));
        send(ex, 200, "application/json", "{\"success\":true,\"result\":\"" + token + "\"}");
    }

    private void wifidogAuth(HttpExchange ex, Map<String, String> q) throws IOException {
        String client = tokens.remove(q.get("token"));
        if (client == null) {
            send(ex, 403, "text/plain", "invalid token");
            return;
        }
        admitted.add(client);
        ex.getResponseHeaders().set("Location", baseUrl() + "/portal/?gw_id=" + gwId);
        send(ex, 302, "text/plain", "");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
