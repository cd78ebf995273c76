/*
 * Builds a video card with a strip below the video that shows at most one of up to three end-card
 * images, each tied to a presentation time. The constructor reads the times for the ENDCARD
 * components that are present. onContentReady creates one image for each present component in the
 * same order, so index i of presentationTimes and of endCardViews refers to the same image.
 * selectedIndex picks the visible image, and starting or stopping the video resets it and stops
 * any SynchController.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

import java.util.ArrayList;

public class MultiEndCard extends VideoCardView {
    ArrayList<Integer> presentationTimes = null;
    ArrayList<ImageView> endCardViews = null;
    SynchController synchController = null;
    /**
     * Index into endCardViews of the single image shown; a value of -1 hides every image.
     */
    int selectedIndex = -1;
    /**
     * Reset to -1 each time playback starts.
     */
    int lastIndex = -1;
    private RelativeLayout synchContainer = null;
    ProgressCallback videoController = null;


    MultiEndCard(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);

        this.presentationTimes = new ArrayList<Integer>();

        // Times are floored to whole units. Only present components add an entry, so the list
        // holds 0 to 3 items.
        if(this.adData.hasComponent(AdComponent.ENDCARD1))
            this.presentationTimes.add((int)Math.floor(this.adData.getValue(AdKey.PRESENTATION_TIME1)));

        if(this.adData.hasComponent(AdComponent.ENDCARD2))
            this.presentationTimes.add((int)Math.floor(this.adData.getValue(AdKey.PRESENTATION_TIME2)));

        if(this.adData.hasComponent(AdComponent.ENDCARD3))
            this.presentationTimes.add((int)Math.floor(this.adData.getValue(AdKey.PRESENTATION_TIME3)));

        if(this.presentationTimes.size() > 0) {
            this.selectedIndex = 0;
            int duration = this.getVideoDuration();
            // unset times after the first are spread evenly over the video
           for(int i = 0; i < this.presentationTimes.size(); ++i) {
                if((i > 0) && (this.presentationTimes.get(i) == 0)) {
                    this.presentationTimes.set(i, (int)Math.floor((float)i / (float)this.presentationTimes.size() * (float)duration));
                }
            }
        }else{
            this.selectedIndex = -1;
        }
    }

    private int getVideoDuration() {
        VideoCreative videoCreativeResource = (VideoCreative)this.adData.getComponent(AdComponent.VIDEO);

        return videoCreativeResource.getDuration();
    }

    private RelativeLayout.LayoutParams createSynchCardParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, this.deviceInfo.getDimen(AdConfigKey.CARD_V_SYNCHCARD_H));
        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    private RelativeLayout.LayoutParams buildCenteredParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    private void updateVisibility() {
        if(this.endCardViews != null) {
            for(int i = 0; i < this.endCardViews.size(); ++i) {
                this.endCardViews.get(i).setVisibility(i == this.selectedIndex ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void stopSynch() {
        if(this.synchController != null) {
            // stop runs while holding the controller's monitor, so it cannot interleave with other
            // code synchronized on the same controller.
            synchronized(this.synchController) {
                this.synchController.stop();
            }
        }

    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        super.onContentReady(layout);
        AdComponent[] components = new AdComponent[]{AdComponent.ENDCARD1, AdComponent.ENDCARD2, AdComponent.ENDCARD3};
        this.endCardViews = new ArrayList<ImageView>();

        for(AdComponent component : components) {
            if(this.adData.hasComponent(component)) {
                // Every image fills the strip and is centred, so the images overlap and
                // updateVisibility decides which one shows. FIT_START aligns each scaled image to
                // the start edge.
                RelativeLayout.LayoutParams params = this.buildCenteredParams();
               ImageView view = new ImageView(this.activity);
               view.setScaleType(ImageView.ScaleType.FIT_START);
                view.setLayoutParams(params);
                view.setOnClickListener(this.clickListener);
                this.loadImage(component, view);
                this.endCardViews.add(view);
            }
        }

        this.updateVisibility();
        this.synchContainer = new RelativeLayout(this.activity);
        this.synchContainer.setId(5000);
        this.synchContainer.setLayoutParams(this.createSynchCardParams());
        this.synchContainer.setBackgroundColor(Color.WHITE);
        this.videoContainer2.addView(this.videoPlayer);

        addWifiTag();

        for(ImageView view : this.endCardViews) {
            this.synchContainer.addView(view);
        }

        ViewUtils.layoutViews(layout, new View[]{videoContainer2, logoView, this.synchContainer});
        // Built only after the images exist, and registered in tickListeners next to the parent's
        // listeners.
        this.videoController = new SlideshowProgressListener(this);
        this.tickListeners.add(this.videoController);
        addShadows((ViewGroup) layout);
    }

    @Override
    public int getDefaultHeight() {
        CoverResource videoPoster = (CoverResource)this.adData.getComponent(AdComponent.COVER);
        int w = videoPoster.getWidth();
        int h = videoPoster.getHeight();
        if (w == 0) {
            return 0;
        } else {
            // Example: a 640x360 cover on a 1080-px card gives 607, plus the strip height
            // CARD_V_SYNCHCARD_H. A zero cover width returns 0.
            float rateW = (float)this.cardWidth / (float)w;
            this.contentHeight = (int)((float)h * rateW) + this.deviceInfo.getDimen(AdConfigKey.CARD_V_SYNCHCARD_H);
            return this.contentHeight;
        }
    }

    @Override
    protected void startVideo() {
        super.startVideo();
        this.stopSynch();
        this.hideCover();
        this.lastIndex = -1;
        // An image shows from the start only when the first presentation time is 0; otherwise no
        // image is visible after the reset.
        if(!this.presentationTimes.isEmpty() && this.presentationTimes.get(0) == 0) {
            this.selectedIndex = 0;
        }else{
            this.selectedIndex = -1;
        }

        this.updateVisibility();
    }

    @Override
    protected void stopVideo() {
        super.stopVideo();
        this.stopSynch();
        this.showCover();
        if(!this.presentationTimes.isEmpty() && this.presentationTimes.get(0) == 0) {
            this.selectedIndex = 0;
        }else{
            this.selectedIndex = -1;
        }

        this.updateVisibility();
        this.onMuted();
    }
}
