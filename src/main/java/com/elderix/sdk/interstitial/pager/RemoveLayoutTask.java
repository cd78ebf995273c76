/*
 * Removes one layout from the owning fragment later. The removal is skipped when the fragment is
 * no longer attached to an activity or when no layout was given.
 */
package com.elderix.sdk.interstitial.pager;

import android.widget.RelativeLayout;

class RemoveLayoutTask implements Runnable {
    
    final MultiOfferPageFragment owner;
    
    private RelativeLayout layout;

    public RemoveLayoutTask(MultiOfferPageFragment owner, RelativeLayout layout) {
        this.owner = owner;

        this.layout = null;

        this.layout = layout;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() == null) {
            return;
        }
        if (this.layout == null) {
            return;
        }

        this.owner.removeLayout(this.layout);
    }
}
