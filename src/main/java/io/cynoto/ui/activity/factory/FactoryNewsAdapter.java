package io.cynoto.ui.activity.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.factory.FactoryIndexBase;

import java.util.List;

/**
 * Rows of the article/notice list (factory index too): title, date, summary.
 */
public class FactoryNewsAdapter extends BaseAdapter {
	private final Context context;
	private final List<FactoryIndexBase> list;

	public FactoryNewsAdapter(Context context, List<FactoryIndexBase> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.factory_news_item, null);
		}
		FactoryIndexBase base = list.get(position);
		((TextView) convertView.findViewById(R.id.factory_item_title)).setText(base.getTitle());
		((TextView) convertView.findViewById(R.id.factory_item_date)).setText(base.getDate());
		((TextView) convertView.findViewById(R.id.factory_item_desc)).setText(base.getDescription());
		return convertView;
	}
}
