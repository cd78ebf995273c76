/*
 * Builds the video home tab: a ViewPager of video category pages with a tab indicator, search and
 * play-record entries, a grid popup for picking a tab, and a content area that slides up over the
 * header on vertical swipes. Tab JSON is read from preferences under "video_tab" in
 * onActivityCreated, and it is also requested through ApiClient with a BestTvTabCallback on first
 * show or when bestTvButton is tapped. parseTabs turns the tabs into a RecommendationFragment for
 * the first tab and a CategoryFragment for each further tab. On first show, a VideoTouchListener
 * is registered with HomeActivity; handleTouch holds the swipe logic, and onAnimationEnd releases
 * gestureLocked so that only one slide runs at a time.
 */
package io.cynoto.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.app.AppState;
import io.cynoto.config.AppConfig;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.util.DensityUtil;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.StringUtils;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.HomeActivity.MyOnTouchListener;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.pulltorefresh.PullRefreshHandler;
import io.cynoto.ui.view.pulltorefresh.PullRefreshLayout;
import io.cynoto.video.CategoryFragment;
import io.cynoto.video.PlayRecordActivity;
import io.cynoto.video.RecommendationFragment;
import io.cynoto.video.TabPageIndicator;
import io.cynoto.video.VideoSearchActivity;
import io.cynoto.video.VideoTab;
import io.cynoto.viewbuilder.NoScrollGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseHomeFragment implements
		OnClickListener, Animator.AnimatorListener {

	/**
	 * True while the content is slid up over the header; flipped when a slide starts, not when it
	 * ends.
	 */
	private boolean slidOpen = false;

	/**
	 * Ensures the slide layout is grown by the header height only once.
	 */
	private boolean firstSlide = true;

	private boolean firstShow = true;

	/**
	 * Set when a slide animation starts and cleared in onAnimationEnd; while it is set,
	 * handleTouch ignores every event.
	 */
	private boolean gestureLocked = false;

	private float lastTouchY = 0;

	private float lastTouchX = 0;

	private LinearLayout slideLayout;

	private RelativeLayout headerLayout;

	/**
	 * tabTitles, fragments and tabs stay index-aligned, so entry i of each list describes the same
	 * page.
	 */
	List<String> tabTitles = new ArrayList<String>();

	public List<Fragment> fragments = new ArrayList<Fragment>();

	public List<VideoTab> tabs = new ArrayList<VideoTab>();

	PullRefreshLayout refreshLayout;

	TabPageIndicator tabIndicator;

	private ViewPager viewPager;

	private ImageView moreButton;

	TextView bestTvButton;

	private MyOnTouchListener touchListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video, container,
				false);
		viewPager = (ViewPager) rootView.findViewById(R.id.vpager_id);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indi_id);
		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.header_layout);
		slideLayout = (LinearLayout) rootView.findViewById(R.id.a1f);
		moreButton = (ImageView) rootView.findViewById(R.id.t2_id);
		bestTvButton = (TextView) rootView.findViewById(R.id.t3_id);
		refreshLayout = (PullRefreshLayout) rootView
				.findViewById(R.id.video_pulltorefresh);
		refreshLayout.setColorSchemeColors(new int[] { Color.GRAY });
		refreshLayout.setRefreshHandler(new PullRefreshHandler(activity, refreshLayout));
		refreshLayout.setBackgroundResource(R.color.write);
		rootView.findViewById(R.id.search_id).setOnClickListener(this);
		rootView.findViewById(R.id.a17).setOnClickListener(this);
		rootView.findViewById(R.id.t2_id).setOnClickListener(this);
		bestTvButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (CommonActivity) getActivity();
		// The cached tab JSON lets pages appear without waiting for the network request; an empty
		// or missing cache leaves the pager without an adapter.
		String tabsRaw = PrefUtils.getString("video_tab");
		if((!TextUtils.isEmpty(tabsRaw))){
			parseTabs(tabsRaw);
		}
	}

	/**
	 * 手势处理，打开或关闭顶部栏
	 */
	boolean handleTouch(MotionEvent event) {

		// Always returns false, so events are never consumed. DOWN records the start point, and
		// each MOVE compares against the previous event before making the new position the
		// reference.
		if (gestureLocked) {
			// gesture in processing, so ignore this time
			return false;
		}

		int eventAction = event.getAction();

		// 获取触屏的坐标
		float eventX = event.getX();
		float eventY = event.getY();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = eventY;
			lastTouchX = eventX;
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE counts as a swipe when it shifts under 8 px sideways and over 8 px vertically
			// since the last event. For example, (100,300) to (103,288) gives deltaX 3 and deltaY
			// 12 with y falling, so isSlideUp is false; with slidOpen false, the layout slides
			// out.
			float deltaY = Math.abs(eventY - lastTouchY);
			float deltaX = Math.abs(eventX - lastTouchX);
			boolean isSlideUp = eventY > lastTouchY;
			lastTouchY = eventY;
			lastTouchX = eventX;
			shouldSlideOut = deltaX < 8 && deltaY > 8 && !slidOpen
					&& isSlideUp == false;
			shouldSlideIn = deltaX < 8 && deltaY > 8 && slidOpen && isSlideUp;
			if (shouldSlideOut) {
				// Moves the slide layout up by the header height over 300 ms. The first time,
				// adjustSlideHeight grows the layout by that same height, so its bottom edge still
				// reaches the same place after the move.
				ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout,
						"translationY", new float[] { 0.0F, -headerLayout.getHeight() });
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(300L);
				animator.start();
				animator.addListener(this);
				if (firstSlide) {
					adjustSlideHeight(headerLayout.getHeight());
					firstSlide = false;
				}
			} else if (shouldSlideIn) {
				// This reverse slide happens only when the layout is already moved up and y is
				// increasing.
				ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout,
						"translationY", new float[] { -headerLayout.getHeight(), 0.0F });
				animator.setDuration(300L);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.start();
				animator.addListener(this);
			}
			// The state flips and the lock is taken as soon as either animation starts;
			// onAnimationEnd releases the lock.
			if (shouldSlideIn || shouldSlideOut) {
				slidOpen = !slidOpen;
				gestureLocked = true;
			}
			break;

		}

		return false;
	}

	private boolean shouldSlideIn = false;

	private boolean shouldSlideOut = false;

	public void adjustSlideHeight(int inc) {
		// Replaces the layout params with new match-parent RelativeLayout params whose height is
		// the current height plus inc, so any earlier rules or margins on slideLayout are dropped.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		parms.height = slideLayout.getHeight() + inc;
		slideLayout.setLayoutParams(parms);
		slideLayout.invalidate();
	}

	@Override
	public void onAnimationStart(Animator event) {
	}

	@Override
	public void onAnimationEnd(Animator event) {
		gestureLocked = false;
	}

	@Override
	public void onAnimationCancel(Animator event) {

	}

	@Override
	public void onAnimationRepeat(Animator event) {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// First show sends the tab request and registers the touch listener exactly once.
		if (!hidden && firstShow) {
			loadBestTvTabs();
			registerTouchListener();
			firstShow = false;
		}
		// On every show with Wi-Fi up but NetworkMonitor not connected, a dialog with a single
		// confirm button is shown on the current activity; its listener receives this fragment.
		if (!hidden && NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected()
				&& !NetworkMonitor.getInstance().isConnected()) {
			new CustomDialogBuilder(AppState.getCurrentActivity())
					.setTitle(getResources().getString(R.string.common_notice))
					.setMessage("未认证上网")
					.setNegativeButton(getResources().getString(R.string.common_confirm),
							new LoginPromptListener(this))
					.create().show();
		}
		if (!hidden) {
			// The static flag tracks whether this tab is on screen, and it is set on every show
			// and hide.
			AppConfig.videoPageVisible = true;
			HomeActivity.mVideoRadio.setChecked(true);
		} else {
			AppConfig.videoPageVisible = false;
		}
	}

	public void selectTab(String ctag) {
		// Selects the first tab whose cid equals ctag; with no match, the indicator stays where it
		// is. Each cid checked must be non-null, since equals is called on it.
		for (int i = 0; i < VideoFragment.this.tabs.size(); i++) {
			if (tabs.get(i).cid.equals(ctag)) {
				VideoFragment.this.tabIndicator.setCurrentItem(i);
				break;
			}
		}
	}

	void parseTabs(String tabsRaw) {
		Type type = new TabListTypeToken(this).getType(); 
		// The type token keeps the List<VideoTab> element type for deserialisation.
		List<VideoTab> tabsNow = Builder.DEFAULT.getDefaultInstance().fromJson(tabsRaw,type );
		// An empty list leaves the current tabs, titles and pages untouched.
		if (tabsNow.isEmpty()) {
			return;
		}
		if (tabs.size() != 0) {
			tabs.clear();
		}
		tabs.addAll(tabsNow);

		if (tabTitles.size() != 0) {
			tabTitles.clear();
		}
		if (fragments.size() != 0) {
			fragments.clear();
		}

		// Titles prefer nick_name over name. Tab 0 always becomes a RecommendationFragment with no
		// cid, while each later tab becomes a CategoryFragment with its cid in the "cid" argument;
		// for example, three tabs give one recommendation page and two category pages.
		tabTitles.add(StringUtils.isEmpty(tabs.get(0).nick_name) ? tabs.get(0).name
				: tabs.get(0).nick_name);
		fragments.add(new RecommendationFragment());
		for (int i = 1; i < tabs.size(); i++) {
			VideoTab tab = tabs.get(i);
			tabTitles.add(StringUtils.isEmpty(tab.nick_name) ? tab.name
					: tab.nick_name);
			CategoryFragment fragment = new CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putString("cid", tab.cid);
			fragment.setArguments(bundle);
			fragments.add(fragment);
			if (i == 0) {
				viewPager.setCurrentItem(0);
			}
		}
		// Keeps two pages alive on each side of the current one. A new adapter is set on every
		// parse and the indicator is re-bound; the more button and the indicator become visible
		// only after tabs are parsed.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new VideoPagerAdapter(this,
				VideoFragment.this.activity.getSupportFragmentManager()));
		tabIndicator.setViewPager(viewPager);
		moreButton.setVisibility(View.VISIBLE);
		tabIndicator.setVisibility(View.VISIBLE);
	}

	private void loadBestTvTabs() {
		// Both the first show and a bestTvButton tap send this request, and BestTvTabCallback
		// receives this fragment.
		ApiClient.request(RequestType.TYPE_GET_VIDEO_BESTTV_TAB, null,
				new BestTvTabCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_id:
			Intent searchIntent = new Intent(getActivity(),
					VideoSearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.a17:
			Intent recordIntent = new Intent(getActivity(), PlayRecordActivity.class);
			startActivity(recordIntent);
			break;
		case R.id.t2_id:
			showMoreMenu();
			break;
		case R.id.t3_id:
			loadBestTvTabs();
			break;
		default:
			break;
		}
	}

	private void showMoreMenu() {
		// Opens a full-screen popup with a 3-column grid of tabs. Taps on the popup's root view go
		// to PopupDismissListener, and grid item clicks go to TabItemClickListener; both listeners
		// receive the popup.
		View rootView = View.inflate(getActivity(), R.layout.fragment_video_tabs, null);
		NoScrollGridView grid = (NoScrollGridView) rootView
				.findViewById(R.id.mainGridView);
		grid.setNumColumns(3);
		grid.setAdapter(new TabGridAdapter(this));
		PopupWindow popupWindow = new PopupWindow(rootView,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(rootView);
		rootView.setOnClickListener(new PopupDismissListener(this, popupWindow));
		// PopupWindow needs a background drawable for outside touches to dismiss it; this call
		// replaces the transparent ColorDrawable set earlier.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// The popup is anchored 1 dp below the header, converted to pixels by DensityUtil.
		popupWindow.showAsDropDown(headerLayout, 0, DensityUtil.dip2px(VideoFragment.this.activity, 1.0F));
		grid.setOnItemClickListener(new TabItemClickListener(this, popupWindow));
	}

	private void registerTouchListener() {
		// The listener is kept in a field and registered with the host, which must be a
		// HomeActivity or the cast throws.
		touchListener = new VideoTouchListener(this);
		((HomeActivity) getActivity()).registerMyOnTouchListener(touchListener);
	}

}
