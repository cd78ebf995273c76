/*
 * Touch handler that gives the full picture view pinch zoom and, once zoomed in, one-finger drag,
 * by changing the view's image matrix. State is kept in fields between events: mode selects drag
 * or zoom, scale holds the running zoom factor, and zoomState equals zoomedState only while scale
 * is above 1. A two-finger press fixes a midpoint and a start distance, and each move then
 * rescales around that midpoint. When the last finger lifts or the gesture is cancelled, scale is
 * brought back into the range 1 to 6.
 */
package io.cynoto.ui.activity;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import io.cynoto.ui.view.GifView;

/**
 * 图片缩放触摸监听器
 */
class PicZoomTouchListener implements View.OnTouchListener {
	final FullPicViewActivity activity;
	final GifView view;
	
	/** 操作模式 */
	private int mode;													

	/** 放大缩小的变化标识 */
	private int zoomState; 
	/** 放大缩小的变化标识 */
	private int zoomedState; 
	
	/** 当前缩放倍数 */
	private float scale;  										

	/** 开始点 */
	private PointF lastPoint;  
	/** 中点 */
	private PointF midPoint;   										

	/** 两个手指头之间的距离 */
	private float lastDistance;   

	/** 移动的横坐标 */
	private int translateX; 
	/** 移动的纵坐标 */
	private int translateY; 
	
	/**
	 * Starts unzoomed: scale 1, no translation, and zoomState 0 differs from zoomedState 1, so no
	 * one-finger drag is possible until a pinch has zoomed in.
	 */
	PicZoomTouchListener(FullPicViewActivity activity,GifView view) {
		this.activity = activity;
		this.view = view;
		
		mode = 0;
		zoomState = 0;
		zoomedState = 1;
		scale = 1;
		translateX = 0;
		translateY = 0;
	}

	/**
	 * Straight-line distance between two points; e.g. (0,0) and (3,4) give 5.
	 */
	private float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(Math.abs(x2 - x1), 2)
				+ Math.pow(Math.abs(y2 - y1), 2));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ImageView imageView = view;
		Matrix matrix = imageView.getImageMatrix();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 等于一个手指头的时候
			if (event.getPointerCount() == 1) {
				// One finger starts a drag only when zoomed in; otherwise false is returned and
				// the press is not consumed.
				if (zoomState == zoomedState) {
					mode = DRAG;
					lastPoint = new PointF(event.getX(), event.getY());
					return true;
				} else {
					return false;
				}
			}
			// A DOWN with more than one pointer falls through to the final return false.
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 此处判断图片大小，如果小于初始比例则重置到初始比例，大于六倍则缩回六倍，其余情况下保持不变
			if (scale < 1) {
				// Below the starting size: setScale(1, 1) after setTranslate leaves an identity
				// matrix, translation is cleared, and FIT_CENTER lays the image out again.
				imageView.invalidate();
				matrix.setTranslate(0, 0);
				matrix.setScale(1, 1);
				translateX = 0;
				translateY = 0;
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				scale = 1;
				return true;
			}
			if (scale > 6) { // 判断是否超出最大放大倍数,超出需要重置
				imageView.invalidate();
				// Scales down to the cap around the last pinch midpoint; e.g. scale 8 gives scale2
				// = 6 / 8 = 0.75, and 8 × 0.75 = 6.
				float scale2 = 6 / scale;
				scale = 6;
				matrix.postScale(scale2, scale2, midPoint.x, midPoint.y); // 缩小到最大限度
				imageView.setImageMatrix(matrix);
			}

			// When not zoomed in, all gesture state is cleared and false is returned. When zoomed
			// in, the state is kept so the next press can drag.
			if (zoomState != zoomedState) {
				mode = NONE;
				midPoint = null;
				lastDistance = 0;
				lastPoint = null;
				return false;
			}
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN: {
			// 大于一个手指头的时候
			float x = event.getX(0);
			float y = event.getY(0);
			float x1 = event.getX(1);
			float y1 = event.getY(1);
			// The midpoint of the first two pointers stays fixed as the zoom centre for later
			// moves; e.g. (100,200) and (300,400) give (200,300).
			midPoint = new PointF((x + x1) / 2, (y + y1) / 2);
			// Start distance of the pinch, worked out the same way as in distance().
			lastDistance = (float) Math.sqrt(Math.pow(Math.abs(x1 - x), 2)
					+ Math.pow(Math.abs(y1 - y), 2));
			mode = ZOOM;
			return true;
		}
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
			// Lifting one of two fingers ends zoom mode, and moves are then ignored until a new
			// press sets a mode.
			mode = NONE;
			lastDistance = 0;
			return true;

		case MotionEvent.ACTION_MOVE: {
			switch (mode) {
			case DRAG: {
				float dis = distance(event.getX(), event.getY(),
						lastPoint.x, lastPoint.y);
				// Moves within 10 pixels of the last point are ignored, so small jitter does not
				// shift the image; lastPoint only advances once a move passes that threshold.
				if(dis > 10){
					imageView.invalidate();

					float translateX1 = event.getX() - lastPoint.x;
					float translateY1 = event.getY() - lastPoint.y;
					matrix.postTranslate(translateX1, translateY1);
					// translateX and translateY are ints, so the compound add truncates each
					// fractional step.
					translateX += translateX1;
					translateY += translateY1;
					lastPoint = new PointF(event.getX(), event.getY());
					
					imageView.setImageMatrix(matrix);
				}
				return true;
			}
			case ZOOM: {
				// 放大缩小图片操作
				try {
					float newDistance = distance(event.getX(0), event.getY(0),
							event.getX(1), event.getY(1));
					float scaleFactor = 1;
					// Relative change in finger distance since the last move; e.g. 200 to 220
					// gives 0.1 and a factor of 1.1, and 200 to 180 gives a factor of 0.9.
					float changeScale = Math.abs(newDistance - lastDistance)
							/ (lastDistance * 1);
					
					if (newDistance > lastDistance) {
						scaleFactor = 1 + changeScale;
					} else {
						scaleFactor = 1 - changeScale;
					}

					// Each move scales against the previous move, so the factors multiply into
					// scale.
					lastDistance = newDistance;
					this.scale = this.scale * scaleFactor;

					imageView.invalidate();
					matrix.postScale(scaleFactor, scaleFactor, midPoint.x,
							midPoint.y);
					// MATRIX scale type makes the view draw with the custom image matrix.
					imageView.setScaleType(ImageView.ScaleType.MATRIX);
					imageView.setImageMatrix(matrix);
					// This flag decides whether one finger may drag and whether UP keeps the
					// gesture state.
					if (scale > 1) {
						zoomState = zoomedState;
					} else {
						zoomState = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return true;
			}
			default:
				return false;
			}
		}
		}
		return false;
	}

	/** 不做任何触摸事件 即原图 */
	private static final int NONE = 1;
	/** 放大缩小模 */
	private static final int ZOOM = 2;  
	/** 拖拽 */
	private static final int DRAG = 3;  
	
}
