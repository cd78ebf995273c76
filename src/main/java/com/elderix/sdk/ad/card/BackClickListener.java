/*
 * Click listener that turns a click on its view into a back press on the owning ad's activity,
 * doing nothing once that activity reference is null.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final TickingAdView owner;

    BackClickListener(final TickingAdView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (this.owner.activity != null)
            this.owner.activity.onBackPressed();
    }
}
