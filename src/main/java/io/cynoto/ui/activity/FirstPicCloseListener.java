/*
 * Handles a click on the first-version full-picture screen by finishing that activity, which
 * closes it.
 */
package io.cynoto.ui.activity;

import android.view.View;

class FirstPicCloseListener implements View.OnClickListener {
	final FirstVersionFullPicViewActivity activity;

	FirstPicCloseListener(FirstVersionFullPicViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
