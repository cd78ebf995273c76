/*
 * Positive button of the float-view warning dialog: stores the checkbox state and fires
 * HIDE_SHOW_FLOAT_VIEW. Only unticking opens this dialog, so the stored state is false.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

import io.cynoto.constant.PrefKey;
import io.cynoto.message.ServiceCommand;
import io.cynoto.app.AppState;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

	class FloatViewHideConfirmListener implements
			DialogInterface.OnClickListener {
		final FloatViewToggleListener parent;

		final boolean checked;
		FloatViewHideConfirmListener(FloatViewToggleListener parent,boolean checked) {
			this.parent = parent;
			this.checked = checked;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
        	PrefsStore.putBooleanPref(PrefKey.SHOW_FLOATVIEW.getKey(), checked);
            Map<String, Object> map = new HashMap<String, Object>();
            // The event flag is the inverse of the setting: checked false gives hideFloatView
            // true.
            map.put("hideFloatView", !checked);
            AppState.fireEvent(ServiceCommand.HIDE_SHOW_FLOAT_VIEW,map);
			dialog.dismiss();
		}
	}
