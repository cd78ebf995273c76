/*
 * List adapter that shows an array of image URIs as rows, each with a placeholder, a loading
 * overlay and a shared click listener. Each row is inflated once and reused through an
 * ImageViewHolder kept in the view's tag. Every bind starts an asynchronous load through
 * ImageLoaderHelper, and a HideOnLoadListener hides that row's overlay when the image is ready.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.cynoto.R;
import io.cynoto.util.ImageLoaderHelper;

public class ImageListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;
	private String[] images;

	/**
	 * Stores the array reference only; observers are not notified here, so callers must refresh
	 * the list themselves.
	 */
	public void setImages(String[] images) {
		this.images = images;
	}

	public ImageListAdapter(Context context, View.OnClickListener clickListener) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so getView is not asked for rows while images is null.
		return (images == null) ? 0 : images.length;
	}

	@Override
	public Object getItem(int position) {
		return (images == null) ? null : images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_image, null);
			holder = new ImageViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_item);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.loading);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Every bind resets the placeholder and shows the overlay, because a recycled row still
		// holds the previous position's image and a hidden overlay.
		holder.imageView.setImageResource(R.drawable.default_notice_icon);
		holder.imageView.setClickable(true);
		holder.imageView.setLongClickable(true);

		holder.imageView.setOnClickListener(clickListener);
		ImageView imageView = holder.imageView;
		RelativeLayout loadingLayout = holder.layout;
		loadingLayout.setVisibility(View.VISIBLE);

		ImageLoaderHelper.displayImageWithListener(images[position], imageView, new HideOnLoadListener(this, loadingLayout));
		return convertView;
	}

}
