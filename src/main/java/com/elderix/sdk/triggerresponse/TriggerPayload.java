package com.elderix.sdk.triggerresponse;

/**
 * The query added to a landing URL when a trigger opens it.
 */
public class TriggerPayload {

    final String query;

    private TriggerPayload(String query) {
        this.query = query;
    }

    public static TriggerPayload parse(String query) {
        return new TriggerPayload(query);
    }
}
