package io.cynoto.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Picking a quality: it is shown on the rate button and the pop-up closes.
 */
class RateItemClickListener implements AdapterView.OnItemClickListener {
	final BesTVPlayActivity activity;
	final PopupWindow popupWindow;

	RateItemClickListener(BesTVPlayActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentRateIndex = position;
		activity.tv_video_rate.setText(RateAdapter.RATES[position]);
		popupWindow.dismiss();
	}
}
