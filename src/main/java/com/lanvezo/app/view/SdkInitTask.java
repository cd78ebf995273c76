/*
 * Runs one-time setup off the UI thread: Vitamio, the image loader, the client SDK, two trackers
 * and payment. It then reports to VideoViewShell's static listener. doInBackground hands its work
 * to initInBackground, and the Boolean that comes back travels through onPostExecute into
 * onInitResult.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.login.BestvClientSdk;
import com.lanvezo.app.util.Properties;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;
import com.lanvezo.app.imageload.ImageLoaderConfig;

import io.vov.vitamio.Vitamio;

import sdk.pay.InterstitialPagerView;

class SdkInitTask extends AsyncTask {
    private final Context context;
    private final boolean loadVitamio;
    private final boolean useCache;

    SdkInitTask(Context context, boolean loadVitamio, boolean useCache) {
        this.context = context;
        this.loadVitamio = loadVitamio;
        this.useCache = useCache;
    }

    /**
     * The result starts true, and only the Vitamio step can make it false. The SDK, tracker and
     * payment inits do not affect it. With a null context nothing runs and true is returned.
     */
    protected Boolean initInBackground(Object... params) {
        boolean result = true;
        if (context != null) {
            ImageLoaderConfig.setContext(context);
            if (loadVitamio) {
                // The raw resource named libarm is looked up by name at runtime. getIdentifier
                // returns 0 if the package has no such resource.
                result = result & Vitamio.a(context, context.getResources().getIdentifier("libarm", "raw", context.getPackageName()));
            }
            if (useCache) {
                // Reads the context back from ImageLoaderConfig, so setContext above has to run
                // first.
                ImageLoaderConfig.initImageLoader(ImageLoaderConfig.getContext());
            }
            BestvClientSdk.getInstance().init(context, Properties.BESTV_APP_CHANNEL, Properties.BESTV_APP_KEY, new SdkInitListenerAdapter(this));
            IRVideoTrackerDao.InitSdk(context, Properties.IR_UAID, Properties.IR_USERAgent, Properties.IR_MEDIA_TYPE);
            EguanTrackerDao.InitSdk(context, Properties.Eguan_appKey, Properties.Eguan_channel);
            //initial payment dependency
            InterstitialPagerView.initPay(context, Properties.BESTV_USER_DATA_CHANNEL);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the UI thread after the background work. IsInitialized is only ever set to true
     * here, never cleared, and a null gListenr means no one is notified.
     */
    protected void onInitResult(Boolean result) {
        if (result) {
            VideoViewShell.IsInitialized = result;
            if (VideoViewShell.gListenr != null) {
                VideoViewShell.gListenr.onInitComplete();
            }
        } else if (VideoViewShell.gListenr != null) {
            VideoViewShell.gListenr.onInitFailed();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return initInBackground(objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        // The cast holds because doInBackground returns only the Boolean from initInBackground.
        onInitResult((Boolean) object);
    }
}
