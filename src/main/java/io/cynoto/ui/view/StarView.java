package io.cynoto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import cn.hi.wifi.R;
import io.cynoto.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * View that paints a backgroundColor fill and a row of starCount five-pointed stars: the first
 * filledCount in filledColor, the rest in emptyColor. Colors and counts are read from the DotView
 * styleable at construction. onDraw recomputes star size and gap from the current width and height
 * on each pass. setFilledCount and setBackgroundColor update their field and request a redraw.
 */
public class StarView extends View {
    /**
     * 背景色
     */
    int backgroundColor;
    /**
     * 被填充之后的颜色
     */
    int filledColor;
    /**
     * 空星星的填充颜色
     */
    int emptyColor;
    /**
     * 星星数目
     */
    int starCount;
    /**
     * 星星大小
     */
    int starSize;
    /**
     * 星星间距
     */
    int starGap;
    /**
     * 星星的填充数目
     */
    long filledCount = 0;

    Context context;

    /**
     * Both constructors take an AttributeSet, so the view is built from layout XML or with
     * explicit attributes.
     */
    public StarView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	TypedArray a = context
		.obtainStyledAttributes(attrs, R.styleable.DotView);
	// Styleable indices: 0 background, 1 empty color, 2 filled color, 3 star count (default 4), 5
	// filled count (default 3). Index 4 is not read.
	backgroundColor = a.getColor(0,
		context.getResources().getColor(R.color.wifi_speed_indicator));
	filledColor = a.getColor(2,
		context.getResources().getColor(R.color.connected_indicator));
	emptyColor = a.getColor(1,
		context.getResources().getColor(R.color.wifi_speed_indicator));
	starCount = a.getInt(3, 4);
	filledCount = a.getInt(5, 3);
	a.recycle();
	setFocusable(false);
    }

    private void drawStar(Canvas canvas, Paint paint, int x0, int y0,
	    int width, int color) {
	List<Point> pL = new ArrayList<Point>();
	Path path = new Path();
	// The star fits in a width by width square, with its points on a circle of radius width/2
	// around the square's center.
	int centerx = x0 + width / 2;
	int centery = y0 + width / 2;
	int ri = width / 2;// 外接圆半径
	for (int i = 0; i < 5; i++) {// 计算5个顶点坐标
	    Point p = new Point();
	    pL.add(p);
	    // Vertices lie 72 degrees apart, starting at 36; deg*2*pi/360 converts to radians.
	    // Example: i=2 gives 180 degrees, so x = centerx and y = centery - ri, the top point; i=0
	    // is the lower left point.
	    p.x = (int) (centerx - ri * Math.sin((i * 72 + 36) * 2 * 3.1415926535
		    / 360));
	    p.y = (int) (centery + ri * Math.cos((i * 72 + 36) * 2 * 3.1415926535
		    / 360));
	}
	path.moveTo(pL.get(0).x, pL.get(0).y);
	int index = 0;
	for (int i = 0; i < 5; i++) {
	    // Stepping two vertices at a time (0, 2, 4, 1, 3, 0) joins each point to the one two away,
	    // tracing a pentagram. Under the default winding fill rule, the inner pentagon is filled
	    // too.
	    Point point = pL.get((index + 2) % 5);// 顺着顺序取点
	    path.lineTo(point.x, point.y);
	    index = (index + 2) % 5;
	}
	path.close();// 闭合路径
	paint.setColor(color);
	canvas.drawPath(path, paint);
    }

    public void setFilledCount(long count) {
	filledCount = count;
	invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	int width = getWidth();
	int height = getHeight();

	// Each star gets an equal share of the width, capped at the height minus 4dp. Example: width
	// 400, height 60, density 1 and 4 stars give min(100, 56) = 56.
	starSize = width / starCount;
	starSize = Math
		.min(starSize, height - DensityUtil2.dip2px(context, 4));
	// Whatever the stars and a two-thirds-star margin leave is spread over starCount - 1 gaps, so
	// starCount must be at least 2. Example continued: (400 - 37 - 224) / 3 = 46.
	starGap = (width - starSize * 2 / 3 - starSize * starCount) / (starCount - 1);
	canvas.drawColor(backgroundColor);
	Paint p = new Paint();
	p.setAntiAlias(true);
	p.setStyle(Paint.Style.FILL);
	for (int i = 0; i < starCount; i++) {
	    // Stars start at x 0, so the two-thirds margin ends up at the right: the last star ends at
	    // 362 of 400.
	    int left = i * (starSize + starGap) + 0;
	    int top = (height - starSize) / 2;
	    // filledCount above starCount fills every star; zero or a negative count fills none.
	    if (i < filledCount) {
		drawStar(canvas, p, left, top, starSize, filledColor);
	    } else {
		drawStar(canvas, p, left, top, starSize, emptyColor);
	    }
	}
    }

    @Override
    public void setBackgroundColor(int color) {
	// super is not called, so no background drawable is set. The color is kept here and painted by
	// drawColor in onDraw.
	backgroundColor = color;
	invalidate();
    }
}
