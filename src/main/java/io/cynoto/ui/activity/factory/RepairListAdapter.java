package io.cynoto.ui.activity.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.factory.RepairBase;

import java.util.List;

/**
 * Rows of the repair list: description, date and state.
 */
public class RepairListAdapter extends BaseAdapter {
	private final Context context;
	private final List<RepairBase> list;

	public RepairListAdapter(Context context, List<RepairBase> list) {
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
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.factory_news_item, null);
		}
		RepairBase base = list.get(position);
		((TextView) convertView.findViewById(R.id.factory_item_title)).setText(base.getDescription());
		((TextView) convertView.findViewById(R.id.factory_item_date)).setText(base.getDate());
		((TextView) convertView.findViewById(R.id.factory_item_desc)).setText(base.getStatus_cn());
		return convertView;
	}
}
