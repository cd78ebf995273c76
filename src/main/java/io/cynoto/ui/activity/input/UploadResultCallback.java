/*
 * Continues after the photo upload that submit started, sending the post that matches the screen's
 * inputType.
 */
package io.cynoto.ui.activity.input;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.UploadResult;
import io.cynoto.constant.ForumType;

class UploadResultCallback implements ResultListener<UploadResult> {
    final InputCommentView owner;

    UploadResultCallback(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<UploadResult> result) {
        if(result.isSuccess()) {
            // On success the first uploaded image is passed on, so its URI is attached to the
            // comment, post or reply; each of those calls shows its own wait dialog.
            if (owner.inputType == ForumType.APP_COMMENT.getId()) {
                owner.appComment(result.getFirst());
            } else if (owner.inputType == ForumType.FORUM_POST.getId()) {
                owner.forumPost(result.getFirst());
            } else if (owner.inputType == ForumType.FORUM_REPLY.getId()) {
                owner.forumComment(result.getFirst());
            }
        } else {
            // On failure the wait dialog is closed, the server's message is shown and submit is
            // re-enabled, so no post is sent.
            owner.waitDialogClose();
            owner.sendDefineMsg(result.getErrorMsg());
            owner.submitBtn.setClickable(true);
            owner.submitBtn.setEnabled(true);
        }
    }
}
