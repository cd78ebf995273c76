/*
 * Resolves and creates files under external storage for the app. getFileFor builds a path from
 * getDirPath, which picks the app folder on the SD card for APK files and otherwise a per-type
 * folder in the external cache, then creates the file and any missing parents. Separately,
 * writeLogFile and logMessage overwrite a text file in an A-Cynoto folder at the storage root.
 */
package io.cynoto.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import io.cynoto.app.AppState;
import io.cynoto.constant.FileType;

public class FileUtils {
	
	/**
	 * Returns null when no directory path exists, e.g. when the external cache dir is unavailable.
	 */
	public static File getFileFor(FileType type, String name) {
		String path = buildPath(type, name);
		File file = null;
		
		if (TextUtils.isEmpty(path))
		{
			return file;
		}
		
		file = new File(path);
		ensureFileExists(file);
		
		return file;
	}
	
	public static String getDirPath(FileType type) {
		// Both returned paths end with a separator, which buildPath relies on when appending the
		// bare name.
		if (type == FileType.APK && FileUtils.isSdCardMounted()) {
			try {
				File sdFile = Environment.getExternalStorageDirectory();
				if (sdFile != null) {
					File dir = new File(sdFile.getAbsolutePath() + File.separator + AppUtil.getAppDirName() + File.separator);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					if (dir.exists()) {
						return sdFile.getAbsolutePath() + File.separator + AppUtil.getAppDirName() + File.separator;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return getExternalCachePath(type.getValue());
	}
	
	@SuppressLint("NewApi")
	public static String getExternalCachePath(final String dirName) {
		final File dir = AppState.getGlobalContext().getExternalCacheDir();
		if (dir != null) {
			new File(dir, dirName).mkdirs();
			return dir.getAbsolutePath() + File.separator + dirName + File.separator;
		}
		return null;
	}
	
	public static void writeLogFile(String log, String logFileName) {
		try {
			String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file = new File(sdPath + File.separator + "A-Cynoto");
			file.mkdirs();
			// Any existing file is deleted and recreated, so each call replaces the previous
			// contents rather than appending.
			file = new File(sdPath + File.separator + "A-Cynoto" + File.separator + logFileName + ".txt");
			if (file.exists())
				file.delete();
			file.createNewFile();
			FileWriter fileWriter = new FileWriter(file);
			try {
				fileWriter.write(log);
				fileWriter.flush();
			} finally {
				fileWriter.close();
			}
		} catch (IOException e) {
			LogUtils2.logErrorFoos("StorageUtils saveLog e = " + e.toString());
		}
	}
	
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static boolean ensureParentDir(File file) {
		boolean result = true;
		File parentF = file.getParentFile();
		if (!parentF.exists()) {
			// Returns false only when the missing parent could not be created.
			return parentF.mkdirs();
		}
		return result;
	}
	
	private static String buildPath(FileType type, String name)
	{
		String dirPath = getDirPath(type);
		
		if (TextUtils.isEmpty(dirPath))
		{
			return null;
		}
		return dirPath + name;
	}
	
	public static void ensureFileExists(File file) {
		if (!file.exists()) {
			ensureParentDir(file);
			try {
				file.createNewFile();
			} catch (IOException e) {
				// A second attempt is made only if the first threw and the file still does not
				// exist; a further failure is logged, not thrown.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e1) {
						LogUtils.printError("FU.createFile", file.getAbsolutePath());
					}
				}
			}
		}
	}
	
	public static void logMessage(String message)
	{
		writeLogFile(message, "log");
	}

	
}
