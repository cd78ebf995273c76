/*
 * Positive button of the logout dialog: dismisses the dialog first, then calls logout on the
 * settings activity reached through the click listener.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

class LogoutConfirmListener implements
			DialogInterface.OnClickListener {
				
		final LogoutClickListener parent;

		LogoutConfirmListener(LogoutClickListener parent) {
			this.parent = parent;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			parent.activity.logout();
			
		}
	}
