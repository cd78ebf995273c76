/*
 * Tracking event named by the APP_LOGIN type value; the constructor argument is ignored.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class AppLoginEvent extends TrackEvent {

	public AppLoginEvent(String eventName) {
		super(TrackEventType.APP_LOGIN.getValue());
	}

}
