/*
 * Upload kinds, each carrying the string that UploadApi sends as its multipart type part.
 */
package io.cynoto.api;

enum UploadType {

    AVATAR("avatar"),
    IMAGE("photo");

    private String value;

    private UploadType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
