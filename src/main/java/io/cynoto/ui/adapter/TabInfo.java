/*
 * Immutable record pairing a tab tag with the fragment class and arguments that TabPagerAdapter
 * instantiates for that tab.
 */
package io.cynoto.ui.adapter;

import android.os.Bundle;

final class TabInfo {
	final TabPagerAdapter owner;
	final String tag;
	final Class<?> type;
	final Bundle args;

	TabInfo(TabPagerAdapter owner, String tag, Class type, Bundle args) {
		this.owner = owner;
		this.tag = tag;
		this.type = type;
		this.args = args;
	}
}
