/*
 * Rotation click-state listener that makes the owner's video container clickable again when
 * applied; reset does nothing, and apply also does nothing while no container exists.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.ui.rotation.Rotation;

class ClickableEnabler implements Rotation.ClickStateListener
{
    final ExpandableVideoAd owner;

    ClickableEnabler(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void apply()
    {
        if (this.owner.container != null)
            this.owner.container.setClickable(true);
    }

    @Override
    public void reset()
    {

    }
}
