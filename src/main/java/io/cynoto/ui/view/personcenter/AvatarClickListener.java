/*
 * Handles a tap on the profile avatar: it runs BaseListener's click handling first, then opens
 * UpdateProfileActivity through the owning PersonInfoView's activity.
 */
package io.cynoto.ui.view.personcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;

class AvatarClickListener extends BaseListener {
	final PersonInfoView personInfoView;
	AvatarClickListener(PersonInfoView personInfoView) {
		this.personInfoView = personInfoView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		personInfoView.activity
				.openActivity(UpdateProfileActivity.class);
	}
}
