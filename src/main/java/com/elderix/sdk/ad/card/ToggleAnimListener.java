/*
 * Brackets the expandable video card's expand or collapse animation. At the start every control is
 * disabled and the expanded control and layer provider are deactivated; at the end the controls of
 * the new state are enabled and expanded is flipped. The owner's animating flag, which the click
 * handlers check before acting, is cleared on end or cancel. While onAnimationEnd chooses its
 * branch, expanded still holds the state from before the animation.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.util.ViewUtils;

class ToggleAnimListener
implements android.animation.Animator.AnimatorListener {

    final ExpandableVideoCard owner;

    ToggleAnimListener(ExpandableVideoCard owner) {
        this.owner = owner;
    }

    /**
     * A cancel only clears animating: expanded keeps its value and the controls disabled at the
     * start stay disabled.
     */
    public void onAnimationCancel(android.animation.Animator animation) {
        this.owner.animating = false;
    }

    public void onAnimationEnd(android.animation.Animator animation) {
        boolean nextExpanded = true;
        if (!this.owner.expanded) {
            // The card was collapsed and is now expanded, so its expanded controls, footer, CTA
            // and dismiss button are enabled and the layer provider is switched off.
            ViewUtils.enable(new View[]{this.owner.expandedControl, this.owner.footerView, this.owner.ctaButton, this.owner.dismissButton});
            this.owner.expandedControl.setActive(true);
            if (this.owner.layerProvider != null) {
                this.owner.layerProvider.setActive(false);
            }
        } else {
            // The card was expanded and is now collapsed, so the compact control and hint are
            // enabled, the expanded control is hidden, and contentImage returns to full alpha if
            // the provider fades content, before the provider is turned back on.
            ViewUtils.enable(new View[]{this.owner.controlView, this.owner.hintView});
            this.owner.expandedControl.setVisibility(View.GONE);
            this.owner.expandedControl.setActive(false);
            if (this.owner.layerProvider != null) {
                if (this.owner.layerProvider.fadeContent) {
                    ViewAnimator.setAlpha(this.owner.contentImage, 1.0f);
                }
                this.owner.layerProvider.setActive(true);
            }
        }
        if (this.owner.expanded) {
            nextExpanded = false;
        }
        this.owner.expanded = nextExpanded;
        this.owner.animating = false;
        // A replay requested during the toggle runs now, as a simulated CTA click through the
        // owner's clickListener, after expanded and animating have been updated.
        if (this.owner.replayRequested) {
            this.owner.clickListener.onClick(this.owner.ctaButton);
            this.owner.replayRequested = false;
        }
    }

    public void onAnimationRepeat(android.animation.Animator animation) {
    }

    public void onAnimationStart(android.animation.Animator animation) {
        ViewUtils.disable(new View[]{this.owner.expandedControl, this.owner.footerView, this.owner.ctaButton, this.owner.dismissButton, this.owner.shadeView, this.owner.controlView, this.owner.hintView});
        this.owner.expandedControl.setActive(false);
        if (this.owner.layerProvider != null) {
            this.owner.layerProvider.setActive(false);
        }
    }
}
