package io.cynoto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/** A tab picked in the "more" pop-up: the pop-up closes and the page turns to that tab. */
class TabItemClickListener implements AdapterView.OnItemClickListener {

    final VideoFragment fragment;
    final PopupWindow popupWindow;

    TabItemClickListener(final VideoFragment fragment, final PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        fragment.tabIndicator.setCurrentItem(position);
    }
}
