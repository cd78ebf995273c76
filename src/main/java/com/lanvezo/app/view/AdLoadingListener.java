/*
 * Handles the ad image load result from Universal Image Loader. A failure clears and hides the ad
 * view, reports the ad as ended and moves on to the video. A success marks the ad as shown, starts
 * its display and sends the display callback URLs. Start and cancel events are ignored.
 */
package com.lanvezo.app.view;

import android.graphics.Bitmap;
import android.view.View;

import com.lanvezo.ad.callback.AdCallbackSender;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdLoadingListener implements ImageLoadingListener {

    final VideoViewShell shell;

    AdLoadingListener(VideoViewShell shell) {
        this.shell = shell;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Returns early once the ad view or context is gone, so late callbacks leave a torn-down
        // shell alone.
        if (shell.adView == null || shell.mContext == null) {
            return;
        }
        if (shell.adView != null) {
            shell.adView.removeAllViews();
            shell.adView.setVisibility(View.GONE);
        }
        if (shell.mPlayerEventListner != null) {
            shell.mPlayerEventListner.onAdEnd();//加载失败认为广告播完了
        }
        shell.startPlayVideoOrWaitingForUrl();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (shell.adView == null || shell.mContext == null) {
            return;
        }
        shell.isShownAd = true;
        shell.showAdBegin();
        // Callbacks are sent only for a non-null, non-empty list.
        if (shell.adDisplayCallbackUrl != null && shell.adDisplayCallbackUrl.size() > 0) {
            AdCallbackSender.send(shell.mContext, shell.adDisplayCallbackUrl);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        //do nothing
    }
}
