/*
 * Passes event bundles to the registered listeners whose entry accepts the bundle's integer
 * "type". register adds each listener object only once, and dispatch swallows any error a listener
 * throws, so one failing listener does not stop the rest.
 */
package com.elderix.sdk.adrequest;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
  private List<ListenerEntry> listeners = null;

  public EventDispatcher() {
    this.listeners = new ArrayList<ListenerEntry>();
  }

  public void dispatch(Bundle event) {
    if (event != null) {
      try {
        int type = event.getInt("type");

        for (ListenerEntry entry: this.listeners) {
          if (entry.eventTypes.get(type)) {
            if (entry.listener != null) {
              try {
                entry.listener.onEvent(event);
              } catch (Error e) {
              } catch (Exception e) {
              }
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public void register(EventListener listener) {
    if (listener != null) {
      try {
        for (ListenerEntry e: this.listeners) {
          // Identity comparison, so two distinct listener objects that are equal by equals() are
          // both kept.
          if (e.listener == listener) {
            return;
          }
        }

        this.listeners.add(new ListenerEntry(this, listener));

      } catch (Exception e) {
      }
    }
  }
}
