/*
 * Arranges child views in wrapped rows: onMeasure measures each child and packs it into the
 * current FlowRow until addChild refuses it, then starts a new row of the same width. onLayout
 * later positions the rows stored by that pass from top to bottom, separated by verticalSpacing.
 * With stretchRows on, every row except the last is laid out stretched. Spacing defaults to 14dp
 * and can be overridden by XML attributes, and the listener is told the row count once, on the
 * first measure pass.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.hi.wifi.R;

import io.cynoto.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 定义一个ViewGroup管理每一个View<br>
 * 继承自 ViewGroup<br>
 * 
 */
public class CYNOTOFlowLayout extends ViewGroup {

	 // horizontalSpacing水平间距
	 // verticalSpacing垂直间距
	int horizontalSpacing;
	private int verticalSpacing;

	/**
	 * Rebuilt on every onMeasure and read by onLayout, so layout uses the rows from the most
	 * recent measure pass.
	 */
	private List<FlowRow> rows = new ArrayList<FlowRow>();
	/**
	 * When true, onLayout stretches all rows but the last; the stretch_rows attribute can override
	 * it.
	 */
	private boolean stretchRows = true;

	public CYNOTOFlowLayout(Context context) {
		this(context, null);
		
	}

	public CYNOTOFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}

	public CYNOTOFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
		// Spacing defaults are set first because readAttribute passes the current values as
		// fallbacks to getDimensionPixelOffset.
		initSpacing(context);
		readAttributes(context, attrs);
	}
	//readAttributes()分析自定义属性
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.CYNOTOFlowLayout);
		// getIndexCount covers only the attributes actually present, so absent ones keep the 14dp
		// defaults.
		final int N = attributes.getIndexCount();
		for (int i = 0; i < N; i++) {
			int index = attributes.getIndex(i);
			readAttribute(index, attributes);
		}
		attributes.recycle();
	}
	
	private void readAttribute(int attr, TypedArray attributes) {
		if (attr == R.styleable.CYNOTOFlowLayout_horizontal_spacing) {
			horizontalSpacing = attributes.getDimensionPixelOffset(attr,
					horizontalSpacing);
		} else if (attr == R.styleable.CYNOTOFlowLayout_vertical_spacing) {
			verticalSpacing = attributes.getDimensionPixelOffset(attr,
					verticalSpacing);
		} else if (attr == R.styleable.CYNOTOFlowLayout_stretch_rows) {
			stretchRows = attributes.getBoolean(attr, stretchRows);
		}
	}
	
	//initSpacing(context) 初始化邻间距
	private void initSpacing(Context context) {
		horizontalSpacing = DensityUtil.dpToPx(context, 14.0F);
		verticalSpacing = DensityUtil.dpToPx(context, 14.0F);
	}

	// 回调接口引用
	private FlowLayoutListener listener;

	/**
	 * Cleared after the first onRowCount call, so the listener hears the row count only once per
	 * instance.
	 */
	private boolean notified = true;

	/*接口就是用来传递我们自己定义的一个参数，这个参数又是调用的那个代码传递进来的，
	 * ，就通过这个接口，接口再乘递给那个被调用的方法中
	 */
	public void setListener(FlowLayoutListener listener) {
		//这是为了给监听器来赋值，你可以理解为自己构造的一个listener 
		this.listener = listener;
	}

	/*用来确定位置的，
	 * changed：表示该View是否有新的位置或尺寸。
	 * top：当前元素在父元素中的顶部位置
	 * right：当前元素在父元素中的右边位置
	 * bottom：当前元素在父元素中的底部位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int rows = this.rows.size();

		int yPos = getPaddingTop();

		for (int i = 0; i < rows; i++) {
			FlowRow row = this.rows.get(i);

			// With three rows and stretchRows on, rows 0 and 1 are stretched while the final row
			// is not.
			boolean stretch = stretchRows && i != rows - 1;
			row.layoutRow(stretch, yPos);

			// Moves down past this row plus the gap; for example, a 40px row with 14px spacing
			// puts the next row 54px lower.
			yPos += row.height + verticalSpacing;
		}
	}
/*测量大小的
 * 计算子元素的大小和本元素的大小,
 * 子元素通过onMeasure(widthMeasureSpec, heightMeasureSpec)方法传递进来的参数计算自己的高度，
 * onMeasure方法会判断放不放的下，如果放不下会自己换行
 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		//MeasureSpec.getSize(measureSpec)方法根据提供的测量值(格式)提取大小值(这个大小也就是我们通常所说的大小)
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		
		//MeasureSpec.getMode(measureSpec)方法根据提供的测量值(格式)提取测量模式
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		//Remove all rows before (re-)measuring/*重新测量*/
		rows.clear();
		
		// Each row receives the full width from the measure spec as its limit.
		FlowRow currentRow = new FlowRow(this, widthSize);

		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			//Try adding into current row if it fails start a new row
			if (!currentRow.addChild(child)) {
				// The filled row is stored only when a child overflows it, and the overflowing
				// child opens a fresh row.
				rows.add(currentRow);
				currentRow = new FlowRow(this, widthSize);
				currentRow.addChild(child);
			}
		}
		// The row still being filled was not stored by the loop, so it is appended here; with no
		// children this adds one empty row.
		if (!rows.contains(currentRow)) {
			rows.add(currentRow);
			if (notified) {
				listener.onRowCount(rows.size());
				notified = !notified;
			}
		}
		
		int rows = this.rows.size();
		
		int totalHeight = 0;

		for (int i = 0; i < rows; i++) {
			FlowRow flowRow = this.rows.get(i);

			totalHeight += flowRow.height;
			if (i != rows - 1) {
				totalHeight += verticalSpacing;
			}
		}
		// Rows 40, 40 and 30px high with 14px spacing give 40+14+40+14+30 = 138, plus top and
		// bottom padding; an EXACTLY spec ignores this and uses the given height.
		totalHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize
				: totalHeight + getPaddingTop() + getPaddingBottom();

		// The width is taken from the spec whatever its mode.
		setMeasuredDimension(widthSize, totalHeight);
	}


}
