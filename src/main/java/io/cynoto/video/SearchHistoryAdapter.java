package io.cynoto.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Words of the search history or the hot searches; a tap searches the word.
 */
class SearchHistoryAdapter extends BaseAdapter {
	final VideoSearchActivity activity;
	final String[] words;

	SearchHistoryAdapter(VideoSearchActivity activity, String[] words) {
		this.activity = activity;
		this.words = words;
	}

	@Override
	public int getCount() {
		return words.length;
	}

	@Override
	public Object getItem(int position) {
		return words[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(activity, R.layout.video_search_word_item, null);
		final String word = words[position];
		view.setText(word);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.et_search.setText(word);
				activity.searchVideo(word);
			}
		});
		return view;
	}
}
