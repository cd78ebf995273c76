package io.cynoto.viewbuilder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.viewbuilder.BaseModule;
import io.cynoto.viewbuilder.Dataitem;

import java.util.List;

/**
 * Grid cells of a pictures/icons module: the item's picture over its title; a click runs the item's action.
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	private final List<Dataitem> items;
	private final BaseModule module;
	private final int imageSize;
	private final int itemHeight;

	public ImageAdapter(Context context, List<Dataitem> items, BaseModule module, int imageSize, int itemHeight) {
		this.context = context;
		this.items = items;
		this.module = module;
		this.imageSize = imageSize;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		cell.setMinimumHeight(itemHeight);
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		ImageView icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cell.addView(icon, new LinearLayout.LayoutParams(imageSize, imageSize));
		TextView title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setSingleLine(true);
		cell.addView(title);
		Dataitem item = items.get(position);
		if (item != null) {
			if (!TextUtils.isEmpty(item.getIcon())) {
				ImageLoaderHelper.displayImage2(item.getIcon(), icon);
			}
			if (!TextUtils.isEmpty(item.getTitle())) {
				title.setText(item.getTitle());
				cell.setTag(BaseModule.INDEX + "-" + module.MODULE_NAME + "." + item.getTitle());
			}
			module.addClickListener(cell, item);
		}
		return cell;
	}
}
