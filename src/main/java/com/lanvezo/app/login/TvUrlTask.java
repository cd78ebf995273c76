/*
 * Resolves the live stream URL for a channel id off the main thread, using the channel info
 * returned by sdk.updateTidInfo. It posts a message with the id, URL and listener to sdk.mHandler
 * as code 2.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;
import com.lanvezo.app.login.msg.GetTvUrlMsg;

class TvUrlTask extends AsyncTask<Object, Void, GetTvUrlMsg> {
	final BestvClientSdk sdk;
	private final String tid;
	private final OnGetBestvTvUrlListener listener;

	TvUrlTask(
			BestvClientSdk sdk,
			String tid,
			OnGetBestvTvUrlListener listener) {
		this.sdk = sdk;
		this.tid = tid;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected GetTvUrlMsg doInBackground(Object... params) {
		return loadTvUrl(params);
	}

	@Override
	protected void onPostExecute(GetTvUrlMsg msg) {
		postResult(msg);
	}

	protected GetTvUrlMsg loadTvUrl(Object... params) {
		BestvTvInfo tvInfo = sdk.updateTidInfo(tid);
		// An empty uri reaches the receiver when updateTidInfo returns null.
		String url = "";
		if (tvInfo != null) {
			url = tvInfo.liveUrl;
		}

		GetTvUrlMsg msg = new GetTvUrlMsg();
		msg.tid = tid;
		msg.uri = url;
		msg.listener = listener;

		return msg;
	}

	protected void postResult(GetTvUrlMsg result) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		sdk.mHandler.sendMessage(msg);
	}
}
