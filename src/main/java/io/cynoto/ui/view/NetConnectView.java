/*
 * FrameLayout that inflates net_connect_view as one full-size child and keeps references to its
 * loading image, wave, text and icon. It starts the loading frame animation at construction.
 * Callers read or change the label with getText and setText. A single click listener is shared by
 * the loading image and the label, so taps on either one reach the same handler.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hi.wifi.R;

public class NetConnectView extends FrameLayout {
	private Context context;
	private WaveView waveView;
	private TextView textView;
	private ImageView iconView;
	private ImageView loadingImage;

	public NetConnectView(Context context) {
		this(context, null);
	}

	public NetConnectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetConnectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.net_connect_view, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		loadingImage = (ImageView) view.findViewById(R.id.net_connect_loading);
		waveView = (WaveView) view.findViewById(R.id.net_connect_wave);
		textView = (TextView) view.findViewById(R.id.net_connect_text);
		iconView = (ImageView) view.findViewById(R.id.net_connect_icon);
		// The background must be set before it is fetched. The cast requires the
		// net_connect_loading drawable to be an AnimationDrawable, or construction throws.
		loadingImage.setBackgroundResource(R.drawable.net_connect_loading);
		AnimationDrawable animDraw = (AnimationDrawable) loadingImage
				.getBackground();
		animDraw.start();
	}

	public String getText() {
		return textView.getText().toString();
	}

	public void setClickListener(OnClickListener l) {
		loadingImage.setOnClickListener(l);
		textView.setOnClickListener(l);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
