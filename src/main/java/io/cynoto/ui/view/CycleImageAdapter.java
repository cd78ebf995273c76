package io.cynoto.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;

import io.cynoto.util.ImageLoader;
import io.cynoto.video.VideoBesTVCategory;

import java.util.ArrayList;

/**
 * One page per banner: its picture, a tap goes to the listener.
 */
class CycleImageAdapter extends PagerAdapter {
	final ImageCycleView cycleView;
	private final Context context;
	private final ArrayList<VideoBesTVCategory.Module1> banners;
	private final ImageCycleListener listener;

	CycleImageAdapter(ImageCycleView cycleView, Context context, ArrayList<VideoBesTVCategory.Module1> banners,
			ImageCycleListener listener) {
		this.cycleView = cycleView;
		this.context = context;
		this.banners = banners;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final VideoBesTVCategory.Module1 banner = banners.get(position);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		String url = banner.images != null && banner.images.img1 != null ? banner.images.img1 : banner.icon;
		if (url != null) {
			ImageLoader.display(url, imageView, null);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onImageClick(banner, position, v);
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
