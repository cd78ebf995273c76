package io.cynoto.ui.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.util.PrefUtils;

/**
 * The video page's tabs from the server: kept under "video_tab" (the page opens with them next
 * time) and shown.
 */
class BestTvTabCallback implements OnApiComplete {

    final VideoFragment fragment;

    BestTvTabCallback(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestFinished(ResponseBody body) {
        if (fragment.getActivity() == null || body.error_code != ErrorCode.SUCCESS
                || !(body.content instanceof JSONObject)) {
            return;
        }
        JSONArray data = ((JSONObject) body.content).getJSONArray("data");
        if (data == null || data.isEmpty()) {
            return;
        }
        String tabsRaw = data.toJSONString();
        PrefUtils.putString("video_tab", tabsRaw);
        fragment.parseTabs(tabsRaw);
        fragment.tabIndicator.notifyDataSetChanged();
    }
}
