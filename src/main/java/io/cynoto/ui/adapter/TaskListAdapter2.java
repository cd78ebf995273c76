/*
 * List adapter for a mixed list of Task and DailyTask objects, both drawn into the same
 * list_task_item row. getView inflates a row only when no recycled view is supplied, stores an
 * ItemViewHolder as the row's tag, and then fills the row according to the item's type. Any other
 * item type produces a null view. Every filled row gets the same hidden tag view and the same
 * corner badge.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import io.cynoto.R;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Task;
import io.cynoto.ui.activity.task.TaskAdapter;
import io.cynoto.ui.view.CornerView;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.SingleTextView;
import io.cynoto.ui.view.StarView;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DensityUtil2;
import io.cynoto.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter2 extends TaskAdapter {
	Context context;
	/**
	 * Kept as passed in and may be null. getCount, getItem and getView each check for null.
	 */
	List<Object> tasks;

	public TaskListAdapter2(Context context, ArrayList<Object> list) {
		this.context = context;
		this.tasks = list;
	}

	@Override
	public int getCount() {
		return tasks != null ? tasks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		return (tasks == null || position >= tasks.size()) ? null : tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (tasks == null)
			return null;
		// There is no bounds check here, so this relies on the list asking only for positions
		// below getCount.
		Object o = tasks.get(position);
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_task_item, null);
			holder = new ItemViewHolder(this);
			holder.icon = (GifView) convertView.findViewById(R.id.icon);
			holder.title = (SingleTextView) convertView.findViewById(R.id.title);
			holder.cornerView = (CornerView) convertView.findViewById(R.id.corner);
			holder.tagView = (SingleTextView) convertView.findViewById(R.id.tag);
			holder.commentCount = (SingleTextView) convertView.findViewById(R.id.comment_count);
			holder.score = (SingleTextView) convertView.findViewById(R.id.btn_score);
			holder.rating = (StarView) convertView.findViewById(R.id.rating);
			holder.detail = (SingleTextView) convertView.findViewById(R.id.detail);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the previous item's values. That is why each branch below
			// sets the visibility of rating, commentCount and score explicitly.
			holder = (ItemViewHolder) convertView.getTag();
		}
		if (o instanceof Task) {
			Task task = (Task) o;
			// Restores visibility that a DailyTask row may have hidden on this reused view.
			holder.rating.setVisibility(View.VISIBLE);
			holder.commentCount.setVisibility(View.VISIBLE);
			// The icon is drawn with corners of 7dp converted to pixels. When there is no icon the
			// image is cleared, so a reused row does not show the previous picture.
			if (!TextUtils.isEmpty(task.getIcon()))
				ImageLoaderHelper.displayRoundedImage(task.getIcon(), holder.icon, DensityUtil2.dipToPx(context, 7.0F));
			else
				holder.icon.setImageDrawable(null);
			// A rating of 0 or more fills that many stars. A negative rating leaves the star view
			// as it is.
			if (task.getApkRating() >= 0) {
				holder.rating.setFilledCount(task.getApkRating());
			}
			if (task.getApkCommentCount() > 0) {
				holder.commentCount.setRichText(task.getApkCommentCount() + "个评价");
			}
			if (!TextUtils.isEmpty(task.getName())) {
				holder.title.setRichText(task.getName());
			}
			if (!TextUtils.isEmpty(task.getDetail()))
				holder.detail.setRichText(task.getDetail());
			if (task.getTotalScore() > 0) {
				// Builds markup for SingleTextView; a score of 50 gives "<!50 26 #ffa633!> "
				// followed by the score unit.
				String scoreUrl = "<!" + task.getTotalScore() + " 26 #ffa633!>" + " " + AppUtil.getScoreUnit();
				holder.score.setRichText(scoreUrl);
				holder.score.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the row's layout spacing the same whether or
				// not a score is shown.
				holder.score.setVisibility(View.INVISIBLE);
			}
		} else if (o instanceof DailyTask) {
			DailyTask task = (DailyTask) o;
			if (!TextUtils.isEmpty(task.getIcon()))
				ImageLoaderHelper.displayRoundedImage(task.getIcon(), holder.icon, DensityUtil2.dipToPx(context, 7.0F));
			else
				holder.icon.setImageDrawable(null);
			if (!TextUtils.isEmpty(task.getTitle())) {
				holder.title.setRichText(task.getTitle());
			}
			if (!TextUtils.isEmpty(task.getDesc()))
				holder.detail.setRichText(task.getDesc());
			if (task.getScore() > 0) {
				String scoreUrl = "<!" + task.getScore() + " 26 #ffa633!>" + " " + AppUtil.getScoreUnit();
				holder.score.setRichText(scoreUrl);
				holder.score.setVisibility(View.VISIBLE);
			} else {
				holder.score.setVisibility(View.INVISIBLE);
			}
			// DailyTask has no rating or comment count, so both are hidden while their space is
			// kept.
			holder.rating.setVisibility(View.INVISIBLE);
			holder.commentCount.setVisibility(View.INVISIBLE);
		} else {
			// Unknown item types produce no row view.
			return null;
		}
		// Applied to every Task and DailyTask row: the tag view is hidden, and the corner shows a
		// "trapeziod" badge in #ffa633 with the text "强烈推荐".
		holder.tagView.setVisibility(View.INVISIBLE);
		holder.cornerView.setShape("trapeziod");
		holder.cornerView.setFgColor(Color.parseColor("#ffa633"));
		holder.cornerView.setText("强烈推荐");
		return convertView;

	}
}
