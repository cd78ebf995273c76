/*
 * Holds two intervals in milliseconds: INSTALL is one hour (3,600,000) and UNINSTALL ten seconds
 * (10,000).
 */
package io.cynoto.constant;

public enum RefreshInterval {
    INSTALL(1000 * 60 * 60),
    UNINSTALL(1000 * 10),
    ;

    private int millis;

    private RefreshInterval(int millis) {
        this.millis = millis;
    }

    public int getMillis() {
        return millis;
    }
}
