/*
 * Binds the shortcut bar. For up to five items it finds each slot layout by the module's ids,
 * resizes its icon to the icon_size dimension, loads the icon, sets the label at 16sp, tags the
 * slot with a fixed prefix plus module name and label, and attaches the item's click listener.
 * With fewer than five items the fifth divider is hidden.
 */
package io.cynoto.viewbuilder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.ListUtil;

import java.util.List;

class BarModuleCallback implements BaseModule.ModuleCallback {

	final ModuleBar bar;

	BarModuleCallback(ModuleBar bar) {
		this.bar = bar;
	}

	@Override
	public void onCallBack(List<Dataitem> dataitems) {
		if (!ListUtil.isEmpty(dataitems)) {
			bar.mLayouts = new LinearLayout[dataitems.size()];
			bar.mIcons = new ImageView[dataitems.size()];
			bar.mLabels = new TextView[dataitems.size()];

			// Only the first five items are bound, whatever the list size; ids needs an entry for
			// each slot bound.
			for (int i = 0; i < dataitems.size() && i < 5; i++) {
				bar.mLayouts[i] = (LinearLayout) bar.mBodyLayout
						.findViewById(bar.ids[i]);
				bar.mIcons[i] = (ImageView) bar.mLayouts[i]
						.findViewById(R.id.bar_icon);

				// 修改图标的高、宽尺寸
				int size = (int) bar.mContext.getResources()
						.getDimension(R.dimen.icon_size);
				// New params replace the inflated ones, so the icon becomes size by size pixels,
				// centred horizontally.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						size, size);
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				bar.mIcons[i].setLayoutParams(layoutParams);

				bar.mLabels[i] = (TextView) bar.mLayouts[i]
						.findViewById(R.id.bar_label);

				Dataitem dataitem = dataitems.get(i);
				// A null item leaves its slot as inflated, with no click listener.
				if (dataitem != null) {
					String icon = dataitem.getIcon();
					String name = dataitem.getTitle();
					if (!TextUtils.isEmpty(icon)) {
						ImageLoaderHelper.displayImage2(icon, bar.mIcons[i]);
					}

					if (!TextUtils.isEmpty(name)) {
						bar.mLabels[i].setText(name);
						bar.mLabels[i].setTextSize(
								TypedValue.COMPLEX_UNIT_SP, 16);

						String tag = "\u9996\u9875-"
								+ bar.MODULE_NAME + "." + name;
						// The tag is set only when the label is non-empty.
						bar.mLayouts[i].setTag(tag);
					}
					bar.addClickListener(bar.mLayouts[i], dataitem);
				}
			}

			// 按钮少于5个时隐藏最后的分隔视图
			if (dataitems.size() < 5) {
				bar.findViewById(R.id.divider5).setVisibility(View.GONE);
			}
		}
	}
}
