/*
 * Gives the banner video ad a Surface built from its TextureView's texture and marks a start as
 * pending; if the ad is already in its playing state, the end-card check is scheduled straight
 * away. Resized or updated textures are not acted on.
 */
package com.elderix.sdk.ad.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoSurfaceListener2
implements TextureView.SurfaceTextureListener {

    final BannerVideoAd owner;

    VideoSurfaceListener2(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.owner.surface = new Surface(surfaceTexture);
        // The pending flag is set on every new texture, even when playback is not yet running.
        this.owner.pendingStart = true;
        if (this.owner.playing) {
            this.owner.scheduleEndCardCheck();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture, which leaves its
        // release to the app.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

}
