/*
 * Fixes the build environment and derives from it the development and isDdad flags, the region,
 * the server path and a packed version code.
 */
package com.elderix.sdk.config;

public class SdkConfig {

    // indexed by environment ordinal
    private static String[] serverPaths = {
            "/CrystalExpressCN",
            "/CrystalExpressCN",
            "/CrystalExpressGlobal",
            "/CrystalExpressGlobal",
            "/CrystalExpress",
            "/CrystalExpress",
    };

    public static final Environment environment = Environment.CN_PRODUCTION;
    public static final boolean isDevelop = environment == Environment.CN_DEVELOP || environment == Environment.GLOBAL_DEVELOP || environment == Environment.DDAD_DEVELOP;
    public static final boolean isDdad = environment == Environment.DDAD_PRODUCTION || environment == Environment.DDAD_DEVELOP ;
    /**
     * Any environment whose name starts with CN_ maps to CN and all others to GLOBAL, so
     * CN_PRODUCTION gives CN.
     */
    public static final Region region = environment.toString().toUpperCase().startsWith("CN_") ? Region.CN : Region.GLOBAL;
    public static final String serverPath = serverPaths[environment.ordinal()];

    public static final int[] versionParts = {2, 4, 13, 0};
    public static final String sdkName = "I2WAPI";
    /**
     * Packs the parts into one int: 2*10000000 + 4*10000 + 13*100 + 0 = 20041300; the parts stay
     * distinct only while the second to fourth are below 1000, 100 and 100.
     */
    public static final int versionCode = versionParts[0] * 10000000 + versionParts[1] * 10000 + versionParts[2] * 100 + versionParts[3];
}
