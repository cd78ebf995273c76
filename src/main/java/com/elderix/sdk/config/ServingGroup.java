/*
 * Parses a serving group name and its guard time from JSON; both fields are required, and parse
 * returns null if either is missing.
 */
package com.elderix.sdk.config;

import org.json.JSONObject;

public class ServingGroup {
    private String group = null;
    /**
     * The default of 15 * 1000 = 15000 remains only on instances built without parse.
     */
    private long servingGuardTime = 15 * 1000;

    public static ServingGroup parse(JSONObject jsonObject) {
        ServingGroup servingGroup = null;

        if(jsonObject != null) {
            try {
                servingGroup = new ServingGroup();
                servingGroup.group = jsonObject.getString("group");
                servingGroup.servingGuardTime = jsonObject.getLong("serving_guard_time");
            } catch (Exception e) {
                servingGroup = null;
            }
        }

        return servingGroup;
    }

    public String getGroup() {
        return this.group;
    }

    public long getServingGuardTime() {
        return this.servingGuardTime;
    }
}
