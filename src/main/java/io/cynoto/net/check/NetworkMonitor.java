/*
 * Holds the current network identity and flags, recomputed by refresh from ConnectivityManager and
 * WifiManager each time a caller passes a Context. refresh decides whether the network changed,
 * updates the user-agent flags and the download state, and on a change clears cynoTo and derives
 * it again from the configured Wi-Fi tags and the saved-network DAO. On a Wi-Fi change it hands
 * off to a HeartBeatTask thread, which later calls setCynoTo or setConnected on this same
 * instance. That task reads ssid and bssid through the getters to detect a later switch.
 */
package io.cynoto.net.check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.dao.DaoManager;
import io.cynoto.dao.WifiUnitDao;
import io.cynoto.download.DownloadManager2;
import io.cynoto.util.LogUtils2;

/**
 * Lazily created process-wide instance that tracks the active network and whether it counts as a
 * cynoTo network.
 */
public class NetworkMonitor {

    /**
     * netType is rebuilt from NO_NET on every refresh. lastNetType keeps the previous result, so a
     * type switch counts as a change, and it is the value getNetType returns.
     */
    NetType netType = NetType.NO_NET;

    NetType lastNetType = NetType.NO_NET;

    private String ssid = "";

    private String mac = "";

    private String bssid = "";
    
    private int rssi;
    
    private boolean connected = false;

    /**
     * refresh writes this field directly and through setCynoTo, and HeartBeatTask writes it
     * through setCynoTo; only the setter saves the network.
     */
    boolean cynoTo = false;

    private boolean needCheck = true;

    private static NetworkMonitor instance = null;

    private static DownloadManager2 downloader;

    private NetworkMonitor(){

    };

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
            // downloader is set only when the first instance is created, so it stays null until
            // getInstance has been called once.
            downloader = DownloadManager2.getInstance();
        }

        return instance;
    }

    public void refresh(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        netType = NetType.NO_NET;
        boolean changed = false;
        // With no active network the identity fields take placeholder strings from resources;
        // bssid reuses the unknown-ssid string.
        if (info == null) {
            ssid = context.getResources().getString(R.string.unknown_ssid);
            mac = context.getResources().getString(R.string.unknown_mac);
            bssid = context.getResources().getString(R.string.unknown_ssid);
            connected = false;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = NetType.WIFI_NET;
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // A Wi-Fi change is detected when the reported MAC is non-empty and differs from
                // the stored one, or when the SSID is non-empty and the BSSID differs. A Wi-Fi
                // network that is not yet CONNECTED keeps the previous identity.
                if (connectionInfo != null
                        && ((!TextUtils.isEmpty(connectionInfo.getMacAddress()) && !connectionInfo.getMacAddress()
                                .equals(mac)) || (!TextUtils.isEmpty(connectionInfo.getSSID()) && !TextUtils
                                .equals(connectionInfo.getBSSID(), bssid)))) {
                    changed = true;
                    // Quotes are removed, so a reported SSID of "Home" is stored as Home.
                    ssid = connectionInfo.getSSID().replaceAll("\"", "");
                    mac = connectionInfo.getMacAddress();
                    bssid = connectionInfo.getBSSID();
                }
                if(connectionInfo != null){
                    rssi = connectionInfo.getRssi();
                }
            }
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            netType = NetType.MOBILE_NET;
            // On mobile the subtype name is copied into ssid, mac and bssid, and a different
            // subtype name counts as a change.
            if (info.getState() == NetworkInfo.State.CONNECTED
                    && !info.getSubtypeName().replaceAll("\"", "").equals(ssid)) {
                changed = true;
                ssid = info.getSubtypeName().replaceAll("\"", "");
                mac = ssid;
                bssid = ssid;
                LogUtils2.logError("mobile ssid = " + ssid);
            }
        }

        if (netType != lastNetType) {
            changed = true;
            lastNetType = netType;
        }

        String tag = AppState.getAppConfig().getDafengWifiTag();
        // This runs on every refresh, not only on a change. An SSID containing the configured tag
        // adds the extra flag before the UA is rebuilt, and any other SSID clears the flags.
        if (!TextUtils.isEmpty(tag)
                && !TextUtils.isEmpty(getSsid())
                && getSsid().indexOf(tag) >= 0) {
            AppState.userMonitor.setExtraFlags(new String[] {
                "dafeng"
            });
            AppState.userMonitor.getUA(context);
        } else {
            AppState.userMonitor.setExtraFlags(null);
            AppState.userMonitor.getUA(context);
        }

        // Being on Wi-Fi turns needCheck off and resumes all downloads through
        // DownloadManager2.restoreAll; any other type turns needCheck on.
        if (lastNetType == NetType.WIFI_NET) {
            needCheck = false;
            DownloadManager2.getInstance().restoreAll();
        } else {
            needCheck = true;
        }

        if (changed) {
            // cynoTo is cleared before it is re-evaluated. Passing false writes nothing to the
            // DAO.
            setCynoTo(false);
            
            // A configured tag matches anywhere in the SSID, so tag "abc" matches "x-abc-1". The
            // DAO lookup runs only when the tag list is non-empty, and these direct writes to
            // cynoTo save nothing.
            if(AppState.getAppConfig() != null && AppState.getAppConfig().getWifiTag() != null && AppState.getAppConfig().getWifiTag().size() > 0){
                for(String key : AppState.getAppConfig().getWifiTag()){
                    if(!TextUtils.isEmpty(getSsid()) && getSsid().indexOf(key) >= 0){
                        cynoTo = true;
                        break;
                    }
                }
                if(!isCynoTo()){
                    WifiUnitDao wifiUnitDao = DaoManager.getWifiUnitDao();
                    if(wifiUnitDao != null){
                        // Falls back to networks saved earlier by setCynoTo(true), matched on ssid
                        // and bssid.
                        boolean exists = wifiUnitDao.existsByBssid(ssid, bssid);
                        if(exists){
                            cynoTo = true;
                        }
                    }
                }              
                
            }
            
            if(AppState.getCurrentActivity() != null){
                if(cynoTo){
                    AppState.getCurrentActivity().sendMsg(106);
                }
            }
            
            // NO_NET pauses every download, and MOBILE_NET is taken as connected without a probe.
            switch (lastNetType) {
            case NO_NET:
                connected = false;
                downloader.pauseAll();
                break;
            case WIFI_NET:
                // On Wi-Fi, connected is cleared here until HeartBeatTask confirms access. Each
                // change starts a new thread.
                connected = false;
                Thread heartBeatThread = new Thread(new HeartBeatTask(this));
                heartBeatThread.start();
                break;
            case MOBILE_NET:
                connected = true;
                break;
            }
        }
    }

    public void setConnected(boolean value) {
        connected = value;
    }
    
    public NetType getNetType() {
        return lastNetType;
    }

    /**
     * Only a value of true saves ssid and bssid as a known network, which later refresh calls find
     * through existsByBssid.
     */
    public void setCynoTo(boolean value) {
        this.cynoTo = value;
        if(value){
            WifiUnitDao wifiUnitDao = DaoManager.getWifiUnitDao();
            if(wifiUnitDao != null){
                wifiUnitDao.saveWifiUnit(ssid, bssid);
            }
        }
    }

    public String getSsid() {
        return ssid;
    }
    
    public void setNeedCheck(boolean needCheck){
        this.needCheck = needCheck;
    }

    public String getBssid() {
        return bssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isCynoTo() {
        return cynoTo;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

}
