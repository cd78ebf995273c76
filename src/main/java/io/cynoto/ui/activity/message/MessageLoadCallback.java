package io.cynoto.ui.activity.message;

import io.cynoto.data.source.LoadCallback;

/** New messages are in the database: the list is shown again on the UI thread. */
class MessageLoadCallback implements LoadCallback<Integer> {

	final MessageCenterActivity activity;

	MessageLoadCallback(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer count) {
		activity.messageHandler.post(new ShowMessagesRunnable(activity));
	}

	@Override
	public void onFailure() {
	}
}
