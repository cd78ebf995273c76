/*
 * Merges one page of comments from the server into the CommentLoader's shared list, records the
 * reported total, and then notifies the current activity. Pages fetched upward are inserted at the
 * front and all others appended, which keeps the first and last entries that loadComments reads
 * for its next start id.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.Comment;
import io.cynoto.bean.dataobject.Comments;
import io.cynoto.direction.Direction;

import java.util.List;

class CommentCallback implements ResultListener<Comments> {

    final CommentLoader loader;
    final Direction direction;
    

    CommentCallback(CommentLoader loader,Direction direction) {
        this.loader = loader;
        this.direction =direction;
    }

    @Override
    public void onResult(ApiResult<Comments> result) {
        if (result.isSuccess()) {
           Comments obj=result.getFirst();
           List<Comment> comments = obj.getComments();
           // Overwritten by each page, so it holds the server's latest count rather than a sum
           // across pages.
           loader.totalCount = obj.getCount();
          // Example: a list [c, d] with an UP page [a, b] becomes [a, b, c, d]; any other
          // direction gives [c, d, a, b].
          if(direction==Direction.UP){
              loader.comments.addAll(0,comments);
          }else{
              loader.comments.addAll(comments);
          }
        }
        // Sent whether or not the call succeeded, so the handler must check the result. With no
        // current activity the message is skipped.
        if (AppState.getCurrentActivity() != null) {
            AppState.getCurrentActivity().sendMsg(
                    104,
                    result);
        }
    }

}
