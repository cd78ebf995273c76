/*
 * Static HTTP helpers for the ad package: building the signed request URL, blocking GETs and
 * bitmap downloads, and wrappers that run reports on new threads and ignore their responses. Every
 * network method blocks and must run off the main thread. Failures are logged and become null
 * results rather than exceptions.
 */
package io.cynoto.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.cynoto.util.LogUtils2;
import io.cynoto.ui.activity.base.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AdHttpUtils {	
  
    /**
     * Gathers device, network and screen details and a signed token into a GET URL; the
     * TelephonyManager ids need phone-state access. Values are appended raw, without URL encoding.
     */
    public static String buildRequestUrl(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Both sizes are in pixels despite the names; width goes into w and sw, height only into
        // sh.
        int widthDp = context.getResources().getDisplayMetrics().widthPixels;  
        int heightDp = context.getResources().getDisplayMetrics().heightPixels;
        String deviceId = tm.getDeviceId();
        String subscriberId = tm.getSubscriberId();
        // A missing subscriber id becomes "0"; a null device id is concatenated as the text
        // "null".
        if (subscriberId == null) {
            subscriberId = "0";
        }
        String pkg = context.getPackageName();
        String time = "" + System.currentTimeMillis();
        String token = "";
        try {
            // The token is the MD5 of these fields in this order, and time is the same string
            // later sent as the time parameter, so both come from one clock read.
            String text = "YOUR_APP_ID" + deviceId + "0"
                    + subscriberId + pkg + time + "YOUR_APP_SECRET";
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking gives 0..255, and values below 16 get a leading zero so each byte is two
                // hex digits, e.g. 0x0A becomes "0a" and a finished token has 32 characters.
                int val = 0xFF & digest[i];
                if (val < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(val));
            }
            token = hexString.toString();
        } catch (Exception e) {
            // On failure the token stays empty and the URL is still built.
            BaseActivity.logException(AdHttpUtils.class, e);
        }
        StringBuffer sb = new StringBuffer();
        // The endpoint comes from the adview.api system property; otherwise the default address
        // has its scheme and host replaced by a local address on port 8080.
        String api = System.getProperty("adview.api", "http://open.adview.cn/agent/openRequest.do".replaceFirst("^http://[^/]+", "http://127.0.0.1:8080")) + "?";
        api += "n=" + 1 + "&";// 需要返回的广告条数n
        api += "ro=" + 1 + "&";// 同时返回的广告中是否有重复的元素ro
        api += "at=" + 0 + "&";// 广告类型at
        api += "appid=" + "YOUR_APP_ID" + "&";//媒体标识
        api += "sm=" + 1 + "&";// 上传设备信息的标记sm
        api += "act=" + 1 + "&";// 操作按钮的保留本静态变量act
        api += "pt=" + 0 + "&";// 媒体接入的流量类型pt
        api += "token=" + token + "&";// token
        api += "w=" + widthDp + "&";// 宽度w
        // Requested ad height is fixed at 100 whatever the screen size.
        api += "h=" + 100 + "&";// 高度h
        api += "os=" + 0 + "&";// 系统类型os
        api += "bdr=" + Build.VERSION.RELEASE + "&";// 系统的名称bdr
        api += "sw=" + widthDp + "&";// 屏幕宽度sw
        api += "sh=" + heightDp + "&";// 屏幕高度sh
        api += "sn=" + deviceId + "&";// Android设备为IMEI标示sn
        api += "swi=" + (isNetworkConnected(ConnectivityManager.TYPE_WIFI, context) ? 1 : 0) + "&";// 是否打开Wifi swi
        api += "nop=" + subscriberId + "&";// 运营商nop
        // 1 for screens in the large or xlarge size class, otherwise 0.
        api += "tab="
                + ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE ? 0
                        : 1) + "&";// 是否为平板设备tab
        api += "tp=" + Build.MODEL + "&";// 手机型号tp
        api += "brd=" + Build.BRAND + "&";// 手机品牌brd
        api += "tm=" + 0 + "&";// 手机时间tm
        api += "pack=" + pkg + "&";// android的包名pack
        api += "time=" + time;// 发起时的时间，时间戳time

        sb.append(api);
        return sb.toString();
    }
    
    /**
     * Returns at once; the callback runs later on the new thread.
     */
    public static void fetchAds(Context context, AdBeanCallback listener) {
    	new AdFetchThread(context, listener).start();
    }
    
    public static void requestAsync(String uri) {
        if (!TextUtils.isEmpty(uri)) {
        	//向HTTP服务器发送请求信号表明广告已展示过
            new Thread(new ShowUploadTask(uri)).start();
        }
    }
    
    public static void loadBitmapAsync(String url, BitmapCallback listener) {
    	new BitmapLoadThread(url, listener).start();
    }
    
    /**
     * @desc 用户点击广告后向服务器上传信息
     */
    public static void reportUrls(String[] uris) {
        // One thread per non-empty URL; a null array does nothing.
        if (uris != null) {
            for (int i = 0; i < uris.length; i++) {
                String uri = uris[i];
                if (!TextUtils.isEmpty(uri)) {
                    new Thread(new ClickUploadTask(uri)).start();
                }
            }
        }
    }
    
    /**
     * @desc 检查某类型网络的链接
     */
    public static boolean isNetworkConnected(int type, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device lacks that network type, which counts as not
        // connected.
        NetworkInfo networkInfo = manager.getNetworkInfo(type);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        } else {
            return false;
        }
    }
    
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL iconUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
            // Only the connect timeout is set; reading uses the default.
            conn.setConnectTimeout(10000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream inputStream = conn.getInputStream();
            // Yields null when the stream cannot be decoded, as well as on any exception.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            BaseActivity.logException(AdHttpUtils.class, e);
        }
        return bitmap;
    }
    
    public static String httpGet(String uri) {
    	String result = null;
    	DefaultHttpClient client = new DefaultHttpClient();
        try {
            // Spaces become hyphens because query values are not encoded, e.g. a model name "A B"
            // is sent as "A-B".
            uri = uri.replaceAll(" ", "-");
            HttpGet request = new HttpGet(uri);   
            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();   
            int statusCode = statusLine.getStatusCode();
            // Only status 200 yields a body; any other status returns null.
            if(statusCode == HttpStatus.SC_OK){
                result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                LogUtils2.logErrorFoot("getResult result = " + result);
            }
        } catch (Exception e) {
        	BaseActivity.logException(AdHttpUtils.class, e);
        } finally {
            // Each call creates and shuts down its own client, so no connection state carries over
            // between calls.
            client.getConnectionManager().shutdown();
        }
        LogUtils2.logErrorFoot("getResult uri = " + uri);
        return result;
    }
}
