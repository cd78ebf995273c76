/*
 * Completes a comment submission from the comment input screen. It closes the wait dialog, then on
 * success shows a short toast, returns RESULT_OK and finishes the screen. On failure it shows the
 * server's error message and lets the submit button be pressed again.
 */
package io.cynoto.ui.activity.input;

import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class CommentSubmitCallback implements ResultListener<Void> {

	final InputCommentView commentView;

	CommentSubmitCallback(InputCommentView view) {
		commentView = view;

	}

	@Override
	public void onResult(ApiResult<Void> result) {
		commentView.waitDialogClose();
		if (result.isSuccess()) {
			Toast.makeText(commentView,
					commentView.getResText(R.string.comment_success),
					Toast.LENGTH_SHORT).show();
			commentView.setResult(InputCommentView.RESULT_OK);
			commentView.finish();

		} else {
			Toast.makeText(commentView, result.getErrorMsg(),
					Toast.LENGTH_SHORT).show();
			commentView.submitBtn.setClickable(true);
			commentView.submitBtn.setEnabled(true);
		}
	}
}
