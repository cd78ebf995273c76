package io.cynoto.ui.activity.init;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-screen picture per intro page; a tap on the last page ends the intro with RESULT_OK.
 */
class IntroPagerAdapter extends PagerAdapter {

	final NewIntroActivity activity;

	IntroPagerAdapter(NewIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.res.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		page.setImageResource(activity.res[position]);
		if (position == getCount() - 1) {
			page.setOnClickListener(new IntroDoneListener(activity));
		}
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	static class IntroDoneListener implements View.OnClickListener {
		final Activity activity;

		IntroDoneListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
