package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.QuestionBase;

import java.util.List;

/**
 * Survey list answer: fills the list (data) and ends the refresh.
 */
public class SurveyListCallback implements OnApiComplete {
	private final FactorySurveyActivity activity;

	public SurveyListCallback(FactorySurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.ptrClassicFrameLayout.refreshComplete();
		if (body.error_code == ErrorCode.SUCCESS && body.content instanceof JSONObject) {
			List<QuestionBase> list = JSON.parseArray(((JSONObject) body.content).getString("data"), QuestionBase.class);
			activity.mList.clear();
			if (list != null) {
				activity.mList.addAll(list);
			}
			if (activity.factorySurveyAdapter == null) {
				activity.factorySurveyAdapter = new SurveyAdapter(activity, activity.mList);
				activity.mGridView.setAdapter(activity.factorySurveyAdapter);
			} else {
				activity.factorySurveyAdapter.notifyDataSetChanged();
			}
		}
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
