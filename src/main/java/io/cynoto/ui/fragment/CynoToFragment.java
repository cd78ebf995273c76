/*
 * Builds the network home tab: a WLAN entry, three ripple buttons and a horizontal row of module
 * entries parsed from a JSON config. Module data comes from DataManager's string config source. On
 * first show it renders the cached copy when offline, or starts the spinner when online, and every
 * show also asks the source to refresh through a callback. renderModules rebuilds the row.
 * showLoading, hideLoading, loadCachedData and refreshOnVisible switch the spinner, module row and
 * refresh button between loading, shown and retry states. The fragment hands messageHandler to
 * HomeActivity in onAttach, and updateWlanTitle writes the current network name onto moreTextView.
 */
package io.cynoto.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.DataManager;
import io.cynoto.app.AppState;
import io.cynoto.util.BannerAds;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.WifiUtils;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.WifiHelper;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.netconnector.WlanLayout;
import io.cynoto.ui.view.RippleView;
import io.cynoto.ui.view.RoundCornerImageView;
import io.cynoto.viewbuilder.Dataitem;
import io.cynoto.viewbuilder.ModuleData;
import io.cynoto.viewbuilder.ModuleTaskPack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CynoToFragment extends BaseFragment {

	WlanLayout wlanLayout;

	LinearLayout moduleContainer;
	private ImageView loadingView;
	private AnimationDrawable loadingAnimation;
	public TextView moreTextView;
	private HorizontalScrollView moduleScrollView;
	private ImageButton refreshButton;
	/**
	 * Replaced as a whole by each renderModules call; removeModuleView also drops entries from it
	 * so it stays in step with the views.
	 */
	private List<ModuleData> moduleDatas = new ArrayList<ModuleData>();

	RippleView rippleViewFirst, rippleViewSecond, rippleViewThird;
	/**
	 * One listener instance serves the three ripple views, moreTextView and refreshButton, and it
	 * holds a reference to this fragment.
	 */
	BaseListener clickListener = new RippleActionHolder(this);

	private ModuleTaskPack taskPack;
	private RelativeLayout statisticsLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cynoto, container, false);
		titleIcon = (ImageView) rootView.findViewById(R.id.title_icon);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		moreTextView = (TextView) rootView.findViewById(R.id.more_text);

		wlanLayout = (WlanLayout) rootView.findViewById(R.id.view_wlan);

		moduleContainer = (LinearLayout) rootView.findViewById(R.id.container_module);
		loadingView = (ImageView) rootView.findViewById(R.id.loading_module);
		moduleScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_module);
		refreshButton = (ImageButton) rootView.findViewById(R.id.refresh_module);

		rippleViewFirst = (RippleView) rootView
				.findViewById(R.id.ripple_view_first);
		rippleViewSecond = (RippleView) rootView
				.findViewById(R.id.ripple_view_second);
		rippleViewThird = (RippleView) rootView
				.findViewById(R.id.ripple_view_third);
		taskPack = (ModuleTaskPack) rootView.findViewById(R.id.task_pack);
		statisticsLayout=(RelativeLayout) rootView
				.findViewById(R.id.relative_layout);

		rippleViewFirst.setOnClickListener(clickListener);
		rippleViewSecond.setOnClickListener(clickListener);
		rippleViewThird.setOnClickListener(clickListener);

		// The layout's loading image must carry an AnimationDrawable or this cast throws; every
		// later start and stop of the spinner relies on this field being set here.
		loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

		moreTextView.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		return rootView;
	}

	float scrollOffset = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity is set only here, so renderModules, updateWlanTitle and showGuideIfNeeded
		// depend on onActivityCreated having run first.
		activity = (CommonActivity) getActivity();
		wlanLayout.setFragment(CynoToFragment.this);
	}

	/**
	 * Makes the cache-or-spinner decision in loadCachedData happen only on the first time the
	 * fragment becomes visible.
	 */
	boolean dataLoaded = false;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (!dataLoaded) {
				dataLoaded = true;
				loadCachedData();
			}
			// The network refresh runs on every show, including the first one right after
			// loadCachedData.
			refreshFromNetwork();
			showGuideIfNeeded();
			LogUtils2.logErrorFoos("CynoToFragment.onHiddenChanged");
			BannerAds.showBaiduBanner(statisticsLayout);
		}
	}

	/**
	 * Built at field initialisation, so it already exists when onAttach passes it to HomeActivity.
	 */
	Handler messageHandler = new CynoToHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((HomeActivity) activity)
				.setmCynotoHandler(messageHandler);
	}

	/**
	 * The radius is in pixels, so the 35 passed by renderModules gives 35 px corners.
	 * Color.parseColor throws on a string it cannot parse, and renderModules' catch block handles
	 * that.
	 */
	private Drawable createRoundBackground(int i, String color){
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(color));
		gradientDrawable.setCornerRadius(i);
		return gradientDrawable;
	}
	
	/**
	 * Reads the "subitems" array, lets Gson turn it into the module list, stops the spinner and
	 * shows the row. It then inflates one item view for each Dataitem of each module, in order.
	 * Any exception, such as a missing key, bad JSON or a bad colour, is logged and message 108 is
	 * sent to messageHandler. Views added before the failure stay in the row.
	 */
	final void renderModules(final String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			final JSONArray jArray = jsonObject.getJSONArray("subitems");
			moduleDatas = Builder.DEFAULT.getDefaultInstance().fromJson(jArray.toString(),
					new ModuleListTypeToken(this).getType());

			if (loadingAnimation.isRunning()) {
				loadingAnimation.stop();
			}

			refreshButton.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.GONE);
			moduleScrollView.setVisibility(View.VISIBLE);
			moduleContainer.setVisibility(View.VISIBLE);

			// Clears the old views so that a cache render followed by a network render does not
			// add the items twice.
			moduleContainer.removeAllViews();

			for (ModuleData moduleData : moduleDatas) {
				// A null module, or one with no item list, adds no views.
				if (moduleData == null || moduleData.getDataitems() == null) {
					continue;
				}

				for (Dataitem item : moduleData.getDataitems()) {
					View view = View
							.inflate(activity, R.layout.item_module, null);
					// Only items with action params can be removed later by id
					if (item.getItemAction() != null
							&& item.getItemAction().getParams() != null) {
						// The tag is the whole ModuleData, not the single item; removeModuleView
						// reads it back to match an id.
						view.setTag(moduleData);
					}
					RoundCornerImageView imageView = (RoundCornerImageView) view
							.findViewById(R.id.module_icon);
					TextView titleText = (TextView) view
							.findViewById(R.id.module_title);
					TextView contentText = (TextView) view
							.findViewById(R.id.module_content);
					// The item title goes into module_content, while the style text goes into
					// module_title.
					if (!TextUtils.isEmpty(item.getTitle())) {
						contentText.setText(item.getTitle());
					}
					TextView brief=(TextView)view.findViewById(R.id.brief_text);
					if(!TextUtils.isEmpty(item.getClassify())){
						brief.setText(item.getClassify());
					}
					ImageLoaderHelper.displayImage2(item.getIcon(), imageView);
					if (item.getStyle() != null) {
						if (!TextUtils.isEmpty(item.getStyle().getText())) {
							titleText.setText(item.getStyle().getText());
						}
						// The colour is trimmed before both the empty check and the parse, so a
						// value with surrounding spaces is still accepted.
						if (item.getStyle().getColor() != null
								&& !TextUtils.isEmpty(item.getStyle().getColor()
								.trim())) {
							titleText.setBackgroundDrawable(createRoundBackground(35, item.getStyle().getColor().trim()));
						}
					}

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					moduleContainer.addView(view, layoutParams);

					// The tag is the fixed prefix followed by the title; a null title is appended
					// as the text "null".
					imageView
							.setTag("上网-推荐." + item.getTitle());
					item.setClickAction(imageView, activity);
				}
			}
		} catch (Exception e) {
			CommonActivity.logException(getClass(), e);
			messageHandler.sendEmptyMessage(108);
		}
	}

	// Removes the module view whose item action points at the given id ("id=<moduleId>")
	void removeModuleView(int moduleId) {
		// Scans every child and compares the text after "id=" with the number. For moduleId 42,
		// "id=42" matches, but "id=420" and "xid=42" do not. The break leaves only the item loop,
		// so a later matching child replaces an earlier one, and at most one view is removed.
		View deletedView = null;
		ModuleData deletedData = null;
		for (int x = 0; x < moduleContainer.getChildCount(); x++) {
			View view = moduleContainer.getChildAt(x);
			if (view.getTag() != null) {
				ModuleData d = (ModuleData) view.getTag();
				if (d != null && d.getDataitems() != null) {
					for (Dataitem item : d.getDataitems()) {
						if (item.getItemAction() != null
								&& !TextUtils.isEmpty(item.getItemAction()
										.getParams())) {
							String params = item.getItemAction().getParams();
							if (params.startsWith("id=")
									&& params.substring(3).equals(
											String.valueOf(moduleId))) {
								deletedView = view;
								deletedData = d;
								break;
							}
						}
					}
				}
			}
		}

		if (deletedView != null) {
			moduleContainer.removeView(deletedView);
		}

		// Removes the same ModuleData from the backing list so that data and views agree.
		if (moduleDatas.contains(deletedData)) {
			moduleDatas.remove(deletedData);
		}
	}

	/**
	 * Renders the cache only when offline. An empty cache shows the refresh button instead. When
	 * online it only starts the spinner, and the refresh callbacks deliver the data.
	 */
	private void loadCachedData() {
		if (!NetworkUtils.isNetworkConnected()) {
			String json = (String) DataManager.getStringConfigSource().getData();
			loadingView.setVisibility(View.INVISIBLE);
			if (TextUtils.isEmpty(json)) {
				moduleScrollView.setVisibility(View.INVISIBLE);
				refreshButton.setVisibility(View.VISIBLE);
			} else {
				renderModules(json);
			}
		} else {
			showLoading();
		}
	}

	/**
	 * The preference defaults to false and is set to true before the guide is shown, so the guide
	 * appears only once per stored preference.
	 */
	private void showGuideIfNeeded() {
		boolean showCynoToGuide = PrefsStore.getBooleanPrefOr(
				PrefKey.SHOW_HIWIFIY_GUIDE.getKey(), false);
		if (!showCynoToGuide) {
			PrefsStore.putBooleanPref(PrefKey.SHOW_HIWIFIY_GUIDE.getKey(), true);
			((HomeActivity) activity).showGuide(R.drawable.guide_cynoto);
		}
	}

	/**
	 * Results come back through CynoToLoadCallback, apart from the reload path in showLoading.
	 */
	private void refreshFromNetwork() {
		DataManager.getStringConfigSource().refresh(false,
				new CynoToLoadCallback(this));
	}

	/**
	 * Hides the modules and the refresh button, starts the spinner and asks for fresh data through
	 * CynoToReloadCallback.
	 */
	final void showLoading() {
		// The module row and refresh button are hidden before the spinner starts, so only the
		// loading state shows while the reload runs.
		refreshButton.setVisibility(View.INVISIBLE);
		moduleScrollView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		if (!loadingAnimation.isRunning())
			loadingAnimation.start();
		DataManager.getStringConfigSource().refresh(
				new CynoToReloadCallback(this));
	}

	/**
	 * Stops the spinner and leaves only the refresh button visible, which is the retry state;
	 * refreshButton's click can then lead back to showLoading.
	 */
	final void hideLoading() {
		if (loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		moduleContainer.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Going offline while the spinner shows switches to the retry state. Coming online while the
	 * refresh button shows starts a reload. Any other state is left unchanged.
	 */
	final void refreshOnVisible() {
		if (!NetworkUtils.isNetworkConnected()) {
			if (loadingView.getVisibility() == View.VISIBLE) {
				if (loadingAnimation != null && loadingAnimation.isRunning()) {
					loadingAnimation.stop();
				}
				loadingView.setVisibility(View.INVISIBLE);
				moduleScrollView.setVisibility(View.INVISIBLE);
				refreshButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (refreshButton.getVisibility() == View.VISIBLE) {
				showLoading();
			}
		}
	}

	@Override
	public void onRefreshWifiStatus() {
		super.onRefreshWifiStatus();
		((HomeActivity) activity).onRefreshWifiStatus();
	}

	// Shows the name of the current network (or its state) as the WLAN entry text
	public void updateWlanTitle() {
		if (WifiUtils.isWifiEnabled(activity)) {
			// getNetEndFull is multiplied by 1000L as a long, so it is treated as seconds and
			// compared with the current time in milliseconds. For example, 5000 becomes 5,000,000
			// ms. A null profile skips this branch.
			if (AppState.getUserProfile() != null
					&& System.currentTimeMillis() >= AppState
							.getUserProfile().getNetEndFull() * 1000L) {
				if (NetworkUtils.isMobileConnected()) {
					setTitleText(activity.getResources().getString(
							R.string.tab_move_net));
				} else {
					setTitleText(NetworkMonitor.getInstance().getSsid());
				}
			} else if (WifiHelper.getInstance().isAvailable()) {
				// Connected to a network the monitor reports as isCynoTo: show its SSID.
				if ((NetworkMonitor.getInstance().isCynoTo() && NetworkMonitor
						.getInstance().isConnected())) {
					setTitleText(NetworkMonitor.getInstance().getSsid());
				} else if (WifiHelper.getInstance().getAvailableList() != null
						&& WifiHelper.getInstance().getAvailableList().size() > 0) {
					if (NetworkMonitor.getInstance().isCynoTo()) {
						setTitleText(NetworkMonitor.getInstance().getSsid());
					} else {
						// If the current network is not reported as isCynoTo but networks are
						// available, the inherited wlanName is shown.
						setTitleText(wlanName);
					}
				} else {
					setTitleText(NetworkMonitor.getInstance().getSsid());
				}
			} else {
				if (NetworkUtils.isMobileConnected()) {
					setTitleText(activity.getResources().getString(
							R.string.tab_move_net));
				} else {
					setTitleText(NetworkMonitor.getInstance().getSsid());
				}
			}
		} else {
			// Shown when Wi-Fi is switched off, whatever the profile or mobile state.
			setTitleText("WLAN未开启");
		}
	}
	
	private void setTitleText(String text){
		// Null or empty text leaves the previous title in place; otherwise " >" is appended.
		if(!TextUtils.isEmpty(text)){
			moreTextView.setText(text+" >");
		}
	}

}
