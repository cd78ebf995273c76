package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class PageViewedEvent extends TrackEvent {

	public PageViewedEvent() {
		super(TrackEventType.PAGE_VIEWED.getValue());
	}

}
