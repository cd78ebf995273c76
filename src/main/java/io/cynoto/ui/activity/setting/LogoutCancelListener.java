/*
 * Negative button of the logout dialog: closes the dialog and does nothing else, so the user stays
 * logged in.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

	class LogoutCancelListener implements
	DialogInterface.OnClickListener {
		
		final LogoutClickListener parent;
		
		LogoutCancelListener(LogoutClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
		}
	}
