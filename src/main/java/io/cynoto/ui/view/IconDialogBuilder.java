package io.cynoto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.util.ImageLoaderHelper;

/**
 * A CustomDialogBuilder dialog whose body is a picture (loaded from a URL) above the message.
 */
public class IconDialogBuilder extends CustomDialogBuilder {

	private final Context context;
	private String iconUrl;
	private String text;

	public IconDialogBuilder(Context context) {
		super(context);
		this.context = context;
	}

	public IconDialogBuilder setIcon(String url) {
		this.iconUrl = url;
		return this;
	}

	@Override
	public CustomDialogBuilder setMessage(String message) {
		this.text = message;
		return this;
	}

	@Override
	public CustomDialog create() {
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setGravity(Gravity.CENTER_HORIZONTAL);
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageView icon = new ImageView(context);
			icon.setAdjustViewBounds(true);
			ImageLoaderHelper.displayImage2(iconUrl, icon);
			body.addView(icon);
		}
		if (!TextUtils.isEmpty(text)) {
			TextView message = new TextView(context);
			message.setText(text);
			body.addView(message);
		}
		setCustomView(body);
		return super.create();
	}
}
