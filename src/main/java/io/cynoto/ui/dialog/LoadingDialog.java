/*
 * Builds a modal loading dialog from the dialog_loading layout with an optional message. create is
 * the entry point and sets the window background, title feature, cancel behaviour and content.
 */
package io.cynoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class LoadingDialog extends Dialog {

	/**
	 * 构造
	 * @param context
	 */
	public LoadingDialog(Context context) {
		super(context);
	}
	
	/**
	 * 创建等待对话框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            提示信息
	 * @return
	 */
	public static LoadingDialog create(Context context, CharSequence message) {
		View contentView = View.inflate(context, R.layout.dialog_loading, null);
		// A null or empty message leaves the layout's own text in place.
		if (!TextUtils.isEmpty(message)) {
			TextView msgText = (TextView) contentView.findViewById(R.id.loading_txt);
			msgText.setText(message);
		}
		LoadingDialog loadingDialog = new LoadingDialog(context);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(R.drawable.loading_bg);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		loadingDialog.requestWindowFeature(1);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor an outside touch closes it, so the caller must dismiss it.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}
}
