package io.cynoto.ui.fragment;

import android.view.View;

/** The header's reload button loads the game page again. */
class ReloadClickListener implements View.OnClickListener {

    final GameWebViewFragment fragment;

    ReloadClickListener(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadGameUrl();
    }
}
