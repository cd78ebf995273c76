/*
 * Single full-width ad image module. initLayout creates an ImageView stretched to a fixed height
 * and tags it with INDEX, a dash, MODULE_NAME, a dot and the refresh type, so type 12 ends in .12.
 * It then adds the image straight to the container and loads with an ImageDataCallback that holds
 * the image.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.cynoto.R;

/**
 * 广告插页
 */
public class ModuleImage extends BaseModule {
	public ModuleImage(Context context) {
		this(context, null);
	}

	public ModuleImage(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void initLayout(int refreshType) {
		super.initLayout(refreshType);

		MODULE_NAME = "广告插页";
		ImageView adImgV = new ImageView(mContext);
		adImgV.setScaleType(ImageView.ScaleType.FIT_XY);
		adImgV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) mContext.getResources().getDimension(R.dimen.index_module_ad_image_height)));
		adImgV.setTag(BaseModule.INDEX+"-" + MODULE_NAME + "." + refreshType);
		mContainer.addView(adImgV);
		loadData(refreshType, new ImageDataCallback(this, adImgV));
	}
}
