/*
 * Grows a layout's height linearly from the card's collapsed height to its height with the end
 * image, over the given duration. On each frame it writes the new height and requests layout. Both
 * heights are fixed when the animation is built, from the owner's padding, its scaled cover
 * height, its borderSize and, for a framed card, the top/bottom padding.
 */
package com.elderix.sdk.ad.card;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;

public class EndCardAnimation extends Animation {
    private RelativeLayout target;
    private int heightDelta = 0;
    final EndCard owner;
    private int fullHeight = 0;
    private int baseHeight = 0;

    public EndCardAnimation(EndCard owner, RelativeLayout v, int duration) {
        this.owner = owner;
        this.setDuration(duration);
        this.target = v;
        int coverHeight = this.owner.getScaledHeight(AdComponent.COVER);
        int padding = 0;
        if (owner.framed) {
            padding = owner.deviceInfo.getDimen(AdConfigKey.CARD_T_BTM_PD);
        }
        // Example: padding 300, cover 607, no frame and borderSize 10 give fullHeight 917,
        // baseHeight 627 and heightDelta 290. Halfway through, the height is 627 + 145 = 772.
        this.fullHeight = this.owner.padding + coverHeight + padding * 2 + this.owner.borderSize;
        this.baseHeight = coverHeight + padding * 2 + this.owner.borderSize * 2;
        this.heightDelta = this.fullHeight - this.baseHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        super.applyTransformation(interpolatedTime, t);

        // The height is written for times up to and including 1.0, so the frame at 1.0 sets the
        // full height.
        if (interpolatedTime <= 1.0f) {
            int newHeight = (int)((float)this.heightDelta * interpolatedTime);
            target.getLayoutParams().height = this.baseHeight + newHeight;
            target.requestLayout();
            target.invalidate();
        }
    }
}
