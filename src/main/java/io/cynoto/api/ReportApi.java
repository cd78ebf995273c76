package io.cynoto.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

/**
 * PUT endpoints: the params go as a form-urlencoded body.
 */
public class ReportApi<T> extends ApiRequest<T> {

    /**
     * Screen size of the device: uuid, mac, width, height.
     */
    public static final ReportApi<Void> reportScreenInfo = new ReportApi<Void>("/user/screen_info");

    ReportApi(String url) {
        super(url);
    }

    @Override
    protected HttpRequestBase createRequest(Map<String, Object> params) {
        HttpPut put = new HttpPut(fillUrlParams(url, params));
        if (params != null) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
                }
            }
            try {
                put.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return put;
    }
}
