/*
 * Handles a tap on the score block. After BaseListener's click handling, it refreshes the nickname
 * label using the same source rule as refreshUserInfo. It then starts WebviewActivity with the
 * score page address from PageUrl under the "url" extra.
 */
package io.cynoto.ui.view.personcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.api.PageUrl;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;

class ScoreClickListener extends BaseListener {

	final PersonInfoView personInfoView;
	ScoreClickListener(PersonInfoView personInfoView) {
		this.personInfoView = personInfoView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The label keeps its old text when the chosen profile source or its nickname is missing,
		// and the page opens either way.
		if (AppState.isLegacyApi()) {
			if (AppState.getUserProfile() != null
					&& !TextUtils.isEmpty(AppState.getUserProfile()
							.getNickname())) {
				personInfoView.nicknameView.setText(AppState.getUserProfile()
						.getNickname());
			}
		} else {
			if (AppState.getAutoAuthData() != null
					&& !TextUtils.isEmpty(AppState.getAutoAuthData()
							.getNickName())) {
				personInfoView.nicknameView.setText(AppState
						.getAutoAuthData().getNickName());
			}
		}

		Intent string = new Intent(personInfoView.activity,
				WebviewActivity.class);
		string.putExtra("url", PageUrl.SCORE.getUrl());
		personInfoView.activity.startActivity(string);

	}
}
