/*
 * Runnable that closes the wait dialog of the activity held by the given callback.
 */
package io.cynoto.ui.activity.app;

class DialogCloser implements Runnable {
    final DataCallbackAdapter callback;

    DialogCloser(DataCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.waitDialogClose();
    }
}
