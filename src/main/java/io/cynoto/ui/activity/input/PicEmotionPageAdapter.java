package io.cynoto.ui.activity.input;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommentActivity;

import java.util.List;

/**
 * The emotion panel's pages: one grid of icons per page; a tapped icon goes to the activity's
 * inputPicEmotion.
 */
class PicEmotionPageAdapter extends PagerAdapter {

	final CommentActivity activity;
	private List<List<Integer>> pages;

	PicEmotionPageAdapter(List<List<Integer>> pages, CommentActivity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	void setResource(List<List<Integer>> pages) {
		this.pages = pages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		List<Integer> page = pages.get(position);
		GridView grid = (GridView) View.inflate(activity, R.layout.pic_emotion_page_grid, null);
		grid.setAdapter(new PicEmotionPageGridAdapter(page, activity));
		grid.setOnItemClickListener(new EmotionItemClickListener(this, page));
		container.addView(grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
