/*
 * Toggle click on the expandable card, ignored while it is animating. Otherwise controls are
 * reset, and a collapsed card sets animating, activates and hides its compact control and starts
 * expanding, while an expanded card only activates its expanded control.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ToggleClickListener
implements View.OnClickListener {

    final ExpandableVideoCard owner;

    ToggleClickListener(ExpandableVideoCard owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (!this.owner.animating) {
            this.owner.resetControls();
            if (!this.owner.expanded) {
                // Set before expandCard, so further taps are ignored until the flag is cleared.
                this.owner.animating = true;
                this.owner.controlView.setActive(true);
                this.owner.controlView.setVisibility(View.GONE);
                this.owner.expandCard();
            } else {
                this.owner.expandedControl.setActive(true);
            }
        }
    }

}
