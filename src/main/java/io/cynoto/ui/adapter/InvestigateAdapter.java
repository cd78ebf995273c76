/*
 * Task-list adapter that renders InvestigateBean items as rows with title, length, end time,
 * approval, an optional reward-day block and reward points. Row views are looked up once per
 * inflation and kept in an InvestigateViewHolder on the view's tag. Later binds only rewrite text
 * and visibility.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.InvestigateBean;
import io.cynoto.ui.activity.task.TaskAdapter;

import java.util.List;

public class InvestigateAdapter extends TaskAdapter {

	private Context context;
	private List<InvestigateBean> investigates = null;

	/**
	 * The list is kept by reference and must not be null, because getCount, getItem and getView
	 * read it without a check.
	 */
	public InvestigateAdapter(Context context, List<InvestigateBean> iBeans) {
		this.context = context;
		this.investigates = iBeans;
	}

	@Override
	public int getCount() {
		return investigates.size();
	}

	@Override
	public Object getItem(int position) {
		return investigates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InvestigateViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_investigate_list, null);
			holder = new InvestigateViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.length = (TextView) convertView.findViewById(R.id.item_length);
			holder.endTime = (TextView) convertView.findViewById(R.id.item_end_time);
			holder.approval = (TextView) convertView.findViewById(R.id.item_approval);
			holder.rewardDay = (TextView) convertView.findViewById(R.id.item_reward_day);
			holder.rewardDivider = convertView.findViewById(R.id.item_reward_divider);
			holder.rewardPoints = (TextView) convertView.findViewById(R.id.item_reward_points);
			convertView.setTag(holder);
		} else {
			holder = (InvestigateViewHolder) convertView.getTag();
		}

		InvestigateBean investigate = investigates.get(position);

		// Null or empty texts become "", so a recycled row never keeps the previous item's value
		// in these fields.
		holder.title.setText(TextUtils.isEmpty(investigate.getTitle()) ? "" : investigate.getTitle());
		
		holder.length.setText(TextUtils.isEmpty(investigate.getLength()) ? "" : investigate.getLength());
		
		holder.endTime.setText(TextUtils.isEmpty(investigate.getEndTime()) ? "" : investigate.getEndTime());
		
		holder.approval.setText(TextUtils.isEmpty(investigate.getApproval()) ? "" : investigate.getApproval());
		// The reward day and its divider are hidden or shown together. Both branches set
		// visibility, because a recycled row may arrive in either state.
		if(TextUtils.isEmpty(investigate.getRewardDay())){
			holder.rewardDay.setVisibility(View.GONE);
			holder.rewardDivider.setVisibility(View.GONE);
		}else{
			holder.rewardDay.setVisibility(View.VISIBLE);
			holder.rewardDivider.setVisibility(View.VISIBLE);
			holder.rewardDay.setText(investigate.getRewardDay());
		}
		holder.rewardPoints.setText(TextUtils.isEmpty(investigate.getRewardPoints()) ? "" : investigate.getRewardPoints());

		return convertView;
	}
}
