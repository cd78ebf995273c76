/*
 * Rotation click-state listener that makes the owner's video container non-clickable when applied;
 * reset does nothing, and apply also does nothing while no container exists.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.ui.rotation.Rotation;

class ClickableDisabler implements Rotation.ClickStateListener
{
    final ExpandableVideoAd owner;

    ClickableDisabler(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void apply()
    {
        if (this.owner.container != null)
            this.owner.container.setClickable(false);
    }

    @Override
    public void reset()
    {

    }
}
