/*
 * A lazily created process-wide helper around WifiManager. It turns scan results into WifiTask
 * entries in the shared AppState.items list, picks the ones this app may offer, and joins a
 * network as an open one. scan rebuilds AppState.items while holding its monitor, and
 * getAvailableList filters that list under the same monitor into a reused wifiList, so scan must
 * run first for the list to be current. connect builds an open configuration, removes any saved
 * configuration with the same SSID, adds the new one and enables it.
 */
package io.cynoto.net.check;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.cynoto.CynoToApp;
import io.cynoto.app.AppState;
import io.cynoto.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class WifiHelper {

    /**
     * Reset for each scan result; it records whether an entry with the same SSID is already in
     * AppState.items.
     */
    private boolean found = false;

    /**
     * Reused by getAvailableList, which clears, refills and returns this one list on each call, so
     * a list returned earlier changes too.
     */
    List<WifiTask> wifiList = new ArrayList<WifiTask>();

    private static WifiHelper instance = null;

    private final String keyWpa = "wpa";

    private final String keyWep = "wep";

    private WifiManager wifiManager;

    private List<WifiConfiguration> configuredNetworks;

    private List<ScanResult> scanResults;

    private WifiInfo connectionInfo;

    private WifiHelper() {
        wifiManager = (WifiManager) CynoToApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        // connectionInfo is stored only here and through setConnectionInfo; scan reads a fresh
        // WifiInfo instead.
        setConnectionInfo(wifiManager.getConnectionInfo());
    }

    public static WifiHelper getInstance() {
        if (instance == null) {
            instance = new WifiHelper();
        }
        return instance;
    }

    private WifiConfiguration createConfiguration(WifiTask unName) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.status = 2;
        config.BSSID = unName.getBssid();
        // WifiConfiguration expects the SSID in double quotes, so Home becomes "Home".
        config.SSID = "\"" + unName.getSsid() + "\"";

        // Any saved configuration with the same SSID is removed first, so the new one does not sit
        // beside it.
        removeConfig(unName);
        config.wepKeys[0] = "\"" + "" + "\"";
        // Key management NONE with an empty WEP key makes this an open-network profile.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.wepTxKeyIndex = 0;
        return config;
    }

    private WifiConfiguration findConfiguration(String ssid) {
        List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();

        if (configurationList != null) {
            for (WifiConfiguration configuration : configurationList) {
                // Saved SSIDs are compared in their quoted form, and the first match wins.
                if (configuration.SSID.equals("\"" + ssid + "\"")) {
                    return configuration;
                }
            }
        }

        return null;
    }

    public final void setConnectionInfo(WifiInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public void removeConfig(WifiTask unName) {
        WifiConfiguration removeConfiguration = findConfiguration(unName.getSsid());

        if (removeConfiguration != null) {
            wifiManager.removeNetwork(removeConfiguration.networkId);
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean connect(WifiTask unName) {
        WifiConfiguration wifiConfig = createConfiguration(unName);

        int netId = wifiManager.addNetwork(wifiConfig);

        // Passing true to enableNetwork disables the other saved networks while connecting, and
        // connect returns that call's result.
        return wifiManager.enableNetwork(netId, true);
    }

    public List<WifiTask> getAvailableList() {
        wifiList.clear();
        synchronized (AppState.items) {
            try {
                // An entry qualifies in one of three ways: its SSID is the literal <unknown ssid>,
                // its SSID starts with a configured tag and it is not hidden, or its BSSID matches
                // a unit saved in the DAO. Tags here must match at the start of the SSID, unlike
                // the match anywhere in NetworkMonitor.refresh.
                if (AppState.items != null && AppState.items.size() > 0) {
                    List<String> wifiTags = AppState.getAppConfig().getWifiTag();
                    List<WifiTask> localWifiList = DaoManager.getWifiUnitDao().getAllWifiUnits();
                    for (WifiTask wifi : AppState.items) {
                        if (wifi.getSsid().equals("<unknown ssid>")) {
                            wifiList.add(wifi);
                        }
                        if (wifiTags != null && wifiTags.size() > 0) {
                            for (String wifiTag : wifiTags) {
                                if (wifi.getSsid().indexOf(wifiTag) == 0) {
                                    if (!wifi.isHidden()) {
                                        wifiList.add(wifi);
                                    }
                                }

                            }
                        }
                        if (localWifiList != null && localWifiList.size() > 0) {
                            for (WifiTask localWifi : localWifiList) {
                                if (wifi.getBssid().equals(localWifi.getBssid())) {
                                    wifiList.add(wifi);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the filtering, and the entries added so far are returned.
                e.printStackTrace();
            }
        }

        return wifiList;
    }

    public final void scan() {
        // With Wi-Fi off the shared list is emptied and nothing is scanned.
        if (wifiManager.isWifiEnabled()) {
            scanResults = wifiManager.getScanResults();
            configuredNetworks = wifiManager.getConfiguredNetworks();

            synchronized (AppState.items) {
                AppState.items.clear();

                if (scanResults != null && scanResults.size() > 0) {
                    for (ScanResult result : scanResults) {
                        found = false;
                        if (result.SSID != null) {
                            WifiTask task = new WifiTask(this, result.SSID.replaceAll("\"", ""),
                                    WifiManager.calculateSignalLevel(result.level, 4) + 1, result.BSSID);
                            task.setCapabilities(result.capabilities);
                            task.setPassword(result.BSSID);

                            // Capabilities containing wep or wpa, in any case, mark the entry
                            // hidden, which keeps it out of the tag matches in getAvailableList.
                            if (task.getCapabilities().toLowerCase().indexOf(keyWep) >= 0
                                    || task.getCapabilities().toLowerCase().indexOf(keyWpa) >= 0) {
                                task.setHidden(true);
                            }

                            if (configuredNetworks != null && configuredNetworks.size() > 0) {
                                for (WifiConfiguration config : configuredNetworks) {
                                    if (config != null && config.SSID != null && task.getSsid() != null) {
                                        // Saved configurations are matched by unquoted SSID; if
                                        // several match, the last one is attached.
                                        if (config.SSID.replaceAll("\"", "").equals(task.getSsid())) {
                                            task.setWifiConfiguration(config);
                                        }
                                    }
                                }
                            }

                            // Only the first scan result for an SSID is kept, and later ones with
                            // other BSSIDs are dropped.
                            if (!found && AppState.items.size() > 0) {
                                for (WifiTask wifi : AppState.items) {
                                    if (wifi.getSsid().equals(task.getSsid())) {
                                        found = true;
                                    }
                                }
                            }

                            if (!found) {
                                AppState.items.add(task);
                            }
                        }
                    }
                    scanResults.clear();
                }

                if (AppState.items.size() > 0) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();

                    if (connectionInfo != null && connectionInfo.getSSID() != null) {
                        String ssid = connectionInfo.getSSID().replaceAll("\"", "");

                        // Marks the entry whose SSID equals the connected network's SSID as
                        // enabled; only the first match is marked.
                        for (WifiTask wifi : AppState.items) {
                            if (ssid.equals(wifi.getSsid())) {
                                wifi.setEnabled(true);

                                break;
                            }
                        }
                    }
                }
            }
        } else {
            AppState.items.clear();
        }
    }

    public final void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public final WifiManager getWifiManager() {
        return wifiManager;
    }
}
