package io.cynoto.service.callback.client;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.cynoto.app.AppState;
import io.cynoto.bean.PushMessage;
import io.cynoto.bean.PushMessage$MessageType;
import io.cynoto.util.LogUtils;
import io.cynoto.third.gson.Builder;

import java.util.Map;

/**
 * 消息推送监听器
 * @ClassName: PushMessageCallback
 */
class PushMessageCallback implements CallbackExecutor {
	
	private static final Gson gson = Builder.DEFAULT.getDefaultInstance();
	
	@Override
	public void execute(Map data) {
		// data must be non-null and "message" must be a String. A failure here is outside the try
		// below.
		String jsonMessage = (String)data.get("message");
		if(TextUtils.isEmpty(jsonMessage)) {
			LogUtils.logError("empty message");
		} else {
			try {
				PushMessage message = gson.fromJson(jsonMessage, PushMessage.class);
				if(message.getType() == PushMessage$MessageType.SCORE) {
					Object score = message.getParams().get("score");
					int score_int;
					// Decimal scores are truncated, for example 2.7 becomes 2. Any other value is
					// parsed from its text, for example "15" becomes 15. Text that is not a number
					// throws and is logged below.
					if(score instanceof Double) {
					    score_int = ((Double)score).intValue();
					} else if(score instanceof Float) {
					    score_int = ((Float)score).intValue();
					} else {
					    //尝试去转换成int型
					    score_int = Integer.parseInt(String.valueOf(score));
					}
					// A score of 0 or less shows the message content instead of a score.
					if(AppState.getCurrentActivity() == null) {
						LogUtils.logError("no current activity");
					} else if(score_int > 0) {
						AppState.getCurrentActivity().sendMsg(103, Integer.valueOf(score_int));
					} else {
						AppState.getCurrentActivity().sendDefineMsg(message.getContent());
					}
				}  else if (message.getType() == PushMessage$MessageType.POP) {
                    //主动弹窗
				    if(AppState.getCurrentActivity() != null) {
				        AppState.getCurrentActivity().sendMsg(110, message);
				    }
                } else if(AppState.getCurrentActivity() == null) {
					LogUtils.logError("no current activity");
				} else {
					AppState.getCurrentActivity().sendDefineMsg(message.getContent());
				}
			} catch (Exception e) {
				LogUtils.logThrowable("json convert failed", e);
			}
		}
	}
}
