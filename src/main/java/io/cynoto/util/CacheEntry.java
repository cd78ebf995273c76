/*
 * Serializable record pairing a cached file's path with its recording time.
 */
package io.cynoto.util;

import java.io.Serializable;

/**
 * 缓存实体，用于缓存文件识别和时间统计
 */
class CacheEntry implements Serializable{
	public long timestamp;
	
	public String path;
	
	public CacheEntry() {
		super();
	}
}
