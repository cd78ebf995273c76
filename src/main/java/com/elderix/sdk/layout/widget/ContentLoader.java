package com.elderix.sdk.layout.widget;

/**
 * Loads content for an ad view and says when it is done.
 */
public interface ContentLoader {
    interface LoadCallback {
        void onLoaded();
    }
}
