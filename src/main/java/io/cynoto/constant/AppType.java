/*
 * Maps the app kinds "app" and "game" to constants.
 */
package io.cynoto.constant;

import android.text.TextUtils;

/**
 * 描述: android下用的app的类型
 */
public enum AppType {
    APP("app"), GAME("game");

    private String value;

    private AppType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive lookup, so "GAME" returns GAME. Empty, null or unknown strings return null
     * rather than throwing, unlike valueOf.
     */
    public static AppType getByValue(String value) {
        AppType category = null;

        if (!TextUtils.isEmpty(value)) {
            for (AppType cate : AppType.values()) {
                if (cate.getValue().equalsIgnoreCase(value)) {
                    category = cate;
                    break;
                }
            }
        }

        return category;
    }

    public String getValue() {
        return value;
    }
}
