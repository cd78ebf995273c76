/*
 * Base for tabbed screens that link a TabHost to a ViewPager through TabPagerAdapter. onCreate
 * sets layout_taskcenter. A subclass then has to call initId with the tab count, and after that
 * initView with the titles, the per-tab classes and the tag of the starting tab. initView builds
 * one radio-button indicator and one tab for each index.
 */
package io.cynoto.ui.activity.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.adapter.TabPagerAdapter;

public class TabsActivity extends CommonActivity {
	protected TextView titleTextView;

	protected ViewPager mViewPager;
	protected TabHost mTabHost;
	protected TabPagerAdapter mTabsAdapter;
	protected RadioButton[] mTabRadios;
	private int minScreen;
	protected String[] tabNames;
	protected String[] tabUrls;
	/**
	 * Sizes the radio array and the pager's offscreen page limit to length, which keeps every tab
	 * page loaded. The titles and classes passed to initView need at least length entries.
	 */
	public void initId(int length) {
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		nextLayout = (LinearLayout) findViewById(R.id.next_layout);
		setNextButton(nextLayout);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		minScreen = length;
		mTabRadios = new RadioButton[length];
		mViewPager.setOffscreenPageLimit(length);
	}

	public void initView(String[] titles, Class<?>[] classes, String tag) {
		mTabHost.setup();
		mTabsAdapter = new TabPagerAdapter(this, mTabHost, mViewPager, mTabRadios);
		for (int i = 0; i < minScreen; i++) {
			RadioButton rb = (RadioButton) View.inflate(this, R.layout.layout_tab_radio, null);
			rb.setText(titles[i]);
			mTabRadios[i] = rb;
			Bundle args = new Bundle();
			args.putString("tagName", titles[i]);
			// tabUrls are optional and only reach tabs their length covers: two URLs for three
			// tabs leave the third tab without a "url" argument.
			if (tabUrls != null && tabUrls.length > i) {
				args.putString("url", tabUrls[i]);
			}
			// Each tab spec's tag is its title, which is what setCurrentTabByTag matches below.
			mTabsAdapter.addTab(mTabHost.newTabSpec(titles[i]).setIndicator(mTabRadios[i]),
					classes[i], args);
		}

		
		mTabHost.setCurrentTabByTag(tag);
		
		
		// checkButton runs after the current tab is chosen, so it sees the selected tab.
		mTabsAdapter.checkButton(mTabHost);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_taskcenter);
	}

	@Override
	public void setTitle(String text) {
		setTitle(text, getResources().getColor(R.color.title_color));
	}
	
	public void setTitle(String text, int color) {
		Log.i("XML", text + "," + color);
		titleTextView.setText(text);
		titleTextView.setTextColor(color);
	}

}
