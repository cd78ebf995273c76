/*
 * Two-image entry module. initLayout adds its body at full width with the fixed height from
 * getEyesHeightParams, looks up the left and right images, and then loads with an
 * EyesModuleCallback, so both image references are set before any cached data is rendered.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import io.cynoto.R;

/**
 * 眼睛区域
 */
public class ModuleEyes extends BaseModule {
	ImageView mLeftImage,mRightImage;
	public ModuleEyes(Context context) {
		super(context);
	}
	
	public ModuleEyes(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	@Override
	protected void initLayout(int refreshType) {
		super.initLayout(refreshType);
		MODULE_NAME = "运营入口";
		mBodyLayout = View.inflate(mContext,
				R.layout.module_overlord_text_eye_layout, null);
		mContainer.addView(mBodyLayout,getEyesHeightParams());
		mLeftImage = (ImageView) mBodyLayout
				.findViewById(R.id.index_eye_image_left);
		mRightImage = (ImageView) mBodyLayout
				.findViewById(R.id.index_eye_image_right);
		loadData(refreshType, new EyesModuleCallback(this));
	}
}
