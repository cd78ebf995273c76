package io.cynoto.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.cynoto.util.StringUtils;

/**
 * Rows of the search result: the program's title; a tap plays it.
 */
class SearchResultAdapter extends BaseAdapter {
	final VideoSearchActivity activity;

	SearchResultAdapter(VideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.searchDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.searchDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.sport_item, null);
		}
		final VideoBesTVSearch.SearchData data = activity.searchDatas.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(StringUtils.isEmpty(data.title) ? data.name : data.title);
		convertView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayStarter.play(activity, data.vid, data.type, data.images);
			}
		});
		return convertView;
	}
}
