/*
 * Parses a name and long value pair from JSON, giving null when either field is missing or
 * unreadable, so callers never see the inherited 15000 default.
 */
package com.elderix.sdk.config;

import org.json.JSONObject;

public class LabeledValue extends NamedValue {
    public static LabeledValue parse(JSONObject jsonObject) {
        LabeledValue testValue = null;

        if(jsonObject != null) {
            try {
                testValue = new LabeledValue();
                testValue.name = jsonObject.getString("name");
                testValue.value = jsonObject.getLong("value");
            } catch (Exception e) {
                testValue = null;
            }
        }

        return testValue;
    }
}
