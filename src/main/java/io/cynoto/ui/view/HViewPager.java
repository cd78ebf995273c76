/*
 * A ViewPager that overrides the pager's page choice on lift or cancel. It moves at most one page
 * toward the swipe direction, or stays on the same page after a short tap. The DOWN x position is
 * saved in both the intercept and touch paths and read on release. computeScroll also steps a
 * private Scroller while that Scroller is running.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

public class HViewPager extends ViewPager {
	private Scroller scroller;
     //按下的横坐标
	private float downX;

    public HViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public HViewPager(Context context) {
        super(context);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	
    	
    	 final int action = event.getAction();
         final float x = event.getX();
 
         switch (action) {
             case MotionEvent.ACTION_DOWN: {
                 // DOWN is recorded here because when a child consumes it, the pager's
                 // onTouchEvent never sees it. Later events reach onTouchEvent only after
                 // interception.
                 downX = x;
                 break;
             }
         }
         
    	return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
         final int action = ev.getAction();
         final float x = ev.getX();
 
         switch (action) {
             case MotionEvent.ACTION_DOWN: {
                 downX = x;
                 break;
             }
             case MotionEvent.ACTION_MOVE:
                 break;
             case MotionEvent.ACTION_UP:
             case MotionEvent.ACTION_CANCEL: {
            	 // Read before the base call, which may already move to another page on release.
            	 final int current = getCurrentItem();
            	 // The base pager ends the drag first; the page is then chosen below.
            	 super.onTouchEvent(ev);
            	 // Movement under 10 px counts as a tap and snaps back to the starting page.
            	 // Returning true consumes the event.
            	 if(Math.abs(x - downX)<10){
            		 setCurrentItem(current);
            		 return true;
            	 }else    	if (x - downX >= 0) {//向右滑动
                     if (current > 0) {//如果不是第一页,那么可以向右滑
                         setCurrentItem(current - 1);
                     } else {
                         setCurrentItem(current);
                     }
                     return true;
                 } else if (downX - x > 0) {//向左滑动
                     // An adapter must be set; the last index is count - 1.
                     if (current < getAdapter().getCount() - 1) {//如果不是最后一页,那么向左滑
                         setCurrentItem(current + 1);
                     } else {
                         setCurrentItem(current);
                     }
                     return true;
                 }
             }
         }
         return super.onTouchEvent(ev);

    }

}
