/*
 * Builds and caches the User-Agent header through one shared instance. refreshUA puts together the
 * package name and version code, device build fields, the device id, the locale, then either the
 * extra flags or the manifest's "version" meta-data, and a random id kept in preferences. It
 * stores the result under "User-Agent" in paramMap. refreshSpecialUA joins specialFlags into a
 * separate header in specialParamMap. Flags set through the setters change the headers only when
 * the matching refresh runs again.
 */
package io.cynoto.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.cynoto.CynoToApp;
import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class UserMonitor {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    static final UserMonitor USERMONITORUNIT = new UserMonitor();
    Context context;
    private String uA;
    private String version;

    /**
     * Header map whose "User-Agent" entry each refreshUA call overwrites.
     */
    private HashMap<String, String> paramMap = new HashMap<String, String>();
    // 执行特定任务的时候的自定义User-Agent
    private HashMap<String, String> specialParamMap = new HashMap<String, String>();
    private String[] extraFlags;
    // 执行特定任务的时候的自定义User-Agent
    private String[] specialFlags;

    private SharedPreferences.Editor editor;

    public static UserMonitor getInstance() {
        return USERMONITORUNIT;
    };

    public String[] getExtraFlags() {
        return extraFlags;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    public String[] getSpecialFlags() {
        return specialFlags;
    }

    public HashMap<String, String> getSpecialParamMap() {
        return specialParamMap;
    }

    /**
     * Builds from the global context only while no value is cached. Later calls return the cached
     * string even after the flags change, until getUA(Context) rebuilds it.
     */
    public String getUA() {
        if (uA == null) {
            getUA(AppState.getGlobalContext());
        }
        return uA;
    }

    /**
     * Always rebuilds, which also overwrites the User-Agent entry in paramMap.
     */
    public String getUA(Context context) {
        uA = refreshUA(context).toString();
        return uA;
    }

    /**
     * Null, empty and the text "null" are ignored, so an earlier cached value is kept. The value
     * is written through PrefsStore.
     */
    public void putCache(String key, String val) {
        // The "null" text check also covers values that came from String.valueOf(null).
        if (val != null && !val.equals("") && !val.equals("null")) {
            PrefsStore.putStringPref(key, val);
        }
    }

    /**
     * Concatenates the flags with no separator, so {"a", "b"} gives "ab". specialFlags must be set
     * first; a null array throws NullPointerException in the loop.
     */
    public void refreshSpecialUA() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.delete(0, sBuilder.length());
        for (String str : specialFlags) {
            sBuilder.append(str);
        }
        specialParamMap.put("User-Agent", sBuilder.toString());
    }

    public StringBuilder refreshUA(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "version" meta-data, which is used only when no extra flags are set. If
            // the package lookup fails, the previous value of version is kept.
            version = info.metaData.getString("version");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder builder = new StringBuilder();
        builder.append(context.getPackageName() + "/");
        try {
            int versionCode = CynoToApp.getAppContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            // If the version code lookup fails, the error is logged and the code is left out, so
            // the text reads "pkg/ (" with nothing between.
            builder.append(versionCode);
        } catch (Exception e) {
            LogUtils2.logErrorFoos("UserMonitor refreshUA e = " + e.toString());
        }
        // Resulting shape: "pkg/12 (MODEL; DISPLAY; RELEASE; SDK; deviceId; MAKER; locale;
        // AppleWebKit/537.36  Chrome; Android; " followed by the flags or version, then the id.
        builder.append(" (").append(android.os.Build.MODEL).append("; ")
                .append(android.os.Build.DISPLAY).append("; ").append(android.os.Build.VERSION.RELEASE)
                .append("; ").append(android.os.Build.VERSION.SDK_INT).append("; ")
                .append(tm.getDeviceId()).append("; ").append(android.os.Build.MANUFACTURER)
                .append("; ").append(Locale.getDefault()).append("; ")
                .append("AppleWebKit/" + "537.36").append("  Chrome").append("; ").append("Android")
                .append("; ");
        // Extra flags replace the version entry; each flag is followed by "; ".
        if (extraFlags != null && extraFlags.length > 0) {
            for (String s : extraFlags) {
                builder.append(s).append("; ");
            }
        } else {
            builder.append(version).append("; ");
        }
        // a random id is generated once and kept in the preferences
        String uuid = PrefsStore.getStringPref("uuid");
        if (TextUtils.isEmpty(uuid)) {
            // Removing the dashes leaves 32 hex characters. The id is stored, so later builds
            // reuse it.
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            PrefsStore.putStringPref("uuid", uuid);
        }
        builder.append(uuid).append("; ");
        // The string always ends in "; )" because every entry carries its own separator.
        builder.append(")");

        paramMap.put("User-Agent", builder.toString());
        return builder;
    }

    public void setExtraFlags(String[] extraFlags) {
        this.extraFlags = extraFlags;
    }

    public void setParamMap(HashMap<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public void setSpecialFlags(String[] specialFlags) {
        this.specialFlags = specialFlags;
    }

    public void setSpecialParamMap(HashMap<String, String> specialParamMap) {
        this.specialParamMap = specialParamMap;
    }
}
