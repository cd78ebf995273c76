/*
 * Keeps a TabHost, a ViewPager and a row of radio buttons in step, with each tab backed by a
 * fragment page. addTab registers a tag, a fragment class and arguments, and gives the tab an
 * empty content view. getItem creates each fragment on first request and caches it by tag. A page
 * swipe selects the matching tab; a tab change moves the pager, records the screen with the
 * activity and checks the matching radio button.
 */
package io.cynoto.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabWidget;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Hashtable;

@SuppressLint("CutPasteId")
public class TabPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener,
		TabHost.OnTabChangeListener {

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Public cache of created fragments keyed by tab tag; getItem fills it and then reuses the
	 * entries.
	 */
	public final Hashtable<String, Fragment> fragments = new Hashtable<String, Fragment>();
	private BaseActivity activity;
	private TabHost tabHost;
	private RadioButton[] buttons;
	private ViewPager pager;

	public TabPagerAdapter(BaseActivity activity, TabHost tabHost,
			ViewPager pager, RadioButton[] buttons) {
		super(activity.getSupportFragmentManager());
		bind(activity, tabHost, pager, buttons);
	}

	private void bind(BaseActivity activity, TabHost tabHost, ViewPager pager,
			RadioButton[] buttons) {
		this.activity = activity;
		this.tabHost = tabHost;
		this.pager = pager;
		this.buttons = buttons;
		// The adapter registers itself on both widgets, so later changes to either one flow
		// through onPageSelected or onTabChanged.
		this.tabHost.setOnTabChangedListener(this);

		this.pager.setAdapter(this);
		this.pager.setOnPageChangeListener(this);

	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clz, Bundle args) {
		tabSpec.setContent(new DummyTabContentFactory(this, this.activity));

		String tag = tabSpec.getTag();

		TabInfo info = new TabInfo(this, tag, clz, args);
		this.tabs.add(info);

		this.tabHost.addTab(tabSpec);

		// Tabs are appended in the same order as in the TabHost, so one tab index is also the page
		// position and the buttons index.
		notifyDataSetChanged();
	}

	public void checkButton(TabHost tabHost) {
		for (RadioButton button : buttons) {
			// A null entry ends the method at that point, before any button is checked or any text
			// is uploaded.
			if (button == null) {
				return;
			}
			button.setChecked(false);
		}
		// buttons is indexed by the current tab, so it needs one entry per tab.
		buttons[tabHost.getCurrentTab()].setChecked(true);
		BaseListener.uploadMsg(buttons[tabHost.getCurrentTab()].getText()
				.toString());
	}

	@Override
	public int getCount() {
		return this.tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = this.tabs.get(position);

		Fragment fragment = this.fragments.get(info.tag);
		if (fragment == null) {
			fragment = Fragment.instantiate(this.activity, info.type.getName(),
					info.args);
			this.fragments.put(info.tag, fragment);
		}

		return fragment;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		TabWidget tabWidget = this.tabHost.getTabWidget();
		int oldFocusability = tabWidget.getDescendantFocusability();

		// block focus so switching the tab does not steal it from the pager
		tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		this.tabHost.setCurrentTab(position);

		tabWidget.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = this.tabHost.getCurrentTab();
		this.pager.setCurrentItem(position);
		// The recorded name joins the fragment's simple class name and the tab tag: a class Home
		// with tag main gives "Home(main)".
		this.activity.addActivityByName(this.tabs.get(position).type
				.getSimpleName() + "(" + tabHost.getCurrentTabTag() + ")",
				null, null);
		checkButton(tabHost);

	}
}
