/*
 * Builds the recommendation page inside a pull-to-refresh layout: a banner carousel, followed by
 * one video grid for each module. onCreateView inflates the layout and keeps the container and the
 * pull layout. onActivityCreated then stores the context and fragment manager before calling
 * initView, which shows any cached data at once and turns the refresh indicator on. refreshData
 * shows the cache again and asks the recommendation loader for fresh data through
 * RecommendationDataCallback. initData rebuilds the whole container from a Data object and turns
 * the indicator off.
 */
package io.cynoto.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.data.loader.DataManager;
import io.cynoto.util.StringUtils;
import io.cynoto.ui.view.ImageCycleListener;
import io.cynoto.ui.view.ImageCycleView;
import io.cynoto.ui.view.pulltorefresh.PullRefreshHandler;
import io.cynoto.ui.view.pulltorefresh.PullRefreshLayout;
import io.cynoto.ui.view.pulltorefresh.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendationFragment extends Fragment implements View.OnClickListener, PullRefreshListener {
    public LinearLayout container;
    public Context mContext;
    public FragmentManager fm;
    /**
     * loadCache reads the cache only while this is false.
     */
    private boolean isCachedLoaded = false;

    public PullRefreshLayout mPullLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initView, since initData builds its views with mContext and passes fm
        // to each grid.
        mContext = getActivity();
        fm = getActivity().getSupportFragmentManager();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View heroView = inflater.inflate(R.layout.fragment_best_tv, container, false);
        this.container = (LinearLayout) heroView.findViewById(R.id.container_data);
        mPullLayout = (PullRefreshLayout) heroView.findViewById(R.id.pull_refresh_layout);

        heroView.findViewById(R.id.cynoto_video_imgbtn).setVisibility(View.GONE);
        heroView.findViewById(R.id.cynoto_float_img).setVisibility(View.VISIBLE);

        return heroView;
    }

    public void initView() {
        container.removeAllViews();
        // With no cached data the container stays empty until fresh data reaches initData.
        loadCache();
        mPullLayout.setOnRefreshListener(new RecommendationRefreshListener(this));
        mPullLayout.setColorSchemeColors(new int[]{Color.GRAY});
        mPullLayout.setOnRefreshHandler(new PullRefreshHandler(mContext, mPullLayout));
        mPullLayout.setBackgroundResource(R.color.main_bgcolor);
        // The indicator turned on here is turned off at the end of initData.
        mPullLayout.setRefreshing(true, true);
    }

    private void loadCache() {
        if (!isCachedLoaded) {
            VideoBesTVCategory.Data cachedData = DataManager.getRecommendationModuleLoader().getData();
            if (cachedData != null) {
                initData(cachedData);
            }
        }
    }

    /**
     * Expects data.banners and data.modules to be non-null, since both are read without checks;
     * every call replaces all content in the container.
     */
    final void initData(VideoBesTVCategory.Data data) {
        container.removeAllViews();
        ArrayList<VideoBesTVCategory.Module1> data1_counts = new ArrayList<VideoBesTVCategory.Module1>();
        List<VideoBesTVCategory.Module3> data1 = data.modules;

        LinearLayout index_data1 = (LinearLayout) View.inflate(mContext, R.layout.index_data1, null);
        ImageCycleView mAdView = (ImageCycleView) index_data1.findViewById(R.id.index_data1);
        for (int i= 0; i < data.banners.size(); i++) {
            VideoBesTVCategory.Module1 ad = data.banners.get(i);
            // keep banners with a long id, or with an id and a link
            if (!StringUtils.isEmpty(ad.element_id) && (ad.element_id.length() >= 3 || !StringUtils.isEmpty(ad.element_url))) {
                data1_counts.add(ad);
            }
        }
        mAdView.setData(data1_counts, mAdCycleViewListener);
        // The carousel is taken out of the inflated wrapper first, because a view that still has a
        // parent cannot be added to another ViewGroup.
        ViewGroup parent = (ViewGroup) mAdView.getParent();
        if (parent != null) parent.removeAllViews();
        mAdView.startPlay();
        container.addView(mAdView);
        // One grid per module, added in list order below the carousel.
        for (int i = 0; i < data1.size(); i++) {
            VideoBesTVCategory.Module3 module3 = data1.get(i);
            ModuleGridsForVideo gv =  new ModuleGridsForVideo(mContext);
            gv.setMoudleData_BesTV(module3.items, module3.title, module3.element_id, fm);
            container.addView(gv);
        }

        mPullLayout.setRefreshing(false);
    }

    /**
     * Created when the fragment is constructed, so it is ready before initData first passes it to
     * the carousel.
     */
    private ImageCycleListener mAdCycleViewListener = new RecommendationAdClickListener(this);

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Only sets the indicator state again; the network fetch itself happens in refreshData.
        mPullLayout.setRefreshing(true, true);
    }

    public void refreshData() {
        // Cached content is shown before the request goes out, so the page is not blank while it
        // waits.
        loadCache();

        DataManager.getRecommendationModuleLoader().refresh(new RecommendationDataCallback(this));
    }

}
