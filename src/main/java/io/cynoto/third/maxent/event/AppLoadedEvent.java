/*
 * Tracking event named by the APP_LOADED type value; the constructor argument is ignored.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class AppLoadedEvent extends TrackEvent{
	
	public AppLoadedEvent(String eventName) {
		super(TrackEventType.APP_LOADED.getValue());
	}

}
