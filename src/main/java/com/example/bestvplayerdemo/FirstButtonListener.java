package com.example.bestvplayerdemo;

import android.content.Intent;
import android.view.View;

/** Opens the on-demand sample video. */
class FirstButtonListener implements View.OnClickListener {
	final MainActivity2 activity;

	FirstButtonListener(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SimpleTestActivity2.isLiveMode = false;
		activity.startActivity(new Intent(activity, SimpleTestActivity2.class));
	}
}
