/*
 * Navigation bar module. After the base title handling, initLayout inflates its body layout
 * straight into the container and starts the load with a BarModuleCallback. The five ids name the
 * item views in that layout.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class ModuleBar extends BaseModule{
	LinearLayout[] mLayouts;
	ImageView[] mIcons;
	TextView[] mLabels;
	//各条目的视图id
	int[] ids = new int[] { R.id.item_p1, R.id.item_p2, R.id.item_p3,
			R.id.item_p4, R.id.item_p5 };
	
	public ModuleBar(Context context) {
		super(context);		
	}
	
	public ModuleBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	@Override
	protected void initLayout(int refreshType) {
		super.initLayout(refreshType);
		MODULE_NAME = "顶部导航栏";
		mBodyLayout = View.inflate(mContext, R.layout.module_overlord_layout, null);
		mContainer.addView(mBodyLayout);
		loadData(refreshType, new BarModuleCallback(this));
	}
}
