package io.cynoto.viewbuilder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.ListUtil;

import java.util.List;

/**
 * Fills the promotion bar with its first item's icon and title; the whole bar runs the item's action.
 */
class NoteDataCallback implements BaseModule.ModuleCallback {

	final ModuleNote module;
	final ImageView icon;
	final TextView title;

	NoteDataCallback(ModuleNote module, ImageView icon, TextView title) {
		this.module = module;
		this.icon = icon;
		this.title = title;
	}

	@Override
	public void onCallBack(List<Dataitem> subItems) {
		if (!ListUtil.isEmpty(subItems) && subItems.get(0) != null) {
			Dataitem item = subItems.get(0);
			if (!TextUtils.isEmpty(item.getIcon())) {
				ImageLoaderHelper.displayImage2(item.getIcon(), icon);
			}
			if (!TextUtils.isEmpty(item.getTitle())) {
				title.setText(item.getTitle());
			}
			module.mBodyLayout.setTag(BaseModule.INDEX + "-" + module.MODULE_NAME + "." + item.getTitle());
			module.addClickListener(module.mBodyLayout, item);
		}
	}
}
