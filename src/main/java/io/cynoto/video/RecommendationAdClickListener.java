package io.cynoto.video;

import android.view.View;

import io.cynoto.ui.view.ImageCycleListener;

/**
 * A tap on a banner plays its program (element_id).
 */
class RecommendationAdClickListener implements ImageCycleListener {
	final RecommendationFragment fragment;

	RecommendationAdClickListener(RecommendationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageClick(VideoBesTVCategory.Module1 info, int position, View imageView) {
		PlayStarter.play(fragment.getActivity(), info.element_id, info.type, info.images);
	}
}
