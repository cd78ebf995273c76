/*
 * Handles the confirm button of the device information dialog: pressing it dismisses the dialog,
 * whatever button index is reported.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

class DeviceInfoDismissListener implements DialogInterface.OnClickListener {
    final DeviceInfoRippleListener deviceInfoRippleListener;

    DeviceInfoDismissListener(DeviceInfoRippleListener deviceInfoRippleListener) {
        this.deviceInfoRippleListener = deviceInfoRippleListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
