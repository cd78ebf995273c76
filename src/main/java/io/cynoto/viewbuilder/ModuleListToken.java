/*
 * Gson type token capturing List<Dataitem> for parsing a module's item JSON.
 */
package io.cynoto.viewbuilder;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModuleListToken extends TypeToken<List<Dataitem>> {

	final BaseModule module;

	ModuleListToken(BaseModule module) {
		this.module = module;
	}
}
