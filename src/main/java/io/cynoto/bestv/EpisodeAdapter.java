/*
 * Supplies one numbered Button for each entry in the play activity's mEpisodes, and wires each
 * button to an EpisodeClickListener that switches playback to that episode.
 */
package io.cynoto.bestv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import io.cynoto.video.BesTVInfo;
import io.cynoto.video.BesTVPlayActivity;

class EpisodeAdapter extends BaseAdapter {

	final BesTVPlayActivity activity;

	EpisodeAdapter(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mEpisodes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new Button is built on every call and convertView is not reused. Labels are 1-based,
		// so position 0 shows "1".
		Button btn = new Button(activity);
		final BesTVInfo.Episodes episode = activity.mEpisodes.get(position);
		btn.setText((position + 1)+"");
		btn.setOnClickListener(new EpisodeClickListener(this, episode, position));
		return btn;
	}
}
