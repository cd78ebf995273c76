/*
 * Reacts to the avatar load started by PersonInfoView.loadAvatar. On success it asks the view to
 * rebuild the blurred background from the avatar now shown. On failure it makes the image view
 * visible with the default avatar drawable and leaves the background unchanged. Start and cancel
 * events are ignored.
 */
package io.cynoto.ui.view.personcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.R;

class AvatarLoadingListener implements ImageLoadingListener {
	final PersonInfoView personInfoView;

	AvatarLoadingListener(PersonInfoView personInfoView) {
		this.personInfoView = personInfoView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		personInfoView.applyBlurIcon();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageView imageView = (ImageView) view;
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(R.drawable.avatar_default);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
