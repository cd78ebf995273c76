/*
 * Resolves where the app keeps its files on external storage, and creates, deletes and measures
 * them. For the APK type, getBaseDir(FileType) tries a folder named after the package at the
 * external storage root, creating it if needed; otherwise it falls back to getBaseDir(String),
 * which names a subfolder of the app's external cache dir. createNewFile and deleteFile join that
 * base with a relative path through getFullPath. isLowVolume measures free space under the cache
 * root against THRESH_HOLD, and saveLog rewrites a single log file in a fixed external-storage
 * folder.
 */
package io.cynoto.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import io.cynoto.constants.FileType;
import io.cynoto.global.Global;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * SD卡存储文件的工具.
 */
public class StorageUtils {

	/** 文件容量的阀值约为10M */
	private static final long THRESH_HOLD = 10 * 1024 * 1024;

	/**
	 * 构造函数.
	 */
	private StorageUtils() {
	}

	/**
	 * Returns a path that ends with a separator, or null when no cache dir is available; for APK
	 * with storage root "/sdcard" and package "a.b" it returns "/sdcard/a.b/".
	 */
	public static String getBaseDir(FileType type) {
		// APK文件放在SD卡根目录下以包名命名的文件夹中，其他文件放在cache目录下
		if (type == FileType.APK) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File externalFile = Environment.getExternalStorageDirectory();
					if (externalFile != null) {
						File rootFile = new File(externalFile.getAbsolutePath() + File.separator
								+ AppUtils.getPackageName() + File.separator);
						if (!rootFile.exists()) {
							rootFile.mkdirs();
						}
						// Checking exists again after mkdirs covers a failed mkdirs, in which case
						// control falls through to the cache-dir branch.
						if (rootFile.exists()) {
							return externalFile.getAbsolutePath() + File.separator
									+ AppUtils.getPackageName() + File.separator;
						}
					}

				} catch (Exception e) {
					// Any exception while reaching external storage is only printed, and the
					// cache-dir path is used instead.
					e.printStackTrace();

				}
			}
		}

		// Non-APK types, and APK when storage is unmounted or unusable, use the type's value as
		// the cache subfolder name.
		return getBaseDir(type.getValue());

	}

	@SuppressLint("NewApi")
	public static String getBaseDir(String type) {
		String path = null;
		// getExternalCacheDir returns null when shared storage is unavailable, and that null is
		// passed on to callers.
		File externalFile = Global.getContext().getExternalCacheDir();
		if (externalFile != null) {
			// With an empty type the result is the cache root plus a trailing separator, which is
			// what isLowVolume measures.
			path = externalFile.getAbsolutePath() + File.separator + type
					+ File.separator;
		}

		return path;

	}

	/**
	 * 判断目录容量是否合法.
	 * 
	 * @return <br>
	 *         true 容量小于阀值时<br>
	 *         false 容量大于阀值时
	 */
	public static boolean isLowVolume() {
		boolean rst = false;

		String path = getBaseDir("");
		if (path == null) {
			return rst;
		}
		File file = new File(path);
		// A directory that did not exist is created, and false is returned without measuring it.
		if (!file.exists()) {
			file.mkdirs();
		} else {
			StatFs fs = new StatFs(path);
			// Casting to long before multiplying avoids int overflow; 2,000 blocks of 4,096 bytes
			// give 8,192,000 bytes, under the 10,485,760-byte threshold, so the result is true.
			long freeSpace = (long) fs.getAvailableBlocks() * fs.getBlockSize();

			if (freeSpace < THRESH_HOLD) { // 小于阈值
				rst = true;
			}
		}

		return rst;
	}

	/**
	 * 创建一个新的文件.
	 * 
	 * @param fileStyle
	 *            文件内部区分
	 * @param relaPath
	 *            相对于固定根址的相对路径
	 * @return 存储文件
	 */
	public static File createNewFile(FileType fileStyle, String relaPath) {

		String filePath = getFullPath(fileStyle, relaPath);
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}

		File file = new File(filePath);
		createFile(file);

		return file;
	}

	/**
	 * 获取存储文件的绝对路径.
	 * 
	 * @param fileStyle
	 *            文件内部区分
	 * @param relaPath
	 *            相对于固定根址的相对路径
	 * @return 存储文件的绝对路径
	 */
	private static String getFullPath(FileType fileStyle, String relaPath) {
		String path = getBaseDir(fileStyle);
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// relaPath is appended directly because the base already ends with a separator.
		return path + relaPath;
	}

	/**
	 * 创建文件的上级文件夹.
	 * 
	 * @param file
	 *            文件
	 * @return true 成功<br>
	 *         false 失败
	 */
	public static boolean mkParentDirs(File file) {
		File dir = file.getParentFile();
		// True when the parent already exists; otherwise the result of mkdirs.
		return dir.exists() ? true : dir.mkdirs();
	}

	/**
	 * 创建文件.
	 * 
	 * @param file
	 *            文件
	 */
	public static void createFile(File file) {
		if (!file.exists()) {
			mkParentDirs(file);
			try {
				// If the first create throws and the file is still absent, creation is retried
				// once; only a failed retry is reported through ErrorUtils.
				file.createNewFile();
			} catch (IOException e) {
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e1) {
						ErrorUtils.error("FU.createFile", file.getAbsolutePath());
					}
				}
			}
		}
	}

	/**
	 * 删除文件.<br>
	 * 目录内文件也全部删除
	 * 
	 * @param fileStyle
	 *            文件内部区分
	 * @param relaPath
	 *            相对于固定根址的相对路径
	 */
	public static void deleteFile(FileType fileStyle, String relaPath) {
		String path = getFullPath(fileStyle, relaPath);

		File file = new File(path);

		deleteFile(file);
	}

	/**
	 * 删除文件.<br>
	 * 目录内文件也全部删除
	 * 
	 * @param file
	 *            文件
	 */
	public static void deleteFile(File file) {
		if (file == null) {
			return;
		}

		// Recursion reaches every nested entry, and delete is called only on entries that are
		// regular files.
		if (file.isFile()) { // 如果是文件直接删除
			file.delete();
		} else if (file.isDirectory()) { // 如果是目录，则把内部的文件也一一删除
			File[] files = file.listFiles();
			for (File f : files) {
				deleteFile(f);
			}
		}
	}

	/**
	 * 保存日志到SDCard.
	 * 
	 */
	public static void saveLog(String errorInfo) {
		try {
			// 文件创建在SDCard根目录下的A-Hiwifi文件夹中
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "A-Cynoto";
			// 创建文件夹
			File dir = new File(path);
			dir.mkdirs();
			// 创建文件
			File file = new File(path + File.separator + "log.txt");
			// Deleting the old file first means each call keeps only the latest errorInfo.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();

			FileWriter writer = new FileWriter(file);
			try {
				writer.write(errorInfo);
				writer.flush();
			} finally {
				// The writer is closed even when writing fails; the IOException is then logged
				// through L.s.
				writer.close();
			}

		} catch (IOException e) {
			L.s("StorageUtils saveLog e = " + e.toString());
		}
	}

	public static boolean hasSdCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
