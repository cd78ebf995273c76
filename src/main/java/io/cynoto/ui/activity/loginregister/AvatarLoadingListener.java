/*
 * Image-loading listener for the profile screen's avatar. While a load runs it shows a stock head
 * drawable; when the load completes it shows the bitmap, copies the image loader's disc-cache file
 * for the same source through the activity and uploads that copy. Cancelled and failed loads do
 * nothing, so the placeholder stays.
 */
package io.cynoto.ui.activity.loginregister;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.R;
import io.cynoto.util.LogUtils2;

import java.io.File;
import java.io.IOException;

class AvatarLoadingListener implements ImageLoadingListener {
    final CompleteProfileActivity activity;

    AvatarLoadingListener(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String source, View view) {

    }

    @Override
    public void onLoadingComplete(String source, View view, Bitmap bitmap) {
        activity.imageAvator.setImageBitmap(bitmap);
        ImageLoader loader = ImageLoader.getInstance();
        // The disc cache is looked up with the same source string the load used, giving the cached
        // file for that source.
        File copyFile = loader.getDiscCache().get(source);
        if (copyFile != null && !TextUtils.isEmpty(copyFile.getAbsolutePath())) {
            try {
                // An IOException from copying skips the upload and is only logged; the bitmap
                // already shown stays on screen.
                File copy = activity.copyFile(copyFile);
                String copyPath = copy.getAbsolutePath();
                activity.uploadIcon(copyPath);
            } catch (IOException e) {
                LogUtils2.logError(getClass().getSimpleName() + " : upload wx icon e = " + e.toString());
            }
        }

    }

    @Override
    public void onLoadingFailed(String source, View view, FailReason reason) {

    }

    @Override
    public void onLoadingStarted(String source, View view) {
        activity.imageAvator.setImageResource(R.drawable.me_iv_head_01);
    }
}
