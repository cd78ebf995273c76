/*
 * Turns a click on the dialog's positive button into a call to the builder's DialogInterface
 * listener with BUTTON_POSITIVE, reading that listener at click time.
 */
package io.cynoto.ui.view;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
    final CustomDialog dialog;
    final CustomDialogBuilder builder;

    DialogPositiveListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        (builder.positiveListener).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
