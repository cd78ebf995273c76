/*
 * Adapter for a channel's programme schedule. Each row shows the time and title, a flag on the
 * item marked isNow == 1, and colors that set apart future entries, the selected entry and, after
 * setFirstShow(true), the current entry. The current-programme position is learned while binding,
 * so each row is classed as past or future against whatever isNow held when it was bound.
 */
package io.cynoto.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hi.wifi.R;

import java.util.List;

public class BesLiveChannelAdapter extends BaseAdapter {

	private List<VideoLiveChannel.LiveItem> list;
	Context context;
	
	public BesLiveChannelAdapter(List<VideoLiveChannel.LiveItem> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();// 数据集合的数量
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;// 每条索引的id
	}

	/**
	 * Starts at 10000, so until the current programme's row has been bound only positions above
	 * 10000 count as future.
	 */
	private int isNow = 10000;
	private int currentItem = -1;
	private boolean firstShow = false;
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BesLiveChannelViewHolder holder;
		//复用ListView：
		//为了提高ListView的性能以及减少资源的消耗，需要对ListView进行复用
		/**
		 * 为了提高ListView的性能，ListView要对item_convertview进行复用，
		 * 当第一次进入ListView的时候，convertView为null,当第二次调用ListView的
		 * 时候，itemView会被划分到缓存里，所以convertView不为null;
		 * 点击事件最好设置在item_convertview上，如果重新刷新数据的时候，需要重新给点击事件赋值
		 */
		//使用ViewHolder的作用：
		/**
		 * 减少了findViewById()的次数;
		 * 减少了contentView不为null的时候创建View的次数，convertView省内存
		 */
		if(view == null) {
			holder = new BesLiveChannelViewHolder(this);
			view = View.inflate(context, R.layout.live_channel_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.flagView = (ImageView) view.findViewById(R.id.flag);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			view.setTag(holder);
		} else {
			holder = (BesLiveChannelViewHolder) view.getTag();
		}
		VideoLiveChannel.LiveItem item = list.get(position);
		holder.titleView.setText(item.time +"     "+ item.title);
		// Future rows get the title_content color and a FutureItemClickListener; earlier rows and
		// the current one get title_color and a ChannelItemClickListener for their position.
		if(position > isNow) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.title_content));
			holder.itemLayout.setOnClickListener(new FutureItemClickListener(this));
		} else {
			holder.itemLayout.setOnClickListener(new ChannelItemClickListener(this, position));
			holder.titleView.setTextColor(context.getResources().getColor(R.color.title_color));
		}
		// The selected row's color overrides the one chosen above.
		if(currentItem == position) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.tv));
		}
		// This second setText, with three spaces, is the text the row shows.
		holder.titleView.setText(item.time +"   "+ item.title);

		
		if(1 == item.isNow) {
			// Records where the current programme sits; for example, at position 5, rows bound
			// afterwards at 6 and up are treated as future.
			isNow = position;
			holder.flagView.setVisibility(View.VISIBLE);
			if(firstShow) {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.tv));
			}
		} else {
			holder.flagView.setVisibility(View.GONE);
		}
		
		return view;
	}

	public void setCurrentItem(int position) {
		currentItem = position;
		// Selecting a row clears firstShow, so the current programme loses its highlight unless it
		// is the selection.
		firstShow = false;
		notifyDataSetChanged();
	} 
	
	public void setFirstShow(boolean first) {
		firstShow = first;
		notifyDataSetChanged();
	}
	
	OnLiveItemClickListener IListener;
	
	public void setLiveOnItemClickListener(OnLiveItemClickListener listener) {
		this.IListener = listener;
	}

	public interface OnLiveItemClickListener {  
	    /**点击回调*/ 
	    void onItemClick(int positon); 
	}

}
