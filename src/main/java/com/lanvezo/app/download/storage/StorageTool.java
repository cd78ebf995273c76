package com.lanvezo.app.download.storage;

import android.content.Context;
import android.os.Environment;

import com.lanvezo.app.imageload.ImageLoaderConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds writable cache directories (sdcard first, then the app's own cache) and their free space. */
public class StorageTool {
	public static List<CacheDirectoryInfo> GetVideoCachePaths(String subDir) {
		List<CacheDirectoryInfo> list = new ArrayList<CacheDirectoryInfo>();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			add(list, new File(Environment.getExternalStorageDirectory(), subDir), true);
		}
		Context context = ImageLoaderConfig.getContext();
		if (context != null) {
			add(list, new File(context.getCacheDir(), subDir), false);
		}
		return list;
	}

	private static void add(List<CacheDirectoryInfo> list, File dir, boolean isSdcard) {
		if (dir.isDirectory() || dir.mkdirs()) {
			CacheDirectoryInfo info = new CacheDirectoryInfo();
			info.dir = dir;
			info.isSdcard = isSdcard;
			UpdateVideoCacheInfo(info);
			list.add(info);
		}
	}

	public static void UpdateVideoCacheInfo(CacheDirectoryInfo info) {
		info.bytes_available = info.dir.getUsableSpace();
	}
}
