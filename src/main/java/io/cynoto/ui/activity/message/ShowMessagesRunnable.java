package io.cynoto.ui.activity.message;

class ShowMessagesRunnable implements Runnable {

	final MessageCenterActivity activity;

	ShowMessagesRunnable(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showStoredMessages();
	}
}
