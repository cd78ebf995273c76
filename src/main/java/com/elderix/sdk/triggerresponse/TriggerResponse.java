package com.elderix.sdk.triggerresponse;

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
}
