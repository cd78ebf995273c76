package com.elderix.sdk.triggerresponse;

/**
 * A trigger response that leads to another URL.
 */
public class RedirectHandler extends TriggerResponse {

    public RedirectHandler(String result) {
        super(result, true);
    }
}
