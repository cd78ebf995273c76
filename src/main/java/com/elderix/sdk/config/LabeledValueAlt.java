package com.elderix.sdk.config;

import org.json.JSONObject;

public class LabeledValueAlt extends NamedValue {
    /**
     * Returns null unless both name and value can be read; any read failure discards the whole
     * entry.
     */
    public static LabeledValueAlt parse(JSONObject jsonObject) {
        LabeledValueAlt testValue = null;

        if(jsonObject != null) {
            try {
                testValue = new LabeledValueAlt();
                testValue.name = jsonObject.getString("name");
                testValue.value = jsonObject.getLong("value");
            } catch (Exception e) {
                testValue = null;
            }
        }

        return testValue;
    }
}
