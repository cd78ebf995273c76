/*
 * Turns drags on the play screen into volume and seek gestures, and a tap into showOrHide, keeping
 * all tracking state in fields of BesTVPlayActivity. DOWN records the start point, each MOVE
 * measures against the last accepted point, and UP decides whether the gesture was a click.
 */
package io.cynoto.bestv;

import android.view.MotionEvent;
import android.view.View;

class BesTVTouchListener implements View.OnTouchListener {

	final BesTVPlayActivity activity;

	BesTVTouchListener(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean isVertical;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.mLastMotionX = x;
			activity.mLastMotionY = y;
			activity.startX = (int) x;
			activity.startY = (int) y;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = x - activity.mLastMotionX;// x轴偏移量
			float deltaY = y - activity.mLastMotionY;// y轴偏移量

			float absDeltax = Math.abs(deltaX);
			float absDeltay = Math.abs(deltaY);

			// When both axes pass threshold, the larger one wins. A step at or under threshold on
			// both axes returns before the last point is updated, so small moves add up until one
			// crosses it.
			if (absDeltax > activity.threshold && absDeltay > activity.threshold) {
				if (absDeltax < absDeltay) {
					isVertical = true;
				} else {
					isVertical = false;
				}
			} else if (absDeltax < activity.threshold && absDeltay > activity.threshold) {
				isVertical = true;
			} else if (absDeltax > activity.threshold && absDeltay < activity.threshold) {
				isVertical = false;
			} else {
				return true;
			}
			if (isVertical) {
				// 只有右半边屏幕调节音量
				boolean isleft = (x < activity.width / 2.0F);
				if (!isleft) {
					if (deltaY > 0) {
						activity.volumeDown(absDeltay);
					} else if (deltaY < 0) {
						activity.volumeUp(absDeltay);
					}
				}
			} else {
				// Horizontal steps seek forward when moving right and backward when moving left,
				// scaled by the step's absolute size.
				if (deltaX > 0) {
					activity.forward(absDeltax);
				} else if (deltaX < 0) {
					activity.backward(absDeltax);
				}
			}
			activity.mLastMotionX = x;
			activity.mLastMotionY = y;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			// A release more than threshold from the DOWN point on either axis is not a click.
			// isClick is set back to true afterwards so the next gesture starts fresh.
			if (Math.abs(x - activity.startX) > activity.threshold || Math.abs(y - activity.startY) > activity.threshold) {
				activity.isClick = false;
			}
			activity.mLastMotionX = 0;
			activity.mLastMotionY = 0;
			activity.startX = 0;
			if ((activity.isClick)) {
				// 实现单击事件
				activity.showOrHide();
			}
			activity.isClick = true;
			break;
		default:
			break;
		}
		return true;
	}
}
