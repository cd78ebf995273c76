// Stand-in for the pull-to-refresh library's classic header: a line of state text and the last update time.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PtrClassicDefaultHeader extends LinearLayout {
    private static final String PREFS = "cube_ptr_classic_last_update";

    /** Preference key of this list's last update time; none is set, so no time is shown. */
    String mLastUpdateTimeKey;
    private final TextView mTitle;
    private final TextView mLastUpdate;
    private final LastUpdateTimer mTimer = new LastUpdateTimer(this);

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mLastUpdate = new TextView(context);
        mLastUpdate.setVisibility(GONE);
        addView(mTitle);
        addView(mLastUpdate);
    }

    /** The header came into sight: the frame is being pulled. */
    void onUIRefreshPrepare() {
        mTitle.setText("下拉刷新");
        mTimer.startUpdating();
    }

    void onUIPositionChange(boolean overRefreshLine) {
        mTitle.setText(overRefreshLine ? "释放刷新" : "下拉刷新");
    }

    void onUIRefreshBegin() {
        mTitle.setText("正在刷新...");
        mTimer.stopUpdating();
    }

    void onUIRefreshComplete() {
        mTitle.setText("刷新完成");
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    void onUIReset() {
        mTimer.stopUpdating();
    }

    /** Shows how long ago this list was last refreshed, if it ever was. */
    void tryUpdateLastUpdateTime() {
        long last = TextUtils.isEmpty(mLastUpdateTimeKey) ? -1 : prefs().getLong(mLastUpdateTimeKey, -1);
        if (last < 0) {
            mLastUpdate.setVisibility(View.GONE);
            return;
        }
        long minutes = (System.currentTimeMillis() - last) / 60000L;
        mLastUpdate.setText("上次更新: " + (minutes < 1 ? "刚刚" : minutes + "分钟前"));
        mLastUpdate.setVisibility(View.VISIBLE);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
