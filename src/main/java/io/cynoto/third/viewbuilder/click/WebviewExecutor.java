/*
 * Opens the action's target in the in-app web view activity. A relative target is made absolute,
 * and params are appended as query parameters.
 */
package io.cynoto.third.viewbuilder.click;

import android.content.Intent;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.util.UrlUtils;

import java.util.Map;

/**
 * 服务器端action中<br/>
 * "type":"webview",<br/>
 * "target":"http://...",//URL<br/>
 * "params":"id=2014",//非必须,默认值为null<br/>
 * 以上配置将启动io.cynoto.hybrid.WebviewActivity类, 并且传入String参数id, 值为2014. <br/>
 */
public class WebviewExecutor implements ClickExecutor {
	@Override
	public void click(ClickAction action) {
		String url = action.getTarget();
		if (!TextUtils.isEmpty(url)) {
			// Any target not starting with "http" gets the configured mobile base prepended, so
			// "/news" becomes that base followed by "/news". An https URL passes unchanged.
			if (!url.startsWith("http")) {
				url = AppState.getAppConfig().getMobile() + url;
			}
			Intent intent = new Intent(AppState.getGlobalContext(),
					WebviewActivity.class);
			// Unlike the browser and activity executors, this one accepts null params.
			if(action.getParams() != null){
				String query = action.getParams().toString();
				if (!TextUtils.isEmpty(query)) {
					Map<String, Object> map = UrlUtils.parseQuery(query);
					if (map != null && map.size() > 0) {
						url = UrlUtils.appendParams(url, map);
					}
				}
			}
			// The final URL is passed to the activity as the "url" string extra.
			intent.putExtra("url", url);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppState.getGlobalContext().startActivity(intent);
		}
	}
}
