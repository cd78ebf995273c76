/*
 * Ripple callback for the change-phone tile: unregisters itself, so the screen opens once per
 * click, then starts VerifyPhoneActivity in change-old-phone mode.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.constant.PrefKey;
import io.cynoto.constant.VerifyType;
import io.cynoto.ui.activity.loginregister.VerifyPhoneActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.PrefsStore;

class ChangePhoneRippleListener implements RippleListener {
	
	final ChangePhoneClickListener parent;
	
	ChangePhoneRippleListener(ChangePhoneClickListener parent) {
    	this.parent = parent;
    }
	
	@Override
    public void onRipple(RippleView v) {
        parent.tile.getRippleView().setRippleListener(null);
        Intent intent = new Intent(parent.activity, VerifyPhoneActivity.class);
        // The extras carry the verify mode code and the user's phone number, read from preferences
        // at the moment of the ripple.
        intent.putExtra("type", VerifyType.ChangeOldPhone.getCode());
        intent.putExtra("phoneNum", PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()));
        parent.activity.startActivity(intent);
    }
}
