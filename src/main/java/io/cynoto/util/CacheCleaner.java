/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getCacheSize sums both with recursive getFolderSize and formats
 * the byte total; clearAllCache empties both through deleteDir.
 */
package io.cynoto.util;

import android.content.Context;
import android.os.Environment;

import java.math.BigDecimal;

public class CacheCleaner {  
	   
	/** 
	 * 取得缓存大小 
	 */  
	public static String getCacheSize(Context context) {
		try {
		long cacheSize = getFolderSize(context.getCacheDir());  
		if (Environment.getExternalStorageState().equals(  
				Environment.MEDIA_MOUNTED)) {  
			cacheSize += getFolderSize(context.getExternalCacheDir());  
		} 
		// Any exception while measuring or formatting gives null.
		return formatFileSize(cacheSize);  } catch (Exception e) {
		    LogUtils2.logError("DataCleanManager e = "+ e.toString());
		}
		return null;
	}  
	
	/** 
	 * 取得文件夹大小 
	 */  
	public static long getFolderSize(java.io.File file) {  
		long size = 0; 
		// An exception, such as listFiles returning null, ends the walk and returns the size
		// summed so far.
		try { 
			java.io.File[] fileList = file.listFiles(); 
			for (int i = 0; i < fileList.length; i++) { 
				if (fileList[i].isDirectory()) { 
					size = size + getFolderSize(fileList[i]); 
				} else { 
					size = size + fileList[i].length(); 
				} 
			} 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return size; 
	} 

	/** 
	 * 清空缓存 
	 */  
	public static void clearAllCache(Context context) {  
		deleteDir(context.getCacheDir());  
		if (Environment.getExternalStorageState().equals(  
				Environment.MEDIA_MOUNTED)) {  
			deleteDir(context.getExternalCacheDir());  
		}  
	}  

	/**
	 * Deletes files recursively but leaves the directories themselves; returns false at the first
	 * failed file delete at this level, and results from nested directories do not change the
	 * return value.
	 */
	private static boolean deleteDir(java.io.File dir) {  
		if (dir != null && dir.isDirectory()) {  
			java.io.File[] children = dir.listFiles();  
			boolean success = true;
			for (int i = 0; i < children.length; i++) {  
				if(children[i]!=null&&children[i].isFile())
					success = children[i].delete();  
				else {
					deleteDir(children[i].getAbsoluteFile());
				}
				if (!success) {  
					return false;  
				}  
			}  
		}  
		return true;  
	}  

	/** 
	 * 转换文件大小 
	 */  
	public static String formatFileSize(double fileS) {  
		double fileSizeLong = fileS / 1024;  
		String fileSizeString = "";  
		if (fileSizeLong < 1) {  
			fileSizeString = "0K"; 
		} else if((fileSizeLong / 1024)<1) {  
			fileSizeString = (new BigDecimal(Double.toString(fileSizeLong)))  
					.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"; 
		} else if ((fileSizeLong / 1024 / 1024)<1) {  
			fileSizeString = (new BigDecimal(Double.toString(fileSizeLong / 1024)))  
					.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";  
		} else if ((fileSizeLong / 1024 / 1024 / 1024)<1) {  
			fileSizeString =( new BigDecimal(Double.toString(fileSizeLong / 1024 / 1024))) 
					.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";  
		} else {  
			fileSizeString = (new BigDecimal(fileSizeLong / 1024 / 1024 / 1024))  
					.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";  
		}  
		return fileSizeString;  
	}  
}
