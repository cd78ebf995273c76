package com.example.bestvplayerdemo;

import android.content.Intent;
import android.view.View;

/** Opens the live sample channel. */
class SecondButtonListener implements View.OnClickListener {
	final MainActivity2 activity;

	SecondButtonListener(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SimpleTestActivity2.isLiveMode = true;
		activity.startActivity(new Intent(activity, SimpleTestActivity2.class));
	}
}
