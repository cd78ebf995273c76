/*
 * Writes the dialog checkbox's checked state to the boolean preference "auto" each time it
 * changes, independent of any button press.
 */
package io.cynoto.ui.view;

import android.widget.CompoundButton;

import io.cynoto.util.PrefsStore;

class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CustomDialogBuilder builder;

    DialogCheckListener(CustomDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore.putBooleanPref("auto", isChecked);
    }
}
