package com.example.bestvplayerdemo;

import android.content.Intent;
import android.view.View;

/** Opens the live audio sample channel. */
class ThirdButtonListener implements View.OnClickListener {
	final MainActivity2 activity;

	ThirdButtonListener(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AudioTestActivity2.class));
	}
}
