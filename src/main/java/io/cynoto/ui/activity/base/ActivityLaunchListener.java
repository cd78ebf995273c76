/*
 * Click handler that opens the activity whose class name is stored on one fixed io.cynoto
 * LinearLayout, given at construction, and passes that layout's Bundle payload as intent extras.
 * When the layout carries no name, the click finishes the hosting CommonActivity instead.
 */
package io.cynoto.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.LinearLayout;

class ActivityLaunchListener extends BaseListener{
    final CommonActivity activity ;
    final LinearLayout layout;
    
    ActivityLaunchListener(
            CommonActivity activity,
            LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    
    @Override
    public void onClick(View v) {
      super.onClick(v);
        LinearLayout linearLayout = layout ;
        String activityName = linearLayout.getName();
        if (activityName != null) {
            try {
                // The stored name must be a fully qualified class name. An unknown name is caught
                // and only printed, so the click then neither navigates nor finishes.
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
