/*
 * Three-tab forum screen built on TabsActivity, where every tab is a WebViewFragment. tabNames and
 * tabUrls are parallel, so index i of one matches index i of the other.
 */
package io.cynoto.ui.activity;

import android.os.Bundle;

import io.cynoto.api.PageUrl;
import io.cynoto.ui.activity.base.TabsActivity;
import io.cynoto.ui.fragment.WebViewFragment;

public class ForumActivity extends TabsActivity {
	public static final int MIN_SCREEN = 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tabNames = new String[] {"论坛","我的收藏","我的帖子"};
		tabUrls = new String[] {
				PageUrl.FORUM.getUrl(),
				PageUrl.FORUM_FAV.getUrl(),
				PageUrl.FORUM_MY.getUrl()
		};
		// MIN_SCREEN (3) is passed to initId and equals the number of tabs defined above.
		initId(MIN_SCREEN);
		setTitle("论坛");
		initView(tabNames, new Class<?>[]{WebViewFragment.class,WebViewFragment.class,WebViewFragment.class}, tabNames[0]);
	}
	
}
