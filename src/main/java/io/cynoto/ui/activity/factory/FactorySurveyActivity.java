/*
 * Lists questionnaires in a pull-to-refresh grid on the shared metro_center_news layout and opens
 * the url of the tapped one in WebviewActivity. onCreate sets the title, binds the frame and grid,
 * posts SurveyRefreshTask after 50 ms and installs the refresh and load-more handlers; initData
 * requests the question list, with no parameters, into SurveyListCallback.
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
import io.cynoto.bean.factory.QuestionBase;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FactorySurveyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	PtrClassicFrameLayout ptrClassicFrameLayout;
	GridViewWithHeaderAndFooter mGridView;
	SurveyAdapter factorySurveyAdapter;
	/**
	 * onItemClick uses the clicked position directly as an index into this list, so the list must
	 * hold the rows in grid order.
	 */
	List<QuestionBase> mList = new ArrayList<QuestionBase>();
	
	
	final void initData(){
		ApiClient.request(RequestType.TYPE_GET_FACTORY_QUESTION, null, new SurveyListCallback(this));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_center_news);
		
		((TextView)findViewById(R.id.titleName)).setText("问卷调查");
		
		findViewById(R.id.common_back).setOnClickListener(this);
		
		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_grid_frame);
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.load_more_grid_view);
		
		// Item clicks are wired before the first refresh is posted.
		mGridView.setOnItemClickListener(this);
		
		ptrClassicFrameLayout.postDelayed(new SurveyRefreshTask(this), 50);
		
		ptrClassicFrameLayout
		.setPtrHandler(new SurveyPtrHandler(this));

		ptrClassicFrameLayout.setLoadMoreHandler(new SurveyLoadMoreHandler(this));
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,WebviewActivity.class);
		// Passes the item's url unchanged under the "url" extra.
		intent.putExtra("url", mList.get(position).getUrl());
		startActivity(intent);
	}
}
