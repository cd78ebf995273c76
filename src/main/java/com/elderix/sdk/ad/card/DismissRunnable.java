/*
 * Posted task that asks the page's callback to dismiss; it acts only while both the activity and
 * the callback are non-null, and otherwise does nothing.
 */
package com.elderix.sdk.ad.card;

class DismissRunnable implements Runnable {

    final DismissiblePage owner;

    DismissRunnable(DismissiblePage dismissiblePage) {
        this.owner = dismissiblePage;
    }

    @Override
    public void run() {
        if (this.owner.activity != null && this.owner.callback != null) {
            this.owner.callback.onDismiss();
        }
    }

}
