/*
 * Handles a click on the full-picture screen by finishing that activity, which closes it.
 */
package io.cynoto.ui.activity;

import android.view.View;

class FullPicCloseListener implements View.OnClickListener {
	final FullPicViewActivity activity;

	FullPicCloseListener(FullPicViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
