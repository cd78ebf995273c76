/*
 * Switches playback to the chosen episode. It stores the episode's fdn_code on the activity,
 * restarts the player with the activity's vid and that code, updates both title views, and then
 * sets the progress view and play button before toggling the controls.
 */
package io.cynoto.bestv;

import android.view.View;

import io.cynoto.R;
import io.cynoto.video.BesTVInfo;
import io.cynoto.video.BesTVPlayActivity;

class EpisodeClickListener implements View.OnClickListener {

	final EpisodeAdapter adapter;
	final BesTVInfo.Episodes episodes;
	final int position;

	EpisodeClickListener(final EpisodeAdapter adapter, BesTVInfo.Episodes episodes,
			int position) {
		this.adapter = adapter;
		this.episodes = episodes;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.fdncode = episodes.fdn_code;
		adapter.activity.mPlayer.SetReplayingWhileError(false);
		adapter.activity.mPlayer.StartPlay(adapter.activity.vid, adapter.activity.fdncode);
		
		// Message 3 starts the handler's self-repeating progress update one second from now.
		adapter.activity.mHandler.sendEmptyMessageDelayed(3, 1000);
		// Both titles read as the title plus "第N集", where N is position + 1; for example, position
		// 2 shows episode 3.
		adapter.activity.movie_name.setText(adapter.activity.title + "  "
				+ "第" + (position + 1) + "集");
		adapter.activity.top_movie_name.setText(adapter.activity.title + "  "
				+ "第" + (position + 1) + "集");
		// Shows ll_progress, resets the play button image and disables it, then showOrHide toggles
		// the control bars.
		adapter.activity.ll_progress.setVisibility(View.VISIBLE);
		adapter.activity.mPlay.setImageResource(R.drawable.bestv_play_btn);
		adapter.activity.mPlay.setEnabled(false);
		adapter.activity.showOrHide();
	}
}
