/*
 * Builds one typed integer setting from JSON and returns null rather than throwing on bad input.
 */
package com.elderix.sdk.config;

import com.elderix.sdk.targeting.AdData.SettingType;

import org.json.JSONObject;

public class AdSetting {
    public SettingType type = null;
    public int value = -1;

    public static AdSetting parse(JSONObject jsonObject) {
        AdSetting adSetting = null;

        if(jsonObject != null) {
            adSetting = new AdSetting();
            try {
                // Uppercasing lets lowercase names match; a missing or unknown type makes parse
                // return null.
                adSetting.type = SettingType.valueOf(jsonObject.getString("type").toUpperCase());
                // optInt yields 0, not the field's -1, when value is absent.
                adSetting.value = jsonObject.optInt("value");
            } catch (Exception e) {
                adSetting = null;
            }
        }

        return adSetting;
    }
}
