/*
 * Callback for an asynchronous ad load: either a ready ad or a failure.
 */
package com.elderix.sdk.adrequest;

import com.elderix.sdk.targeting.AdData;

public interface AdLoadListener {
	public void onReady(AdData ad);
	public void onFailed();
}
