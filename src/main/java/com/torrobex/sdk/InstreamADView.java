/*
 * In-stream ad card view: a RelativeLayout whose behaviour lives in an InlineAdController created
 * with this view, and every public method forwards to it. With no controller, queries return 0,
 * null or false and commands do nothing. initProperties casts the ad object to AdData, so passing
 * any other type throws ClassCastException. Background changes reach the controller, except
 * setBackground, which is ignored.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.elderix.sdk.InlineAdController;
import com.elderix.sdk.targeting.AdData;

public class InstreamADView extends RelativeLayout {

	/**
	 * Assigned only in the constructor and never cleared, not even by destroy.
	 */
	private InlineAdController delegate = null;

	public InstreamADView(Context context) {
		super(context);
		delegate = new InlineAdController(context, this);
	}

	public void destroy() {
		if (delegate != null) {
			delegate.destroy();
		}
	}

	public int getADID() {
		return this.delegate != null ? this.delegate.getAdId() : 0;
	}

	public String getKey() {
		return this.delegate != null ? this.delegate.getKey() : null;
	}

	public long getLeastUsedTime() {
		return this.delegate != null ? this.delegate.getLeastUsedTime() : 0;
	}

	public StreamHelper.TransientProperties getProps() {
		return this.delegate != null ? this.delegate.getProps() : null;
	}

	public boolean hasVideoContent() {
		return this.delegate != null ? this.delegate.hasVideoContent() : false;
	}

	/**
	 * cardId is passed through ahead of the stream keys, the ad, the properties, the progress and
	 * the pre-roll flag.
	 */
	public void initProperties(int cardId, String clientKey, String pageKey, Object adInfo,
			StreamHelper.TransientProperties properties, int progress, boolean preRolled) {
		if (this.delegate != null) {
			this.delegate.initProperties(cardId, clientKey, pageKey, (AdData) adInfo, properties, progress, preRolled);
		}
	}

	public boolean isMatchPageKey(String pageKey, int progress) {
		return this.delegate != null ? this.delegate.isMatchPageKey(pageKey, progress) : false;
	}

	/**
	 * The controller decides visibility from the page key, the progress and the given visibility
	 * value; without it the answer is false.
	 */
	public boolean isVisible(String pageKey, int progress, int visibility) {
		return this.delegate != null ? this.delegate.isVisible(pageKey, progress, visibility) : false;
	}

	public void onHide() {
		if (this.delegate != null) {
			this.delegate.onHide();
		}
	}

	public void onShow() {
		if (this.delegate != null) {
			this.delegate.onShow();
		}
	}

	/**
	 * Unlike ContentView, reset here calls the controller's own reset rather than stop.
	 */
	public void reset() {
		if (this.delegate != null) {
			this.delegate.reset();
		}
	}

	/**
	 * No-op; the colour, drawable and resource setters below go to the controller, so none of them
	 * sets the layout's own background.
	 */
	@Override
	public void setBackground(Drawable background) {
		// Do nothing
	}

	@Override
	public void setBackgroundColor(int color) {
		if (this.delegate != null) {
			this.delegate.setBackgroundColor(color);
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (this.delegate != null) {
			this.delegate.setBackgroundDrawable(background);
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		if (this.delegate != null) {
			this.delegate.setBackgroundResource(resid);
		}
	}

	public void start() {
		if (this.delegate != null) {
			this.delegate.start();
		}
	}

	public void stop() {
		if (this.delegate != null) {
			this.delegate.stop();
		}
	}

	public void touch() {
		if (this.delegate != null) {
			this.delegate.touch();
		}
	}
}
