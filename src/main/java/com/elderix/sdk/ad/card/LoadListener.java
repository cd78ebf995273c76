/*
 * Forwards the content loader's load callback to the web ad's onContentLoaded; it keeps no state
 * of its own.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.layout.widget.ContentLoader;

class LoadListener
implements ContentLoader.LoadCallback {

    final WebViewAd owner;

    LoadListener(WebViewAd webViewAd) {
        this.owner = webViewAd;
    }

    public void onLoaded() {
        this.owner.onContentLoaded();
    }

}
