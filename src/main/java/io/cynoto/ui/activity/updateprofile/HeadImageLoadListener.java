package io.cynoto.ui.activity.updateprofile;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.R;

/** A failed avatar load shows the default avatar; a WeChat avatar marks the profile as WeChat-bound. */
class HeadImageLoadListener implements ImageLoadingListener {

	final UpdateProfileActivity activity;
	final boolean wxBind;

	HeadImageLoadListener(UpdateProfileActivity activity, boolean wxBind) {
		this.activity = activity;
		this.wxBind = wxBind;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageView) view).setImageResource(R.drawable.avatar_default);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (wxBind) {
			activity.isWxBind = true;
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
