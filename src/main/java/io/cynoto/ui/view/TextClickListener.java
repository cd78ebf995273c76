package io.cynoto.ui.view;

import android.view.View;

/**
 * A tap on the text of a VerticalTextview goes to its listener with the shown item's index.
 */
class TextClickListener implements View.OnClickListener {
	private final VerticalTextview view;

	TextClickListener(VerticalTextview view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null && view.currentIndex >= 0) {
			view.listener.onItemClick(view.currentIndex);
		}
	}
}
