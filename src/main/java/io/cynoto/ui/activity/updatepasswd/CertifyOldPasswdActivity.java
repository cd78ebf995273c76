/*
 * Screen for confirming the current password: it inflates the shared change-password layout into
 * the title activity's body and hands the old-password field to CertifyPasswdClickListener, which
 * runs the check when the next button is tapped.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.activity.base.TitleActivity;

/**
 * 验证原密码
 *
 */
public class CertifyOldPasswdActivity extends TitleActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.txt_set_password);
		initView();
	}
	
	public void initView() {
		LinearLayout root = (LinearLayout) View.inflate(this, R.layout.activity_change_passwd, null);
		addViewToBody(root);
		
		final EditText oldPasswdText = (EditText) root.findViewById(R.id.old_passwd);
		TextView txtNext = (TextView)root.findViewById(R.id.txt_next_action);
		txtNext.setTag("验证原密码_下一步");
		txtNext.setOnClickListener(new CertifyPasswdClickListener(this,oldPasswdText));
	}

	
	
}
