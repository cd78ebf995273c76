/*
 * Adapter that shows one title per sport item; unless setParentOnClick(true) was called, each
 * bound row gets a SportItemClickListener for its item. getItem returns null, and item ids are the
 * positions.
 */
package io.cynoto.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hi.wifi.R;

import java.util.List;

public class BesSportAdapter extends BaseAdapter {

	private List<VideoBesTVCategory.Items> list;
	Context context;
	public BesSportAdapter(List<VideoBesTVCategory.Items> list, Context context) {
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
	 * When true, getView attaches no row listener; setParentOnClick does not refresh the list, so
	 * the change affects only rows bound afterwards.
	 */
	private boolean isParent = false;
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BesSportViewHolder holder;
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
			// Only new rows inflate sport_item and look up their views; the holder is stored in
			// the view's tag.
			holder = new BesSportViewHolder(this);
			view = View.inflate(context, R.layout.sport_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			view.setTag(holder);
		} else {
			holder = (BesSportViewHolder) view.getTag();
		}
		// Reads list.get(position) directly, so position must stay below getCount.
		VideoBesTVCategory.Items info = list.get(position);
		String title = info.title;
		if(!isParent) {
			holder.itemLayout.setOnClickListener(new SportItemClickListener(this, info));
		}
		// An empty title clears a recycled row's previous text.
		if(!TextUtils.isEmpty(title)) {
			holder.titleView.setText(title);
		} else {
			holder.titleView.setText("");
		}
		return view;
	}
	
	public void setParentOnClick(boolean isParent) {
		this.isParent = isParent;
	}

}
