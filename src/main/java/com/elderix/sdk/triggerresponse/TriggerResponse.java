package com.elderix.sdk.triggerresponse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elderix.sdk.util.ErrorReporter;

/**
 * What a trigger (e.g. a click) on an ad leads to: the target URL and whether it is a redirect.
 */
public class TriggerResponse {

    private final String result;
    private final boolean redirect;

    public TriggerResponse(String result, boolean redirect) {
        this.result = result;
        this.redirect = redirect;
    }

    public String getResult() {
        return result;
    }

    public boolean isRedirect() {
        return redirect;
    }

    /**
     * Opens the URL for the trigger: a redirect goes to the trigger's own target with the payload
     * added; otherwise the URL itself is opened.
     */
    public static void handle(boolean redirect, Activity activity, String url, TriggerPayload payload) {
        if (activity == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (redirect && payload != null && payload.query != null && payload.query.length() > 0) {
            String q = uri.getEncodedQuery();
            uri = uri.buildUpon().encodedQuery(q == null ? payload.query : q + "&" + payload.query).build();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
