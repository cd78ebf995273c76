/*
 * Runnable that asks its RippleView to redraw each time it runs.
 */
package io.cynoto.ui.view;

class RippleInvalidateTask implements Runnable {
    final RippleView view;

    RippleInvalidateTask(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.invalidate();
    }
}
