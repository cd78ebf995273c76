/*
 * Callback contract: a listener lists the event types it wants and receives event bundles.
 */
package com.elderix.sdk.adrequest;

import android.os.Bundle;

import java.util.List;

public interface EventListener {
  public List<EventType> getEventTypes();
  public void onEvent(Bundle event);
}
