package io.cynoto.ui.activity.factory;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.bean.factory.TermsBase;

import java.util.List;

/**
 * Fault types answer: one radio button per type, its view id being the type id that the form sends.
 */
public class TermsCallback implements OnApiComplete, RadioGroup.OnCheckedChangeListener {
	private final WriteRepairListActivity activity;

	public TermsCallback(WriteRepairListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (body.error_code != ErrorCode.SUCCESS || !(body.content instanceof JSONObject)) {
			return;
		}
		List<TermsBase> terms = JSON.parseArray(((JSONObject) body.content).getString("data"), TermsBase.class);
		if (terms == null) {
			return;
		}
		activity.radioGroup.removeAllViews();
		for (TermsBase term : terms) {
			RadioButton button = new RadioButton(activity);
			button.setId(term.getId());
			button.setText(term.getName());
			activity.radioGroup.addView(button);
		}
		activity.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.radioCheck = checkedId != -1;
	}
}
