/*
 * Handles the paged message response that MessageService.loadMessages requests. Each returned
 * message is saved through the router DAO, and each of its display types becomes its own
 * MessageDisplayType row saved through the session DAO. The number of returned messages is stored
 * in MessageService.messageCount and passed to the LoadCallback, so a count of 0 tells the caller
 * the page was empty.
 */
package io.cynoto.manager;

import android.util.Log;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Message;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.dao.DaoManager;
import io.cynoto.model.MessageDisplayType;

import java.util.ArrayList;
import java.util.List;

final class MessageListCallback implements ApiCallback<Message> {

    final LoadCallback callback;

    MessageListCallback(LoadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResult(ApiResult<Message> result) {
        if (result.isSuccess()) {
            Log.e("MsgManager", "getMessage, result.isSuccess");
            List<Message> objList = result.getObjList();
            if (objList != null && objList.size() > 0) {
                // The count is set before the loop and also bounds it, so 12 returned messages
                // mean 12 message saves and a reported count of 12.
                MessageService.messageCount = objList.size();
                Log.e("fff", "mMsgcount = " + MessageService.messageCount);
                for (int i = 0; i < MessageService.messageCount; i++) {
                    DaoManager.getRouterDao().save(objList.get(i));
                    int id = objList.get(i).getId();
                    String createTime = objList.get(i).getCreateTime();
                    // Each display type row repeats its message's id and createTime. For example,
                    // a message with two display types yields two rows that share one id.
                    List<MessageDisplayType> mDisplayTypes = new ArrayList<MessageDisplayType>();
                    List<String> displayType = objList.get(i).getDisplayType();
                    if (displayType != null && displayType.size() > 0) {
                        for (int j = 0; j < displayType.size(); j++) {
                            MessageDisplayType mMessageDisplayType = new MessageDisplayType();
                            mMessageDisplayType.setId(id);
                            mMessageDisplayType.setCreateTime(createTime);
                            mMessageDisplayType.setDisplayType(displayType.get(j));
                            DaoManager.getSessionDao().save(mMessageDisplayType);
                        }
                    }

                }
            } else {
                MessageService.messageCount = 0;
            }
             // This runs for both a filled page and an empty one.
             callback.onSuccess(MessageService.messageCount);
        } else {
             // Failure is reported through onFailure, not onSuccess.
             callback.onFailure();
            Log.e("MsgManager", "getMessage, error: ");
        }
    }

}
