package io.cynoto.video;

import android.view.View;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;

/**
 * Search answer: the matching programs replace the history and hot words; none shows the no-result
 * text.
 */
class SearchResultCallback implements OnApiComplete {
	final VideoSearchActivity activity;

	SearchResultCallback(VideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.waitDialogClose();
		if (activity.isFinishing()) {
			return;
		}
		activity.searchDatas.clear();
		if (body.error_code == ErrorCode.SUCCESS && body.content != null) {
			VideoBesTVSearch result = JSON.parseObject(JSON.toJSONString(body.content), VideoBesTVSearch.class);
			if (result != null && result.data != null) {
				activity.searchDatas.addAll(result.data);
			}
		}
		activity.ll_search.setVisibility(View.GONE);
		if (activity.mAdapter == null) {
			activity.mAdapter = new SearchResultAdapter(activity);
			activity.list_find_search.setAdapter(activity.mAdapter);
		} else {
			activity.mAdapter.notifyDataSetChanged();
		}
		boolean none = activity.searchDatas.isEmpty();
		activity.tv_search_no_result.setVisibility(none ? View.VISIBLE : View.GONE);
		activity.list_find_search.setVisibility(none ? View.GONE : View.VISIBLE);
	}
}
