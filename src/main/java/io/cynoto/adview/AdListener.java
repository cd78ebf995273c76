/*
 * Callbacks for an ad view's show, close and click events.
 */
package io.cynoto.adview;

public interface AdListener {
	public void onShow(String adi);
	public void onClose();
	public void onClick(String adi);
}
