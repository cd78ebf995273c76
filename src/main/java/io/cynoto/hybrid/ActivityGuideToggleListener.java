/*
 * Saves the switch's checked state as the SHOW_ACTIVITY_CENTER_GUIDE boolean preference each time
 * the user toggles it.
 */
package io.cynoto.hybrid;

import android.widget.CompoundButton;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class ActivityGuideToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WebviewActivity activity;

    ActivityGuideToggleListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is written straight through, so the preference always matches the last
        // toggle.
        PrefsStore.putBooleanPref(PrefKey.SHOW_ACTIVITY_CENTER_GUIDE.getKey(), isChecked);
    }
}
