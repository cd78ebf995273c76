/*
 * Base name and value holder; value stays 15000 until a subclass parser sets it.
 */
package com.elderix.sdk.config;

public class NamedValue {
    protected String name = null;
    protected long value = 15000;

    public String getName() {
        return this.name;
    }

    public long getValue() {
        return this.value;
    }
}
