/*
 * Sets up the Universal Image Loader singleton with one shared default set of display options.
 * Those options are built lazily. Call initImageLoader before other code uses ImageLoader. The
 * class also holds a static Context for other callers, set only through setContext. That Context
 * is separate from the one passed to initImageLoader.
 */
package com.lanvezo.app.imageload;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderConfig {

	/** ImageLoader 配置 */
	private static DisplayImageOptions displayOptions;
	private static Context context = null;

	public static DisplayImageOptions getDisplayOptions() {
		// The options are built on the first call, and later calls return the same instance.
		if (displayOptions == null)
			buildDisplayOptions();
		return displayOptions;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * The parameter hides the static context field, so this method neither reads nor sets it.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(8396800)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(getDisplayOptions())
				.threadPoolSize(1).build();

		// This call applies the configuration to the library-wide ImageLoader singleton.
		ImageLoader.getInstance().init(config);
	}

	private static void buildDisplayOptions() {
		// RGB_565 uses 2 bytes per pixel instead of 4, and images are cached both in memory and on
		// disc. The displayer rounds corners with a radius of 5.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(5))
				.build();
	}

}
