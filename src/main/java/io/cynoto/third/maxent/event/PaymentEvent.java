/*
 * Tracking event named by the PAYMENT type value; the constructor argument is ignored.
 */
package io.cynoto.third.maxent.event;

import io.cynoto.third.maxent.TrackEvent;
import io.cynoto.third.maxent.TrackEventType;

public class PaymentEvent extends TrackEvent {

	public PaymentEvent(String eventName) {
		super(TrackEventType.PAYMENT.getValue());
	}

}
