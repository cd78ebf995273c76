package io.cynoto.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a recommended sport program plays it in place of the one playing.
 */
class SportItemClickListener2 implements AdapterView.OnItemClickListener {
	final BesTVPlayActivity activity;

	SportItemClickListener2(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendationClickListener.play(activity, activity.recommendation_list.get(position));
	}
}
