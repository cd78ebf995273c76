package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.FactoryIndexBase;

import java.util.List;

/**
 * Article list answer: fills the list (data) and ends the refresh. Also used for the notice list.
 */
public class ArticleListCallback implements OnApiComplete {
	final FactoryNewsActivity activity;

	public ArticleListCallback(FactoryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.ptrClassicFrameLayout.refreshComplete();
		if (body.error_code != ErrorCode.SUCCESS || !(body.content instanceof JSONObject)) {
			activity.ptrClassicFrameLayout.loadMoreComplete(false);
			return;
		}
		JSONObject content = (JSONObject) body.content;
		List<FactoryIndexBase> list = JSON.parseArray(content.getString("data"), FactoryIndexBase.class);
		activity.mList.clear();
		if (list != null) {
			activity.mList.addAll(list);
		}
		if (activity.mAdapter == null) {
			activity.mAdapter = new FactoryNewsAdapter(activity, activity.mList);
			activity.mGridView.setAdapter(activity.mAdapter);
			activity.mGridView.setOnItemClickListener(new NewsItemClickListener(activity));
		} else {
			activity.mAdapter.notifyDataSetChanged();
		}
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
