/*
 * Fills the left and right entry images from the first two items. Each side is set only when its
 * item exists, is not null and has a non-empty icon; then the icon is loaded, the image is tagged
 * with a fixed prefix, the module name and a fixed side label, and a click listener is attached. A
 * null list changes nothing.
 */
package io.cynoto.viewbuilder;

import android.text.TextUtils;

import io.cynoto.util.ImageLoaderHelper;

import java.util.List;

class EyesModuleCallback implements BaseModule.ModuleCallback {

	final ModuleEyes eyes;

	EyesModuleCallback(ModuleEyes eyes) {
		this.eyes = eyes;
	}

	@Override
	public void onCallBack(List<Dataitem> dataitems) {
		// 左右广告
		if (dataitems != null) {
			if (dataitems.size() > 0 && dataitems.get(0) != null
					&& !TextUtils.isEmpty(dataitems.get(0).getIcon())) {

				Dataitem dataitem = dataitems.get(0);
				ImageLoaderHelper.displayImage2(dataitems.get(0).getIcon(),
						eyes.mLeftImage);

				String tag = "\u9996\u9875-"
						+ eyes.MODULE_NAME + ".\u5de6\u4fa7\u5165\u53e3";
				eyes.mLeftImage.setTag(tag);
				eyes.addClickListener(eyes.mLeftImage, dataitem);
			}
			// A one-item list sets only the left image; items past the second are ignored.
			if (dataitems.size() > 1 && dataitems.get(1) != null
					&& !TextUtils.isEmpty(dataitems.get(1).getIcon())) {

				Dataitem dataitem = dataitems.get(1);
				ImageLoaderHelper.displayImage2(dataitems.get(1).getIcon(),
						eyes.mRightImage);

				String tag = "\u9996\u9875-"
						+ eyes.MODULE_NAME
						+ ".\u53f3\u4fa7\u5165\u53e3";
				eyes.mRightImage.setTag(tag);
				eyes.addClickListener(eyes.mRightImage, dataitem);
			}
		}
	}
}
