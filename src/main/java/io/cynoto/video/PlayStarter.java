package io.cynoto.video;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the player for one program (vid, attr = its type, imgurl = its poster).
 */
final class PlayStarter {
	private PlayStarter() {
	}

	static void play(Context context, String vid, String type, VideoImages images) {
		Intent intent = new Intent(context, BesTVPlayActivity.class);
		intent.putExtra("vid", vid);
		intent.putExtra("attr", type);
		intent.putExtra("imgurl", images == null ? null : images.img1);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
