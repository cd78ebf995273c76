package io.cynoto.video;

/**
 * A tap on an aired programme of a day: its row is marked on that day's page only, its title shows
 * in the top bar and the channel plays from the stream.
 */
class LiveItemClickListener implements BesLiveChannelAdapter.OnLiveItemClickListener {
	final BesTVPlayLiveActivity activity;
	final VideoLiveChannel.Days day;
	final int dayIndex;

	LiveItemClickListener(BesTVPlayLiveActivity activity, VideoLiveChannel.Days day, int dayIndex) {
		this.activity = activity;
		this.day = day;
		this.dayIndex = dayIndex;
	}

	@Override
	public void onItemClick(int position) {
		activity.refreshListview(dayIndex, position);
		activity.top_movie_name.setText(activity.title + "  " + day.list.get(position).title);
		activity.mPlayer.StartPlayLive(activity.tid);
		activity.mHandler.sendEmptyMessageDelayed(3, 1000);
		activity.showLoadingRate();
	}
}
