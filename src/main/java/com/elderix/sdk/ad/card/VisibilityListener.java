/*
 * Callback interface with one method receiving a visibility value.
 */
package com.elderix.sdk.ad.card;

public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
