/*
 * Builds the rotated video layer for the Rotation helper. It creates a full-size TextureView with
 * touch and surface listeners, wraps it in a new container that matches the source view's size and
 * offset, adds the controls, tells the owner about the new size ratio in FULL_SCREEN mode, and
 * attaches the container to the given group.
 */
package com.elderix.sdk.ad.card;

import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elderix.sdk.ui.rotation.Rotation;

class VideoLayerFactory implements Rotation.LayerFactory
{
    final ExpandableVideoAd owner;

    VideoLayerFactory(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean hasSurface()
    {
        // Reports the flag that LayerSurfaceListener sets once the layer's texture is available.
        return this.owner.hasSurface;
    }

    @Override
    public RelativeLayout createLayer(ViewGroup viewGroup, TextureView textureView, Rotation.Offset offset)
    {
        final RelativeLayout.LayoutParams mediaLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        final TextureView view = new TextureView(this.owner.activity);

        view.setOnTouchListener(new VideoTouchListener(this));
        view.setLayoutParams(mediaLayout);
        view.setSurfaceTextureListener(new LayerSurfaceListener(this));

        // Replaces the owner's container, so ClickableEnabler and ClickableDisabler then act on
        // this layer.
        this.owner.container = new RelativeLayout(this.owner.activity);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                textureView.getWidth(),
                textureView.getHeight()
        );
        // The offset places the layer over the spot where the source view sat on screen.
        lp.topMargin = offset.top;
        lp.leftMargin = offset.left;
        this.owner.container.setLayoutParams(lp);
        this.owner.container.addView(view);
        this.owner.addControls(this.owner.container, true);

        // The ratios are the fraction of the screen the layer covers. For example, a 540 by 960
        // view on a 1080 by 1920 screen gives 0.5 and 0.5.
        this.owner.dispatchSizeChange(
                (double)textureView.getWidth() / this.owner.deviceInfo.getScreenWidth(),
                (double)textureView.getHeight() / this.owner.deviceInfo.getScreenHeight(),
                Poster.PosterMode.FULL_SCREEN
        );

        viewGroup.addView(this.owner.container);

        return this.owner.container;
    }
}
