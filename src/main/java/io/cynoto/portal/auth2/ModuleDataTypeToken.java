/*
 * Gson type token whose getType() gives List<ModuleData>; NetAdCallback uses it to deserialize ad
 * modules.
 */
package io.cynoto.portal.auth2;

import com.google.gson.reflect.TypeToken;

import io.cynoto.viewbuilder.ModuleData;

import java.util.List;

class ModuleDataTypeToken extends TypeToken<List<ModuleData>> {
    final NetAdCallback owner;

    ModuleDataTypeToken(NetAdCallback netAdCallback) {
        owner = netAdCallback;
    }
}
