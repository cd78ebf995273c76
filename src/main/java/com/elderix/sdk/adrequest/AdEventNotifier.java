/*
 * Runnable that forwards one tracking event for one ad to the dispatcher's listener, if a listener
 * is present. An impression is reported with the ad id as a string. A click also carries the
 * result of the creative's trigger response for the stored trigger name, or null when the creative
 * has none. Other event types do nothing, and any exception raised while delivering is caught and
 * dropped.
 */
package com.elderix.sdk.adrequest;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.triggerresponse.TriggerResponse;

class AdEventNotifier implements Runnable{

	final AdDispatcher dispatcher;
	private final TrackingEvent eventType;
	private final int adId;
	private final AdData creative;
	private final String triggerName;

	AdEventNotifier(AdDispatcher dispatcher, TrackingEvent eventType, int adId, AdData creative, String triggerName) {
		this.dispatcher = dispatcher;
		this.eventType = eventType;
		this.adId = adId;
		this.creative = creative;
		this.triggerName = triggerName;
	}

	@Override
	public void run() {
		try {
			if(this.eventType == TrackingEvent.IMPRESSION) {
				if(this.dispatcher.listenerRef != null && this.dispatcher.listenerRef.get() != null) {
					this.dispatcher.listenerRef.get().onAdImpression(adId+"");
				}
			}
			else if(eventType == TrackingEvent.CLICK){
				if(this.dispatcher.listenerRef != null && this.dispatcher.listenerRef.get() != null) {
					TriggerResponse resp = this.creative.getTriggerResponse(this.triggerName, this.eventType);
					this.dispatcher.listenerRef.get().onAdClick(adId+"", resp != null?resp.getResult():null);
				}
			}
		}
		catch (Exception e) {
		}
	}
}
