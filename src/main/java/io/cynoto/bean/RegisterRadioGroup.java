/*
 * Draws a row of small non-clickable radio buttons as a step indicator and checks one of them.
 * Nothing appears until setCheckdPage clears the group and rebuilds every button. MAX_NUM is
 * static, so the last count passed to any instance also sizes the array of the next one
 * constructed.
 */
package io.cynoto.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.cynoto.R;

public class RegisterRadioGroup extends RadioGroup{
	
	Context mContext;
	RadioButton[]mRadioButtons;
	public final static int STEP_ONE = 0;
	public final static int STEP_TWO = 1;
	public final static int STEP_THREE = 2;
	public final static int STEP_FOUR = 3;
	public static int MAX_NUM = 3;
	
	public RegisterRadioGroup(Context context) {
		this(context,null);
	}
	public RegisterRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		 mRadioButtons = new RadioButton[MAX_NUM];
		 mContext = context;
	}
	/**
	 * 初始化部件状态(默认图标个数为3)
	 */
	private void initView(){
		// Each dot is 6 dp square, with a 10 dp gap before every dot but the first; at density 2.0
		// that is 12 px dots and 20 px gaps.
		for (int i = 0; i < MAX_NUM; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(mContext.getResources().getDisplayMetrics().density*6), (int)(mContext.getResources().getDisplayMetrics().density*6));
			if (i!=0) {
				params.leftMargin = (int)(mContext.getResources().getDisplayMetrics().density*10);
			}
			mRadioButtons[i] = new RadioButton(mContext);
			mRadioButtons[i].setBackgroundResource(R.drawable.register_step_radio);
			mRadioButtons[i].setButtonDrawable(R.drawable.register_step_radio);
			mRadioButtons[i].setClickable(false);
			addView(mRadioButtons[i]);
			mRadioButtons[i].setLayoutParams(params);
		}
	}
	
	/**
	 * 设置当前选中位置
	 * @param maxNum
	 * @param page
	 */
	public void setCheckdPage(int maxNum, int page){
		// The array only grows: a smaller maxNum reuses the longer array and fills just its first
		// slots, while zero or a negative count draws nothing. For example, with an array of 3, a
		// call of (5, 2) reallocates to 5 and builds five dots.
		MAX_NUM = maxNum;
		// grow the button array when more steps are requested than it holds
		if (mRadioButtons.length < MAX_NUM) {
			mRadioButtons = new RadioButton[MAX_NUM];
		}
		removeAllViews();
		initView();
		// Continuing that example, page 2 checks the third dot; a page outside 0 to MAX_NUM-1
		// leaves every dot unchecked.
		if (page>=0 && page<MAX_NUM) {
			mRadioButtons[page].setChecked(true);
		}
	}
	
	

}
