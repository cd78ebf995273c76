/*
 * Singleton strategy that allows execution only when the stored ADSL account preference is neither
 * null nor empty.
 */
package io.cynoto.service.strategy;

import android.text.TextUtils;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

public enum DafengStrategy implements ExecuteStrategy {
	
	instance;
	
	@Override
	public boolean executable() {
		//有宽带帐号
		String account = PrefsStore.getStringPref(PrefKey.ADSL_ACCOUNT.getKey());
		return !TextUtils.isEmpty(account);
	}

}
