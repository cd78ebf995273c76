/*
 * Captures the generic type List<ParticiapationBean> for Gson so the parsed array yields typed
 * beans.
 */
package io.cynoto.ui.activity.task;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.ParticiapationBean;

import java.util.List;

class ParticipationTypeToken extends TypeToken<List<ParticiapationBean>>{
	final ParticipationCallback callback;

	ParticipationTypeToken(ParticipationCallback callback) {
		super();
		this.callback = callback;
	}
}
