/*
 * Banner view that pairs a CycleViewPager with a row of indicator dots. setData builds one dot per
 * item, gives the items to a CycleImageAdapter and starts auto-scrolling. Auto-scrolling posts
 * AutoScrollTask on a Handler after 3 seconds, and the page and touch listeners are each given
 * this view.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hi.wifi.R;

import io.cynoto.video.VideoBesTVCategory;

import java.util.ArrayList;

/*
CycleViewPager类	继承自ViewPager重写了Adapter方法，因为ViewPager不支持循环滚动，将ViewPager继承后将Adapter进行拦截对其做了相应的处理，才实现了无限循环滚动的功能
startAutoScroll()	启动自动滚动，使用AutoScrollTask实现自动滚动功能
stopAutoScroll()	关闭自动滚动功能
startPlay()	开启自动滚动
setData()	为自定义的CycleViewPager绑定数据
CyclePageListener	自定义页面切换的监听事件类
CycleImageAdapter	图片适配器，用于将指定的内容图片数据加载到页面中
*/
public class ImageCycleView extends LinearLayout {
	private float density;
	private android.content.Context context;
	CycleViewPager viewPager = null;
	private ViewGroup indicatorContainer;
	private ImageView currentDot = null;
	ImageView[] dots = null;
	/**
	 * Starts at 1, the same position CycleViewPager selects when an adapter is set.
	 */
	int currentPage = 1;
	private CycleImageAdapter adapter;
	private Handler handler = new Handler();
	public ImageCycleView(android.content.Context context) {
		super(context);
	}
	/**
	 * Only this constructor inflates top_wrap and looks up the pager and the dot container; the
	 * one-argument form leaves them null.
	 */
	public ImageCycleView(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		LayoutInflater.from(context).inflate(R.layout.top_wrap, this);
		viewPager = (CycleViewPager) findViewById(R.id.top_viewpager);
		viewPager.setOnPageChangeListener(new CyclePageListener(this));
		viewPager.setOnTouchListener(new CycleTouchListener(this));
		indicatorContainer = (ViewGroup) findViewById(R.id.ind_dot_group);
	}
	//移除定时任务，并重新发送定时任务设置定时间隔为3秒；
	private Runnable autoScrollTask = new AutoScrollTask(this);
	//启动定时
	final void startAutoScroll() {
		// Removing any pending task first means repeated calls leave exactly one task queued.
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 3000);
	}
	//结束定时
	final void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}
	//调用定时方法
	public void startPlay() {
		startAutoScroll();
	}
	//为ViewPager指定数据
	public void setData(ArrayList<VideoBesTVCategory.Module1> imageLinks, ImageCycleListener listener) {
	    // 这里有新建了显示到主界面的小点，小点的图案在drawable中
	    indicatorContainer.removeAllViews();
		// The old dots were removed just above, so a second setData replaces them rather than
		// appending; the dots array is sized to the item count.
		int count= imageLinks.size();
		dots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			currentDot = new ImageView(context);
			int imageWidth = (int)(20*density + 0.5f);
			int imageHeight = (int)(5*density + 0.5f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels and are not scaled by density.
			params.setMargins(3, 0, 3, 0);
			currentDot.setLayoutParams(params);
			dots[i] = currentDot;
			// Only the first dot starts with the current-indicator drawable.
			if (i==0) {
				dots[i].setBackgroundResource(R.drawable.ic_indicator_current);
			} else {
                dots[i].setBackgroundResource(R.drawable.ic_indicator_normal);
		    }
			indicatorContainer.addView(dots[i]);
		}
		adapter = new CycleImageAdapter(this, context, imageLinks, listener);
		viewPager.setAdapter(adapter);
		startAutoScroll();
	}


}
