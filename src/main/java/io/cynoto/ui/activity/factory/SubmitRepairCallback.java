package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;

/**
 * Answer to a filed repair request: on success the form closes (the list refreshes on return), else
 * the server's message is shown.
 */
public class SubmitRepairCallback implements OnApiComplete {
	private final WriteRepairListActivity activity;

	public SubmitRepairCallback(WriteRepairListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		JSONObject content = body.content instanceof JSONObject ? (JSONObject) body.content : null;
		if (body.error_code == ErrorCode.SUCCESS && content != null && content.getBooleanValue("success")) {
			activity.showToast("报修已提交");
			activity.finish();
		} else {
			activity.showToast(content != null && content.getString("msg") != null ? content.getString("msg") : "提交失败");
		}
	}
}
