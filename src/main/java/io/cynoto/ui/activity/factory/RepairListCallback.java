package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.RepairBase;

import java.util.List;

/**
 * Repair list answer: fills the list (data) in the order shown and ends the refresh.
 */
public class RepairListCallback implements OnApiComplete {
	private final FactoryRepairActivity activity;

	public RepairListCallback(FactoryRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.ptrClassicFrameLayout.refreshComplete();
		if (body.error_code == ErrorCode.SUCCESS && body.content instanceof JSONObject) {
			List<RepairBase> list = JSON.parseArray(((JSONObject) body.content).getString("data"), RepairBase.class);
			activity.list.clear();
			if (list != null) {
				activity.list.addAll(list);
			}
			if (activity.mAdapter == null) {
				activity.mAdapter = new RepairListAdapter(activity, activity.list);
				activity.mGridView.setAdapter(activity.mAdapter);
			} else {
				activity.mAdapter.notifyDataSetChanged();
			}
		}
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
