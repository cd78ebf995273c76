/*
 * Finishes a background login for a web page. A successful result stores its first value as the
 * session id, and the asking page is reloaded whether or not the login succeeded.
 */
package io.cynoto.ui.fragment;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;

class LoginCallback implements ResultListener<String> {

    /**
     * Exactly one of fragment and gameFragment is set, depending on which constructor was used.
     */
    final WebViewFragment fragment;
    /** The game page that asked instead, or null. */
    final GameWebViewFragment gameFragment;

    LoginCallback(final WebViewFragment fragment) {
        this.fragment = fragment;
        this.gameFragment = null;
    }

    LoginCallback(final GameWebViewFragment gameFragment) {
        this.fragment = null;
        this.gameFragment = gameFragment;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            AppState.setSessionId(result.getFirst());
        }
        // The game page is checked first; when it is null, fragment is the non-null one.
        if (gameFragment != null) {
            gameFragment.loadGameUrl();
            return;
        }
        fragment.loadPage();
    }

}
