/*
 * Binds the goods cells. For each id in mIds it looks up the cell layout and its title, info,
 * price and image views, storing them at the same index in the module's parallel arrays. A cell
 * with a matching item gets its icon loaded, title, description and price set when non-empty, and
 * a click listener; cells beyond the list keep their inflated content.
 */
package io.cynoto.viewbuilder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.util.ImageLoaderHelper;

import java.util.List;

class GoodsModuleCallback implements BaseModule.ModuleCallback {

	final ModuleGoods goods;

	GoodsModuleCallback(ModuleGoods goods) {
		this.goods = goods;
	}

	@Override
	public void onCallBack(List<Dataitem> dataitems) {
		if (dataitems != null) {
			// Lookups run for every id even when the list is shorter, so each array must be at
			// least as long as mIds.
			for (int i = 0; i < goods.mIds.length; i++) {

				RelativeLayout gvlayout = (RelativeLayout) goods.mBodyLayout
						.findViewById(goods.mIds[i]);
				goods.mGoods[i] = gvlayout;

				goods.mGoodTitles[i] = (TextView) gvlayout
						.findViewById(R.id.goods_title);
				goods.mGoodInfos[i] = (TextView) gvlayout
						.findViewById(R.id.goods_info);
				goods.mGoodPrices[i] = (TextView) gvlayout
						.findViewById(R.id.goods_price);
				goods.mGoodImages[i] = (ImageView) gvlayout
						.findViewById(R.id.goods_img);

				if (dataitems.size() > i) {
					Dataitem dataitem = dataitems.get(i);
					// 图片
					String icon = dataitem.getIcon();
					if (!TextUtils.isEmpty(icon)) {
						ImageLoaderHelper.displayImage2(icon,
								goods.mGoodImages[i]);
					}
					// 标题、描述、价格
					String title = dataitem.getTitle();
					String content = dataitem.getDescription();
					String price = dataitem.getPrice();

					if (!TextUtils.isEmpty(title)) {
						// MODULE_NAME is refreshed from the title label's text, or empty when that
						// text is null, before it goes into the tag.
						goods.MODULE_NAME = goods.getmTitleLabel()
								.getText() == null ? "" : goods
								.getmTitleLabel().getText().toString();
						String tag = "\u9996\u9875-"
								+ goods.MODULE_NAME + "."
								+ title;
						goods.mGoods[i].setTag(tag);
						goods.mGoodTitles[i].setText(title);
					}
					// 信息
					if (!TextUtils.isEmpty(content)) {
						// 设置信息
						goods.mGoodInfos[i].setText(content);
					}
					// 价格
					if (!TextUtils.isEmpty(price)) {
						// 设置信息
						SpannableString st = new SpannableString(price);
						// For each entry of moneyTypes found in the price, only its first
						// occurrence is drawn at 10dp, and an occurrence at index 0 keeps full
						// size; an entry of length 2 found at index 3 shrinks characters 3 and 4.
						for (String it : goods.moneyTypes) {
							if (price.contains(it)) {
								int index = price.indexOf(it);
								if (index != 0) {
									st.setSpan(new AbsoluteSizeSpan(10,
											true), index, index
											+ (it).length(),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								}
							}
						}
						goods.mGoodPrices[i].setText(st);
					}
					// 点击事件
					goods.addClickListener(goods.mGoods[i], dataitem);
				}
			}
		}
	}
}
