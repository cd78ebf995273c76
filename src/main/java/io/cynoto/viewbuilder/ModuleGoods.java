/*
 * Goods module with six item slots. initLayout sizes the title, info, price and image arrays to
 * the six item ids, adds the goods body layout, and then loads through a GoodsModuleCallback. The
 * arrays must be allocated before loadData, because cached data can be rendered during that call.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;

public class ModuleGoods extends BaseModule {
	
	RelativeLayout[] mGoods;
	TextView[] mGoodTitles;
	TextView[] mGoodInfos;
	TextView[] mGoodPrices;
	ImageView[] mGoodImages;
	int[] mIds = new int[] { R.id.overlord_good_item1, R.id.overlord_good_item2,
			R.id.overlord_good_item3, R.id.overlord_good_item4,
			R.id.overlord_good_item5, R.id.overlord_good_item6 };
	String[] moneyTypes = { "Hi点", "Hi币", "￥", "元" };
	private Context mContext;

	public ModuleGoods(Context context) {
		this(context, null);
	}

	public ModuleGoods(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}
	
	@Override
	public void initLayout(int refreshType) {
		super.initLayout(refreshType);
		// Every array takes its length from mIds, so adding an id grows all slots together.
		mGoods = new RelativeLayout[mIds.length];
		mGoodTitles = new TextView[mIds.length];
		mGoodInfos = new TextView[mIds.length];
		mGoodPrices = new TextView[mIds.length];
		mGoodImages = new ImageView[mIds.length];
		addBodyLayout(R.layout.module_overlord_goods_layout);
		loadData(refreshType, new GoodsModuleCallback(this));
	}
}
