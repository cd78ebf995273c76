/*
 * Video page that lays a clickable rectangle, the engage area, over the content when the ad's
 * interaction data defines one. createEngageArea scales the area from 720-wide coordinates to the
 * real screen width. onAttached wires the area to the shared click listener and stacks it above
 * the content, and onShow and onHide toggle its visibility while starting and stopping the timer.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.EngageArea;
import com.elderix.sdk.util.ViewUtils;

public class EngageAreaPage extends ReplayCountdownPage {

    private View        engageArea;
    private EngageArea  engageInfo;

    public EngageAreaPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);

        this.engageArea = null;
        this.engageInfo = null;
    }

    private View createEngageArea() {
        View engageArea = null;

        // Without an ENGAGE_AREA key this returns null and engageInfo stays null.
        if (this.adData.getInteraction().hasKey(AdKey.ENGAGE_AREA)) {
            this.engageInfo = this.adData.getInteraction().getEngageArea();

            // Engage area coordinates are given for a 720 wide screen
            float scale = cardDimens.getScreenWidth() / 720.0f;

            // For example, on a 1080-wide screen the scale is 1.5, so an area at x 100, y 200
            // sized 300 by 150 becomes a 450 by 225 view at left 150, top 300; the casts truncate
            // fractions.
            LayoutParams layoutParams = new LayoutParams(
                (int)(this.engageInfo.getWidth() * scale),
                (int)(this.engageInfo.getHeight() * scale));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = (int)(this.engageInfo.getX() * scale);
            layoutParams.topMargin = (int)(scale * this.engageInfo.getY());

            // A bare View with no background draws nothing, so the area only catches clicks.
            engageArea = new View(this.activity);
            engageArea.setLayoutParams(layoutParams);
        }

        return engageArea;
    }

    @Override
	public void onAttached(RelativeLayout parent) {
		super.onAttached(parent);

        this.engageArea = createEngageArea();
        if (this.engageArea != null) {
            this.engageArea.setOnClickListener(clickListener);
        }

        // Added right after the content so the shadows and the overlay draw above it; engageArea
        // may be null here.
        ViewUtils.addViews(
            parent,
            new View[] {
                this.contentView,
                this.engageArea,
                this.leftShadow,
                this.overlay,
                this.topShadow
            }
        );

        addCountdown((ViewGroup)parent);

        bindListeners();
	}

    @Override
    protected LayoutParams createContentParams() {
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = params.rightMargin = getSideMargin();

        return params;
    }

    @Override
    protected boolean fillsScreen() {
        return true;
    }

    @Override
	protected void onShow() {
		super.onShow();

        startTimer();

        if (this.engageArea != null) {
            this.engageArea.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void onHide() {
		super.onHide();

        if (this.engageArea != null) {
            this.engageArea.setVisibility(View.GONE);
        }

        stopTimer();
	}
}
