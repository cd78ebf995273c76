/*
 * Holds one page-view record as nine text fields: a signature and its method, user id, timestamp,
 * page url, the referrer and the stay on it, load span and app id. The constructor sets all nine,
 * and each has a plain getter and setter. The fields are package-private, so code in this package
 * can also read them directly.
 */
package io.cynoto.bean;

public class TrackPv {
    String sign;
    String uid;
    String sign_method;
    String timestamp;
    String page_url;
    String referer_stay;
    String load_span;
    String app_id;
    String referer;
    /**
     * All nine parameters are Strings, so two swapped arguments still compile; callers must follow
     * the order sign, uid, sign_method, timestamp, page_url, referer_stay, load_span, app_id,
     * referer.
     */
    public TrackPv(String sign, String uid, String sign_method, String timestamp,
            String page_url, String referer_stay, String load_span, String app_id,
            String referer) {
        super();
        this.sign = sign;
        this.uid = uid;
        this.sign_method = sign_method;
        this.timestamp = timestamp;
        this.page_url = page_url;
        this.referer_stay = referer_stay;
        this.load_span = load_span;
        this.app_id = app_id;
        this.referer = referer;
    }
    public String getApp_id() {
        return app_id;
    }
    public String getLoad_span() {
        return load_span;
    }
    public String getPage_url() {
        return page_url;
    }
    public String getReferer() {
        return referer;
    }
    public String getReferer_stay() {
        return referer_stay;
    }
    public String getSign() {
        return sign;
    }
    public String getSign_method() {
        return sign_method;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getUid() {
        return uid;
    }
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
    public void setLoad_span(String load_span) {
        this.load_span = load_span;
    }
    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
    public void setReferer(String referer) {
        this.referer = referer;
    }
    public void setReferer_stay(String referer_stay) {
        this.referer_stay = referer_stay;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setSign_method(String sign_method) {
        this.sign_method = sign_method;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
}
