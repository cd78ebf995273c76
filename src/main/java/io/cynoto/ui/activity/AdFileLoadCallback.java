/*
 * Takes the result of one file download. It records the local path under a key in an item JSON
 * object, then saves the whole cache JSON to the "loaderData" preference. The item is expected to
 * sit inside that cache tree, so the saved string includes the new path.
 */
package io.cynoto.ui.activity;

import android.util.Log;

import io.cynoto.util.DownloadCallback;
import io.cynoto.util.FileUtils2;
import io.cynoto.util.JsonUtils;
import io.cynoto.util.PrefsStore;

import java.io.File;

import org.json.JSONObject;

class AdFileLoadCallback implements DownloadCallback {
	final AdLoaderThread owner;
	final JSONObject data;
	final String key;
	final JSONObject loaderData;

	AdFileLoadCallback(AdLoaderThread owner,JSONObject data,String key,JSONObject loaderData) {
		this.owner = owner;
		this.data = data;
		this.key = key;
		this.loaderData = loaderData;
	}

	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			Log.i("loadFile", "obj is null");
			return;
		}
		File file = (File) obj;
		// An empty file is removed and nothing is recorded, so the item keeps whatever path it
		// had.
		if (file.length() == 0) {
			FileUtils2.deleteFile(file);
			return;
		}
		String url_filename = JsonUtils.optString(data, key);
		// An older file recorded under the same key is deleted when its path differs, so only the
		// newest download stays on disk.
		if (!"".equalsIgnoreCase(url_filename)&& !url_filename.equalsIgnoreCase(file.getAbsolutePath())) {
			FileUtils2.deleteFile(new File(url_filename));
		}
		JsonUtils.putValue(data, key, file.getAbsolutePath());
		PrefsStore.putStringPref("loaderData", loaderData.toString());
	}

}
