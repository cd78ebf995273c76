package io.cynoto.ui.view.profile;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

/**
 * One row of the profile editor: a title and either an edit field (any input type but
 * TYPE_NULL, the value is its hint) or a value text that the screen makes clickable.
 */
public class ProfileInfoView {

	private final Context context;
	private LinearLayout container;
	private TextView valueView;
	private EditText editText;

	public ProfileInfoView(Context context) {
		this.context = context;
	}

	public View initView(String title, String value, int inputType) {
		container = (LinearLayout) View.inflate(context, R.layout.view_updateprofile_list_layout, null);
		((TextView) container.findViewById(R.id.account_profile_title)).setText(title);
		valueView = (TextView) container.findViewById(R.id.account_profile_value);
		editText = (EditText) container.findViewById(R.id.account_profile_edit);
		if (inputType == InputType.TYPE_NULL) {
			valueView.setText(value);
			editText.setVisibility(View.GONE);
		} else {
			editText.setInputType(inputType);
			editText.setHint(value);
			valueView.setVisibility(View.GONE);
		}
		return container;
	}

	public View getContainerView() {
		return container;
	}

	public TextView getValueView() {
		return valueView;
	}

	public EditText getEditText() {
		return editText;
	}
}
