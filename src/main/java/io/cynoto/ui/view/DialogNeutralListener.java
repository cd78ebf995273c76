/*
 * Turns a click on the dialog's neutral button into a call to the builder's DialogInterface
 * listener with BUTTON_NEUTRAL, reading that listener at click time.
 */
package io.cynoto.ui.view;

import android.content.DialogInterface;
import android.view.View;

class DialogNeutralListener implements View.OnClickListener {
    final CustomDialog dialog;
    final CustomDialogBuilder builder;

    DialogNeutralListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        (builder.neutralListener).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
}
