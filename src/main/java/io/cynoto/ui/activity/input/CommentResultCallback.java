/*
 * Handles the server's answer to a forum reply sent by forumComment, closing the wait dialog first
 * in either case.
 */
package io.cynoto.ui.activity.input;

import android.app.Activity;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class CommentResultCallback implements ResultListener<Void> {
    final InputCommentView owner;

    CommentResultCallback(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        owner.waitDialogClose();
        // Success shows a confirmation toast, returns RESULT_OK to the caller and finishes the
        // screen; failure shows the server's message and re-enables submit so the user can try
        // again.
        if(result.isSuccess()) {
            Toast.makeText(owner, owner.getResText(R.string.lsdes_input_suc_msg_reply), Toast.LENGTH_LONG).show();
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        }  else {
            Toast.makeText(owner, result.getErrorMsg(), Toast.LENGTH_LONG).show();
            owner.submitBtn.setClickable(true);
            owner.submitBtn.setEnabled(true);
        }
    }
}
