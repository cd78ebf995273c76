/*
 * Builds a video card that can carry a clickable region with no drawn content over the video,
 * placed from the ad's engage-area rectangle. The region exists only when the interaction data has
 * an ENGAGE_AREA key. It is added on top of the video inside videoContainer2, shown when the video
 * starts and hidden when it stops. The card's height is the video creative's height scaled to
 * cardWidth.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.EngageArea;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

public class EngageAreaCard extends VideoCardView {

    protected View engageView = null;

    protected EngageArea engageArea = null;

    public EngageAreaCard(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);
    }

    /**
     * Returns null when the interaction data has no engage area, so every caller checks for null
     * before using the result.
     */
    protected View createEngageView() {
        View engageView = null;
        if(adData.getInteraction().has(AdKey.ENGAGE_AREA)) {
            this.engageArea = adData.getInteraction().getEngageArea();
            // engage area values are scaled from a 720-wide reference
            float rate = this.cardWidth / (float)720;
            // Example: cardWidth 1080 gives rate 1.5, so a 200x100 area at left 40, top 20 becomes
            // 300x150 at 60, 30.
            RelativeLayout.LayoutParams engageAreaLayoutParams = new RelativeLayout.LayoutParams((int)(engageArea.getWidth() * rate), (int)(engageArea.getHeight() * rate));
            engageAreaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            engageAreaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            engageAreaLayoutParams.leftMargin = (int)(engageArea.getLeft() * rate);
            engageAreaLayoutParams.topMargin = (int)(engageArea.getTop() * rate);

            engageView = new View(this.activity);
            engageView.setLayoutParams(engageAreaLayoutParams);
        }
        return engageView;
    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        super.onContentReady(layout);
        this.videoContainer2.addView(this.videoPlayer);

        addWifiTag();

        ViewUtils.layoutViews(layout, new View[]{videoContainer2, logoView});

        // The region is created after layoutViews, so it is the last child added to
        // videoContainer2 and draws over the video player.
        this.engageView = this.createEngageView();

        if(this.engageView != null)
        {
            this.engageView.setOnClickListener(this.clickListener);
            this.videoContainer2.addView(this.engageView);
        }

        addShadows((ViewGroup) layout);
    }



    @Override
    public int getDefaultHeight() {
        VideoCreative videoCreativeResource = (VideoCreative)this.adData.getComponent(AdComponent.VIDEO);
        int w = videoCreativeResource.getWidth();
        int h = videoCreativeResource.getHeight();

        if (w == 0) {
            return 0;
        } else {
            // A zero video width returns 0 before any division and leaves contentHeight unchanged.
            float rateW = this.cardWidth / (float)w;
            this.contentHeight = (int)(h * rateW);
            return this.contentHeight;
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if(this.engageView != null)
        {
            this.engageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void stopVideo() {
        super.stopVideo();
        if(this.engageView != null)
        {
            this.engageView.setVisibility(View.GONE);
        }
    }
}
