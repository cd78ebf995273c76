/*
 * Callbacks for a WeChat user lookup: the loaded user with its avatar bitmap, or a rejected access
 * token or open id.
 */
package io.cynoto.ui.activity;

import android.graphics.Bitmap;

import io.cynoto.bean.WxUser;

public interface OnSetWxUserListener {
	public void onSetWxInfoCallback(WxUser wxUserModel, Bitmap iconBitmap);
	public void onAccessTokenInvalid();
	public void onOpenIdInvalid();
}
