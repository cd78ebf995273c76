package io.cynoto.ui.fragment;

import io.cynoto.data.source.LoadCallback;

class CynoToLoadCallback implements LoadCallback<String> {

    final CynoToFragment fragment;

    CynoToLoadCallback(final CynoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        fragment.messageHandler.obtainMessage(105, data).sendToTarget();
    }

    @Override
    public void onFailure() {
        // a failed refresh leaves the modules on screen (the offline cache included); an empty page shows the refresh button
        if (fragment.moduleContainer.getChildCount() == 0) {
            fragment.messageHandler.sendEmptyMessage(108);
        }
    }
}
