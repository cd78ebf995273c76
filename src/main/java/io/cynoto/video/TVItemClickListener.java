package io.cynoto.video;

import android.view.View;

/**
 * A tap on a poster plays its program.
 */
class TVItemClickListener implements View.OnClickListener {
	final BesTVAdapter adapter;
	final VideoBesTVCategory.Items info;

	TVItemClickListener(BesTVAdapter adapter, VideoBesTVCategory.Items info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		PlayStarter.play(adapter.context, info.vid, info.type, info.images);
	}
}
