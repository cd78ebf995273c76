/*
 * Relays a reload result to the fragment's handler, sending the data as code 105. Unlike the load
 * callback, every failure sends code 108, whether or not modules are already shown.
 */
package io.cynoto.ui.fragment;

import io.cynoto.data.source.LoadCallback;

class CynoToReloadCallback implements LoadCallback<String> {

    final CynoToFragment fragment;

    CynoToReloadCallback(final CynoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        fragment.messageHandler.obtainMessage(105, data).sendToTarget();
    }

    @Override
    public void onFailure() {
        fragment.messageHandler.sendEmptyMessage(108);
    }
}
