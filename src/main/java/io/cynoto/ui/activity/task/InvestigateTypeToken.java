/*
 * Captures the generic type List<InvestigateBean> so Gson can build typed beans from the JSON
 * array.
 */
package io.cynoto.ui.activity.task;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.InvestigateBean;

import java.util.List;

class InvestigateTypeToken extends TypeToken<List<InvestigateBean>> {
	final InvestigateTaskCallback callback;

	InvestigateTypeToken(InvestigateTaskCallback callback) {
		super();
		this.callback = callback;
	}
	
}
