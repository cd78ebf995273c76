/*
 * Tracking event named by the SCORE_CONSUMED type value; the constructor argument is never used.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class ScoreConsumedEvent extends TrackEvent {

	public ScoreConsumedEvent(String eventName) {
		super(TrackEventType.SCORE_CONSUMED.getValue());
	}

}
