/*
 * AdFilter that rejects ads whose format AdStateUtil reports as static and accepts every other ad.
 */
package com.elderix.sdk.adrequest;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdStateUtil;

class NotStaticAdFilter implements AdFilter{
	final AdDispatcher dispatcher;
	NotStaticAdFilter(AdDispatcher dispatcher){
		this.dispatcher = dispatcher;
	}

	@Override
	public boolean accept(AdData ad) {
		return !AdStateUtil.isStatic(ad.getFormat());
	}
}
