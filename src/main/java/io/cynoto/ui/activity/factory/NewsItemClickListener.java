package io.cynoto.ui.activity.factory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an article or notice opens its detail page with its int id.
 */
public class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private final FactoryNewsActivity activity;

	public NewsItemClickListener(FactoryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, FactoryNewsDetailsActivity.class);
		intent.putExtra("id", activity.mList.get(position).getId());
		activity.startActivity(intent);
	}
}
