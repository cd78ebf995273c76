/*
 * Logs out of ADSL by requesting the logoff URL stored at login without following redirects. It
 * then removes the stored account, login time and logoff URL. When no URL is stored, nothing is
 * requested or removed.
 */
package io.cynoto.portal.auth;

import android.text.TextUtils;

import io.cynoto.constant.PrefKey;
import io.cynoto.net.check.NetClient;
import io.cynoto.util.LogUtils;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;

/**
 * adsl退出
 *
 */
public class LogoutThread extends Thread {

    @Override
    public void run() {
        super.run();
        String url = PrefsStore.getStringPref(PrefKey.ADSL_LOGOUT_URL.getKey());
        if(!TextUtils.isEmpty(url)){
            try {
                HashMap<String, Object> map = NetClient.getWithoutRedirect(url, null, 2);
                if(map != null && map.get("status_code") != null && map.get("status_code").equals("200")) {
                    if(map.get("result") != null){
                        map.get("result").toString();
                    }
                }
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }finally{
                // The removals sit in finally, so they run whether the request succeeds, returns
                // another code or throws.
                PrefsStore.removePref(PrefKey.ADSL_ACCOUNT.getKey());
                PrefsStore.removePref(PrefKey.ADSL_LOGIN_TIME.getKey());
                PrefsStore.removePref(PrefKey.ADSL_LOGOUT_URL.getKey());
            }
        }
    }

}
