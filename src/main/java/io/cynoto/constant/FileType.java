/*
 * Names the cache file kinds, each paired with a short string value, e.g. DATA_CACHE with
 * "d_cache".
 */
package io.cynoto.constant;

/**
 * 描述: android下用的缓存文件的类型
 */
public enum FileType {
    APK("apk"), IMAGE("image"),DATA_CACHE("d_cache"), HTML("html");

    private String value;

    private FileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
