/*
 * Parses a named ad unit whose other JSON keys are ad format names, each mapping to an AdSetting;
 * getSetting then looks settings up by format.
 */
package com.elderix.sdk.config;

import com.elderix.sdk.targeting.AdData.AdFormat;
import com.elderix.sdk.util.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnit {
    public String name = null;
    public Map<AdFormat, AdSetting> settings = new HashMap<AdFormat, AdSetting>();

    public static AdUnit parse(JSONObject jsonObject) {
        AdUnit adUnit = null;

        if(jsonObject != null) {
            // names() is null for an empty object, which makes parse return null.
            JSONArray keys = jsonObject.names();
            adUnit = new AdUnit();
            adUnit.name = jsonObject.optString("name");

            if(adUnit.name == null || keys == null) {
                adUnit = null;
            } else {
                // Each key has its own try, so an unknown format or bad value is reported and
                // skipped while the remaining keys still load.
                for(int i=0;i<keys.length();i++) {
                    try {
                        String key = keys.getString(i);
                        if (!key.equals("name")) {
                            AdFormat format = AdFormat.valueOf(key.toUpperCase());
                            AdSetting setting = AdSetting.parse(jsonObject.getJSONObject(key));
                            // AdSetting.parse can return null and that null is stored, so
                            // getSetting may return null even for a listed format.
                            adUnit.settings.put(format, setting);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }

        return adUnit;
    }

    public AdSetting getSetting(AdFormat adFormat) {
        return this.settings.get(adFormat);
    }
}
