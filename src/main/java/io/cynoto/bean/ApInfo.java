/*
 * Holds an access point's SSID, an integer id and a signal value; the no-arg constructor leaves
 * them null and zero until setters fill them.
 */
package io.cynoto.bean;

public class ApInfo {
    private String ssid;
    private int apid;
    private int signal;

    public ApInfo() {
        super();
    }

    /**
     * Stores the three values as given, without validation.
     */
    public ApInfo(String ssid, int apid, int signal) {
        this.ssid = ssid;
        this.apid = apid;
        this.signal = signal;
    }

    public int getApid() {
        return apid;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public void setApid(int apid) {
        this.apid = apid;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
