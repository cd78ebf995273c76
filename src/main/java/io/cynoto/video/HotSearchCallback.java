package io.cynoto.video;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.util.StringUtils;

/**
 * Hot search words: shown in the hot grid, a tap searches one.
 */
class HotSearchCallback implements OnApiComplete {
	final VideoSearchActivity activity;

	HotSearchCallback(VideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (activity.isFinishing() || body.error_code != ErrorCode.SUCCESS || body.content == null) {
			return;
		}
		VideoBesTVSearch hot = JSON.parseObject(JSON.toJSONString(body.content), VideoBesTVSearch.class);
		if (hot == null || hot.data == null) {
			return;
		}
		String[] words = new String[hot.data.size()];
		for (int i = 0; i < words.length; i++) {
			VideoBesTVSearch.SearchData word = hot.data.get(i);
			words[i] = StringUtils.isEmpty(word.name) ? word.title : word.name;
		}
		activity.gv_search_hot.setAdapter(new SearchHistoryAdapter(activity, words));
	}
}
