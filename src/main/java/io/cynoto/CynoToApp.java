package io.cynoto;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import io.cynoto.app.AppState;
import io.cynoto.util.BannerAds;

/**
 * The application named in the manifest. WebProxy reads the public field mLoadedApk that
 * android.app.Application declares.
 */
public class CynoToApp extends Application {

    private static CynoToApp instance;

    private Bundle bundle;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppState.init(this);
    }

    public static Context getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Baidu ad of the current screen.
     */
    public void showBaiduAd() {
        if (AppState.getCurrentActivity() != null) {
            BannerAds.initBanner(AppState.getCurrentActivity());
        }
    }
}
