/*
 * Shows the owner's progress dialog. The dialog is created on the first run with a fixed message
 * and reused after that. A dialog that is already showing is left alone, so repeated posts never
 * call show twice.
 */
package com.elderix.sdk.interstitial.pager;

import android.app.ProgressDialog;

class ShowProgressDialogTask implements Runnable {
    
    final AssetLoadController owner;
    
    ShowProgressDialogTask(AssetLoadController owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (this.owner.progressDialog == null) {
            this.owner.progressDialog = new ProgressDialog(this.owner.context);
            this.owner.progressDialog.setMessage("Processing");
        }

        if (this.owner.progressDialog.isShowing()) {
            return;
        }

        this.owner.progressDialog.show();
    }
}
