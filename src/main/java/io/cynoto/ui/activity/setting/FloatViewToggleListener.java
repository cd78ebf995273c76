/*
 * Reacts to the desktop float-view checkbox. Turning it off shows a warning dialog and leaves the
 * preference unchanged until the user answers. Confirm stores the new state and fires the hide
 * event; Cancel re-ticks the box. Turning it on takes effect at once: the preference is saved and
 * HIDE_SHOW_FLOAT_VIEW is fired with hideFloatView false.
 */
package io.cynoto.ui.activity.setting;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.message.ServiceCommand;
import io.cynoto.app.AppState;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

class FloatViewToggleListener extends BaseListener {
		final SettingActivity activity;
		final CheckBox box;
		FloatViewToggleListener(SettingActivity activity,CheckBox box) {
			this.activity = activity;
			this.box = box;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			super.onCheckedChanged(buttonView, isChecked);
			// Only hiding needs a warning; showing is applied straight away.
			if(!isChecked) {
	        	// 弹出警告
	        	CustomDialogBuilder dialog = new CustomDialogBuilder(activity);
	        	dialog.setTitle(R.string.setting_float_switch);
	        	dialog.setMessage(R.string.setting_float_switch_desc);
	            // 添加确认键监听
	            dialog.setPositiveButton(R.string.positive, new FloatViewHideConfirmListener(this,isChecked));
	            // 添加取消键监听
	            dialog.setNegativeButton(R.string.negative, new FloatViewShowCancelListener(this));
	            Dialog d = dialog.create();
	            d.show();
	        } else {
	            PrefsStore.putBooleanPref(PrefKey.SHOW_FLOATVIEW.getKey(), isChecked);
	            Map<String, Object> map = new HashMap<String, Object>();
	            // hideFloatView is the negation of the checkbox, so ticked gives false.
	            map.put("hideFloatView", !isChecked);
	            AppState.fireEvent(ServiceCommand.HIDE_SHOW_FLOAT_VIEW,map);
	        }
		}
	}
