package io.cynoto.ui.view.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: it scrolls, snaps to a row and reports the row in the middle to
 * its WheelSelectListener. offset blank rows above and below let the first and last items reach
 * the middle.
 */
public class WheelView extends ScrollView {

	private final LinearLayout container;
	private final List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int itemHeight;
	private int selectedIndex;
	private WheelSelectListener listener;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		container.removeAllViews();
		for (int i = 0; i < offset; i++) {
			container.addView(createRow(""));
		}
		for (String item : list) {
			items.add(item);
			container.addView(createRow(item));
		}
		for (int i = 0; i < offset; i++) {
			container.addView(createRow(""));
		}
		getLayoutParams().height = itemHeight * (offset * 2 + 1);
		setLayoutParams(getLayoutParams());
		selectedIndex = 0;
		refreshRows();
	}

	public void setWheelSelectListener(WheelSelectListener listener) {
		this.listener = listener;
	}

	public void setSelection(int index) {
		select(index);
		scrollTo(0, selectedIndex * itemHeight);
	}

	public String getSelectedItem() {
		return items.isEmpty() ? null : items.get(selectedIndex);
	}

	private TextView createRow(String text) {
		TextView row = new TextView(getContext());
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		row.setGravity(Gravity.CENTER);
		row.setText(text);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return row;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int index = Math.round(t / (float) itemHeight);
		if (index != selectedIndex) {
			select(index);
		}
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == android.view.MotionEvent.ACTION_UP) {
			smoothScrollTo(0, selectedIndex * itemHeight);
		}
		return handled;
	}

	private void select(int index) {
		if (items.isEmpty()) {
			return;
		}
		selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
		refreshRows();
		if (listener != null) {
			listener.onWheelSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	private void refreshRows() {
		for (int i = 0; i < container.getChildCount(); i++) {
			((TextView) container.getChildAt(i)).setTextColor(i - offset == selectedIndex ? Color.BLACK : Color.GRAY);
		}
	}
}
