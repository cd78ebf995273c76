/*
 * ListView adapter for live programmes. Each row shows a Live item's name, two titles, a picture
 * and an icon, with images loaded through ImageLoader, and its click listener is rebuilt on every
 * bind for that item. getItem returns null, and item ids are the positions.
 */
package io.cynoto.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hi.wifi.R;

import io.cynoto.util.DebugLog;
import io.cynoto.util.ImageLoader;

import java.util.List;

public class BesLiveAdapter extends BaseAdapter {

	private List<VideoBesTVLive.Live> list;
	Context context;
	public BesLiveAdapter(List<VideoBesTVLive.Live> list, Context context) {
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BesLiveViewHolder holder;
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
			holder = new BesLiveViewHolder(this);
			view = View.inflate(context, R.layout.live_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.lname);
			holder.titleView = (TextView) view.findViewById(R.id.title1);
			holder.title2View = (TextView) view.findViewById(R.id.title2);
			holder.picView = (ImageView) view.findViewById(R.id.pic);
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			view.setTag(holder);
		} else {
			holder = (BesLiveViewHolder) view.getTag();
		}
		DebugLog.log("------BesLiveAdapter--"+list.size()+"--"+position);
		// Positions past the end of the list hide the row instead of failing on get.
		if(list != null && list.size() > position) {
			VideoBesTVLive.Live live = list.get(position);
			holder.nameView.setText(live.name);
			holder.titleView.setText(live.title);
			holder.title2View.setText(live.title2);
			String pic = live.pic;
			// The default background is set on each bind, before the URL test, so a recycled row
			// does not keep the previous item's background.
			holder.picView.setBackgroundResource(R.drawable.ic_default);
			if(!TextUtils.isEmpty(pic)) {
				// With a URL, the placeholder background turns white and the image is loaded with
				// a callback.
				holder.picView.setBackgroundResource(R.color.white);
				ImageLoader.load(pic, holder.picView, new PicLoadCallback(this));
			} else {
				// Without a URL, the default drawable also becomes the foreground image.
				holder.picView.setImageResource(R.drawable.ic_default);
			}
			String icon = live.icon;
			holder.iconView.setBackgroundResource(R.drawable.ic_default);
			if(!TextUtils.isEmpty(icon)) {
				holder.iconView.setBackgroundResource(R.color.white);
				// The icon follows the same placeholder-then-load sequence as the picture.
				ImageLoader.load(icon, holder.iconView, new IconLoadCallback(this));
			} else {
				holder.iconView.setImageResource(R.drawable.ic_default);
			}
			// A fresh listener captures this position's item, so a recycled row does not act on
			// the previous item.
			holder.itemLayout.setOnClickListener(new LiveClickListener(this, live));
		} else {
			holder.itemLayout.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
