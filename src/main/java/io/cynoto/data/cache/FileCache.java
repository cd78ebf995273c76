/*
 * Caches one object as JSON in a data-cache file chosen by the key, using Gson with a full Type so
 * generic types can be read back. A successful write refreshes the ExpiryTimer. Reads ignore
 * expiry, so callers must check isExpired themselves before trusting what get returns.
 */
package io.cynoto.data.cache;

import com.google.gson.Gson;

import io.cynoto.constant.FileType;
import io.cynoto.util.FileUtils;
import io.cynoto.util.FileUtils2;
import io.cynoto.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 文件缓存
 */
@SuppressWarnings("hiding")
public class FileCache<T> implements Cache<T> {
	private final String key;

	private final Type type;

	private ExpiryTimer expiry;

	public FileCache(final String key, final Type type) {
		// The default timeout is 30 minutes: 1000 * 60 * 30 = 1,800,000 ms.
		this(key, type, 1000 * 60 * 30);
	}

	public FileCache(final String key, final Type type, long timeoutMillis) {
		this.key = key;
		this.type = type;

		this.expiry = new ExpiryTimer(key, timeoutMillis);
	}

	@Override
	public T get() {
		File cacheFile = cacheFile();
		if (cacheFile != null) {
			T ret = null;
			FileInputStream ins = null;
			try {
				ins = new FileInputStream(cacheFile);
				String jsonStr = FileUtils2.readStreamToString(ins);

				// Any open, read or parse failure is logged and leaves ret null, so a missing or
				// corrupt file looks the same as an empty cache.
				ret = (T) new Gson().fromJson(jsonStr, type);
			} catch (Exception e) {
				LogUtils.logThrowable(e);
			} finally {
				if (ins != null) {
					try {
						ins.close();
					} catch (IOException e) {
					}
				}
			}
			return ret;
		}

		return null;
	}

	@Override
	public void put(T object) {
		File cacheFile = cacheFile();

		FileOutputStream outs = null;
		try {
			outs = new FileOutputStream(cacheFile);

			Gson gson = new Gson();
			String json = gson.toJson(object);
			outs.write(json.toString().getBytes());
			outs.flush();

			// The timestamp moves only after the bytes are written and flushed, so a failed write
			// keeps the old write time.
			expiry.refresh();
		} catch (Exception e) {
			LogUtils.logThrowable(e);
		} finally {
			if (outs != null) {
				try {
					outs.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public boolean isExpired() {
		return this.expiry.isExpired();
	}

	private File cacheFile() {
		return FileUtils.getFileFor(FileType.DATA_CACHE, key);
	}

}
