package io.cynoto.video;

import android.view.View;

/**
 * A tap on a sport row plays its program.
 */
class SportItemClickListener implements View.OnClickListener {
	final BesSportAdapter adapter;
	final VideoBesTVCategory.Items info;

	SportItemClickListener(BesSportAdapter adapter, VideoBesTVCategory.Items info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		PlayStarter.play(adapter.context, info.vid, info.type, info.images);
	}
}
