/*
 * Fetches the list of rate entries for a video id and requested rate in the background. It then
 * posts a message with that list, the id and the listener to sdk.mHandler as code 1.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

import com.lanvezo.app.login.listener.OnGetBestvVideoUrlListener;
import com.lanvezo.app.login.msg.GetVideoUrlInfoMsg;

import java.util.ArrayList;

class VideoUrlTask extends AsyncTask<Object, Void, GetVideoUrlInfoMsg> {
	final BestvClientSdk sdk;
	private final String vid;
	private final String rate;
	private final OnGetBestvVideoUrlListener listener;

	VideoUrlTask(
			BestvClientSdk sdk,
			String vid,
			String rate,
			OnGetBestvVideoUrlListener listener) {
		this.sdk = sdk;
		this.vid = vid;
		this.rate = rate;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected GetVideoUrlInfoMsg doInBackground(Object... params) {
		return loadVideoUrls(params);
	}
	
	@Override
	protected void onPostExecute(GetVideoUrlInfoMsg msg) {
		postResult(msg);
	}

	protected GetVideoUrlInfoMsg loadVideoUrls(Object... params) {
		// The rate is used only for this request and the message does not carry it, so the
		// receiver sees just the returned list and the video id.
		ArrayList list = sdk.getVideorates("https://api.mediaservice.example/video/video_rate", vid, rate);

		GetVideoUrlInfoMsg msg = new GetVideoUrlInfoMsg();
		msg.list = list;
		msg.vid = vid;
		msg.listener = listener;

		return msg;
	}

	protected void postResult(GetVideoUrlInfoMsg result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		sdk.mHandler.sendMessage(msg);
	}
}
