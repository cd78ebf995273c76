/*
 * Connects the video card's TextureView to playback. When the texture becomes available, it wraps
 * it in a Surface for the card, marks auto-play as pending and resumes the video if the card is
 * attached.
 */
package com.elderix.sdk.ad.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoSurfaceListener3 implements TextureView.SurfaceTextureListener {
    VideoSurfaceListener3(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void onSurfaceTextureAvailable(
            final SurfaceTexture surfacetexture, final int i, final int j) {
        // A new Surface is made each time the texture becomes available, replacing the card's
        // previous reference.
        owner.surface = new Surface(surfacetexture);
        owner.autoPlayPending = true;
        if(owner.attached) owner.resumeVideo();

    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfacetexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, leaving that
        // to other code.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(
            final SurfaceTexture surfacetexture, final int i, final int j) {}

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surfacetexture) {}

    final VideoCardView owner;
}
