package io.cynoto.ui.activity.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.factory.QuestionBase;

import java.util.List;

/**
 * Rows of the survey list: the survey's title.
 */
public class SurveyAdapter extends BaseAdapter {
	private final Context context;
	private final List<QuestionBase> list;

	public SurveyAdapter(Context context, List<QuestionBase> list) {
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
		((TextView) convertView.findViewById(R.id.factory_item_title)).setText(list.get(position).getTitle());
		return convertView;
	}
}
