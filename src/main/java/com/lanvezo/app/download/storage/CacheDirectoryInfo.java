package com.lanvezo.app.download.storage;

import java.io.File;

/** A cache directory, whether it is on the sdcard, and the bytes free there. */
public class CacheDirectoryInfo {
	public File dir;
	public boolean isSdcard;
	public long bytes_available;
}
