package io.cynoto.service.callback.client;

import io.cynoto.manager.MessageService;

import java.util.Map;

/**
 * The whole push map is passed to MessageService as received.
 */
class RefreshMessageCallback implements CallbackExecutor {

    @Override
    public void execute(Map data) {
        MessageService.onNewMessagePush(data);
    }

}
