/*
 * Callback that receives one parsed ad bean, invoked on the fetch thread.
 */
package io.cynoto.adview;

public interface AdBeanCallback {
	void onAdLoaded(AdViewBean bean);
}
