/*
 * Click listener for a sliding ad's close control; it closes by sending a back press to the
 * owner's activity and does nothing once that reference is null.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final SlidingAdView owner;

    CloseClickListener(final SlidingAdView owner)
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
