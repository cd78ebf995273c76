package io.cynoto.video;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.cynoto.util.StringUtils;

/**
 * The keyboard's search key searches the typed words.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final VideoSearchActivity activity;

	SearchEditorActionListener(VideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String key = v.getText().toString().trim();
			if (!StringUtils.isEmpty(key)) {
				activity.searchVideo(key);
			}
			return true;
		}
		return false;
	}
}
