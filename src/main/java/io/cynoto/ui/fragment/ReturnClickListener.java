package io.cynoto.ui.fragment;

import android.view.View;

/** The header's return button: a page back, or the exit question on the first page. */
class ReturnClickListener implements View.OnClickListener {

    final GameWebViewFragment fragment;

    ReturnClickListener(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBackOrExit(fragment.getActivity());
    }
}
