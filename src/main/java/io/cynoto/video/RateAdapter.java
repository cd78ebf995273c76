package io.cynoto.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The picture qualities to pick from; the one in use is marked.
 */
class RateAdapter extends BaseAdapter {
	static final String[] RATES = {"流畅", "标清", "高清"};
	final BesTVPlayActivity activity;

	RateAdapter(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return RATES.length;
	}

	@Override
	public Object getItem(int position) {
		return RATES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(activity, R.layout.video_search_word_item, null);
		view.setText(RATES[position]);
		view.setSelected(position == activity.currentRateIndex);
		return view;
	}
}
