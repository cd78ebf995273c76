/*
 * Applies loaded video info to the play activity. It chooses the fdn code and titles, fills the
 * episode list when attr is "2", then fires the play button and shows the description.
 */
package io.cynoto.video;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class BesTVInfoCallback implements ResultListener<BesTVInfo> {

	final BesTVPlayActivity activity;

	BesTVInfoCallback(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<BesTVInfo> result) {

		if (result.isSuccess()) {
			BesTVInfo.Data data = result.getFirst().data;

			// With attr "2", the first entry of fdn_code2 is played and every entry becomes an
			// episode, so fdn_code2 must not be empty or get(0) throws.
			if ("2".equals(activity.attr)) {
				activity.fdncode = data.fdn_code2.get(0).fdn_code;
				activity.title = data.title;
				activity.movie_name.setText(data.title + "  " + "第1集");
				activity.top_movie_name.setText(data.title + "  " + "第1集");
				activity.mEpisodes.addAll(data.fdn_code2);
				activity.initEpisode();
			} else {
				activity.fdncode = data.fdn_code1;
				activity.movie_name.setText(data.title);
				activity.top_movie_name.setText(data.title);
			}
			// performClick runs mPlay's click listener directly, so it fires once even though the
			// button has just been disabled against user taps.
			activity.mPlay.setEnabled(false);
			activity.mPlay.performClick();
			activity.tv_summary.setText(data.description);
		}
	}
}
