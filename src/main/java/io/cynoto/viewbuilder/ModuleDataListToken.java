/*
 * Gson type token for List<ModuleData>, letting Gson parse JSON into a typed module list despite
 * generic erasure.
 */
package io.cynoto.viewbuilder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModuleDataListToken extends TypeToken<List<ModuleData>> {

	final IndexModuleManager manager;

	ModuleDataListToken(IndexModuleManager manager) {
		this.manager = manager;
	}
}
