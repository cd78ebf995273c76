/*
 * Reacts to the auto-exchange checkbox. Ticking it shows a confirm dialog that states the exchange
 * value, and the preference is stored only if the user confirms. Unticking stores false at once.
 * Both dialog buttons keep a reference back to this listener, so cancel can untick the box.
 */
package io.cynoto.ui.activity.setting;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;
import io.cynoto.util.PrefsStore;

	class AutoExchangeToggleListener extends BaseListener {
		final SettingActivity activity;
		final CheckBox box;
		AutoExchangeToggleListener(SettingActivity activity,CheckBox box) {
			this.activity = activity;
			this.box = box;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			super.onCheckedChanged(buttonView, isChecked);
			
			// Only enabling needs confirmation. Until Confirm is pressed, the box shows ticked
			// while the stored preference keeps its old value.
			if(isChecked) {
				CustomDialogBuilder dialog = new CustomDialogBuilder(activity);
				dialog.setTitle(R.string.auto_exchange);

				// The format placeholder in the description string is filled with
				// AppUtil.getAutoExchangeValue().
				dialog.setMessage(String. format(activity.getResources().getString(R.string.auto_exchange_desc),AppUtil.getAutoExchangeValue()));
				dialog.setPositiveButton(R.string.positive, new AutoExchangeConfirmListener(this,isChecked));

				dialog.setNegativeButton(R.string.negative, new AutoExchangeCancelListener(this));
		        Dialog d = dialog.create();
		        d.show();
			} else {
				PrefsStore.putBooleanPref(PrefKey.AUTO_EXCHANGE.getKey(),isChecked);
			}
			
		}
	}
