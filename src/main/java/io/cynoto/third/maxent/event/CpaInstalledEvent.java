/*
 * Tracking event named by the CPA_INSTALLED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class CpaInstalledEvent extends TrackEvent {

	public CpaInstalledEvent(String eventName) {
		super(TrackEventType.CPA_INSTALLED.getValue());
	}

}
