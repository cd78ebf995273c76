package io.cynoto.video;

import android.view.View;

/**
 * A tap on a recommended program: the one playing is kept in the history and the recommended one
 * plays in its place.
 */
class RecommendationClickListener implements View.OnClickListener {
	final BesTVPlayActivity activity;
	final VideoBesTVCategory.Items items;

	RecommendationClickListener(BesTVPlayActivity activity, VideoBesTVCategory.Items items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		play(activity, items);
	}

	static void play(BesTVPlayActivity activity, VideoBesTVCategory.Items items) {
		activity.saveVideoRecord(activity.vid);
		activity.mPlayer.stop();
		activity.vid = items.vid;
		activity.attr = items.type;
		activity.imgurl = items.images == null ? null : items.images.img1;
		activity.episodes = 1;
		activity.time_point = null;
		activity.getVideo(items.vid, true);
	}
}
