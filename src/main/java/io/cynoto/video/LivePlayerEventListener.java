package io.cynoto.video;

/**
 * Player events of the live screen: as on demand, a stream has no start point to go to.
 */
class LivePlayerEventListener extends PlayerEventListener {

	LivePlayerEventListener(BesTVPlayLiveActivity activity) {
		super(activity);
	}
}
