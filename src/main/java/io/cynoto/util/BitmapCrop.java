/*
 * Center-crops a bitmap to a square whose side is its shorter dimension.
 */
package io.cynoto.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapCrop {

	public static Bitmap cropToSquare(Bitmap bitmap,ImageView img) {
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Landscape example 400x300: side 300, cropW 50, so columns 50 to 349 are kept.
        int newWidth = (height < width) ? height : width;
        int newHeight = newWidth;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0: cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0) ? 0: cropH;
		
		// Width being the shorter side means a vertical crop: 300x500 gives cropH 100 and keeps
		// rows 100 to 399; a square bitmap keeps everything.
		if(newWidth==width){
			return Bitmap.createBitmap(bitmap, 0, cropH, newWidth, newHeight);
		}
		return Bitmap.createBitmap(bitmap, cropW, 0, newWidth, newHeight);
	}
	
}
