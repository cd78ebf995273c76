package io.cynoto.net.check;

/**
 * The setting that sends a host written into the code (e.g. the ChinaNet probe wlan.ct10000.com) to another
 * address: system property {@code cynoto.hosts} = {@code host=http://127.0.0.1:PORT,...}. Hosts not listed are
 * used as written. Without the setting, the hosts written into the code go to this machine's backend address.
 */
public class HostRoutes {

    private static final String WRITTEN_HOSTS = "asp.portal.example,trk.example,203.0.113.10,wlan.ct10000.com";

    public static String route(String url) {
        String routes = System.getProperty("cynoto.hosts",
                WRITTEN_HOSTS.replaceAll("([^,]+)", "$1=" + System.getProperty("cynoto.backend", "http://127.0.0.1:8080")));
        if (url == null) {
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
