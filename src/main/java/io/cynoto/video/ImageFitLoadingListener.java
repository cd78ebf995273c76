/*
 * Listens for images loaded by Universal Image Loader. When a non-empty URI finishes loading, it
 * sets the target view to stretch the image with FIT_XY, and it casts that view to ImageView
 * without a check.
 */
package io.cynoto.video;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageFitLoadingListener extends SimpleImageLoadingListener {

    final BesVarietyAdapter adapter;

    ImageFitLoadingListener(BesVarietyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (!TextUtils.isEmpty(imageUri)) {
            ImageView imageView = (ImageView)view;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
