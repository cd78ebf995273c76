/*
 * Gives the TabHost an empty View with zero minimum size for every tab, so tabs show only their
 * indicators while the owning pager shows the pages.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContentFactory implements TabHost.TabContentFactory {
	final TabPagerAdapter owner;
	private final Context context;

	public DummyTabContentFactory(TabPagerAdapter owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View v = new View(this.context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
