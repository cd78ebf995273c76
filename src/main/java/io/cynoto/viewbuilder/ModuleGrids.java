/*
 * Grid module whose column count and image orientation are chosen at layout time; the one-argument
 * initLayout forwards the defaults of 4 columns and image type 1. It sizes the grid from dimension
 * resources and passes the computed item height, vertical margin and grid view to a
 * GridDataCallback for loadData.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;

import io.cynoto.R;
import io.cynoto.viewbuilder.adapter.ImageAdapter;

public class ModuleGrids extends BaseModule {
	ImageAdapter mAdapter;
	public int mGridRow = 4;
	private int mImageType = 1;
	Context mContext;

	public ModuleGrids(Context context) {
		this(context, null);
	}

	public ModuleGrids(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}
	
	@Override
	public void initLayout(int refreshType) {
		initLayout(refreshType, mGridRow, mImageType);
	}
	
	@Override
	public void initLayout(int refreshType, int row, int imageType) {
		super.initLayout(refreshType);

		addBodyLayoutWithParams(R.layout.module_overlord_text_eye_layout2);
		NoScrollGridView gridView = (NoScrollGridView) mBodyLayout.findViewById(R.id.index_module_gridview);
		// The row argument sets the number of columns.
		gridView.setNumColumns(row);
		int topDividerH = (int) mContext.getResources().getDimension(R.dimen.module_gridview_top_divider_height);
		int padding = (int) mContext.getResources().getDimension(R.dimen.module_gridview_item_padding);
		int imageSize = 0;
		int hMargin = 0;
		// Type 1 uses the vertical image size and margin; any other value uses the horizontal
		// pair.
		if(imageType == 1){
			imageSize = (int) mContext.getResources().getDimension(R.dimen.index_module_item_vertical_image_size);
			hMargin = (int) mContext.getResources().getDimension(R.dimen.index_module_item_height_vertical_margin);
        }else{
        	imageSize = (int) mContext.getResources().getDimension(R.dimen.index_module_item_horizontal_image_size);
        	hMargin = (int) mContext.getResources().getDimension(R.dimen.index_module_item_horizontal_margin);
        }
		// Item height is padding plus image size plus top divider; for example, 8 + 60 + 2 gives
		// 70 pixels.
		int itemHeight = padding + (imageSize + topDividerH);
		int vMargin = (int) mContext.getResources().getDimension(R.dimen.index_module_item_vertical_margin);
		// The minimum height reserves two rows; with an item height of 70 and a vertical margin of
		// 10, that is 2 * 80 = 160 pixels.
		mBodyLayout.setMinimumHeight(2 * (itemHeight + vMargin));
		gridView.setHorizontalSpacing(hMargin);
		loadData(refreshType,new GridDataCallback(this, imageType,  itemHeight, vMargin, gridView));
	}
}
