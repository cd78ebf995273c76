/*
 * Handles the server reply to a praise sent from the comment input screen. The wait dialog is
 * closed first. On success it shows a toast, marks the resource as UP in the comment source,
 * returns RESULT_OK and finishes. On failure it shows the error.
 */
package io.cynoto.ui.activity.input;

import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.direction.Direction;
import io.cynoto.data.source.DataManager;

class CommentPraiseCallback implements ResultListener<Void> {

	final InputCommentView commentView;

	CommentPraiseCallback(InputCommentView view) {
		commentView = view;

	}

	@Override
	public void onResult(ApiResult<Void> result) {
		commentView.waitDialogClose();
		if (result.isSuccess()) {
			Toast.makeText(commentView,
					commentView.getResText(R.string.praise_toast_success),
					Toast.LENGTH_LONG).show();
			DataManager.getCommentSource().setDirection(commentView.resourceId,
					Direction.UP);
			commentView.setResult(InputCommentView.RESULT_OK);
			commentView.finish();

		} else {
			Toast.makeText(commentView, result.getErrorMsg(), Toast.LENGTH_LONG)
					.show();
			// Clickable and enabled are both restored so the submit button can be pressed again
			// after a failure.
			commentView.submitBtn.setClickable(true);
			commentView.submitBtn.setEnabled(true);
		}
	}

}
