package io.cynoto.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import io.cynoto.constant.BitFlags;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

/**
 * The small floating status window the background service keeps on screen: online / offline and the unread count.
 * Hidden by the setting (pref show_float_view, ServiceCommand.HIDE_SHOW_FLOAT_VIEW); shown only where the app may
 * draw over other apps.
 */
class FloatViewService {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean hidden;
    private volatile int unreadCount;
    private String shownText;
    private TextView view;

    FloatViewService(Context context) {
        this.context = context;
        this.hidden = !PrefsStore.getBooleanPrefOr(PrefKey.SHOW_FLOATVIEW.getKey(), true);
    }

    boolean isFloatViewSetToHiden() {
        return hidden;
    }

    void setHidden(boolean value) {
        hidden = value;
        if (value) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeView();
                }
            });
        }
    }

    void setUnreadCount(int count) {
        unreadCount = count;
    }

    String statusText() {
        String text = BitFlags.hasBit4096(ServiceGlobal.getNetworkStatus()) ? "已联网" : "未联网";
        return unreadCount > 0 ? text + " " + unreadCount : text;
    }

    /** Called from the job loop: redraws the window when its text changed. */
    void detectIfNeedToUpdateUI() {
        final String text = statusText();
        if (text.equals(shownText)) {
            return;
        }
        shownText = text;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showText(text);
            }
        });
    }

    private void showText(String text) {
        if (hidden || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context))) {
            return;
        }
        if (view == null) {
            view = new TextView(context);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP | Gravity.END;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, lp);
        }
        view.setText(text);
    }

    void removeView() {
        if (view != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            view = null;
        }
        shownText = null;
    }
}
