/*
 * Callback interface for the progress dialog's confirm and cancel buttons.
 */
package io.cynoto.ui.view;

public abstract interface TaskProgressDialogListener {

	public abstract void onConfirm();

	public abstract void onCancel();

}
