package com.elderix.sdk.tracking;

import android.net.Uri;

/**
 * The query a click's landing URL carries about the app and device.
 */
public class TrackingUrlBuilder {

    public static String build(String appKey, String appVersion, String sdkVersion, String osVersion, String deviceModel) {
        return new Uri.Builder()
                .appendQueryParameter("app_key", appKey)
                .appendQueryParameter("app_version", appVersion)
                .appendQueryParameter("sdk_version", sdkVersion)
                .appendQueryParameter("os_version", osVersion)
                .appendQueryParameter("device_model", deviceModel)
                .build().getEncodedQuery();
    }
}
