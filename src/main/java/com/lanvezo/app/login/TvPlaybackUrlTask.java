/*
 * Looks up a recorded playback URL for a channel id at a given day and time in the background. It
 * then hands sdk.mHandler a message, code 3, carrying the id, day, time, URL and listener. The URL
 * stays empty when no channel info comes back or no key matches.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

import com.lanvezo.app.login.listener.OnGetBestvTvPlaybackUrlListener;
import com.lanvezo.app.login.msg.GetTvPlaybackUrlMsg;

class TvPlaybackUrlTask extends AsyncTask<Object, Void, GetTvPlaybackUrlMsg> {
	final BestvClientSdk sdk;
	private final String tid;
	private final String day;
	private final String time;
	private final OnGetBestvTvPlaybackUrlListener listener;

	TvPlaybackUrlTask(
			BestvClientSdk sdk,
			String tid,
			String day,
			String time,
			OnGetBestvTvPlaybackUrlListener listener) {
		this.sdk = sdk;
		this.tid = tid;
		this.day = day;
		this.time = time;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected GetTvPlaybackUrlMsg doInBackground(Object... params) {
		return loadTvPlaybackUrl(params);
	}

	@Override
	protected void onPostExecute(GetTvPlaybackUrlMsg msg) {
		postResult(msg);
	}

	protected GetTvPlaybackUrlMsg loadTvPlaybackUrl(Object... params) {
		BestvTvInfo tvInfo = sdk.updateTidInfo(tid);

		String playbackUrl = "";
		if (tvInfo != null) {
		    // The key is the first five characters of day, a space, then time: day "ABCDEFG" and
		    // time "T" give "ABCDE T", so day needs at least five characters.
		    String timeKey = String.format("%s %s", day.substring(0, 5), time);
			if (tvInfo.playbackUrls.containsKey(timeKey)) {
				playbackUrl = tvInfo.playbackUrls.get(timeKey);
			}
		}

		GetTvPlaybackUrlMsg msg = new GetTvPlaybackUrlMsg();
		msg.tid = tid;
		msg.uri = playbackUrl;
		msg.day = day;
		msg.time = time;
		msg.listener = listener;

		return msg;
	}

	protected void postResult(GetTvPlaybackUrlMsg result) {
		Message msg = new Message();
		msg.what = 3;
		msg.obj = result;
		sdk.mHandler.sendMessage(msg);
	}
}
