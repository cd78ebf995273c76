/*
 * Base screen built on the baseactivity_titleactivity layout, with a white title, a scrolling body
 * and previous and next areas. onCreate binds these views and registers the next area through
 * setNextButton. Subclasses add content with addViewToBody and can override handleKeyEvent, which
 * runs on every key press before the default handling. resetStatus scrolls the body back to the
 * top.
 */
package io.cynoto.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.cynoto.R;

public class TitleActivity extends CommonActivity {
	protected TextView titleTextView;
	protected LinearLayout bodyLayout;
	protected LinearLayout preLayout;
	LinearLayout nextLayout;
	protected ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseactivity_titleactivity);
		initId();
	}

	public void handleKeyEvent() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, but handleKeyEvent and the super call still run after it.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}

		handleKeyEvent();

		return super.onKeyDown(keyCode, event);
	}

	private void initId() {
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		preLayout = (LinearLayout) findViewById(R.id.pre_layout);
		nextLayout = (LinearLayout) findViewById(R.id.next_layout);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		setNextButton(nextLayout);
	}

	public LinearLayout getNextLayout() {
		return nextLayout;
	}

	@Override
	protected void setTitle(String text) {
		titleTextView.setText(text);
		titleTextView.setTextColor(Color.WHITE);
	}

	@Override
	public void setTitle(int id) {
		setTitle(getResText(id));
	}

	protected void addViewToBody(View view) {
		bodyLayout.addView(view);
	}

	protected void addViewToBody(View view, LinearLayout.LayoutParams params) {
		bodyLayout.addView(view, params);
	}

	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
	}

	public void resetStatus() {
		scrollView.scrollTo(0, 0);
	}

}
