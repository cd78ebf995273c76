/*
 * Builds a button row from the view_button layout on demand; getButton and containerLayout stay
 * null until initView runs.
 */
package io.cynoto.ui.activity.updateprofile;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class SaveButton {

	private Context context;
	private TextView button;
	public LinearLayout containerLayout;
	
	public SaveButton(Context context) {
    	this.context = context;
    }
	
	public TextView getButton() {
		return button;
	}
	
	public View initView(String title) {
		return initView(title, null);
	}

	public View initView(String title, String bgResource) {
		containerLayout = (LinearLayout)View.inflate(context, R.layout.view_button, null);
		button = (TextView)containerLayout.findViewById(R.id.button);
		// bgResource must be a drawable resource id written as a decimal string, since
		// Integer.parseInt throws NumberFormatException otherwise. Null keeps the layout's own
		// background.
		if (bgResource != null) {
			int resource = Integer.parseInt(bgResource);
			button.setBackgroundResource(resource);
		}
		button.setText(title);
		return containerLayout;
	}
	
}
