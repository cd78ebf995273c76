/*
 * Wraps a call to the index fragment's triggerRefresh so it can be posted or scheduled as a
 * Runnable.
 */
package io.cynoto.ui.fragment;

class IndexFragmentRunnable implements Runnable {

    final IndexFragment fragment;

    IndexFragmentRunnable(final IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.triggerRefresh();
    }
}
