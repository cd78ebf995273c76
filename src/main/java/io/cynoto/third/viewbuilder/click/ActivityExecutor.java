/*
 * Starts the activity whose fully qualified class name is the action's target. Each name=value
 * pair in the action's params query is copied into the intent extras as a string. The launch uses
 * the global application context.
 */
package io.cynoto.third.viewbuilder.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.util.LogUtils;
import io.cynoto.util.UrlUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 服务器端action中<br/>
 * "type":"activity",<br/>
 * "target":"io.cynoto.myclass",//对应类的完整名称<br/>
 * "params":"id=2014",//目标Activity参数，非必须,默认值为null<br/>
 * 
 * 以上配置将启动io.cynoto.myclass类, 并且传入String参数id, 值为2014. <br/>
 */
public class ActivityExecutor implements ClickExecutor {
	@Override
	public void click(ClickAction action) {
		Intent intent = new Intent();
		try {
			// An unknown class name throws ClassNotFoundException, which is logged, and nothing is
			// started.
			Class<?> cls = Class.forName(action.getTarget());
			Context context = AppState.getGlobalContext();
			intent.setClass(context, cls);
			Bundle bundle = new Bundle();
			// params is converted with toString before the emptiness check, so it must be non-null
			// at this point.
			String query = action.getParams().toString();
			if (!TextUtils.isEmpty(query)) {
				Map<String, Object> map = UrlUtils.parseQuery(query);
				if (map != null && map.size() > 0) {
					Set<Entry<String, Object>> entrys = map.entrySet();
					for (Entry<String, Object> entry : entrys) {
						// Every value becomes a String extra, so id=2014 arrives as the string
						// "2014".
						bundle.putString(entry.getKey(), entry.getValue().toString());
					}
				}
			}
			intent.putExtras(bundle);
			// Starting an activity from a non-activity context requires a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ClassNotFoundException e) {
			LogUtils.logThrowable(e);
		}
	}
}
