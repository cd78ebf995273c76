/*
 * Ends a successful index refresh by stopping the pull-to-refresh spinner, leaving the fragment's
 * content as it is.
 */
package io.cynoto.ui.fragment;

class IndexUpdateRunnable implements Runnable {

    final IndexFragment fragment;

    IndexUpdateRunnable(final IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
