/*
 * Serializable ad record holding an int open value, a picture string and a target url string, all
 * exposed through plain accessors.
 */
package io.cynoto.bean;

import java.io.Serializable;

public class ProgramAd implements Serializable {
    /**
     * A fixed id keeps stored instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    int open;
    String adpic;
    String adurl;

    public String getAdpic() {
        return adpic;
    }

    public String getAdurl() {
        return adurl;
    }

    public int getOpen() {
        return open;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "ProgramAd [open=" + open + ", adpic=" + adpic + ", adurl="
                + adurl + "]";
    }

}
