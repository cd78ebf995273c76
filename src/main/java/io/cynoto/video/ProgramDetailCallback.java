package io.cynoto.video;

import android.view.View;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.util.StringUtils;

/**
 * Program detail: title, summary, the episode strip of a series (attr "2"), the recommendations;
 * then the episode to play (a series: the one asked for, else the program's own code) starts.
 */
class ProgramDetailCallback implements OnApiComplete {
	final BesTVPlayActivity activity;

	ProgramDetailCallback(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (activity.isFinishing()) {
			return;
		}
		BesTVInfo info = body.error_code == ErrorCode.SUCCESS && body.content != null
				? JSON.parseObject(JSON.toJSONString(body.content), BesTVInfo.class) : null;
		if (info == null || info.data == null) {
			activity.ll_progress.setVisibility(View.GONE);
			activity.mloadingRate.setText("节目信息加载失败");
			return;
		}
		BesTVInfo.Data data = info.data;
		activity.title = data.title;
		activity.movie_name.setText(data.title);
		activity.tv_summary.setText(data.description);
		activity.mEpisodes.clear();
		if ("2".equals(activity.attr) && data.fdn_code2 != null && !data.fdn_code2.isEmpty()) {
			activity.mEpisodes.addAll(data.fdn_code2);
			activity.ll_grid_episode.setVisibility(View.VISIBLE);
			activity.initEpisode();
			activity.fdncode = activity.mEpisodes.get(activity.findEpisodeIndex(activity.mEpisodes, activity.episodes)).fdn_code;
			activity.movie_episode.setText("集数：" + activity.episodes);
			activity.top_movie_name.setText(data.title + "  第" + activity.episodes + "集");
		} else {
			activity.ll_grid_episode.setVisibility(View.GONE);
			activity.fdncode = StringUtils.isEmpty(data.fdn_code1) && data.fdn_code2 != null && !data.fdn_code2.isEmpty()
					? data.fdn_code2.get(0).fdn_code : data.fdn_code1;
			activity.top_movie_name.setText(data.title);
		}
		activity.recommendation_list.clear();
		if (data.recommend != null) {
			for (VideoBesTVCategory.Items item : data.recommend) {
				if (!item.vid.equals(activity.vid)) {
					activity.recommendation_list.add(item);
				}
			}
		}
		activity.initRecommendation();
		activity.mPlayer.StartPlay(activity.vid, activity.fdncode);
		activity.mHandler.sendEmptyMessageDelayed(3, 1000);
		activity.showLoadingRate();
		activity.mPlay.setEnabled(false);
	}
}
