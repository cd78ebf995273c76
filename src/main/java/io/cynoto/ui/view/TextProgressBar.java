/*
 * View that draws a progress track along its bottom edge, with a percentage label near the end of
 * the fill. setProgress turns a percent into an x position between the two edge margins, builds a
 * truncated label and redraws. onDraw paints the grey track, the colored fill up to that x, and
 * the label. Sizes and the fill color are read from resources once, at construction.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.hi.wifi.R;

public class TextProgressBar extends View {

    Paint backgroundPaint = null;
    Paint progressPaint = null;
    Paint textPaint = null;
    
    /**
     * Line width in pixels, not scaled by density. Lines are drawn at y = getHeight(), so only the
     * upper half of each stroke shows.
     */
    int strokeWidth = 20;
    /**
     * This default and progressColor's are replaced in initPaints.
     */
    int backgroundColor = Color.GREEN;
    int progressColor = Color.BLUE;
    String progressText = "0%";
    int textSize;
    int textY;
    float edgeMargin;
    float progressX;

    private Context context;

    public TextProgressBar(Context context) {
	this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
	initPaints();
    }

    private void initPaints() {
	textSize = (int) context.getResources().getDimension(
		R.dimen.guide_progress_text_size);
	textY = (int) context.getResources().getDimension(
		R.dimen.guide_progress_text_ypos);
	edgeMargin = (int) context.getResources().getDimension(
		R.dimen.guide_progress_margin);
	// Progress starts at the left margin, which matches the initial 0% label.
	progressX = edgeMargin;
	backgroundColor = Color.parseColor("#eeeeee");
	progressColor = context.getResources().getColor(
		R.color.guider_progress_indicator);

	backgroundPaint = new Paint();
	backgroundPaint.setStrokeWidth(strokeWidth);
	backgroundPaint.setColor(backgroundColor);
	backgroundPaint.setStyle(Paint.Style.STROKE);
	backgroundPaint.setAntiAlias(true);

	progressPaint = new Paint();
	progressPaint.setStrokeWidth(strokeWidth);
	progressPaint.setColor(progressColor);
	progressPaint.setStyle(Paint.Style.STROKE);
	progressPaint.setAntiAlias(true);

	textPaint = new Paint();
	textPaint.setColor(progressColor);
	textPaint.setTypeface(Typeface.DEFAULT_BOLD);
	textPaint.setTextSize(textSize);
	textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);

	// 绘制背景时需要的线宽和颜色，可设置属性
	canvas.drawLine(edgeMargin, getHeight(), getWidth() - edgeMargin,
		getHeight(), backgroundPaint);
	// 绘制进度条时需要的线宽和颜色，可设置属性
	canvas.drawLine(edgeMargin, getHeight(), progressX, getHeight(),
		progressPaint);

	// The label starts half a margin left of the fill end. (int) progressX is a pixel position,
	// not the percent, so the extra 15 px shift applies once the fill end passes x = 99.
	canvas.drawText(progressText, (float) progressX - edgeMargin/2
		- ((int) progressX > 99 ? 15 : 0) , textY, textPaint);
    }

    public void setProgress(float currProgress) {
	// The label truncates toward zero: 42.9 shows as 42%.
	progressText = (int) currProgress + "%";
	// Example: width 500, margin 20 and 50 percent give (500 - 40) * 50 / 100 + 20 = 250. The
	// width is taken at call time, and the position is not recomputed if the size changes later.
	progressX = (getWidth() - edgeMargin * 2) * currProgress / 100 + edgeMargin;
	invalidate();
    }
}
