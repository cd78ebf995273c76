/*
 * Captures the generic type List<ModuleData> in a TypeToken subclass so Gson can deserialise
 * module lists, which a plain Class object cannot describe.
 */
package io.cynoto.ui.fragment;

import com.google.gson.reflect.TypeToken;

import io.cynoto.viewbuilder.ModuleData;

import java.util.List;

class ModuleListTypeToken extends TypeToken<List<ModuleData>> {

    final CynoToFragment fragment;

    ModuleListTypeToken(final CynoToFragment fragment) {
        this.fragment = fragment;
    }
}
