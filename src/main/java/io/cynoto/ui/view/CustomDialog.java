package io.cynoto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The dialog CustomDialogBuilder builds; the builder hands it the message view it filled.
 */
public class CustomDialog extends Dialog {
	private TextView messageView;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setMessageView(TextView messageView) {
		this.messageView = messageView;
	}
}
