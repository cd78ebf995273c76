/*
 * Ripple callback that clears the app cache, refreshes the tile's size subtitle, and shows a
 * success toast only if clearing threw nothing.
 */
package io.cynoto.ui.activity.setting;

import android.text.TextUtils;
import android.widget.Toast;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.CacheCleaner;
import io.cynoto.util.LogUtils2;

class ClearCacheRippleListener implements RippleListener {
	final ClearCacheClickListener parent;
	ClearCacheRippleListener(ClearCacheClickListener parent) {
    	this.parent = parent;
    }
	@Override
	public void onRipple(RippleView v) {
		// Unhooked first, so one click clears once.
		parent.tile.getRippleView().setRippleListener(null);
        // 清理缓存
		boolean cleared = true;
		try {
        	CacheCleaner.clearAllCache(parent.activity);
        } catch (Exception e) {
        	cleared = false;
        	LogUtils2.logError("SettingActivity e = " + e.toString());
		}
        //设置缓存大小
        String cacheSize = CacheCleaner.getCacheSize(parent.activity);
        if (!TextUtils.isEmpty(cacheSize)) {
        	parent.tile.setSubtitle("当前缓存："+cacheSize);
        } else {
        	parent.tile.setSubtitle("");
        }
        if (cleared) {
        	Toast.makeText(parent.activity, "缓存清理成功！", Toast.LENGTH_LONG)
        	.show();
        }
	}
}
