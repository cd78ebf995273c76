/*
 * Displays the image at path in an ImageView through the a_2 instance from ImageLoaderFactory,
 * using a c_2 configured here. The bitmap format is RGB_565, two bytes per pixel with no alpha, so
 * transparent images lose their transparency. The same drawable resource is passed to both the a
 * and b drawable setters.
 */
package com.dalrozo.vj.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalrozo.vj.outside.android.xutils.a.b_2;
import com.dalrozo.vj.outside.android.xutils.a.c_2;
import com.dalrozo.vj.utils.ImageLoaderFactory;

public class ImageLoader2 {
	public static void display(ImageView imageView, String path, Context context) {
		com.dalrozo.vj.outside.android.xutils.a_2 imageUtils = ImageLoaderFactory.get(context);

		c_2 imageConfig = new c_2();
		imageConfig.a(Bitmap.Config.RGB_565);
		imageConfig.a(b_2.a(context));
		imageConfig.a(context.getResources().getDrawable(2130837525));
		imageConfig.b(context.getResources().getDrawable(2130837525));
		imageUtils.a(imageView, path, imageConfig);
	}
}
