/*
 * Inflates its layout at construction and offers setters for the message, the progress and button
 * visibility. Both buttons share one TaskProgressDialogClickListener, which reads this dialog's
 * listener field at click time, so setListener may be called before or after the dialog is shown.
 */
package io.cynoto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.hi.wifi.R;

/**
 * Dialog with a message, a progress bar and confirm/cancel buttons.
 */
public class TaskProgressDialog extends Dialog {
	TaskProgressDialogListener listener;
	private Context context;
	private Button cancelButton, confirmButton;
	private TextView messageView;
	private TextProgressBar progressBar;
	/**
	 * Built in a field initializer, which runs before the constructor body, so it already exists
	 * when initView attaches it to the buttons.
	 */
	View.OnClickListener clickListener = new TaskProgressDialogClickListener(this);

	public TaskProgressDialog(Context context) {
		this(context, R.style.NobackDialog);
	}

	public TaskProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}

	private void initView() {
		View rootView = View.inflate(context, R.layout.dialog_progress, null);
		setContentView(rootView);
		// Neither the back key nor an outside touch closes the dialog, so dismissing it is left to
		// code.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		confirmButton = (Button) rootView.findViewById(R.id.update_confirm);
		cancelButton = (Button)rootView.findViewById(R.id.update_cancel);
		progressBar = (TextProgressBar) rootView.findViewById(R.id.update_progress);
		messageView = (TextView) rootView.findViewById(R.id.update_msg);
		
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	public void setConfirmBackground(int resId) {
		confirmButton.setBackgroundResource(resId);
	}
	
	public void setListener(TaskProgressDialogListener listener) {
		this.listener = listener;
	}

	public void setMessage(String message) {
		// A null or empty message keeps the current text instead of clearing it.
		if (!TextUtils.isEmpty(message))
			messageView.setText(message);
	}

	public void hideCancelButton() {
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * The int is passed on to TextProgressBar.setProgress, which reads it as a percent from 0 to
	 * 100.
	 */
	public void setProgress(int current) {
		progressBar.setProgress(current);
	}
}
