/*
 * Keeps a process-wide index of cached files, keyed by the MD5 of each file's path, with the time
 * each was last recorded. The index loads lazily from a single preference string on first use. It
 * lives in memory until saveCacheIndex writes it back. To fit in a string preference, the map is
 * Java-serialized, read as ISO-8859-1 so each byte becomes one char, and then URL-encoded.
 */
package io.cynoto.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 缓存时间管理
 */
public class FileCacheManager {

	/**
	 * Stays null until loadCacheIndex runs. From then on it is never null, so saving before any
	 * add writes nothing.
	 */
	private static HashMap<String,CacheEntry> cacheIndex=null;
	
	/**
	 * 保存缓存文件列表
	 */
	public static synchronized void saveCacheIndex(){
		if(cacheIndex!=null){
			try{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();  
				ObjectOutputStream oos = new ObjectOutputStream(bos);  
				oos.writeObject(cacheIndex);  
				// ISO-8859-1 maps bytes 0–255 one-to-one onto chars. The load path reverses this
				// exactly with getBytes("ISO-8859-1").
				String output = bos.toString("ISO-8859-1");
				output = URLEncoder.encode(output, "UTF-8");
				oos.close();
				bos.close();
				PrefsStore.putStringPref("File_Cache_Utils", output);
			} catch (Exception e) {
				// On failure the in-memory index is kept, but the stored preference stays at its
				// previous value.
				Log.e("CacheError", "保存缓存文件列表异常，新数据被丢弃");
			}
		}
	}

	/**
	 * 添加缓存文件
	 * @param fileId 资源名称
	 * @param writeIndex 是否立即写配置文件
	 */
	public static synchronized void addCacheEntry(String fileId,boolean writeIndex) {
		// Loading first ensures cacheIndex is non-null before the put.
		loadCacheIndex();
		String key = Md5Utils.md5OfString(fileId);
		CacheEntry entry = new CacheEntry();
		entry.timestamp = System.currentTimeMillis();
		entry.path = fileId;
		// Adding the same path twice gives the same key, so the entry is replaced and only its
		// timestamp moves forward.
		cacheIndex.put(key, entry);
		// Callers that add many entries can pass false and call saveCacheIndex once at the end.
		if(writeIndex){
			saveCacheIndex();
		}
	}
	
	
	private static HashMap<String,CacheEntry> loadCacheIndex(){
		if(cacheIndex==null){
			String cacheIndexStr = PrefsStore.getStringPref("File_Cache_Utils");
			// An empty stored string means nothing was ever saved, so the index starts empty.
			if("".equalsIgnoreCase(cacheIndexStr)){
				cacheIndex = new HashMap<String, CacheEntry>();
			}else{
				try {
					String baseStr = URLDecoder.decode(cacheIndexStr, "UTF-8");
					ByteArrayInputStream bis = new ByteArrayInputStream(baseStr.getBytes("ISO-8859-1"));
			        ObjectInputStream ois = new ObjectInputStream(bis);
			        cacheIndex = (HashMap<String,CacheEntry>)ois.readObject();
			        Log.i("CacheInfo", "cache file list length is " + cacheIndex.size());
			        ois.close();
			        bis.close();
			    } catch (Exception e){
			    	Log.e("CacheError", "读取缓存文件列表异常，重新初始化列表");
			    	cacheIndex = new HashMap<String, CacheEntry>();
			    }
			}
		}
		return cacheIndex;
	}
}
