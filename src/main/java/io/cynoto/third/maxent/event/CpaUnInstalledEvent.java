/*
 * Tracking event named by the CPA_UNINSTALLED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class CpaUnInstalledEvent extends TrackEvent {

	public CpaUnInstalledEvent(String eventName) {
		super(TrackEventType.CPA_UNINSTALLED.getValue());
	}

}
