/*
 * Dialog button handler whose only effect is dismissing the dialog that was clicked, leaving all
 * other state untouched.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;

/**
 * 仅仅取消窗口
 */
class DismissListener implements DialogInterface.OnClickListener {
	
	final WlanLayout layout;
	
    DismissListener(WlanLayout layout) {
    	this.layout = layout;
    }
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
