/*
 * Gson type token that captures the generic type List<ModuleData>, so JSON arrays deserialize into
 * module lists.
 */
package io.cynoto.ui.activity.task;

import com.google.gson.reflect.TypeToken;

import io.cynoto.viewbuilder.ModuleData;

import java.util.List;

class ModuleDataTypeToken extends TypeToken<List<ModuleData>> {
	final TaskAdsLoader owner;
	
	ModuleDataTypeToken(TaskAdsLoader owner) {
		this.owner = owner;
	}
}
