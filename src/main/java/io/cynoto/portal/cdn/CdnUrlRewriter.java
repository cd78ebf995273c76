/*
 * Swaps the app config's normal static address for its CDN address inside a URL; rewrite only
 * calls transform.
 */
package io.cynoto.portal.cdn;

import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.util.StringTransform;

/**
 *
 * Change url address from main site to static cdn address
 *
 */
public class CdnUrlRewriter implements StringTransform {

    @Override
    public String transform(String url) {
        // A null or empty URL, or a missing app config, is returned unchanged. String.replace
        // swaps every occurrence, so with main "s.x" and cdn "c.x", "s.x/a.png" becomes
        // "c.x/a.png".
        if (!TextUtils.isEmpty(url) && AppState.getAppConfig() != null) {
            String main = AppState.getAppConfig().getStaticNormal();
            String cdn = AppState.getAppConfig().getStaticCdn();
            return url.replace(main, cdn);
        }
        return url;
    }

    public String rewrite(String url) {
        return transform(url);
    }

}
