package io.cynoto.net.check;

/**
 * The setting that sends a host written into the code (e.g. the ChinaNet probe wlan.ct10000.com) to another
 * address: system property {@code cynoto.hosts} = {@code host=http://127.0.0.1:PORT,...}. Hosts not listed are
 * used as written.
 */
public class HostRoutes {

    public static String route(String url) {
        String routes = System.getProperty("cynoto.hosts");
        if (routes == null || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[] { '/', '?', '#' }) {
            int i = url.indexOf(c, start + 3);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String host = url.substring(start + 3, end);
        int colon = host.indexOf(':');
        String name = colon < 0 ? host : host.substring(0, colon);
        for (String route : routes.split(",")) {
            int eq = route.indexOf('=');
            if (eq > 0 && route.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return route.substring(eq + 1).trim() + url.substring(end);
            }
        }
        return url;
    }
}
