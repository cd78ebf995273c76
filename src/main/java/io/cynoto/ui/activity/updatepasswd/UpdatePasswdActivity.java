/*
 * Screen for entering the new password. It reuses the change-password layout, retitles the field
 * as the new password, shows the tip and wires ChangePasswdClickListener to the next button. The
 * fields are package-visible because that listener reads the input, the pass token and the last
 * submit time.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.activity.base.TitleActivity;

public class UpdatePasswdActivity extends TitleActivity{
	
	long clickTime;
	EditText passwdEditText;
	/**
	 * Filled from the "pass_token" extra that ValidatePasswdCallback supplies. It is set after
	 * initView, and the listener reads it only at click time.
	 */
	String passToken = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResText(R.string.txt_change_password));
        this.initView();
        Bundle bundle = this.getIntent().getExtras();
    	passToken = bundle.getString("pass_token");
    }
	
	public void initView(){
		LinearLayout layoutUpdate = (LinearLayout)View.inflate(this, R.layout.activity_change_passwd, null);
		addViewToBody(layoutUpdate);
		
		TextView txtTitle = (TextView)layoutUpdate.findViewById(R.id.old_passwd_title);
		((TextView)layoutUpdate.findViewById(R.id.passwd_tip)).setVisibility(View.VISIBLE);
		txtTitle.setText(getResText(R.string.txt_new_password));
		passwdEditText = (EditText)layoutUpdate.findViewById(R.id.old_passwd);
		
		TextView txtNext = (TextView)layoutUpdate.findViewById(R.id.txt_next_action);
		txtNext.setTag("设置新密码_下一步");
		txtNext.setOnClickListener(new ChangePasswdClickListener(this));
	}
	
}
