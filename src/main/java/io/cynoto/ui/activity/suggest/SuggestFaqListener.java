/*
 * Opens the FAQ page in WebviewActivity, passing its address as the url extra, when the FAQ link
 * on the feedback screen is tapped.
 */
package io.cynoto.ui.activity.suggest;

import android.content.Intent;
import android.view.View;

import io.cynoto.api.PageUrl;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.hybrid.WebviewActivity;

class SuggestFaqListener extends BaseListener {
    final SuggestActivity suggestActivity;

    SuggestFaqListener(SuggestActivity suggestActivity) {
        this.suggestActivity = suggestActivity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(suggestActivity, WebviewActivity.class);
        intent.putExtra("url", PageUrl.FAQ.getUrl());
        suggestActivity.startActivity(intent);
    }
}
