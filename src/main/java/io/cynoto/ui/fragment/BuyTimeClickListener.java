/*
 * Handles a ripple on the holder's third ripple view: it detaches itself from that view, then has
 * the activity open the buy-time web page.
 */
package io.cynoto.ui.fragment;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class BuyTimeClickListener implements RippleListener {

    final RippleActionHolder fragment;

    BuyTimeClickListener(final RippleActionHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRipple(RippleView v) {
        fragment.fragment.rippleViewThird.setListener(null);
        fragment.fragment.activity.startBuyTimeWeb();
    }
}
