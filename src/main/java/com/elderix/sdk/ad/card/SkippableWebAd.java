/*
 * Shows a WebViewAd with a skip button pinned to the top-right corner. A clicked URL is handled
 * here only when clickThrough is set: the load timeout is cancelled, a tracking payload is built,
 * and the URL goes to TriggerResponse before the click listener fires. Through clearWebView,
 * tryStart and a load timeout both repost refreshTask; tryStop cancels it and stops every tick
 * listener.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.display.AdConfig;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdFormat;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.tracking.TrackingUrlBuilder;
import com.elderix.sdk.triggerresponse.RedirectHandler;
import com.elderix.sdk.triggerresponse.TriggerPayload;
import com.elderix.sdk.triggerresponse.TriggerResponse;
import com.elderix.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SkippableWebAd extends WebViewAd {
   private AdConfig config = null;
   protected Runnable refreshTask;

   public SkippableWebAd(Activity activity, AdType adType, AdData adData, CardListener listener) {
      super(activity, adType, adData, listener);
      // config supplies the skip button's size, and tickListeners starts empty.
      this.refreshTask = new RefreshRunnable(this);
      this.config = AdConfig.getInstance(this.activity);
      this.tickListeners = new ArrayList<ProgressCallback>();
   }

   /**
    * Reposts refreshTask only when clickThrough and resumed are set, a handler exists and at least
    * one tick listener is registered; removing it first keeps only one copy queued.
    */
   private void clearWebView() {
      if(this.clickThrough && this.resumed && this.handler != null && this.tickListeners.size() > 0) {
         this.handler.removeCallbacks(this.refreshTask);
         this.handler.post(this.refreshTask);
      }

   }

   @Override
   public void onAttached(RelativeLayout layout) {
      super.onAttached(layout);
      // -1 is opaque white as an ARGB int.
      layout.setBackgroundColor(-1);
      // pendingAction is taken from the handler's WEBVIEW setting, when there is a handler, before
      // handleAction runs.
      if(this.actionHandler != null) {
         this.pendingAction = this.actionHandler.getSetting(AdFormat.WEBVIEW);
      }

      this.handleAction(AdFormat.WEBVIEW);
      // Rules 10 and 11 pin the skip button to the parent's top-right corner; its touch listener
      // switches between the pressed and normal drawables.
      RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(this.config.getSize(AdConfigKey.G_SKIP_WIDTH), this.config.getSize(AdConfigKey.G_SKIP_HEIGHT));
      skipParams.addRule(10);
      skipParams.addRule(11);
      ImageButton skipButton = new ImageButton(this.activity);
      skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
      skipButton.setLayoutParams(skipParams);
      skipButton.setOnClickListener(new SkipClickListener(this));
      skipButton.setBackgroundDrawable(this.imageLoader.getDrawable("btn_skip_nm.png"));
      skipButton.setOnTouchListener(ViewUtils.createPressedStateListener(this.imageLoader.getDrawable("btn_skip_at.png"), this.imageLoader.getDrawable("btn_skip_nm.png")));
      layout.addView(skipButton);
   }

   @Override
   protected boolean shouldOverrideUrl(WebView view, String url) {
      boolean handled = false;
      // The load timeout is cancelled for every URL, handled or not, so handler must already be
      // set here.
      this.handler.removeCallbacks(this.timeoutRunnable);
      if(this.clickThrough) {
         TriggerResponse response = this.adData.getTriggerResponse("*", TrackingEvent.CLICK);
         AdDispatcher dispatcher = AdDispatcher.getInstance(this.activity);
         TriggerPayload payload = null;

         // When the tracking URL cannot be built or parsed, payload stays null and the URL is
         // still handled.
         try {
            String trackingUrl = TrackingUrlBuilder.build(dispatcher.getAppKey(), dispatcher.getAppVersion(), dispatcher.getSdkVersion(), dispatcher.getOsVersion(), dispatcher.getDeviceModel());
            if(trackingUrl != null) {
               payload = TriggerPayload.parse(trackingUrl);
            }
         } catch (Exception e) {
         }

         // The redirect flag comes from the CLICK response only when it is a RedirectHandler;
         // otherwise false is passed.
         if(response != null && response instanceof RedirectHandler) {
            TriggerResponse.handle(response.isRedirect(), this.activity, url, payload);
         } else {
            TriggerResponse.handle(false, this.activity, url, payload);
         }

         this.clickListener.onClick(view);
         handled = true;
      }

      // Stays false when clickThrough is unset, leaving the URL unhandled here.
      return handled;
   }

   @Override
   protected void onLoadTimeout() {
      // A load timeout reschedules refreshTask through the same checks that tryStart uses.
      this.clearWebView();
   }

   @Override
   public boolean tryStart() {
      if(!super.tryStart()) {
         return false;
      } else {
         this.clearWebView();
         return true;
      }
   }

   @Override
   public boolean tryStop() {
      if(!super.tryStop()) {
         return false;
      } else {
         Iterator<ProgressCallback> iterator;
         // refreshTask is cancelled and the tick listeners are stopped only when a handler exists.
         if(this.handler != null) {
            this.handler.removeCallbacks(this.refreshTask);
            iterator = this.tickListeners.iterator();

            while(iterator.hasNext()) {
               ProgressCallback tickListener = iterator.next();
               tickListener.stop();
            }
         }

         return true;
      }
   }
}
