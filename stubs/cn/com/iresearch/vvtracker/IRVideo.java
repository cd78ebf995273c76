// Stand-in for the iResearch video tracker SDK: keeps the app's tracker id and a per-install user id.
package cn.com.iresearch.vvtracker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IRVideo {
    private static IRVideo instance;
    private final SharedPreferences prefs;
    private String uaid = "";

    private IRVideo(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("iresearch_vvtracker", Context.MODE_PRIVATE);
    }

    public static synchronized IRVideo getInstance(Context context) {
        if (instance == null) {
            instance = new IRVideo(context);
        }
        return instance;
    }

    public void init(String uaid) {
        this.uaid = uaid;
    }

    /** The user id of this install, made once and kept. */
    public String getUid() {
        String uid = prefs.getString("uid", "");
        if (uid.length() == 0) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
