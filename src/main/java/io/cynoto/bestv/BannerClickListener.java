/*
 * Opens BesTVPlayActivity for the banner item at the stored position, passing that item's vid and
 * an "attr" extra of "1".
 */
package io.cynoto.bestv;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements android.view.View.OnClickListener {

	final BesTVCategoryListActivity.ViewPageAdapter adapter;
	final int position;

	BannerClickListener(final BesTVCategoryListActivity.ViewPageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, BesTVPlayActivity.class);
		// The item is looked up in adapter.mDatas at click time, so the list must still hold an
		// entry at this position.
		intent.putExtra("vid", adapter.mDatas.get(position).vid);
		intent.putExtra("attr", "1");
		adapter.activity.startActivity(intent);
	}
}
