/*
 * Lists the user's repair requests in a pull-to-refresh grid on the shared metro_center_news
 * layout. onCreate titles the screen, shows the menu button, posts RepairRefreshTask and installs
 * the refresh and load-more handlers; initData requests the repair list into RepairListCallback.
 * Tapping a row opens HitchDeatilActivity for that repair, the menu button opens
 * WriteRepairListActivity, and onRestart swaps in restart variants of the task and handlers.
 */
package io.cynoto.ui.activity.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.bean.factory.RepairBase;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FactoryRepairActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	PtrClassicFrameLayout ptrClassicFrameLayout;
	GridViewWithHeaderAndFooter mGridView;
	RepairListAdapter mAdapter;
	/**
	 * onItemClick uses the clicked position directly as an index into this list, so the list must
	 * hold the rows in grid order.
	 */
	List<RepairBase> list = new ArrayList<RepairBase>();
	
	final void initData(){
		ApiClient.request(RequestType.TYPE_GET_FACTORY_REPAIR_LIST, null, new RepairListCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		case R.id.menu_btn:
			Intent intent = new Intent(this, WriteRepairListActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_center_news);
		((TextView)findViewById(R.id.titleName)).setText("我的报修");
		
		findViewById(R.id.common_back).setOnClickListener(this);
		findViewById(R.id.menu_btn).setOnClickListener(this);
		// Because the layout is shared with the news and survey screens, this screen makes the
		// menu button and its text visible explicitly.
		findViewById(R.id.menu_btn).setVisibility(View.VISIBLE);
		
		findViewById(R.id.menu_text).setVisibility(View.VISIBLE);
		
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_grid_frame);
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.load_more_grid_view);
		mGridView.setOnItemClickListener(this);
		
		ptrClassicFrameLayout.postDelayed(new RepairRefreshTask(this), 50);
		ptrClassicFrameLayout.setPtrHandler(new RepairPtrHandler(this));
		ptrClassicFrameLayout.setLoadMoreHandler(new RepairLoadMoreHandler(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RepairBase base = list.get(position);
		Intent intent = new Intent(this, HitchDeatilActivity.class);
		intent.putExtra("repair_id", base.getId());
		startActivity(intent);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs whenever the activity returns from being stopped, for example after
		// WriteRepairListActivity or HitchDeatilActivity closes; the handlers set in onCreate are
		// replaced, not added to.
		ptrClassicFrameLayout.postDelayed(new RepairRestartRefreshTask(this), 50);
		ptrClassicFrameLayout.setPtrHandler(new RepairRestartPtrHandler(this));
		ptrClassicFrameLayout.setLoadMoreHandler(new RepairRestartLoadMoreHandler(this));
	}
}
