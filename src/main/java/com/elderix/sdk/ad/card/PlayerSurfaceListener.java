/*
 * Gives the expandable video card a Surface once its TextureView's surface texture exists, and
 * starts playback at that point if a start was requested before the surface was ready.
 */
package com.elderix.sdk.ad.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class PlayerSurfaceListener
implements TextureView.SurfaceTextureListener {

    final ExpandableVideoCard owner;

    PlayerSurfaceListener(ExpandableVideoCard owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.owner.surface = new Surface(surfaceTexture);
        this.owner.surfaceReady = true;
        // Playback starts here only when a start is pending and the player is not yet prepared; in
        // any other case only the surface and surfaceReady are updated.
        if (!this.owner.prepared && this.owner.startPending) {
            this.owner.startPlayback();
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
