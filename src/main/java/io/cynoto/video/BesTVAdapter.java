/*
 * Adapter for category items that shows an image and a title, with the count optionally capped by
 * defaultSize. Each bind sizes the image from dimension resources, picks an image URL by category,
 * loads it through ImageLoader over a placeholder background and attaches a TVItemClickListener
 * for the item.
 */
package io.cynoto.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hi.wifi.R;

import io.cynoto.util.StringUtils;
import io.cynoto.util.ImageLoader;

import java.util.List;

public class BesTVAdapter extends BaseAdapter {

	private List<VideoBesTVCategory.Items> list;
	Context context;
	private int defaultSize;
	public BesTVAdapter(List<VideoBesTVCategory.Items> list, Context context, int defaultSize) {
		this.list = list;
		this.context = context;
		this.defaultSize = defaultSize;
	}

	@Override
	public int getCount() {
		// A defaultSize of 4 with 10 items shows 4; 0, a negative value or any value not below the
		// list size shows every item.
		return (defaultSize > 0 && defaultSize < list.size()) ? defaultSize : list.size();// 数据集合的数量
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
	 * Shared sizes, read from video_tv_width and video_tv_height when a row is first inflated and
	 * applied to every icon on each bind.
	 */
	int width = 0, height = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BesTVViewHolder holder;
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
		if(convertView == null) {
			holder = new BesTVViewHolder(this);
			width = (int) context.getResources().getDimension(R.dimen.video_tv_width);
			height = (int) context.getResources().getDimension(R.dimen.video_tv_height);
			convertView = View.inflate(context, R.layout.homepage_new_tv_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imageview1);
			holder.container = (LinearLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (BesTVViewHolder) convertView.getTag();
		}
		
		if(list != null && list.size() > position) {
			VideoBesTVCategory.Items info = list.get(position);
			String title = info.title;
			String imgurl = "";
			// Game items use img2 only, even when it is empty.
			if(VideoCid.Game.equals(info.pcid)) {
				imgurl = info.images.img2;
			} else {
				// Other items take the first non-empty of img1, img2 and img3, falling back to
				// img4 whatever it holds; for example, an empty img1 and a set img2 picks img2.
				if(!StringUtils.isEmpty(info.images.img1)) {
					imgurl = info.images.img1;
				} else if(!StringUtils.isEmpty(info.images.img2)) {
					imgurl = info.images.img2;
				} else if(!StringUtils.isEmpty(info.images.img3)) {
					imgurl = info.images.img3;
				} else {
					imgurl = info.images.img4;
				}
			}
			
			// A new LayoutParams on each bind keeps the icon at the shared size and centered
			// horizontally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			holder.iconView.setLayoutParams(params);	
			// The placeholder background is reset on each bind before the URL is checked.
			holder.iconView.setBackgroundResource(R.drawable.ic_default);
			if(!TextUtils.isEmpty(imgurl)) {
				holder.iconView.setBackgroundResource(R.color.white);
				ImageLoader.load(imgurl, holder.iconView, new TVImageCallback(this));
			} else {
				holder.iconView.setImageResource(R.drawable.ic_default);
			}
			holder.container.setOnClickListener(new TVItemClickListener(this, info));
			// An empty title clears the recycled row's previous text.
			if(!TextUtils.isEmpty(title)) {
				holder.titleView.setText(title);
			} else {
				holder.titleView.setText("");
			}
		} else {
			// Out-of-range positions get a placeholder image, no title and no click handler.
			holder.iconView.setBackgroundResource(R.drawable.ic_defaulthimalayasmemorylevel);
			holder.iconView.setImageResource(R.drawable.ic_defaulthimalayasmemorylevel);
			holder.titleView.setText("");
			holder.container.setOnClickListener(null);
		}
		return convertView;
	}

	

}
