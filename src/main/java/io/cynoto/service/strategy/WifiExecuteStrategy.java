/*
 * Singleton strategy that allows execution only while bit 16 is set in the shared network status.
 */
package io.cynoto.service.strategy;

import io.cynoto.constant.BitFlags;
import io.cynoto.service.ServiceGlobal;

public enum WifiExecuteStrategy implements ExecuteStrategy {
	
	instance;
	
	@Override
	public boolean executable() {
		//wifi开启
		return BitFlags.hasBit16(ServiceGlobal.getNetworkStatus());
	}

}
