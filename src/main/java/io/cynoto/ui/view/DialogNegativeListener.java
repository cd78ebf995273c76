/*
 * Turns a click on the dialog's negative button into a call to the builder's DialogInterface
 * listener with BUTTON_NEGATIVE, reading that listener at click time.
 */
package io.cynoto.ui.view;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener {
    final CustomDialog dialog;
    final CustomDialogBuilder builder;

    DialogNegativeListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        (builder.negativeListener).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
