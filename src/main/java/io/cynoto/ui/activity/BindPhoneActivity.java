/*
 * Collects a phone number, checks that it is non-empty and valid, and asks the user to confirm it
 * in a dialog before binding. A second button opens the protocol page in WebviewActivity. onCreate
 * routes both buttons to onClick, which either shows a toast or calls showDialog. The dialog is
 * kept in a field so onDestroy can close it if the activity ends while it is open. The confirm and
 * cancel actions belong to BindPhoneClickListener and BindPhoneDialogClickListener; both receive
 * this activity, and the confirm listener also receives the number.
 */
package io.cynoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.ValidationUtils;

public class BindPhoneActivity extends CommonActivity implements View.OnClickListener {
	EditText mPhoneEdit;

	/**
	 * Holds the most recent dialog from showDialog. It stays null until a valid number has been
	 * submitted once, which is why onDestroy checks it.
	 */
	private CustomDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initTitle("绑定手机号码");
		
		mPhoneEdit = (EditText) findViewById(R.id.activity_binding_phone_num_edit);
		// This activity listens for both buttons, and onClick tells them apart by view id.
		findViewById(R.id.activity_bind_phone_confirm).setOnClickListener(this);
		findViewById(R.id.activity_bind_phone_protocol).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击确定按钮的触发事件
		case R.id.activity_bind_phone_confirm: {
			// 获取电话号码，并且去掉空白
			String phone = mPhoneEdit.getText().toString().trim();
			// 判断电话号码是否为空
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_LONG).show();
			} else if (ValidationUtils.isValidPhone(phone)) {
				showDialog(phone);
			} else {
				Toast.makeText(this, getResText(R.string.not_phone), Toast.LENGTH_LONG).show();
			}
			break;
		}
		case R.id.activity_bind_phone_protocol: {
			Intent webViewIntent = new Intent(this, WebviewActivity.class);
			LogUtils2.logError("url = " + AppState.getAppConfig().getProtocolUrl());
			// WebviewActivity receives the protocol address under the "url" extra key.
			webViewIntent.putExtra("url", AppState.getAppConfig().getProtocolUrl());
			startActivity(webViewIntent);
			break;
		}
		}
	}

	/**
	 * Shows the already trimmed and validated number back to the user. The confirm listener gets
	 * that same string, so what is bound is exactly what was displayed.
	 */
	private void showDialog(String phone) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle(getResText(R.string.phone_bind_dialog_title));
		View dialogView = View.inflate(this, R.layout.dialog_layout_bind_phone, null);
		((TextView) dialogView.findViewById(R.id.phone_desc)).setText(R.string.phone_bind_dialog_content);
		((TextView) dialogView.findViewById(R.id.content)).setText(phone);
		builder.setCustomView(dialogView);
		builder.setPositiveButton(R.string.button_confirm, new BindPhoneClickListener(this,phone));
		builder.setNegativeButton(R.string.button_cancel, new BindPhoneDialogClickListener(this));
		// Skips creating the dialog while the activity is finishing, so no dialog is attached to a
		// window that is being torn down.
		if (!isFinishing()) {
			dialog = builder.create();
			dialog.show();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closes a dialog that is still open at destroy time so it does not outlive the activity's
		// window.
		if(dialog != null){
			dialog.dismiss();
			dialog.cancel();
		}
		super.onDestroy();
	}
}
