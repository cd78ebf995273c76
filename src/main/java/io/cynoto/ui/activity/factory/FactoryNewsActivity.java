/*
 * Shows a pull-to-refresh grid of either notices or articles, chosen by the "type" extra: "2"
 * selects the notice title and list request, and any other value selects the article ones.
 * onCreate sets the title, binds the frame and grid, posts AutoRefreshTask and installs the
 * refresh and load-more handlers. initData issues the list request, and its result goes to the
 * matching callback.
 */
package io.cynoto.ui.activity.factory;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.bean.factory.FactoryIndexBase;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FactoryNewsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read once in onCreate; it is null when the extra is absent, which falls into the article
	 * branch.
	 */
	private String type;
	PtrClassicFrameLayout ptrClassicFrameLayout;
	GridViewWithHeaderAndFooter mGridView;
	BaseAdapter mAdapter;
	List<FactoryIndexBase> mList = new ArrayList<FactoryIndexBase>();

	final void initData() {
		if ("2".equals(type)) {
			ApiClient.request(RequestType.TYPE_GET_FACTORY_GONGGAO_LIST, null,
					new GonggaoListCallback(this));
		} else {
			ApiClient.request(RequestType.TYPE_GET_FACTORY_ARTICLE_LIST, null,
					new ArticleListCallback(this));
		}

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

		findViewById(R.id.common_back).setOnClickListener(this);

		type = getIntent().getStringExtra("type");

		if ("2".equals(type)) {
			((TextView) findViewById(R.id.titleName)).setText("公告列表");
		} else {
			((TextView) findViewById(R.id.titleName)).setText("文章活动");
		}

		ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_grid_frame);
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.load_more_grid_view);

		// AutoRefreshTask runs 50 ms later on the frame's message queue, after type and both views
		// have been set.
		ptrClassicFrameLayout.postDelayed(new AutoRefreshTask(this), 50);

		ptrClassicFrameLayout
				.setPtrHandler(new PtrRefreshHandler(this));

		ptrClassicFrameLayout.setLoadMoreHandler(new NewsLoadMoreHandler(this));
	}
}
