/*
 * Tracking event named by the USER_REGISTERED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class UserRegisteredEvent extends TrackEvent {

	public UserRegisteredEvent(String eventName) {
		super(TrackEventType.USER_REGISTERED.getValue());
	}

}
