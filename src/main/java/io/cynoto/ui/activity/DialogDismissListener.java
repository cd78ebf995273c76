/*
 * Dialog button handler that only dismisses the dialog. It ignores which button was pressed, so
 * one instance can serve any button.
 */
package io.cynoto.ui.activity;

import android.content.DialogInterface;

/**
 * 对话框消除监听器
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;
	
	DialogDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//点击按钮，隐藏对话框
		dialog.dismiss();
	}
}
