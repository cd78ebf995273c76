/*
 * Maps each ad view event kind (request, show or click) to the string key that getValue returns.
 */
package io.cynoto.manager;

public enum AdViewType {

    TYPE_REQUEST("adview_requesst"),
    TYPE_SHOW("adview_show"),
    TYPE_CLICK("adview_click");
    String value;

    AdViewType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
