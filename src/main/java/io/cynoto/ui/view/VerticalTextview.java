/*
 * TextSwitcher that rotates single-line text items. setScrollInterval creates the ScrollHandler
 * that start() messages, setAnimationDurations installs this view as the factory and sets the
 * slide animations, and setData replaces the item list. Call setTextStyle before
 * setAnimationDurations, because setFactory builds the switcher's views right away through
 * makeView, which copies the style fields; later style changes do not reach those views. start()
 * needs setScrollInterval to be called first, since handler is assigned only there.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import io.cynoto.bean.factory.FactoryIndexBase;

import java.util.ArrayList;
import java.util.List;

/*VerticalTextView类，实现自定义控件，继承 TextSwitcher[实现了ViewFactory]*/
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory{

    Handler handler;
	private Context context;
	public VerticalTextview(Context context) {
		this(context, null);
		this.context = context;
	}
	public VerticalTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// items is created only here; the one-argument constructor reaches it by delegating.
		items = new ArrayList<FactoryIndexBase>();
	}
	/**
	 * 开始滚动
	 */
	public void start() {
		handler.sendEmptyMessage(0);
	}
	private float textSize=16;
	private int textPadding=5;
	private int textColor=Color.BLACK;
	/**
	 * 
	 * 设置字体大小，padding，颜色
	 * @param s 文本字体大小
	 * @param p	padding
	 * @param c	字体颜色
	 */
	public void setTextStyle(float s,int p,int c) {
		textSize=s;
		textPadding=p;
		textColor=c;
	}
	
	
	/**
	 * 
	 * @param m 时间
	 * 设置滚动间隔时间,切换到其它文本所用的耗时
	 */
	public void setScrollInterval(long m) {
		handler=new ScrollHandler(this, m);
	}
	
	/**
	 * 
	 * @param m	时间
	 * @param n 时间
	 * 设置进入时的动画耗时和出去时的动画耗时
	 */
	public void setAnimationDurations(long m,long n) {
		//为View控件创建Factory让Switcher获取View，通过该Factory类的makeView()方法来创建要显示的View。
        setFactory(this);
        
        // The in-animation's start offset reuses m as pixels: with m = 300 the text starts 300px
        // below and slides up over 300ms.
        TranslateAnimation trI=new TranslateAnimation(0.0f, 0.0f, m, 0.0f);
        trI.setDuration(m);
        trI.setInterpolator(new AccelerateInterpolator());
        // Likewise, the outgoing text moves n pixels up over n milliseconds.
        TranslateAnimation trO=new TranslateAnimation(0.0f, 0.0f, 0.0f, -n);
        trO.setDuration(n);
        trO.setInterpolator(new AccelerateInterpolator());
        
        setInAnimation(trI);
        setOutAnimation(trO);
	}
	
	

	VerticalTextListener listener;
	/**
	 * 
	 * @param listener	接口VerticalTextListener
	 * 设置切换监听
	 */
	public void setListener(VerticalTextListener listener) {
		this.listener=listener;
	}
	
	
	List<FactoryIndexBase> items;
	int currentIndex=-1;
	/**
	 * 
	 * @param partItemBases
	 * 指定文本内容
	 */
	public void setData(List<FactoryIndexBase> partItemBases) {
		items.clear();
		items.addAll(partItemBases);
		// The index goes back to -1, before the first item of the new list.
		currentIndex=-1;
	}
	
	
	@Override
	public View makeView() {
		TextView mTextView = new TextView(context);
		mTextView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);//Gravity.CENTER_VERTICAL垂直居中；Gravity.LEFT靠左
		mTextView.setMaxLines(1);
		mTextView.setPadding(textPadding,textPadding,textPadding,textPadding);
		mTextView.setTextColor(textColor);
		mTextView.setTextSize(textSize);
		
		mTextView.setClickable(true);
		// Each view created here gets its own TextClickListener bound to this switcher.
		mTextView.setOnClickListener(new TextClickListener(this));
		
		return mTextView;
	}
}
