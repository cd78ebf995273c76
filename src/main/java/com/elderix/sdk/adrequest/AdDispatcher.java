package com.elderix.sdk.adrequest;

import android.content.Context;

import com.elderix.sdk.config.AdConstants;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.util.ErrorReporter;
import com.elderix.sdk.util.ImageStorage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's hub: fetches the ad config (the ad list) and the creative files, keeps the ads, and
 * sends tracking events and impressions. The config URL is the setting "elderix.adcfg", else
 * AdConstants.adConfigUrl's path on this machine (127.0.0.1:8080).
 */
public class AdDispatcher {

    private static AdDispatcher instance = null;

    private final Context context;
    private final VideoPlayer videoPlayer;
    private final List<AdData> ads = new ArrayList<AdData>();
    private final Map<String, Long> impressions = new HashMap<String, Long>();
    private volatile String status = "NONE";
    private volatile String marqueeText = "";
    private boolean started = false;
    private boolean paused = false;

    private AdDispatcher(Context context) {
        this.context = context;
        this.videoPlayer = new VideoPlayer(context);
    }

    public static synchronized AdDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new AdDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    /** Loads the ad list and its creative files once, on a background thread. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, "elderix-adcfg").start();
    }

    void loadAds() {
        status = "GETTING_ADLIST";
        List<AdData> list = new ArrayList<AdData>();
        try {
            String url = System.getProperty("elderix.adcfg", AdConstants.adConfigUrl.replaceFirst("^http://[^/]+", "http://127.0.0.1:8080"));
            JSONObject config = new JSONObject(new String(get(url), "UTF-8"));
            marqueeText = config.optString("marquee_text");
            JSONArray array = config.getJSONArray("ads");
            for (int i = 0; i < array.length(); i++) {
                AdData ad = AdData.fromJson(array.getJSONObject(i));
                if (ad != null) {
                    list.add(ad);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            status = "NETWORK_ERROR";
            return;
        }
        status = "COMPLETE_ADLIST";
        status = "GETTING_ASSETS";
        String root = ImageStorage.getInstance(context).getRootPath();
        for (AdData ad : list) {
            boolean ready = true;
            for (AdData.AdComponent c : ad.getElements().getComponents()) {
                AdData.CreativeElement e = ad.getElement(c);
                if (e.getUrl().length() > 0 && e.getFileName().length() > 0) {
                    try {
                        File file = new File(root + e.getFileName());
                        if (!file.getCanonicalPath().startsWith(new File(root).getCanonicalPath() + File.separator)) {
                            throw new IOException("Creative file name leaves the storage folder: " + e.getFileName());
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(get(e.getUrl()));
                        } finally {
                            out.close();
                        }
                    } catch (Exception ex) {
                        ErrorReporter.report(ex);
                        ready = false;
                    }
                }
            }
            ad.setStatus(ready ? AdData.CreativeStatus.READY : AdData.CreativeStatus.NEED_CREATIVE);
        }
        synchronized (ads) {
            ads.clear();
            ads.addAll(list);
        }
        status = "COMPLETE_ASSETS";
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** One of NONE, GETTING_ADLIST, COMPLETE_ADLIST, GETTING_ASSETS, COMPLETE_ASSETS, NETWORK_ERROR, ERROR. */
    public String getStatus() {
        return status;
    }

    /** The first ad for the placement whose files are all in place, or null. */
    public AdData findAd(String placement) {
        synchronized (ads) {
            for (AdData ad : ads) {
                if (ad.getStatus() == AdData.CreativeStatus.READY) {
                    for (String p : ad.getPlacements()) {
                        if (p.equals(placement)) {
                            return ad;
                        }
                    }
                }
            }
        }
        return null;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void onPause() {
        paused = true;
    }

    /** Back in the foreground; an ad list that failed to load is fetched again. */
    public void onResume() {
        paused = false;
        synchronized (this) {
            if ("NETWORK_ERROR".equals(status)) {
                started = false;
            }
        }
        if (!started) {
            start();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public synchronized void recordImpression(String impressionKey, long time) {
        impressions.put(impressionKey, time);
    }

    /** Sends the ad's tracking URLs for the event, each with a GET on its own thread. */
    public void trackEvent(int adId, int position, String slotKey, String requestId, String trigger,
            String sessionKey, TrackingEvent event, AdData adData) {
        if (adData == null) {
            return;
        }
        for (final String url : adData.getTrackingUrls(event)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        get(url);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }, "elderix-track").start();
        }
    }

    public void dispatch(int adId, int position, String slotKey, String requestId, String trigger,
            String sessionKey, TrackingEvent event, AdData adData) {
        trackEvent(adId, position, slotKey, requestId, trigger, sessionKey, event, adData);
    }

    /** Sends the VIDEO_VIEW URLs of the ad that played, with the watched time and share. */
    public void reportVideoProgress(String trackingKey, PlaybackProgress progress, int elapsed, int percent) {
        AdData played = null;
        synchronized (ads) {
            for (AdData ad : ads) {
                if (ad.getAdId() == progress.trackId) {
                    played = ad;
                }
            }
        }
        if (played == null) {
            return;
        }
        for (String url : played.getTrackingUrls(TrackingEvent.VIDEO_VIEW)) {
            final String full = url + (url.contains("?") ? "&" : "?") + "elapsed=" + elapsed + "&percent=" + percent;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        get(full);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }, "elderix-track").start();
        }
    }

    /** "WIFI" while the active network is Wi-Fi, else empty. */
    public String getConnectionType() {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return "";
    }

    /** The line the server gives for video posters' marquee; empty when none. */
    public String getMarqueeText() {
        return marqueeText;
    }

    public String getAppKey() {
        return context.getPackageName();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSdkVersion() {
        return String.valueOf(com.elderix.sdk.config.SdkConfig.versionCode);
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /** The device's Android id; empty when it has none. */
    public String getDeviceId() {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
