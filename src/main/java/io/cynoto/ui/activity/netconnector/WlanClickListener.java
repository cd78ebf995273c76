/*
 * Click handler for the connect text and loading views. It records the click along with the view's
 * text and ignores it when already connected. When Wi-Fi is disabled it turns Wi-Fi on; otherwise
 * it starts one-key connection.
 */
package io.cynoto.ui.activity.netconnector;

import android.view.View;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.BaseListener;

class WlanClickListener extends BaseListener {

    final WlanLayout layout;
    
    WlanClickListener(WlanLayout wlanLayout) {
        super();
        this.layout = wlanLayout;
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first for every view, before the switch filters by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.net_connect_loading:
            case R.id.net_connect_text:
            	AppState.getCurrentActivity().addActivityByName(getClass().getSimpleName(), String.valueOf(layout.mNetConnectView.getText()), System.currentTimeMillis());
            	io.cynoto.util.LogUtils2.logError("mCurrentWifi ,mCurrentWifi: " + layout.currentStatus);
                if (layout.currentStatus == WlanLayout.STATUS_NET_CONNECTED) {
                    break;
                }
                if (layout.currentStatus == WlanLayout.STATUS_WIFI_DISABLE) {
                    layout.setWlanMoon("WLAN开启中");
                    layout.mWifiController.enableWifi();
                    WlanLayout.isOpenWifiClick = true;
                    // A WifiOpenCheckRunnable checks the outcome one second later and reposts
                    // itself while polling is still needed.
                    layout.mHandler.postDelayed(new WifiOpenCheckRunnable(this), 1000L);
                    break;
                }
                layout.oneKeyToNet();
                break;
        }
    }
}
