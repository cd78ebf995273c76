/*
 * ViewPager whose swiping can be switched off. When disabled, it refuses interception so children
 * still get touches, and its own touch handling swallows events without paging. When enabled, the
 * base handling runs, and any exception it throws is logged and the event is reported as
 * unhandled.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.cynoto.util.LogUtils2;

public class IntroViewPager extends ViewPager{

	private Context context;
	private boolean scrollEnabled = true;
	
	public IntroViewPager(Context context) {
	    this(context, null);
	}

	public IntroViewPager(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	}
  
  public void setScrollEnabled(boolean canScroll){
      this.scrollEnabled = canScroll;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (!scrollEnabled) {
          return false;
      }
      
      return super.onInterceptTouchEvent(ev);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
      if (!scrollEnabled) {
          return true;
      }
      try {
          return super.onTouchEvent(ev);
      } catch (Exception e) {
			LogUtils2.logErrorFoos("IntroViewPager e = "
					+ e.toString());
			return false;
      }
  }

}
