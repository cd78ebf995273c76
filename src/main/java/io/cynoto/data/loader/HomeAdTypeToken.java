/*
 * Captures the generic List<HomeAd> type so Gson can read the cached file.
 */
package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.HomeAd;

import java.util.List;

class HomeAdTypeToken extends TypeToken<List<HomeAd>> {
}
