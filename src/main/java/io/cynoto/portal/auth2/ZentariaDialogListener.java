/*
 * Handles the OK button of the notice dialog from ZentariaCallback; a click only dismisses the
 * dialog.
 */
package io.cynoto.portal.auth2;

import android.content.DialogInterface;

class ZentariaDialogListener implements DialogInterface.OnClickListener {
    final ZentariaCallback owner;

    ZentariaDialogListener(ZentariaCallback zentariaCallback) {
        owner = zentariaCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
