/*
 * Base screen built on the baseactivity_scanactivity layout. onCreate binds the title, body,
 * previous and next areas and passes the next area to setNextButton. Titles default to the
 * scan_title_color resource. The back key finishes the activity, and the key event then goes on to
 * the default handling.
 */
package io.cynoto.ui.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class ScanBaseActivity extends CommonActivity {
	
	/**
	 * Public page counter that starts at 0; nothing in this class changes it.
	 */
	public int page = 0;
	
	TextView titleTextView;

	LinearLayout bodyLayout;
	
	LinearLayout preLayout;

	/**
	 * Declaring nextLayout here hides the field of that name inherited from CommonActivity. The
	 * assignment in initId and the setNextButton call use this one.
	 */
	LinearLayout nextLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseactivity_scanactivity);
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
		preLayout = (LinearLayout) findViewById(R.id.pre_layout);
		nextLayout = (LinearLayout) findViewById(R.id.next_layout);
		setNextButton(nextLayout);
	}
	
	@Override
	protected void setTitle(String text) {
		setTitle(text, getResources().getColor(R.color.scan_title_color));
	}
	
	protected void setTitle(String text, int color) {
		titleTextView.setText(text);
		titleTextView.setTextColor(color);
	}
	
	protected void addViewToBody(View view) {
		bodyLayout.addView(view);
	}
}
