/*
 * RelativeLayout that inflates net_status_layout and shows an hour and minute readout. It also
 * shows either a success or a failure section, depending on AppState.isFreeNet. setTime writes
 * both numbers and then refreshes that state. updateState can be called on its own when only the
 * network state has changed.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hi.wifi.R;
import io.cynoto.app.AppState;

public class NetSuccessView extends RelativeLayout{

	private Context context;
	private ImageView statusIcon;
	private TextView hourText;
	private TextView minuteText;
	private RelativeLayout failLayout;
	private RelativeLayout successLayout;

	public NetSuccessView(Context context) {
		this(context, null);
	}

	public NetSuccessView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetSuccessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.net_status_layout, null);
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		statusIcon = (ImageView) view.findViewById(R.id.net_status_internet_value);
		hourText = (TextView) view.findViewById(R.id.menu_top_circle_hour);
		minuteText = (TextView) view.findViewById(R.id.menu_top_circle_minute);
		failLayout = (RelativeLayout) view.findViewById(R.id.net_status_allow_fail);
		successLayout = (RelativeLayout) view.findViewById(R.id.net_status_allow_success);
	}
	
	public void updateState() {
		// Exactly one of the two sections is visible at a time, and GONE also frees the hidden
		// section's layout space.
		if(AppState.isFreeNet()) {
			failLayout.setVisibility(GONE);
			successLayout.setVisibility(VISIBLE);
		} else {
			failLayout.setVisibility(VISIBLE);
			successLayout.setVisibility(GONE);
		}
	}
	
	public void setTime(int hour, int minute) {
		// Zero-padded to two digits, so hour 7 and minute 5 show as 07 and 05. Values of 100 or
		// more print all their digits.
		hourText.setText(String.format("%02d", hour));
		minuteText.setText(String.format("%02d", minute));
		float time = hour*24+minute;
		float progress = time*100/720;
		updateState();
	}
	
}
