/*
 * A pager page that shows one multi-offer ad, built from a Bundle that prepareArguments fills.
 * onAttach must run first: it sets the handler, config, resource loader, aspect ratio and delegate
 * that onCreateView and its helpers use. onCreateView parses the arguments, registers this page's
 * event listener with the delegate, creates the ad view, and builds a RelativeLayout. The ad is
 * attached at once only on the active page. onPause and onResume stop or start playback on the
 * active page only.
 */
package com.elderix.sdk.interstitial.pager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elderix.sdk.ad.card.AdViewFactoryRegistry;
import com.elderix.sdk.ad.card.BaseAdView;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.config.DeviceSpec.AspectRatio;
import com.elderix.sdk.config.ResourceLoader;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.tracking.TrackingEvent;
import com.torrobex.sdk.I2WAdEventDelegate;
import com.torrobex.sdk.PageEventListener;
import com.torrobex.sdk.SplashAdActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MultiOfferPageFragment extends Fragment {

	/**
	 * Held weakly so a layout still alive from an earlier onCreateView can be reused instead of
	 * rebuilt.
	 */
	private WeakReference<RelativeLayout> cachedLayout = null;
	protected BaseAdView loader = null;
	protected Handler handler = null;
	protected AdConfig adConfig = null;
	protected ResourceLoader resourceLoader = null;
	protected AspectRatio aspectRatio = AspectRatio.RATIO_178;
	protected AdData profile = null;
	protected String placement = null;		// impression key
	protected String adKey = null;
	protected String token = null;
	protected int index = 0;
	protected int activePageIndex = 0;
	protected I2WAdEventDelegate delegate = null;
	
	private RemoveLayoutTask pendingTask = null;	
	private PageEventListener pageEventListener = new PageEventAdapter(this);

	private void initLoader() {
		// Guarded so repeated onCreateView calls reuse one ad view and do not register a second
		// video relay.
		if (null == this.loader) {
			// create regarding to profile type
			this.loader = AdViewFactoryRegistry.getFactory(this.profile.getType()).createView(
					this.getActivity(), AdType.MULTIOFFER, this.profile, new VideoEventRelay(this));
			
			this.loader.setImpressionKey(this.placement);
			this.loader.setVideoUrl(this.token);
			// Position is one-based, so the page at index 0 reports position 1.
			this.loader.setPosition(index + 1);
		}
	}
	
	private void loadIntoLayout(RelativeLayout layout) {
		if (null != this.loader) {
			// Any failure while attaching is swallowed, leaving the layout empty rather than
			// crashing the pager.
			try {
				this.loader.onAttached(layout);
				this.addMaskOverlay(layout);
			} catch (Exception e) {}
		}
	}
	
	private void reportEvent(final TrackingEvent e) {
		if (null != this.profile) {
			final AdDispatcher dispatch = AdDispatcher.getInstance(this.getActivity());
			
			// Uses the same one-based position as the ad view; nothing is sent before arguments
			// have produced a profile.
			dispatch.dispatch(
					this.profile.getId(), this.index + 1, this.placement, this.adKey,
					"*", this.token, e, this.profile);
		}
	}
	
	private void addMaskOverlay(RelativeLayout layout) {
		// Mask size comes from config, while its anchor depends on the screen ratio.
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
				this.adConfig.getInt(AdConfigKey.MO_BD_W), this.adConfig.getInt(AdConfigKey.MO_BD_H));

		lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		Drawable dMask = null;
		// On the wide 1.67 and 1.78 ratios the bottom mask is pinned to the bottom edge; other
		// ratios use the generic mask, centred only horizontally.
		if (this.isWideRatio()) {
			lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			dMask = this.resourceLoader.getDrawable("mask_bottom_.9.png");
		} else {
			dMask = this.resourceLoader.getDrawable("bg_mask.9.png");
		}
		
		ImageView ivMask = new ImageView(this.getActivity());
		ivMask.setScaleType(ImageView.ScaleType.FIT_XY);
		ivMask.setLayoutParams(lps);
		ivMask.setImageDrawable(dMask);
		
		// Added after the ad view has attached, so the mask is layered above the ad content.
		layout.addView(ivMask);
	}
	
	/**
	 * Returns true only when profile, placement and ad key are all present and the ad view was
	 * created. A missing or malformed profile string throws inside the try, and the exception is
	 * swallowed, which yields false.
	 */
	private boolean readArguments() {
		Bundle b = this.getArguments();
		if (null != b) {
			try {
				JSONObject jo = new JSONObject(b.getString("profile"));
				this.profile = AdData.fromJson(jo);
				this.placement = b.getString("placement");
				this.adKey = b.getString("adkey");
				this.index = b.getInt("index");
				this.token = b.getString("token");
				
				if (null != this.delegate) { 
					// The active index is captured once here, so onPause and onResume compare
					// against the value seen at view creation.
					this.delegate.setOnPageEventListener(this.index, this.pageEventListener);
					this.activePageIndex = this.delegate.getActivePageIndex();
				}
				
				if ((null != this.profile) &&
					(null != this.placement) &&
					(null != this.adKey))
				{
					this.initLoader();
					return true;
				}
			} catch (Exception e) {}
		}
		return false;
	}
	
	private RelativeLayout createLayout() {
		// The -1 values mean MATCH_PARENT in both directions, inset by the configured side margin.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(-1, -1);
		lps.leftMargin = this.adConfig.getInt(AdConfigKey.SO_BD_SIDE_MG);
		lps.rightMargin = this.adConfig.getInt(AdConfigKey.SO_BD_SIDE_MG);
		
		RelativeLayout layout = new RelativeLayout(this.getActivity());
		layout.setLayoutParams(lps);
		
		return layout;
	}
		
	private boolean isWideRatio() {
		return (this.aspectRatio == AspectRatio.RATIO_167) ||
			   (this.aspectRatio == AspectRatio.RATIO_178);
	}
	
	public void prepareArguments(AdData profile, String impKey, int index, String token) {
		// Builds a key that differs for each call, for example impKey "home" and index 1 give
		// "home_<current millis>_1".
		final String adKey = String.format("%s_%d_%d", impKey, System.currentTimeMillis(), index);
		final Bundle b = new Bundle();

		// The profile travels as its string form and is parsed back by readArguments through
		// JSONObject.
		b.putString("profile", profile.toString());
		b.putString("placement", impKey);
		b.putString("adkey", adKey);
		b.putInt("index", index);
		b.putString("token", token);

		this.setArguments(b);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			// The Handler is created on the thread that attaches the fragment and is later used to
			// post delayed layout tasks.
			this.handler = new Handler();
			this.adConfig = AdConfig.getInstance(activity);
			this.resourceLoader = ResourceLoader.getInstance(activity);
			this.aspectRatio = this.adConfig.getAspectRatio();
			// Fails if the host is not a SplashAdActivity. The catch then leaves delegate null,
			// and the fields set before the cast keep their values.
			this.delegate = ((SplashAdActivity)activity).getMultiOfferDelegate();
		} catch (Exception e) {}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.readArguments();

		RelativeLayout layout = null;
		if (null == this.cachedLayout) {
			layout = null;
		} else {
			layout = this.cachedLayout.get();
		}

		if (null == layout) {
			layout = this.createLayout();
			
			// Drops any earlier task still queued so that only the newest layout has a task
			// pending.
			if (null != this.pendingTask) {
				this.handler.removeCallbacks(this.pendingTask);
			}

			this.pendingTask = new RemoveLayoutTask(this, layout);
			
			if (this.activePageIndex != this.index) {
				// The delay grows with distance from the active page: with the active page at 0,
				// page 2 waits 2 × 500 = 1000 ms.
				final long delay = Math.abs(this.activePageIndex - this.index) * 500L;
				this.handler.postDelayed(this.pendingTask, delay);
			} else {
				this.loadIntoLayout(layout);
			}
			
			this.cachedLayout = new WeakReference<RelativeLayout>(layout);
		} else {
			// A reused layout may still hang on its previous container, and a view cannot be
			// returned while it has another parent, so it is detached first.
			ViewParent vp = layout.getParent();
			
			if ((null != vp) && (vp instanceof ViewGroup)) {
				((ViewGroup)vp).removeView(layout);
			}
		}
		
		return layout;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Only the page that was active at creation controls playback, so neighbouring pages kept
		// alive by the pager stay untouched.
		if ((this.index == this.activePageIndex) && (null != this.loader)) {
			this.loader.tryStop();
			this.loader.tryHide();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if ((this.activePageIndex == this.index) && (null != this.loader)) {
			this.loader.tryStart();
			this.loader.tryShow();
		}
	}
}
