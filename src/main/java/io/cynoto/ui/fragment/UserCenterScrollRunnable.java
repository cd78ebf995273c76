/*
 * Scrolls the user center's scroll view to the bottom of its content; as a Runnable it can be
 * posted to run later.
 */
package io.cynoto.ui.fragment;

import android.view.View;

class UserCenterScrollRunnable implements Runnable {

    final UserCenterFragment fragment;

    UserCenterScrollRunnable(final UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
