// Stand-in for the app's backend server (REST API, account platform, mobile pages, probe, files) on loopback.
package local.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * The app's backend on 127.0.0.1, laid out as the app's json/app_config.json names it from its base address: the
 * app API at the root ({@code AppConfig.api}), the account platform under {@code /platform}
 * ({@code AppConfig.platformApi}: /v1/cli/..., /jsonrpc), mobile pages under {@code /mobile} ({@code AppConfig.mobile}),
 * the probe {@code /heart} ({@code AppConfig.heartUrl}, see {@link #heart()}), APKs and images under {@code /static} and {@code /cdn}
 * (other names there and under {@code /speedtest}: a speed-test page),
 * uploads under {@code /files}, the player SDK's video service under {@code /bestv} ({@link #videoServiceBase()}).
 */
public final class BackendServer {

    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    final Path dir;
    final String base;
    final State state = new State();
    final Catalogue catalogue;
    private final AppApi appApi;
    private final PlatformApi platformApi;
    private final Pages pages;
    private final VideoService videoService;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        dir = Files.createTempDirectory("backend-uploads");
        catalogue = new Catalogue(base);
        appApi = new AppApi(this);
        platformApi = new PlatformApi(this);
        pages = new Pages(this);
        videoService = new VideoService(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        log("listening on " + s.base);
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base address http://127.0.0.1:PORT: the app's system property cynoto.backend (AppConfig api). */
    public String baseUrl() {
        return base;
    }

    /** Base address of the player SDK's video service: the app's system property lanvezo.service.base. */
    public String videoServiceBase() {
        return base + VideoService.PREFIX;
    }

    /** The app's config as /config/app answers it (JSON, snake_case keys), for the app's json/app_config.json. */
    public String appConfigJson() {
        return appApi.appConfig().toString();
    }

    /** The last SMS code issued to this phone that is still unused, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // temp dir left behind
        }
    }

    /** Runs standalone until killed: port from the first argument or -Dbackend.port, else a free one. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "0"));
        BackendServer s = start(port);
        System.out.println("backend: app_config " + s.appConfigJson());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex);
            Reply reply;
            synchronized (state) {
                reply = route(call);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            log("error " + ex.getRequestURI() + ": " + e);
            send(ex, Reply.json(500, fail(500, "server error")));
        } finally {
            ex.close();
        }
    }

    private Reply route(Call c) throws IOException {
        String p = c.path;
        if (p.equals("/heart") || p.equals("/generate_204")) {
            return heart();
        }
        if (p.startsWith("/mobile/") || p.equals("/mobile")) {
            return pages.page(c, p.substring("/mobile".length()));
        }
        if (p.startsWith("/static/") || p.startsWith("/cdn/") || p.startsWith("/speedtest/")) {
            return files(c);
        }
        if (p.startsWith("/files/")) {
            Path f = dir.resolve(p.substring("/files/".length())).normalize();
            if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
                return Reply.text(404, "text/plain", "not found");
            }
            return Reply.bytes(200, "application/octet-stream", Files.readAllBytes(f));
        }
        if (p.startsWith(VideoService.PREFIX + "/")) {
            return videoService.handle(c, p.substring(VideoService.PREFIX.length()));
        }
        if (p.startsWith("/platform/")) {
            return platformApi.handle(c, p.substring("/platform".length()));
        }
        return appApi.handle(c);
    }

    /**
     * The probe: "ok", or on a hotspot (setting backend.gateway = the gateway stand-in's base address) the gateway's
     * own answer, as the gateway meets every request there: a redirect to its portal until the device is let in.
     */
    private static Reply heart() throws IOException {
        String gateway = System.getProperty("backend.gateway");
        if (gateway == null) {
            return Reply.text(200, "text/plain", "ok");
        }
        java.net.HttpURLConnection g = (java.net.HttpURLConnection) new java.net.URL(gateway + "/generate_204").openConnection();
        g.setInstanceFollowRedirects(false);
        try (java.io.InputStream in = g.getInputStream()) {
            Reply r = Reply.bytes(g.getResponseCode(), g.getContentType(), in.readAllBytes());
            if (g.getHeaderField("Location") != null) {
                r.headers.add(new String[]{"Location", g.getHeaderField("Location")});
            }
            return r;
        } finally {
            g.disconnect();
        }
    }

    /** Generated APKs (Range supported) and placeholder images. */
    private Reply files(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (name.endsWith(".apk")) {
            int id;
            try {
                id = Integer.parseInt(name.substring(0, name.length() - 4));
            } catch (NumberFormatException e) {
                return Reply.text(404, "text/plain", "not found");
            }
            if (catalogue.task(id) == null) {
                return Reply.text(404, "text/plain", "not found");
            }
            byte[] all = Catalogue.apkBytes(id);
            String range = c.header("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring(6).split("-", -1);
                long start = se[0].isEmpty() ? 0 : Long.parseLong(se[0].trim());
                long end = se.length < 2 || se[1].trim().isEmpty() ? all.length - 1 : Long.parseLong(se[1].trim());
                end = Math.min(end, all.length - 1);
                if (start > end) {
                    Reply r = Reply.bytes(416, "application/octet-stream", new byte[0]);
                    r.headers.add(new String[]{"Content-Range", "bytes */" + all.length});
                    return r;
                }
                byte[] part = new byte[(int) (end - start + 1)];
                System.arraycopy(all, (int) start, part, 0, part.length);
                Reply r = Reply.bytes(206, "application/vnd.android.package-archive", part);
                r.headers.add(new String[]{"Content-Range", "bytes " + start + "-" + end + "/" + all.length});
                r.headers.add(new String[]{"Accept-Ranges", "bytes"});
                return r;
            }
            Reply r = Reply.bytes(200, "application/vnd.android.package-archive", all);
            r.headers.add(new String[]{"Accept-Ranges", "bytes"});
            return r;
        }
        if (name.endsWith(".png")) {
            return Reply.bytes(200, "image/png", PNG);
        }
        return Reply.text(200, "text/plain", "speed test " + name + "\n".repeat(1024));
    }

    /** A plain solid grey 48x48 PNG, the placeholder of every image. */
    private static final byte[] PNG = local.adserver.AdServer.png(48, 48, 0x9e9e9e);

    private static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (String[] h : r.headers) {
            ex.getResponseHeaders().add(h[0], h[1]);
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body.length));
        }
        ex.sendResponseHeaders(r.status, head ? -1 : (r.body.length == 0 ? -1 : r.body.length));
        if (!head && r.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        }
    }

    // ---- helpers shared by the handlers ----

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final java.util.List<String[]> headers = new java.util.ArrayList<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String s) {
            return new Reply(status, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(int status, String type, byte[] b) {
            return new Reply(status, type, b);
        }
    }

    static JsonObject fail(int status, String msg) {
        return obj("success", false, "status", status, "msg", msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(json(i));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return GSON.toJsonTree(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }
}
