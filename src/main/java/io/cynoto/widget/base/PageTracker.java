package io.cynoto.widget.base;

import java.util.ArrayList;
import java.util.List;

import io.cynoto.util.LogUtils2;

/**
 * Remembers which screen is showing and records the clicks made on it as "page:message".
 */
public class PageTracker {
	private static final int MAX_RECORDS = 100;
	private static final PageTracker INSTANCE = new PageTracker();

	private String currentPage;
	private final List<String> clicks = new ArrayList<String>();

	public static PageTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void setCurrentPage(String page) {
		this.currentPage = page;
	}

	public synchronized String getCurrentPage() {
		return currentPage;
	}

	public synchronized void recordClick(String msg) {
		// Only the latest clicks are kept.
		if (clicks.size() >= MAX_RECORDS) {
			clicks.remove(0);
		}
		String record = currentPage + ":" + msg;
		clicks.add(record);
		LogUtils2.logErrorFoos("click " + record);
	}

	public synchronized List<String> getClicks() {
		return new ArrayList<String>(clicks);
	}
}
