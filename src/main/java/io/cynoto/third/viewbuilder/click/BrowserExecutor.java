/*
 * Opens the action's target URL with an ACTION_VIEW intent after appending any params parsed from
 * the action's query string; an empty target does nothing.
 */
package io.cynoto.third.viewbuilder.click;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.util.UrlUtils;

import java.util.Map;

/**
 * 服务器端action中<br/>
 * "type":"browser",<br/>
 * "target":"http://...",//URL<br/>
 * "params":"id=2014",//非必须,默认值为null<br/>
 */
public class BrowserExecutor implements ClickExecutor {
	@Override
	public void click(ClickAction action) {
		String url = action.getTarget();
		if (!TextUtils.isEmpty(url)) {
			String query = action.getParams().toString();
			if (!TextUtils.isEmpty(query)) {
				Map<String, Object> map = UrlUtils.parseQuery(query);
				if (map != null && map.size() > 0) {
					url = UrlUtils.appendParams(url, map);
				}
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Needed because the launch uses the application context rather than an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppState.getGlobalContext().startActivity(intent);
		}
	}
}
