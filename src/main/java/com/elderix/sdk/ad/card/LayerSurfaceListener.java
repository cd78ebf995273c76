/*
 * Surface listener for the rotated video layer. When the texture becomes available it wraps it in
 * a Surface on the owner, then either rotates the layer to match the owner's orientation string or
 * fades the layer in when that string is "NONE".
 */
package com.elderix.sdk.ad.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.elderix.sdk.ui.rotation.Rotation;

class LayerSurfaceListener implements TextureView.SurfaceTextureListener
{
    final VideoLayerFactory owner;

    LayerSurfaceListener(VideoLayerFactory owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        // Sets the flag only after the surface is stored, so hasSurface in VideoLayerFactory
        // reports true only once the surface can be used.
        this.owner.owner.mediaSurface = new Surface(surface);
        this.owner.owner.hasSurface = true;

        // Only the values "LEFT_SIDE_UP" and "RIGHT_SIDE_UP" set a rotation; any other value that
        // is not "NONE" leaves the layer as it is and skips the fade-in.
        if (!this.owner.owner.orientation.equals("NONE"))
        {
            if (this.owner.owner.orientation.equals("LEFT_SIDE_UP"))
                this.owner.owner.setOrientation(Rotation.LEFT);
            else if (this.owner.owner.orientation.equals("RIGHT_SIDE_UP"))
                this.owner.owner.setOrientation(Rotation.RIGHT);
        }
        else
        {
            this.owner.owner.fadeIn();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }
}
