/*
 * Shared click handler: it reads the target activity class name and the Bundle payload from
 * whichever io.cynoto LinearLayout was clicked, so one instance can serve several entries of a
 * CommonActivity.
 */
package io.cynoto.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.LinearLayout;

/**
 * Same navigation as ActivityLaunchListener, but the target is read from the clicked view, which
 * must be an io.cynoto LinearLayout.
 */
class ActivityNavListener extends BaseListener {

    final CommonActivity activity;

    ActivityNavListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      super.onClick(v);
        // Attaching this listener to any other view type makes this cast throw ClassCastException
        // at click time. A null name finishes the activity, and an unresolvable name is only
        // printed.
        LinearLayout linearLayout = (LinearLayout) v;
        String activityName = linearLayout.getName();
        if (activityName != null) {
            try {
                Class<?> c = Class.forName(activityName);
                Intent intent = new Intent(activity, c);
                Bundle bundle = (Bundle) linearLayout
                        .getPayload();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }

}
