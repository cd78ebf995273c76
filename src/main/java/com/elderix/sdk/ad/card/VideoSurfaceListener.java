/*
 * Surface listener for the inline video. It wraps the texture in a Surface on the owner, sets
 * autoStart, plays at once if the owner is already attached, and then initialises the player.
 */
package com.elderix.sdk.ad.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener
{
    final ExpandableVideoAd owner;

    VideoSurfaceListener(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        // The surface must be set before autoPlay or initPlayer runs, because VideoLoadRunnable
        // does nothing while it is null.
        this.owner.surface = new Surface(surface);
        this.owner.autoStart = true;

        if (this.owner.attached)
            this.owner.autoPlay();

        this.owner.initPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // Returning false means the SurfaceTexture is not released automatically when the view is
        // destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }
}
