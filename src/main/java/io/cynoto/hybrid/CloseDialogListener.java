/*
 * Dialog button handler that closes the web page's activity through JavascriptApi.close;
 * startWeixin uses it for its upgrade dialog.
 */
package io.cynoto.hybrid;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener{

    final JavascriptApi api;

    CloseDialogListener(JavascriptApi api) {
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        api.close();
    }
}
