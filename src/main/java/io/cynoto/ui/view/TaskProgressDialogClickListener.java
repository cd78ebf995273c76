/*
 * Routes clicks from the progress dialog's two buttons to its TaskProgressDialogListener, and does
 * nothing while no listener is set.
 */
package io.cynoto.ui.view;

import android.view.View;

import cn.hi.wifi.R;

class TaskProgressDialogClickListener implements View.OnClickListener {
    final TaskProgressDialog dialog;

    TaskProgressDialogClickListener(TaskProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        default:
            return;
        case R.id.update_confirm:
            if (this.dialog.listener != null)
                this.dialog.listener.onConfirm();
            return;
        // The cancel case is empty and falls out of the switch to the onCancel call below. Confirm
        // returns first, so each click triggers one callback.
        case R.id.update_cancel:
        }
        if (this.dialog.listener != null)
            this.dialog.listener.onCancel();
    }
}
