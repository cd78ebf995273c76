/*
 * Negative button of the float-view warning: re-ticks the box. That re-enters the toggle
 * listener's on branch, which stores and announces the float view as shown.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

	class FloatViewShowCancelListener implements
			DialogInterface.OnClickListener {
		final FloatViewToggleListener parent;

		FloatViewShowCancelListener(FloatViewToggleListener parent) {
			this.parent = parent;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			parent.box.setChecked(true);
			dialog.dismiss();
			
		}
}
