/*
 * Carries a message count captured by the callback and, when run, shows it in the user center's
 * account list through the owner's fragment.
 */
package io.cynoto.ui.fragment;

class MessageCountRunnable implements Runnable {

    final MessageCountCallback owner;
    final Integer count;

    MessageCountRunnable(final MessageCountCallback owner, Integer count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        owner.fragment.accountListView.refreshMessageCount(count);
    }
}
