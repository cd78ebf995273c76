/*
 * Task-list adapter that renders Task items as rows with icon, name, brief, up to three labels,
 * and either a pack badge or a reward block of days and scores. Views are looked up once per
 * inflation into a TaskViewHolder stored on the row's tag. Each bind attaches a new
 * TaskClickListener, which arms a TaskRippleListener so the task's click action runs after the
 * ripple.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.Task;
import io.cynoto.ui.activity.task.TaskAdapter;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DensityUtil2;
import io.cynoto.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends TaskAdapter {

	Context context;
	List<Task> tasks;

	public TaskListAdapter(Context ctx, List<Task> tasks) {
		this.context = ctx;
		this.tasks = tasks;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem returns null past the end instead of throwing.
		return this.tasks != null ? this.tasks.size() : 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return (this.tasks != null && paramInt < this.tasks.size()) ? this.tasks.get(paramInt) : null;

	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View reuse, ViewGroup container) {
		if (this.tasks == null) {
			return null;
		}
		Task task = this.tasks.get(position);
		TaskViewHolder holder = null;

		if (reuse == null) {
			reuse = View.inflate(this.context, R.layout.item_task_list, null);
			holder = new TaskViewHolder(this);
			holder.rippleView = (RippleView) reuse.findViewById(R.id.item);
			holder.icon = (ImageView) reuse.findViewById(R.id.task_icon);
			holder.name = (TextView) reuse.findViewById(R.id.item_name);
			holder.brief = (TextView) reuse.findViewById(R.id.item_brief);
			holder.scores = (TextView) reuse.findViewById(R.id.item_scores);
			holder.label1 = (TextView) reuse.findViewById(R.id.item_label_1);
			holder.label2 = (TextView) reuse.findViewById(R.id.item_label_2);
			holder.label3 = (TextView) reuse.findViewById(R.id.item_label_3);
			holder.days = (TextView) reuse.findViewById(R.id.item_days);
			holder.daysDivider = reuse.findViewById(R.id.item_days_divider);
			holder.pack = (TextView) reuse.findViewById(R.id.item_task_pack);
			holder.packLayout = (LinearLayout) reuse.findViewById(R.id.item_scores_layout);
			holder.labels = new ArrayList<TextView>();
			holder.labels.add(holder.label1);
			holder.labels.add(holder.label2);
			holder.labels.add(holder.label3);

			reuse.setTag(holder);

			// This tag is set only when the row is inflated, from the task bound at that moment.
			holder.rippleView.setTag("赚积分-" + task.getName());

		} else {
			holder = (TaskViewHolder) reuse.getTag();
		}

		// An empty pack shows the reward block and hides the badge. Otherwise the badge replaces
		// the block; it turns gray only for the exact text "已完成" and takes the theme card color
		// for anything else.
		if (TextUtils.isEmpty(task.getTaskPack())) {
			holder.packLayout.setVisibility(View.VISIBLE);
			holder.pack.setVisibility(View.GONE);
		} else {
			holder.packLayout.setVisibility(View.GONE);
			holder.pack.setVisibility(View.VISIBLE);
			holder.pack.setText(task.getTaskPack());
			if (task.getTaskPack().equals("已完成")) {
				holder.pack.setBackgroundColor(Color.GRAY);
			} else {
				holder.pack.setBackgroundColor(context.getResources().getColor(R.color.cardview_theme_color));
			}
		}
		String icon = TextUtils.isEmpty(task.getIcon()) ? null : task.getIcon();

		if (!TextUtils.isEmpty(icon)) {
			// The corner radius is 7 dp converted to pixels for the current device.
			ImageLoaderHelper.displayRoundedImage(icon, holder.icon, DensityUtil2.dpToPx(context, 7.0F));
		}

		String name = TextUtils.isEmpty(task.getName()) ? null : task.getName();

		if (!TextUtils.isEmpty(name)) {
			holder.name.setText(name);
		}

		String brief = TextUtils.isEmpty(task.getBrief()) ? null : task.getBrief();

		if (!TextUtils.isEmpty(brief)) {
			holder.brief.setText(brief);
		}

		// All three reward views start hidden, then one branch shows what applies. Positive days
		// and scores show days, divider and scores; days alone show days; new scores alone show
		// scores. Otherwise a positive total score is shown, and with none of these the block is
		// made invisible. For example, 0 new days, 0 new scores and a total of 50 show 50 followed
		// by the score unit.
		holder.days.setVisibility(View.GONE);
		holder.daysDivider.setVisibility(View.GONE);
		holder.scores.setVisibility(View.GONE);
		if (task.getNewDays() > 0 && task.getNewScores() > 0) {
			holder.days.setVisibility(View.VISIBLE);
			holder.daysDivider.setVisibility(View.VISIBLE);
			holder.scores.setVisibility(View.VISIBLE);
			// The day count gets a fixed suffix, so 3 is shown as "3天".
			holder.days.setText(task.getNewDays() + "天");
			holder.scores.setText(task.getNewScores() + AppUtil.getScoreUnit());
		} else if (task.getNewDays() > 0) {
			holder.days.setVisibility(View.VISIBLE);
			holder.days.setText(task.getNewDays() + "天");
		} else if (task.getNewScores() > 0) {
			holder.scores.setVisibility(View.VISIBLE);
			holder.scores.setText(task.getNewScores() + AppUtil.getScoreUnit());
		} else if (task.getTotalScore() > 0) {
			holder.scores.setVisibility(View.VISIBLE);
			String score = task.getTotalScore() + AppUtil.getScoreUnit();
			holder.scores.setText(score);
		} else {
			holder.packLayout.setVisibility(View.INVISIBLE);
		}

		holder.rippleView.setOnClickListener(new TaskClickListener(this, task));

		// All labels are hidden first, so a recycled row drops old ones. Then up to three are
		// shown in order: five labels show only the first three, and two labels leave the third
		// hidden.
		for (TextView label : holder.labels) {
			label.setVisibility(View.GONE);
		}
		if (task.getLabels() != null && task.getLabels().size() > 0) {
			if (task.getLabels().size() <= 3) {
				for (int i = 0; i < task.getLabels().size(); i++) {
					holder.labels.get(i).setVisibility(View.VISIBLE);
					holder.labels.get(i).setText((CharSequence) task.getLabels().get(i));
				}
			} else {
				for (int i = 0; i < 3; i++) {
					holder.labels.get(i).setVisibility(View.VISIBLE);
					holder.labels.get(i).setText((CharSequence) task.getLabels().get(i));
				}
			}
		}

		return reuse;
	}
}
