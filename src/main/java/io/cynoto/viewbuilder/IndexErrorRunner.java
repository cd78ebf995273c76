/*
 * Calls the fragment's stopRefreshing on the UI thread after a failed index load.
 */
package io.cynoto.viewbuilder;

class IndexErrorRunner implements Runnable {

	final IndexDataCallback parent;

	IndexErrorRunner(IndexDataCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.stopRefreshing();
	}
}
