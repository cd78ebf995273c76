package io.cynoto.video;

import android.view.View;

/**
 * A tap on an episode of the strip plays that episode.
 */
class EpisodeClickListener implements View.OnClickListener {
	final BesTVPlayActivity activity;
	final BesTVInfo.Episodes episodes;

	EpisodeClickListener(BesTVPlayActivity activity, BesTVInfo.Episodes episodes) {
		this.activity = activity;
		this.episodes = episodes;
	}

	@Override
	public void onClick(View v) {
		activity.checkRadioButton(activity.rd_episode, Integer.parseInt(episodes.num));
	}
}
