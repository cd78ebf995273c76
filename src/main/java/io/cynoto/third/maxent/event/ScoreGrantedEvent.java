/*
 * Tracking event named by the SCORE_GRANTED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class ScoreGrantedEvent extends TrackEvent {

	public ScoreGrantedEvent(String eventName) {
		super(TrackEventType.SCORE_GRANTED.getValue());
	}

}
