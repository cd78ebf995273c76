package io.cynoto.viewbuilder;

import io.cynoto.R;
import io.cynoto.util.ListUtil;
import io.cynoto.viewbuilder.adapter.ImageAdapter;

import java.util.List;

/**
 * Fills a pictures/icons grid with its items, sized for the module's image type.
 */
class GridDataCallback implements BaseModule.ModuleCallback {

	final ModuleGrids module;
	final int imageType;
	final int itemHeight;
	final int vMargin;
	final NoScrollGridView gridView;

	GridDataCallback(ModuleGrids module, int imageType, int itemHeight, int vMargin, NoScrollGridView gridView) {
		this.module = module;
		this.imageType = imageType;
		this.itemHeight = itemHeight;
		this.vMargin = vMargin;
		this.gridView = gridView;
	}

	@Override
	public void onCallBack(List<Dataitem> subItems) {
		if (!ListUtil.isEmpty(subItems)) {
			int imageSize = (int) module.mContext.getResources().getDimension(imageType == 1
					? R.dimen.index_module_item_vertical_image_size : R.dimen.index_module_item_horizontal_image_size);
			gridView.setVerticalSpacing(vMargin);
			module.mAdapter = new ImageAdapter(module.mContext, subItems, module, imageSize, itemHeight);
			gridView.setAdapter(module.mAdapter);
		}
	}
}
