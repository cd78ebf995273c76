/*
 * Dispatches clicks on the app detail screen by view id: it toggles an overflow menu overlay,
 * opens the screenshot viewer, runs the download action, or opens the appeal or download-voucher
 * screens. The overlay state is simply the visibility of three activity views, which
 * OverlayTouchListener also clears.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.activity.down.DownActivity;

import java.util.ArrayList;

class AppInfoMenuListener extends BaseListener {

    final AppInfoActivity activity;

    AppInfoMenuListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_title_next:
                // The background view's visibility decides the toggle, and the three views are
                // always shown or hidden together so they stay in step.
                if (activity.mBackGround.getVisibility() == View.GONE) {
                    activity.mBackGround.setVisibility(View.VISIBLE);
                    activity.mOverFlow.setVisibility(View.VISIBLE);
                    activity.mArrows.setVisibility(View.VISIBLE);
                    // A touch anywhere on the background hides the overlay again, so the menu
                    // closes without a second tap on the title button.
                    activity.mBackGround
                            .setOnTouchListener(new OverlayTouchListener(this));
                } else {
                    activity.mBackGround.setVisibility(View.GONE);
                    activity.mOverFlow.setVisibility(View.GONE);
                    activity.mArrows.setVisibility(View.GONE);
                }
                break;
            case R.id.app_top_image:
                Intent intent2 =
                        new Intent(activity, DetailImageActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("title", activity.mCurrentTask.getName());
                // The cast needs getScreenShots to return an ArrayList; the viewer reads this list
                // under the same key and finishes at once when it is null or empty.
                mBundle.putStringArrayList("imgUrls",
                        (ArrayList<String>) activity.mCurrentTask
                                .getScreenShots());
                intent2.putExtras(mBundle);
                activity.startActivity(intent2);
                break;
            case R.id.download:
                activity.clickAction();
                break;
            case R.id.appeal:
                Intent intent = new Intent(activity,
                        TaskAppealActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.my_download_voucher:
                Intent intent3 = new Intent(activity,
                        DownActivity.class);
                activity.startActivity(intent3);
                break;
            default:
                break;
        }
    }

}
