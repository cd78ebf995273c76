/*
 * Waits for shell initialisation before making clickView respond. Only on completion is
 * moduleListener attached; on failure nothing is attached, so clickView keeps whatever listener it
 * already had.
 */
package io.cynoto.ui.fragment;

import com.lanvezo.app.view.InitShellApplicationContextListener;

class IndexInitListener implements InitShellApplicationContextListener {

    final IndexFragment fragment;

    IndexInitListener(final IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitComplete() {
        fragment.clickView.setOnClickListener(fragment.moduleListener);
    }

    @Override
    public void onInitFailed() {
    }
}
