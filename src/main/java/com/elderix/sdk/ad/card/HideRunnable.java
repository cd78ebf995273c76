/*
 * Deferred web-ad step that acts only while the owner's loadFinished flag is false: it sets
 * clickThrough, passes 8 to setContentVisibility and reports the content ready.
 */
package com.elderix.sdk.ad.card;

class HideRunnable
implements Runnable {

    final WebViewAd owner;

    HideRunnable(WebViewAd webViewAd) {
        this.owner = webViewAd;
    }

    @Override
    public void run() {
        if (!this.owner.loadFinished) {
            this.owner.clickThrough = true;
            this.owner.setContentVisibility(8);
            this.owner.onContentReady();
        }
    }

}
