/*
 * Shows the index tab: a pull-to-refresh container whose module views IndexModuleManager builds
 * from JSON. Cached JSON is rendered once as soon as the activity exists. loadModules asks the
 * manager for fresh data when online, or ends the refresh at once when offline. postRefresh and
 * stopRefreshing clear the refreshing flag and post update runnables on uiHandler.
 * onActivityCreated also schedules a runnable one second later and initialises VideoViewShell with
 * a listener.
 */
package io.cynoto.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.app.view.VideoViewShell;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.data.source.DataManager;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.NetworkUtils;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.pulltorefresh.PullRefreshHeader;
import io.cynoto.ui.view.pulltorefresh.PullRefreshLayout;
import io.cynoto.viewbuilder.IndexModuleManager;

public class IndexFragment extends BaseFragment {

	PullRefreshLayout refreshLayout;
	LinearLayout contentContainer;
	private boolean dataRendered = false;
	boolean refreshing = false;
	/**
	 * Created at field initialisation on the thread that builds the fragment, and used for every
	 * UI update posted after a load.
	 */
	private Handler uiHandler = new Handler();
	BaseListener moduleListener = new IndexModuleListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_index, container, false);
		refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.layout_content);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.container_content);
		titleIcon = (ImageView) rootView.findViewById(R.id.title_icon);
		titleText = (TextView) rootView.findViewById(R.id.title_text);
		subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);
		hintText = (TextView) rootView.findViewById(R.id.hint_text);
		clickView = titleIcon;

		setupRefreshLayout();

		return rootView;
	}

	private void setupRefreshLayout() {
		refreshLayout.setOnRefreshListener(new IndexRefreshListener(this));
		// A single grey colour is used for the refresh indicator.
		refreshLayout.setColorSchemeColors(new int[] { Color.GRAY });
		PullRefreshHeader header = new PullRefreshHeader(activity,
				refreshLayout);
		refreshLayout.setRefreshDrawable(header);
		refreshLayout
				.setBackgroundResource(R.color.horizontal_scroll);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (CommonActivity) getActivity();
		// Shows cached modules immediately, before the delayed runnable and any network load.
		renderCachedModules();

		// Runs IndexFragmentRunnable 1000 ms after the activity is created.
		uiHandler.postDelayed(new IndexFragmentRunnable(this), 1000L);
		VideoViewShell.InitShellApplicationContext(getActivity(), new IndexInitListener(this));
	}

	final void loadModules() {
		if (NetworkUtils.isNetworkConnected()) {
			// Calls renderCachedModules again in case the cache was empty at start and has since
			// been filled.
			renderCachedModules();
			IndexModuleManager.getInstance().loadData(this, activity,
					contentContainer);
		} else {
			stopRefreshing();
		}
	}

	// Renders the cached module json once, before fresh data arrives
	private void renderCachedModules() {
		// dataRendered stays false while the cache is empty, so each later call tries again until
		// some JSON is rendered.
		if (!dataRendered) {
			String json = (String) DataManager.getIndexModuleSource()
					.getData();
			LogUtils2.logErrorFoos("IndexFragment.json:" + json);
			if (!TextUtils.isEmpty(json)) {
				IndexModuleManager.getInstance().renderWithJson(json,
						activity, contentContainer);
				dataRendered = true;
			}
		}
	}

	public void triggerRefresh() {
		refreshLayout.setRefreshing(true, true);
	}

	public void refreshIfOnline() {
		// Ends the refresh only when the device is offline and a refresh is in progress; in every
		// other case this does nothing.
		if (!NetworkUtils.isNetworkConnected() && refreshing) {
			stopRefreshing();
		}
	}

	public void postRefresh() {
		// The flag is cleared before the runnable is posted, so checks such as refreshIfOnline see
		// the finished state at once.
		refreshing = false;
		uiHandler.post(new IndexUpdateRunnable(this));
	}

	public void stopRefreshing() {
		refreshing = false;
		uiHandler.post(new IndexUpdateFailedRunnable(this));
	}

}
