/*
 * The three connection kinds that NetworkMonitor reports: none, Wi-Fi and mobile.
 */
package io.cynoto.net.check;

public enum NetType {
    NO_NET,
    WIFI_NET,
    MOBILE_NET;
}
