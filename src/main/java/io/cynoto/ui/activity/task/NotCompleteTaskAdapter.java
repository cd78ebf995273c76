/*
 * Adapts in-progress tasks to an expandable list. Each task is a group row with its icon, name,
 * days left and the score on offer, and its phases after the first are its child rows. getPhase is
 * read as 1-based, so both view methods turn it into indexes of the phase list. Views are recycled
 * through holders kept in the view tag, so each bind sets visibility and style in both branches.
 */
package io.cynoto.ui.activity.task;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.cynoto.R;
import io.cynoto.bean.PhaseDesc;
import io.cynoto.bean.Task;
import io.cynoto.ui.view.ExpandableListBaseAdapter;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.SingleTextView;
import io.cynoto.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class NotCompleteTaskAdapter extends ExpandableListBaseAdapter {

    Context context;

    /**
     * Shared by reference with the caller; neither the constructor nor setData copies it.
     */
    List<Task> list;

    public NotCompleteTaskAdapter(Context context, ArrayList<Task> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference only; no change notification is sent here.
     */
    public void setData(List<Task> list) {
        this.list = list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Task task = list.get(groupPosition);
        // A null task entry produces a null row view.
        if (task == null) {
            return null;
        }
        TaskRowHolder holder;
        // New rows inflate the group layout and keep a TaskRowHolder in the tag; recycled rows
        // reuse that holder and only its task is rebound.
        if (convertView == null) {
            holder = new TaskRowHolder(this);
            convertView = View.inflate(context,
                    R.layout.layout_group_task_adapter, null);
            holder.view = convertView;
            convertView.setTag(holder);

        } else {
            holder = (TaskRowHolder) convertView.getTag();
        }
        holder.task = list.get(groupPosition);

        GifView iconImgv = (GifView) holder.view.findViewById(
                R.id.task_icon_gif);
        // 任务标题
        SingleTextView titleTextView = (SingleTextView) holder.view.findViewById(R.id.description_text_view);
        // 剩余时间
        SingleTextView timeView = (SingleTextView) holder.view.findViewById(
                R.id.time_text);
        // 奖励分数
        SingleTextView earnTv = (SingleTextView) holder.view.findViewById(
                R.id.score_text);
        // 展开
        ImageView expantImgv = (ImageView) holder.view.findViewById(
                R.id.img_arrow);

        SingleTextView eaTv = (SingleTextView) holder.view.findViewById(R.id.ea_text);
        expantImgv.setImageResource(isExpanded ? R.drawable.info_expand
                : R.drawable.info_expand_normal);

        TextPaint tp = eaTv.getPaint();

        // The label and its bold state are set in both branches, so a recycled row never keeps the
        // previous task's styling.
        if (task.getIsFinishedToday() == 0) {
            eaTv.setRichText("这次可获得");
            tp.setFakeBoldText(true);
        } else {
            eaTv.setRichText("下次可获得");
            tp.setFakeBoldText(false);
        }

        if (task.getIcon() != null) {
            ImageLoaderHelper.displayRoundedImage(task.getIcon(), iconImgv, 4);
        } else {
            iconImgv.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(task.getName())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setRichText(task.getName());
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(task.getCompleteTime())) {
            timeView.setVisibility(View.VISIBLE);
            // The day count is wrapped in SingleTextView markup that carries the colour #de8716;
            // an empty completion time hides the view but keeps its space.
            timeView.setRichText("距任务过期还剩<!" + task.getCompleteTime() + " 20 #de8716!>天");
        } else {
            timeView.setVisibility(View.INVISIBLE);
        }
        if (task.getPhaseScore() != 0) {
            earnTv.setVisibility(View.VISIBLE);
            // Not finished today shows getPhaseScore. Finished today shows the score of phase
            // getPhase(), at list index getPhase() - 1; for example, phase 2 reads index 1.
            if (task.getIsFinishedToday() == 0) {
                earnTv.setRichText("" + task.getPhaseScore());
            } else {
                earnTv.setRichText(String
                        .valueOf(task.getPhaseDescs()
                                .get(task.getPhase() - 1).getScore()));
            }
        } else {
            earnTv.setVisibility(View.INVISIBLE);
        }
        // A new listener carrying the group position is attached on every bind and replaces the
        // one from the row's earlier use.
        iconImgv.setOnClickListener(new IndexedTaskClickListener(this, groupPosition));
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Task task = list.get(groupPosition);
        if (task == null) {
            return null;
        }
        TaskViewHolder childHolder;
        // Child rows keep a TaskViewHolder in the view tag, the same way group rows do.
        if (convertView == null) {
            childHolder = new TaskViewHolder(this);
            convertView = View.inflate(context,
                    R.layout.layout_child_task_adapter, null);
            childHolder.view = convertView;
            childHolder.task = task;
            convertView.setTag(childHolder);
        } else {
            childHolder = (TaskViewHolder) convertView.getTag();
        }
        // Children start at phase list index 1 because the first phase is not shown as a child, so
        // childPosition 0 reads index 1.
        PhaseDesc phaseDesc = task.getPhaseDescs().get(childPosition + 1);
        //任务描述
        final SingleTextView descTextView = (SingleTextView) childHolder.view.findViewById(
                R.id.description_text_view);
        //分数
        final SingleTextView scoreTextView = (SingleTextView) childHolder.view.findViewById(R.id.score_text);
        //状态
        final SingleTextView statusTextView = (SingleTextView) childHolder.view.findViewById(
                R.id.img_arrow);
        //箭头
        final ImageView arrowImageView = (ImageView) childHolder.view.findViewById(R.id.arrow_imageview);

        // The score appears in parentheses with a plus sign, in the same markup and colour as the
        // group row's day count.
        scoreTextView.setRichText("(<!+" + phaseDesc.getScore() + " 0 #de8716!>)");
        if (descTextView != null) {
            if (!TextUtils.isEmpty(phaseDesc.getDesc())) {
                descTextView.setVisibility(View.VISIBLE);
                descTextView.setRichText(phaseDesc.getDesc());
            } else {
                descTextView.setVisibility(View.GONE);
            }
        }
        if (arrowImageView != null) {
            //当前阶段之前 展示箭头
            if (childPosition < task.getPhase() - 2) {
                arrowImageView.setVisibility(View.VISIBLE);
                if (statusTextView != null) {
                    statusTextView.setVisibility(View.GONE);
                }
                descTextView.setTextColor(context.getResources().getColor(R.color.cr25));
                scoreTextView.setTextColor(context.getResources().getColor(R.color.cr25));
            } else {
                descTextView.setTextColor(context.getResources().getColor(R.color.cr17));
                scoreTextView.setTextColor(context.getResources().getColor(R.color.cr17));
                arrowImageView.setVisibility(View.INVISIBLE);
                if (statusTextView != null) {
                    //当前阶段下的任务显示状态或隐藏状态
                    if (childPosition == task.getPhase() - 2) {
                        statusTextView.setVisibility(View.VISIBLE);
                    } else {
                        statusTextView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Both listeners receive the task itself, not a position.
        convertView.setOnClickListener(new TaskClickListener(this, task));
        if (statusTextView != null) {
            statusTextView.setOnClickListener(new TaskActionClickListener(this, task));
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        int count;
        // 第一个阶段不作为子项显示
        if (list != null && list.size() > 0 && list.get(groupPosition).getPhaseDescs() != null) {
            count = list.get(groupPosition).getPhaseDescs().size() - 1;
        } else {
            count = 0;
        }
        // An empty phase list would give -1, which is clamped to 0.
        return count == -1 ? 0 : count;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions, and the adapter reports them as stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
