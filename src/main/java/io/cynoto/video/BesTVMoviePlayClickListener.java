/*
 * Opens BesTVPlayActivity for the clicked movie, passing its vid and its type as the "attr" extra,
 * which BesTVInfoCallback compares with "2" to load episodes.
 */
package io.cynoto.video;

import android.content.Intent;
import android.view.View;

import io.cynoto.bestv.BesTVCategory;

class BesTVMoviePlayClickListener implements android.view.View.OnClickListener {

	final BesTVAdapter adapter;
	final BesTVCategory.Movie movie;

	BesTVMoviePlayClickListener(final BesTVAdapter adapter, final BesTVCategory.Movie movie) {
		this.adapter = adapter;
		this.movie = movie;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, BesTVPlayActivity.class);
		intent.putExtra("vid", movie.vid);
		intent.putExtra("attr", movie.type);
		adapter.context.startActivity(intent);
	}
}
