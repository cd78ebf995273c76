/*
 * Task-list adapter that renders participation records as rows with title, time and a status label
 * colored by the record's status code. For rejecting codes it also shows a reason line. Views are
 * looked up once per inflation and kept in a ParticipationViewHolder on the row's tag.
 */
package io.cynoto.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.ParticiapationBean;
import io.cynoto.ui.activity.task.TaskAdapter;

import java.util.List;

public class ParticipationAdapter extends TaskAdapter {
	
	private Context context;
	private List<ParticiapationBean> records = null;
	
	/**
	 * The records list is kept by reference and must not be null, since every read skips a null
	 * check.
	 */
	public ParticipationAdapter(Context context,List<ParticiapationBean> records){
		
		this.context = context;
		this.records = records;
		
	}
	

	@Override
	public int getCount() {
		
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ParticipationViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.item_participation, null);
			holder = new ParticipationViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.participation_title);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			holder.status = (TextView) convertView.findViewById(R.id.item_status);
			holder.reason = (TextView) convertView.findViewById(R.id.item_reason);
			
			convertView.setTag(holder);
		} else {
			holder = (ParticipationViewHolder) convertView.getTag();
		}
		
		ParticiapationBean bean = records.get(position);
		
		// Status must be non-null, because equals is called on it. Codes c and cp hide the reason.
		// Codes s, q and cr share one status text in black, each with its own reason. Any other
		// code sets none of these views, so a recycled row keeps the previous record's status,
		// color and reason.
		if(bean.getStatus().equals("c")){
			
			holder.status.setText("审核中");
			holder.status.setTextColor(Color.parseColor("#ff4444"));
			holder.reason.setVisibility(View.GONE);
			
		}else if(bean.getStatus().equals("s")){
		
			holder.status.setText("不通过");
			holder.reason.setText("不符合问卷要求");
			holder.reason.setVisibility(View.VISIBLE);
			holder.status.setTextColor(Color.parseColor("#000000"));
			
		}else if(bean.getStatus().equals("q")){
			
			holder.status.setText("不通过");
			holder.reason.setText("问卷配额已满");
			holder.reason.setVisibility(View.VISIBLE);
			holder.status.setTextColor(Color.parseColor("#000000"));
			
		}else if(bean.getStatus().equals("cp")){
			
			holder.status.setText("已完成");
			holder.reason.setVisibility(View.GONE);
			holder.status.setTextColor(Color.parseColor("#99cc00"));
			
		}else if(bean.getStatus().equals("cr")){
			
			holder.status.setText("不通过");
			holder.reason.setText("未通过审核");
			holder.reason.setVisibility(View.VISIBLE);
			holder.status.setTextColor(Color.parseColor("#000000"));
			
		}
		
		holder.title.setText(bean.getTitle());
		holder.time.setText(bean.getTime());
		
		return convertView;
	}

}
