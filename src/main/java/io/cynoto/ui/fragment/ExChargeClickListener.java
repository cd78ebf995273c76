/*
 * Handles a ripple on the holder's first ripple view: it detaches itself from that view, then asks
 * the activity to open the exchange-charge time page.
 */
package io.cynoto.ui.fragment;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class ExChargeClickListener implements RippleListener {

    final RippleActionHolder fragment;

    ExChargeClickListener(final RippleActionHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRipple(RippleView rippleView) {
        fragment.fragment.rippleViewFirst.setListener(null);
        fragment.fragment.activity.startExChargeTimeWeb();
    }
}
