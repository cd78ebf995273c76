/*
 * Base screen built on the layout_normal frame, with a title, a body and a bottom area. onCreate
 * binds these views and registers the next-button area through setNextButton. Subclasses fill the
 * body with addViewToBody and set titles, which default to the title_color resource. The back key
 * finishes the activity before the key event goes on to the default handling.
 */
package io.cynoto.ui.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class NormalActivity extends CommonActivity {
	
	TextView titleTextView;

	LinearLayout bodyLayout;

	LinearLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_normal);
		// initId must follow setContentView, or every findViewById here would return null.
		initId();
	}
	
	private void handleKeyEvent(){
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}
		handleKeyEvent();
		return super.onKeyDown(keyCode, event);
	}
	
	private void initId(){
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// nextLayout is not declared in this class, so this assigns the field inherited from
		// CommonActivity.
		nextLayout = (LinearLayout) findViewById(R.id.next_layout);
		
		setNextButton(nextLayout);

	}
	
	@Override
	protected void setTitle(String text) {
		setTitle(text, getResources().getColor(R.color.title_color));
	}
	
	protected void setTitle(String text, int color) {
		titleTextView.setText(text);
		titleTextView.setTextColor(color);
	}
	
	protected void addViewToBody(View view) {
		bodyLayout.addView(view);
	}
	
	public LinearLayout getBodyLayout() {
		return bodyLayout;
	}
	
	public LinearLayout getBottomLayout() {
		return bottomLayout;
	}
}
