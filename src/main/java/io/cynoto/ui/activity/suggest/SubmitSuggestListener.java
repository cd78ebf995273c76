/*
 * Submits the trimmed feedback text as the content parameter of the post-suggest API call, and
 * SubmitSuggestCallback handles the reply.
 */
package io.cynoto.ui.activity.suggest;

import android.text.TextUtils;
import android.view.View;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.statistical.BaseListener;

import java.util.HashMap;
import java.util.Map;

class SubmitSuggestListener extends BaseListener {
    final SuggestActivity suggestActivity;

    SubmitSuggestListener(SuggestActivity suggestActivity) {
        this.suggestActivity = suggestActivity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        String content = suggestActivity.contentEdittext.getText().toString().trim();
        // Empty text is never sent, and any submission within 5000 ms of the last submission
        // is dropped.
        if (System.currentTimeMillis() - suggestActivity.clickTime <= 5000 || TextUtils.isEmpty(content)) {
            return;
        }
        // Stamped before the asynchronous call, so taps while the request is pending, or within 5
        // s after a failed one, are dropped too. For example, a submission at 10000 ms blocks taps
        // until 15001 ms. Because clickTime starts at 0, the first tap always passes.
        suggestActivity.clickTime = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_SUGGEST, params, new SubmitSuggestCallback(this));
    }
}
