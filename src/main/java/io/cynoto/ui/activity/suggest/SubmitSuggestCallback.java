/*
 * Receives the result of the feedback submission. On success it shows the confirmation text and
 * closes the feedback screen; on failure it shows the result's error message and keeps the screen
 * open, so the typed text stays.
 */
package io.cynoto.ui.activity.suggest;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class SubmitSuggestCallback implements ResultListener<Void> {
    final SubmitSuggestListener submitSuggestListener;

    SubmitSuggestCallback(SubmitSuggestListener submitSuggestListener) {
        this.submitSuggestListener = submitSuggestListener;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            submitSuggestListener.suggestActivity.sendDefineMsg(submitSuggestListener.suggestActivity.getResText(R.string.proposal_commit_success_suggest));
            submitSuggestListener.suggestActivity.finish();
        } else {
            submitSuggestListener.suggestActivity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
