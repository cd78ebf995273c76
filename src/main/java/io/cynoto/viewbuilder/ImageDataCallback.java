package io.cynoto.viewbuilder;

import android.text.TextUtils;
import android.widget.ImageView;

import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.ListUtil;

import java.util.List;

/**
 * Fills the single-image module with its first item's picture and click action.
 */
class ImageDataCallback implements BaseModule.ModuleCallback {

	final ModuleImage module;
	final ImageView imageView;

	ImageDataCallback(ModuleImage module, ImageView imageView) {
		this.module = module;
		this.imageView = imageView;
	}

	@Override
	public void onCallBack(List<Dataitem> subItems) {
		if (!ListUtil.isEmpty(subItems) && subItems.get(0) != null) {
			Dataitem item = subItems.get(0);
			if (!TextUtils.isEmpty(item.getIcon())) {
				ImageLoaderHelper.displayImage2(item.getIcon(), imageView);
			}
			module.addClickListener(imageView, item);
		}
	}
}
