package io.cynoto.ui.activity.updateprofile;

import android.content.DialogInterface;

import io.cynoto.R;

/** Item 0 is male, item 1 female, as sexAction lists them. */
class SexChoiceListener implements DialogInterface.OnClickListener {

	final UpdateProfileActivity activity;

	SexChoiceListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexInfoView.getValueView().setText(
				activity.getResText(which == 0 ? R.string.txt_boy : R.string.txt_girl));
		dialog.dismiss();
	}
}
