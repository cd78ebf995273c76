/*
 * Re-exposes the build settings from SdkConfig and picks the ad configuration URL by the
 * environment's ordinal, all at class initialization.
 */
package com.elderix.sdk.config;

public class AdConstants {
    public static final Region region = SdkConfig.region;
    public static final boolean isDdad = SdkConfig.isDdad;
    /**
     * Unlike its neighbours, this copy is not final, so it can change at run time without
     * affecting SdkConfig.isDevelop.
     */
    public static boolean isDevelop = SdkConfig.isDevelop;
    public static final Environment environment = SdkConfig.environment;

    // indexed by environment ordinal
    private static String[] configUrls = {
            "http://cn-dev-config.example/cdn/adcfg",
            "http://cn-config.example/cdn/adcfg",
            "http://global-dev-config.example/cdn/adcfg",
            "http://global-config.example/cdn/adcfg",
            "http://dev-metadata.example/adcfg",
            "http://prod-metadata.example/adcfg"
    };

    public static final String sdkName = "I2WAPI";

    public static final String adConfigUrl = String.format("%s",
            configUrls[environment.ordinal()]
    );
}
