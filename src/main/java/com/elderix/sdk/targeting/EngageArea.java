package com.elderix.sdk.targeting;

import org.json.JSONObject;

/**
 * The clickable area of a video ad, in the creative's pixels: {"x","y","width","height"}.
 */
public class EngageArea {

    private final JSONObject json;

    EngageArea(JSONObject json) {
        this.json = json;
    }

    public int getX() {
        return json.optInt("x");
    }

    public int getLeft() {
        return getX();
    }

    public int getY() {
        return json.optInt("y");
    }

    public int getTop() {
        return getY();
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }
}
