/*
 * Single no-argument callback that play hands to its completion listener.
 */
package com.elderix.sdk.adrequest;

public interface PlaybackCallback {
  void onFinished();
}
