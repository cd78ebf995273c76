/*
 * Runnable that repeatedly invalidates the region of a StickyScrollView under its sticking view,
 * down to the scroll position plus that view's height and stickyOffset, then posts itself again
 * after 16 ms.
 */
package io.cynoto.ui.view;

class StickyHeaderRefresher implements Runnable {
	final StickyScrollView view;

	StickyHeaderRefresher(StickyScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (this.view.stickingView != null) {
			int left = this.view.getLeftOf(this.view.stickingView);
			int top = this.view.getTopOf(this.view.stickingView);
			int right = this.view.getRightOf(this.view.stickingView);
			int bottom = (int) (this.view.getScrollY() + (this.view.stickingView
					.getHeight() + this.view.stickyOffset));

			this.view.invalidate(left, top, right, bottom);
		}

		// Reposts whether or not a view is sticking, so once started the loop keeps itself going.
		this.view.postDelayed(this, 16L);
	}
}
