package io.cynoto.video;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a live channel opens the live player with the channel's tid, picture and name.
 */
class LiveClickListener implements View.OnClickListener {
	final BesLiveAdapter adapter;
	final VideoBesTVLive.Live live;

	LiveClickListener(BesLiveAdapter adapter, VideoBesTVLive.Live live) {
		this.adapter = adapter;
		this.live = live;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, BesTVPlayLiveActivity.class);
		intent.putExtra("tid", live.tid);
		intent.putExtra("imgurl", live.pic);
		intent.putExtra("name", live.name);
		adapter.context.startActivity(intent);
	}
}
