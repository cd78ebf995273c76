/*
 * Tracking event named by the CPA_DOWNLOADED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class CpaDownloadedEvent extends TrackEvent {
	public CpaDownloadedEvent(String eventName) {
		super(TrackEventType.CPA_DOWNLOADED.getValue());
	}
}
