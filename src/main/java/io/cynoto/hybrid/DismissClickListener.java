/*
 * Click handler that only dismisses the dialog it was built with.
 */
package io.cynoto.hybrid;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final WebviewActivity activity;
    final Dialog dialog;

    DismissClickListener(WebviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
