package io.cynoto.video;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.util.StringUtils;

/**
 * Channel schedule: one page per day (yesterday, today, tomorrow).
 */
class LiveChannelCallback implements OnApiComplete {
	final BesTVPlayLiveActivity activity;

	LiveChannelCallback(BesTVPlayLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (activity.isFinishing() || body.error_code != ErrorCode.SUCCESS || body.content == null) {
			return;
		}
		VideoLiveChannel channel = JSON.parseObject(JSON.toJSONString(body.content), VideoLiveChannel.class);
		if (channel == null || channel.data == null || channel.data.tvs == null) {
			return;
		}
		if (StringUtils.isEmpty(activity.title) && !StringUtils.isEmpty(channel.data.name)) {
			activity.title = channel.data.name;
			activity.top_movie_name.setText(activity.title);
		}
		activity.initLiveItem(channel.data.tvs);
	}
}
