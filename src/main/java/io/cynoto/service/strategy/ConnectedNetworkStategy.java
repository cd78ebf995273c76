/*
 * Singleton strategy that allows execution only while bit 4096 is set in the shared network
 * status.
 */
package io.cynoto.service.strategy;

import io.cynoto.constant.BitFlags;
import io.cynoto.service.ServiceGlobal;

public enum ConnectedNetworkStategy implements ExecuteStrategy {
	
	instance;

	@Override
	public boolean executable() {
		//链接还在，允许执行
		return BitFlags.hasBit4096(ServiceGlobal.getNetworkStatus());
	}

}
