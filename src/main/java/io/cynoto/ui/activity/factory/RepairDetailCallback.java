package io.cynoto.ui.activity.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.RepairBase;
import io.cynoto.bean.factory.RepairDetail;
import io.cynoto.util.ImageLoaderHelper;

import android.text.TextUtils;
import android.view.View;

/**
 * Repair detail answer: the request's fields, its picture and its progress log.
 */
public class RepairDetailCallback implements OnApiComplete {
	private final HitchDeatilActivity activity;

	public RepairDetailCallback(HitchDeatilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.waitDialogClose();
		if (body.error_code != ErrorCode.SUCCESS || !(body.content instanceof JSONObject)
				|| Boolean.FALSE.equals(((JSONObject) body.content).getBoolean("success"))) {
			activity.showToast("报修单加载失败");
			return;
		}
		RepairDetail detail = JSON.toJavaObject((JSONObject) body.content, RepairDetail.class);
		RepairBase base = detail.getRepairDetail();
		if (base != null) {
			activity.tv_factory_hitch_number.setText(String.valueOf(base.getId()));
			activity.tv_factory_hitch_time.setText(base.getDate());
			activity.tv_factory_hitch_floor_no.setText(base.getFloor_no());
			activity.tv_factory_hitch_room_no.setText(base.getRoom());
			activity.tv_factory_hitch_type.setText(base.getType());
			activity.tv_factory_hitch_details.setText(base.getDescription());
			activity.tv_factory_hitch_info.setText(base.getStatus_cn());
			if (!TextUtils.isEmpty(base.getSmeta())) {
				activity.img_factory_hitch_imageview.setVisibility(View.VISIBLE);
				ImageLoaderHelper.displayImage2(base.getSmeta(), activity.img_factory_hitch_imageview);
			}
		}
		if (detail.getRepairLog() != null) {
			activity.initRepairProgress(detail.getRepairLog());
		}
	}
}
