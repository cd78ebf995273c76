/*
 * Edits a URL's query string by splitting it into a map, changing the map and joining it again.
 * parseUrl stores the part before '?' under the key host_param. buildUrl needs that key to produce
 * anything, so replaceParam returns null for text that does not start with http.
 */
package io.cynoto.net.check;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    /**
     * 替换或增加某个参数
     * 
     * @param url
     *            例如:http://host/path?tt=cmd&unr=345
     * @param name
     *            参数名
     * @param value
     *            值
     * @return 替换后的地址
     */
    public static String replaceParam(String url, String name, String value) {
        HashMap<String, String> paramsHashMap = parseUrl(url);
        if (paramsHashMap != null) {
            paramsHashMap.put(name, value);
        }
        return buildUrl(paramsHashMap);
    }

    /**
     * 将MAP解析成地址格式
     */
    public static String buildUrl(HashMap<String, String> paramsHashMap) {
        String result = null;
        if (paramsHashMap != null && paramsHashMap.containsKey("host_param")) {
            StringBuilder sb = new StringBuilder("");
            sb.append(paramsHashMap.get("host_param"));
            int i = 0;
            int count = paramsHashMap.entrySet().size() - 1;
            // HashMap order decides the parameter order, so it may differ from the input. Keys and
            // values are appended without URL encoding.
            for (Map.Entry<String, String> entry : paramsHashMap.entrySet()) {
                if (!entry.getKey().equals("host_param")) {
                    sb.append(i == 0 ? "?" : "&");
                    sb.append(entry.getKey() + "=" + entry.getValue());
                    i++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 解析参数
     * 
     * @param url
     *            -- 例如:"http://host/path?tt=cmd&unr=345"
     * @return
     *         -- 例如:{"host_param"="http://host/path",
     *         "tt"="cmd",
     *         "unr"="345"}
     */
    public static HashMap<String, String> parseUrl(String url) {
        HashMap<String, String> paramsHashMap = new HashMap<String, String>();
        // Only text beginning with http is parsed; anything else gives an empty map with no
        // host_param.
        if (!isEmpty(url) && url.indexOf("http") == 0) {
            String host = url;
            if (url.contains("?")) {
                host = url.substring(0, url.indexOf("?"));
                url = url.substring(url.indexOf("?") + 1);
                String[] urlPartArray = url.split("&");
                for (String patr : urlPartArray) {
                    if (!isEmpty(patr) && patr.contains("=")) {
                        String[] param = patr.trim().split("=");
                        // A piece is kept only if splitting on '=' gives exactly two parts, so
                        // "x=" and "a=b=c" are dropped, and a repeated name keeps its last value.
                        if (param != null && param.length == 2) {
                            paramsHashMap.put(param[0], param[1]);
                        }
                    }
                }
            }
            paramsHashMap.put("host_param", host);
        }
        return paramsHashMap;
    }
    public static boolean isEmpty(String str) {
        // Whitespace-only text and the word null, after trimming, also count as empty.
        return str == null || str.trim().equals("") || str.trim().equals("null");
    }
}
