/*
 * Lists the web page addresses and builds their final URLs. Each constant fixes its base address
 * once, during enum initialization, using AppState's app config. buildUrl then fills bracketed
 * placeholders from a map and appends the current session id as a seid query parameter, keeping
 * any #fragment at the end.
 */
package io.cynoto.api;

import android.text.TextUtils;

import java.util.Map;

import io.cynoto.app.AppState;

public enum PageUrl {

    /**
     * Constants are constructed when PageUrl is first touched, and PAY calls
     * AppState.getAppConfig().getPayUrl() at that moment. The config must therefore already be
     * loaded, and later config changes are not picked up.
     */
    FORUM("/forum"), SCORE("/user/score"), BALANCE("/user/balance"), CHARGE("/charge/wifi"), CHECK_IN(
            "/user/sign"), RANK("/user/rank"), ABOUT("/about"), FAQ("/faq"), FAQ_SCORE("/faq#score"), FORUM_FAV(
            "/forum/fav"), FORUM_MY("/forum/my"), PAY(AppState.getAppConfig().getPayUrl());

    PageUrl(String path) {
        resolveUrl(path);
    }

    private String baseUrl;

    /**
     * Paths beginning with http, which includes https, are kept as given. Anything else is
     * prefixed with getMobile(), so /user/score becomes getMobile() followed by /user/score.
     */
    private void resolveUrl(String path) {
        if (path.startsWith("http")) {
            baseUrl = path;
        } else {
            baseUrl = AppState.getAppConfig().getMobile() + path;
        }
    }

    public String getUrl() {
        return buildUrl((Map<String, ? extends Object>) null);
    }

    /**
     * Only keys whose [key] form occurs in the URL are used, and other map entries are ignored. A
     * null value is written as the text null by String.valueOf.
     */
    public String buildUrl(Map<String, ? extends Object> paramsMap) {
        // 基于原始地址拼接，避免多次调用时参数重复累加
        String url = baseUrl;

        if (paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, ? extends Object> entry : paramsMap.entrySet()) {
                String pathParamKey = "[" + entry.getKey() + "]";
                if (url.contains(pathParamKey)) {
                    url = url.replace(pathParamKey, String.valueOf(entry.getValue()));
                }
            }
        }

        // Example: a base ending /faq#score with session abc becomes /faq?seid=abc#score. The
        // fragment is cut off first so that the query lands before it. With no session id, the URL
        // is returned without seid.
        if (!TextUtils.isEmpty(AppState.getSessionId())) {
            String queryParam = "seid=" + AppState.getSessionId();
            String fragment = "";
            int hashIndex = url.indexOf('#');
            if (hashIndex >= 0) {
                fragment = url.substring(hashIndex);
                url = url.substring(0, hashIndex);
            }
            // Same > 0 test as ApiRequest2, so a base that already has a query gets &seid.
            if (url.indexOf("?") > 0) {
                url = url + "&" + queryParam;
            } else {
                url = url + "?" + queryParam;
            }
            url = url + fragment;
        }
        
        return url;
    }
}
