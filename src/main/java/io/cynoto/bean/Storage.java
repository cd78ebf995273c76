/*
 * Reads, once at construction, the total and available bytes of the file system holding dirpath
 * through StatFs. The figures are never refreshed, and they stay 0 when the path is missing or its
 * name begins with a dot.
 */
package io.cynoto.bean;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public class Storage {
	private String dirpath;
	private long maxsize;

	public long getMaxsize() {
		return maxsize;
	}


	private long freesize;
	
	/**
	 * Field initializers run before the constructor body, so version is already set when
	 * checkState runs.
	 */
	int version = Build.VERSION.SDK_INT;
	

	@SuppressLint("NewApi")
	private void checkState() {
		File file = new File(dirpath);
		if(!file.exists()||file.getName().indexOf(".")==0){
			return;
		}
		StatFs statFs = new StatFs(file.getAbsolutePath());
		
		// Below API 18 the counts are ints and are widened to long before multiplying. For
		// example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
		if(version<18){
			maxsize = (long) Long.valueOf( String.valueOf(statFs.getBlockCount())) * statFs.getBlockSize();
			freesize = (long) Long.valueOf(String.valueOf(statFs.getAvailableBlocks())) *statFs.getBlockSize();
		}else{
			maxsize = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
			freesize = (long) Long.valueOf(String.valueOf(statFs.getAvailableBlocksLong())) * statFs.getBlockSize();
		}
	}

	public Storage(String dirpath) {
		this.dirpath = dirpath;
		checkState();
	}
	
	public long getFreesize() {
		return freesize;
	}

	public String getDirpath() {
		return dirpath;
	}

}
