package io.cynoto.ui.fragment;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;

class LoginCallback implements ResultListener<String> {

    final WebViewFragment fragment;

    LoginCallback(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            AppState.setSessionId(result.getFirst());
        }
        fragment.loadPage();
    }

}
