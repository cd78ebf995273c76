/*
 * Parses a name, a long value and a required list of type strings from JSON, returning null when
 * any of the three is absent or unreadable.
 */
package com.elderix.sdk.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class NamedValueWithTypes extends NamedValue {
    protected String[] types = null;

    public static NamedValueWithTypes parse(JSONObject jsonObject) {
        NamedValueWithTypes namedValue = null;

        if(jsonObject != null) {
            try {
                namedValue = new NamedValueWithTypes();
                namedValue.name = jsonObject.getString("name");
                namedValue.value = jsonObject.getLong("value");
                if(jsonObject.has("types")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("types");
                    // The array is sized first and then filled by index, so one failing element
                    // discards the whole entry through the catch.
                    namedValue.types = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        namedValue.types[i] = jsonArray.getString(i);
                    }
                } else {
                    // entries without types are not returned
                    namedValue = null;
                }
            } catch (Exception e) {
                namedValue = null;
            }
        }

        return namedValue;
    }

    /**
     * Returns the internal array itself, so a caller's changes show up in this object.
     */
    public String[] getTypes() {
        return this.types;
    }
}
