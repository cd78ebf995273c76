/*
 * Applies the same pressed and normal background swap to AppCardView's download button. Touch down
 * shows the pressed image, touch up restores it and calls the card's click listener, and cancel
 * only restores it.
 */
package com.elderix.sdk.ad.card;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DownloadButtonTouchListenerAlt implements View.OnTouchListener {
  DownloadButtonTouchListenerAlt(final AppCardView appcardview) {
    owner = appcardview;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent motionevent) {
    switch (motionevent.getAction()) {
      case 0: // ACTION_DOWN
        ((RelativeLayout) view)
            .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_at.jpg"));
        break;

      case 1: // ACTION_UP
        ((RelativeLayout) view)
            .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_nm.jpg"));
        // The touch position is not checked, so any ACTION_UP that reaches this listener counts as
        // a click.
        owner.clickListener.onClick(view);
        break;

      case 3: // ACTION_CANCEL
        ((RelativeLayout) view)
            .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_nm.jpg"));
        break;
    }
    // Returning true consumes every event, including unhandled ones.
    return true;
  }

  final AppCardView owner;
}
