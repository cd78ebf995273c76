package com.lanvezo.app.login.listener;

public interface OnVerifCodeSendingErrorListener {
	void onVerifCodeSendingError(String errorMsg);
}
