package io.cynoto.ui.activity.factory;

/**
 * First refresh of the survey list, posted from onCreate.
 */
public class SurveyRefreshTask implements Runnable {
	private final FactorySurveyActivity activity;

	public SurveyRefreshTask(FactorySurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ptrClassicFrameLayout.autoRefresh(true);
	}
}
