/*
 * File helpers built around a download cache. loadFileInDir names each cached file by the MD5 of
 * its URL inside a directory. It reuses a non-empty file, recording it in FileCacheManager and
 * calling back at once. Otherwise it hands the work to Downloader. The other methods create, check
 * and delete files, and read a stream into a string.
 */
package io.cynoto.util;

import android.text.TextUtils;
import android.util.Log;

import io.cynoto.bean.Storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {
	
	/**
	 * 打开文件夹
	 */
	public static Storage openStorage(String path){
		Storage storage = null;
		File file = new File(path);
		if(file.exists()){
			storage = new Storage(path);
		}
		return storage;
	}

	/**
	 * Reads one byte at a time until end of stream and decodes with the platform default charset.
	 * The stream is not closed here.
	 */
	public static String readStreamToString(InputStream is) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int b;
		while ((b = is.read()) != -1) {
			baos.write(b);
		}
		return baos.toString();
	}

	/**
	 * Precondition: dirPath must be non-empty, because the trailing-slash check calls substring on
	 * its last character.
	 */
	public static void loadFileInDir(String dirPath,String fileUrl,DownloadCallback cb){
		if(fileUrl==null || "".equalsIgnoreCase(fileUrl)){
			return;
		}
		// Example: dirPath "/cache" and any URL give "/cache/" plus the 32 hex chars of the URL's
		// MD5.
		String fileName = Md5Utils.md5OfString(fileUrl);
		if(!dirPath.substring(dirPath.length()-1).equals("/" ) ){
			dirPath += "/";
		}
		String filePath = dirPath + fileName;
		File file = new File(filePath);
		if(!fileExists(filePath)){
			Downloader.downloadFile(fileUrl, file, cb);
		}else{
			// A zero-length file counts as a failed earlier download. It is deleted and fetched
			// again instead of being returned.
			if(file.length()>0){
				FileCacheManager.addCacheEntry(file.getAbsolutePath(), true);
				cb.onResult(file);
			}else{
				deleteFile(file);
				Downloader.downloadFile(fileUrl, new File(filePath), cb);
			}
		}
	}
	/**
	 * 确保父目录存在
	 */
	public static boolean ensureParentDirExists(File f){
		File dir = f.getParentFile();
		if(dir.exists()){
			return true;
		}else{
			return dir.mkdirs();
		}
	}
	/**
	 * Returns srcFile when it already exists or was created. Returns null only when both creation
	 * attempts throw.
	 */
	public static File createFileSafely(File srcFile){
		File dstFile = srcFile;
		if(!srcFile.exists()){
			ensureParentDirExists(srcFile);//确保父目录存在
			try {
				srcFile.createNewFile();//创建文件
			} catch (IOException e) {
				// If the first attempt threw but the file now exists, the retry is skipped and
				// srcFile is still returned.
				if(!srcFile.exists()){//文件仍不存在时重试创建
					try {
						srcFile.createNewFile();
					} catch (IOException e1) {
						Log.e("create file failed", e1.getMessage());
						dstFile = null;
					}
				}
			}
		}
		return dstFile;
	}
	
	public static void deleteFileAtPath(String path){
		deleteFile(new File(path));
	}
	
	public static void deleteFile(File file){
		if (file.exists()) {
			file.delete();
		}
	}
	
	public static boolean fileExists(String filePath){
		if(TextUtils.isEmpty(filePath)){
			return false;
		}else{
			File file = new File(filePath);
			return file.exists();
		}
	}
}
