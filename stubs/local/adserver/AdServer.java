// Stand-in ad server (loopback): ad config with the ad list, banner feed, creatives and tracking for the bundled ad SDK.
package local.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Paths: /cdn/adcfg (elderix SDK config and ad list), /agent/openRequest.do (banner feed read by
 * io.cynoto.adview), /creative/NAME.png (a generated PNG), /land (click target), /track/... (tracking,
 * logged). start() points the app's ad hosts here through the system properties "elderix.adcfg"
 * and "adview.api".
 */
public class AdServer {

    private final HttpServer server;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public AdServer start() {
        server.start();
        System.setProperty("elderix.adcfg", base() + "/cdn/adcfg");
        System.setProperty("adview.api", base() + "/agent/openRequest.do");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every path requested, in order, with its query. */
    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<String>(hits);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        hits.add(query == null ? path : path + "?" + query);
        System.out.println("adserver: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        String b = base();
        if (path.equals("/cdn/adcfg")) {
            send(ex, 200, "application/json", adConfig(b).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/agent/openRequest.do")) {
            send(ex, 200, "application/json", bannerFeed(b).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/creative/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.contains("banner") ? 320 : 480, path.contains("banner") ? 50 : 800, 0x3366cc));
        } else if (path.equals("/land")) {
            send(ex, 200, "text/html", "<html><body>ad landing page</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/track/")) {
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One splash image ad for the placement the app asks for ("OPEN_SPLASH"). */
    static String adConfig(String b) {
        return "{\"ads\":[{\"id\":1001,\"format\":\"SPLASH_IMAGE\",\"placements\":[\"OPEN_SPLASH\"],"
                + "\"width\":480,\"height\":800,\"auto_close_when_engaged\":true,"
                + "\"engage_url\":\"" + b + "/land\","
                + "\"components\":{\"COVER\":{\"url\":\"" + b + "/creative/splash.png\",\"file_name\":\"splash.png\",\"width\":480,\"height\":800}},"
                + "\"tracking\":{\"IMPRESSION\":[\"" + b + "/track/impression\"],"
                + "\"CLICK_TRACKING\":[\"" + b + "/track/click\"],\"CLICK\":[\"" + b + "/track/engage\"]}}]}";
    }

    /** The feed fields AdFetchThread reads: at, al, ec, es, adl, act, adi, api. */
    static String bannerFeed(String b) {
        return "{\"ad\":[{\"at\":0,\"al\":\"" + b + "/land\",\"ec\":[\"" + b + "/track/banner-click\"],"
                + "\"es\":{\"5\":[\"" + b + "/track/banner-dwell5\"]},\"adl\":\"" + b + "/track/banner-show\","
                + "\"act\":1,\"adi\":\"banner-1\",\"api\":[\"" + b + "/creative/banner.png\"]}]}";
    }

    /** A plain solid PNG of one colour (the backend stand-in's placeholder images too). */
    public static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    public static void main(String[] args) throws Exception {
        AdServer s = new AdServer().start();
        System.out.println("ad server at " + s.base());
    }
}
