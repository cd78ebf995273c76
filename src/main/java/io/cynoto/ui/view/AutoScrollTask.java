package io.cynoto.ui.view;

/**
 * Turns to the next banner and sets the next turn.
 */
class AutoScrollTask implements Runnable {
	final ImageCycleView cycleView;

	AutoScrollTask(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void run() {
		if (cycleView.viewPager != null && cycleView.viewPager.getAdapter() != null) {
			cycleView.viewPager.setCurrentItem(cycleView.viewPager.getCurrentItem() + 1);
		}
		cycleView.startAutoScroll();
	}
}
