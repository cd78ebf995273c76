/*
 * Tracking event named by the CPA_ACTIVATED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class CpaActivatedEvent extends TrackEvent {

	public CpaActivatedEvent(String eventName) {
		super(TrackEventType.CPA_ACTIVATED.getValue());
	}

}
