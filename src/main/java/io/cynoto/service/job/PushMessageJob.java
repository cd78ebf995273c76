package io.cynoto.service.job;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.bean.PushMessage;
import io.cynoto.message.PushType;
import io.cynoto.service.ServiceGlobal;
import io.cynoto.service.strategy.ConnectedNetworkStategy;
import io.cynoto.third.gson.Builder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches /messages every 10 minutes (or when the app asks) and pushes each one to the app as PUSH_MESSAGE.
 */
public class PushMessageJob extends ServiceJob {

    public PushMessageJob() {
        super(10 * 60 * 1000L, ConnectedNetworkStategy.instance);
    }

    @Override
    protected void run() {
        ApiCaller.callSync(ApiType.TYPE_GET_PUSH_MESSAGE, new HashMap<String, Object>(), new ApiCallback<PushMessage>() {
            @Override
            public void onResult(ApiResult<PushMessage> result) {
                List<PushMessage> messages = result.isSuccess() ? result.getObjList() : null;
                if (messages == null) {
                    return;
                }
                for (PushMessage message : messages) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("message", Builder.DEFAULT.getDefaultInstance().toJson(message));
                    ServiceGlobal.push(PushType.PUSH_MESSAGE, data);
                }
            }
        });
    }
}
