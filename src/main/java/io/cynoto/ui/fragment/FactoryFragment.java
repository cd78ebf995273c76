/*
 * Shows the factory-affairs home tab: a header, a scrolling notice view and four "more" links that
 * open the news list (with two different type extras), the repair screen and the survey screen.
 * The first time the tab becomes visible, onHiddenChanged shows the loading box and sends the
 * factory index request through ApiClient, passing a FactoryIndexCallback that holds this
 * fragment. Each time the tab is shown, it also checks the factory radio button in HomeActivity.
 */
package io.cynoto.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.factory.FactoryNewsActivity;
import io.cynoto.ui.activity.factory.FactoryRepairActivity;
import io.cynoto.ui.activity.factory.FactorySurveyActivity;
import io.cynoto.ui.view.VerticalTextview;

public class FactoryFragment extends BaseHomeFragment implements OnClickListener{
	ListView listView;
	FrameLayout loadingLayout;
	LinearLayout listContainer;
	VerticalTextview noticeView;
	/**
	 * Cleared after the first showing, so the index request is sent only once for each fragment
	 * instance.
	 */
	private boolean	firstShow = true;
	
	/**
	 * 动态设置ListView的高度
	 */
	public void fitListViewHeight(ListView listView) {  
		  
	    // Sums the measured height of every adapter row plus one divider between each pair of
	    // rows, then fixes the ListView height to that total so that all rows fit. For example, 3
	    // rows of 40 px with 2 px dividers give 40*3 + 2*(3-1) = 124 px. Without an adapter, the
	    // layout params are left untouched.
	    ListAdapter listAdapter = listView.getAdapter();   
	    if (listAdapter == null) {  
	        return;  
	    }  
	      
	    int totalHeight = 0;  
	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  //listAdapter.getCount()返回数据项的数目  
	        View listItem = listAdapter.getView(i, null, listView);  
	        // Passing 0 for both specs measures the row as UNSPECIFIED, so each row reports its
	        // natural height rather than one limited by the list.
	        listItem.measure(0, 0);  //计算子项View 的宽高  
	        totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度  
	    }  
	  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();  
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
	    //listView.getDividerHeight()获取子项间分隔符占用的高度  
	    //params.height最后得到整个ListView完整显示需要的高度  
	    listView.setLayoutParams(params);  
	}  
	
	public void loadFactoryIndex() {
		// The box is shown before the request so that progress is visible while the index loads;
		// nothing in this class hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
		ApiClient.request(RequestType.TYPE_GET_FACTORY_INDEX,
				   null, new FactoryIndexCallback(FactoryFragment.this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stores the host in the inherited activity field; the cast throws if the host is not a
		// CommonActivity.
		activity = (CommonActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_factory, container, false);
		((TextView) rootView.findViewById(R.id.header_id)).setText("厂务");
		rootView.findViewById(R.id.notice_more_txt).setOnClickListener(this);
		rootView.findViewById(R.id.news_more_txt).setOnClickListener(this);
		rootView.findViewById(R.id.repair_more_txt).setOnClickListener(this);
		rootView.findViewById(R.id.suggestion_more_txt).setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.lv);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_box);
		listContainer = (LinearLayout) rootView.findViewById(R.id.list_container);
		noticeView = (VerticalTextview) rootView.findViewById(R.id.notice_area);
		noticeView.setTextStyle(14.0F, 5, Color.BLACK);
		noticeView.setScrollInterval(5000L);
		noticeView.setAnimationDurations(500L, 2000L);
		
		return rootView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Loading waits for the first time the tab is shown rather than happening in onCreateView,
		// so a tab that stays hidden never requests data.
		if (!hidden && firstShow) {
			loadFactoryIndex();
			firstShow = false;
		}
		if (!hidden) {
			// Runs on every show and relies on HomeActivity having already set its static radio
			// field.
			HomeActivity.mFactoryRadio.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The notice and news links open the same FactoryNewsActivity and differ only in the
		// string "type" extra: "2" for notices and "1" for news.
		case R.id.notice_more_txt:
			Intent intent=new Intent(getActivity(),FactoryNewsActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.news_more_txt:
			Intent intentNotice=new Intent(getActivity(),FactoryNewsActivity.class);
			intentNotice.putExtra("type", "1");
			startActivity(intentNotice);
			break;
		case R.id.repair_more_txt:
			startActivity(new Intent(getActivity(),FactoryRepairActivity.class));
			break;
		case R.id.suggestion_more_txt:
			startActivity(new Intent(getActivity(),FactorySurveyActivity.class));
			break;
		}
	}
}
