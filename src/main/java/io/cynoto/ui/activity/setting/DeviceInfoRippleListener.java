/*
 * Builds and shows the device information dialog when the menu ripple completes: a vertical,
 * centred layout with the device model and the Android release, and one confirm button whose
 * DeviceInfoDismissListener closes the dialog.
 */
package io.cynoto.ui.activity.setting;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class DeviceInfoRippleListener implements RippleListener {
    final DeviceInfoItemListener deviceInfoItemListener;

    DeviceInfoRippleListener(DeviceInfoItemListener deviceInfoItemListener) {
        this.deviceInfoItemListener = deviceInfoItemListener;
    }

    @Override
    public void onRipple(RippleView rippleView) {
        // Detached before the dialog is built, so a later ripple on the same view does not open a
        // second dialog.
        deviceInfoItemListener.dialogHolder.getRippleView().setOnRippleListener(null);
        CustomDialogBuilder builder = new CustomDialogBuilder(deviceInfoItemListener.settingActivity);
        builder.setTitle(R.string.device_info);
        LinearLayout layout = new LinearLayout(deviceInfoItemListener.settingActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView modelTextView = new TextView(deviceInfoItemListener.settingActivity);
        modelTextView.setText("手机型号："+Build.MODEL);
        TextView androidVersionTextView = new TextView(deviceInfoItemListener.settingActivity);
        androidVersionTextView.setText("安卓版本："+Build.VERSION.RELEASE);
        // Sizes are given in dp, scaled by density and truncated by the int casts: at density 2.0
        // the 10 dp padding becomes 20 px and the 150 dp width 300 px; at 1.5 they become 15 px
        // and 225 px.
        float density = deviceInfoItemListener.settingActivity.getResources().getDisplayMetrics().density;
        modelTextView.setPadding(0, (int)(10 * density), 0, (int)(10 * density));
        // The second line has no top padding, because the first line's 10 dp bottom padding
        // already separates the two.
        androidVersionTextView.setPadding(0, 0, 0, (int)(10 * density));
        layout.addView(modelTextView, (int)(150 * density), LayoutParams.WRAP_CONTENT);
        layout.addView(androidVersionTextView, (int)(150 * density), LayoutParams.WRAP_CONTENT);
        builder.setCustomView(layout);
        builder.setPositiveButton(R.string.act_sure, new DeviceInfoDismissListener(this));
        CustomDialog dialog = builder.create();
        // Touches outside the dialog do not close it, which leaves the confirm button to dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
