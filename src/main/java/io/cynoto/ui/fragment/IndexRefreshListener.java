/*
 * Starts a module load from a pull-to-refresh gesture, setting the fragment's refreshing flag
 * first so it is already true while loadModules runs.
 */
package io.cynoto.ui.fragment;

import io.cynoto.ui.view.pulltorefresh.OnRefreshListener;

class IndexRefreshListener implements OnRefreshListener {

    final IndexFragment fragment;

    IndexRefreshListener(final IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadModules();
    }
}
