package io.cynoto.video;

import android.view.View;
import android.widget.Toast;

/**
 * A tap on a programme that has not aired yet: it cannot be played.
 */
class FutureItemClickListener implements View.OnClickListener {
	final BesLiveChannelAdapter adapter;

	FutureItemClickListener(BesLiveChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "节目尚未开始", Toast.LENGTH_SHORT).show();
	}
}
