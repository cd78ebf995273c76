package io.cynoto.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

/** A tap beside the "more" pop-up's grid closes it. */
class PopupDismissListener implements View.OnClickListener {

    final VideoFragment fragment;
    final PopupWindow popupWindow;

    PopupDismissListener(final VideoFragment fragment, final PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
