/*
 * Wraps Universal Image Loader for the app. initImageLoader must run once before any display call.
 * Every display method passes through displayImageWithOptions, which first applies the optional
 * URL rewriter. It then starts an asynchronous load with a ShownImageListener wrapper. Plain
 * images share one static options object. Rounded ones build their own options on each call.
 * getImageBounds is separate: it reads only an image file's header to find its size.
 */
package io.cynoto.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ImageLoaderHelper { 
	/**
	 * Loading, empty-URI and failure states all show the same drawable resource. Caching in memory
	 * and on disk is on.
	 */
	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(2130838188) 
    .showImageForEmptyUri(2130838188)
    .showImageOnFail(2130838188)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .build();
	
	/**
	 * Stays null unless setUrlRewriter is called. When set, it applies to every later display
	 * call.
	 */
	private static StringTransform urlRewriter;
	
	
	/**
	 * Returns a rect at the origin with the image size as right and bottom. It stays all zeros for
	 * a null path, a missing file or a directory.
	 */
	public static Rect getImageBounds(String mImagePath){
		Rect rect = new Rect(0, 0, 0, 0);
		
		if(mImagePath!=null ){
			File tmpFile = new File(mImagePath);
			if( !tmpFile.exists() || tmpFile.isDirectory()){//文件不存在
				return rect;
			}
			try{
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Decoding only the bounds reads the header and allocates no pixels. That keeps
				// this cheap even for large images.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(mImagePath, opts); 
				// If the header cannot be decoded, BitmapFactory reports a width and height of -1,
				// so the rect can hold negative values.
				rect.right = opts.outWidth;  
				rect.bottom = opts.outHeight; 
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return rect;
	}
	
	public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
	
	public static void setUrlRewriter(StringTransform stringTransform) {
		urlRewriter = stringTransform;
	}

	public static void displayImage2(String uri, ImageView imageView  ){
    	displayImageWithOptions(uri, imageView, defaultOptions, null);
    }
    /**
     * pixels is the corner radius passed to RoundedBitmapDisplayer. A new options object is built
     * on each call.
     */
    public static void displayRoundedImage(String uri, ImageView imageView,int pixels  ){
    	DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(2130838188)
    	.showImageForEmptyUri(2130838188)
    	.showImageOnFail(2130838188)
    	.cacheInMemory(true)
    	.cacheOnDisk(true)
    	.displayer(new RoundedBitmapDisplayer(pixels))
    	.considerExifParams(true)
    	.build();
    	displayImageWithOptions(uri, imageView,displayImageOptions,null);
    	
    }
    

    public static void displayImageWithOptions(String uri, ImageView imageView  , DisplayImageOptions options, ImageLoadingListener imageLoadingListener ){
    	if (urlRewriter != null) {
			uri = urlRewriter.transform(uri);
		}
    	try {
			// A RuntimeException is swallowed here. That includes the one ImageLoader throws when
			// initImageLoader has not run, so the view just stays as it was. The caller's listener
			// is wrapped even when it is null.
			ImageLoader.getInstance().displayImage(uri, imageView, options, new ShownImageListener(imageLoadingListener));
		} catch (RuntimeException e) {  
        }
    }

    public static void displayImageWithListener(String uri,ImageView imageView,ImageLoadingListener imageLoadingListener){
    	displayImageWithOptions(uri, imageView, defaultOptions, imageLoadingListener);
    }
}
