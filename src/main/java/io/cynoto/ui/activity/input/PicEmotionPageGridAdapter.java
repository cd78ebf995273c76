/*
 * Grid adapter for one page of picture emotions, where each cell inflates an item layout showing
 * the icon resource at its position.
 */
package io.cynoto.ui.activity.input;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommentActivity;

import java.util.List;

public class PicEmotionPageGridAdapter extends BaseAdapter {

	private List<Integer> emotionList;
	/**
	 * Views are cached by position, so each cell is inflated only once and the same view is
	 * returned on later calls; convertView is not used.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();
	private int count;
	private CommentActivity activity;

	PicEmotionPageGridAdapter(List<Integer> subList, CommentActivity clickerListener) {
		emotionList = subList;
		activity = clickerListener;
		// The count is fixed from the list size at construction, so later changes to the list do
		// not change how many cells the grid shows.
		count = subList.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (viewCache.get(position) != null) {
			view = viewCache.get(position);
		} else {
			RelativeLayout layout = (RelativeLayout) View.inflate(activity, R.layout.timeline_pic_emotion_item, null);
			view = layout;
			int res = emotionList.get(position);
			ImageView imageView = (ImageView) layout.findViewById(R.id.pageImage);
			imageView.setImageResource(res);
			viewCache.put(position, view);
		}
		return view;
	}

}
