/*
 * Adds tinted placeholder views behind a translucent status bar and navigation bar of an Activity.
 * The constructor decides which bars are translucent from the theme attributes and window flags,
 * builds a SystemBarConfig from those flags, and inserts a plain View sized from that config into
 * the window's decor view for each translucent bar. Both views start hidden; setBarVisible and
 * setStatusBarBackground later act on the status view only.
 */
package io.cynoto.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTint {

    @TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // On older releases both flags stay false, so no views are added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                statusTranslucent = a.getBoolean(0, false);
                navTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A translucent flag set on the window itself wins even when the theme says otherwise.
            if ((winParams.flags & bits) != 0) {
                statusTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navTranslucent = true;
            }
        }
        // The config is built only after both flags are final, and navTranslucent is cleared
        // before the views are added because addStatusBarView reads it.
        barConfig = new SystemBarConfig(activity, statusTranslucent, navTranslucent);
        if (!barConfig.hasNavBar()) {
            navTranslucent = false;
        }

        if (statusTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        // The params are FrameLayout ones, so the decor view is expected to lay children out as a
        // frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, barConfig.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With a side navigation bar, the right margin keeps the status view from running under
        // the navigation view, e.g. a 48-px-wide side bar gives a 48-px margin.
        if (navTranslucent && !barConfig.isNavAtBottom()) {
            params.rightMargin = barConfig.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (barConfig.isNavAtBottom()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, barConfig.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
			params = new FrameLayout.LayoutParams(
				barConfig.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    static String hwMainKeys = null;
    static {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    	try {
				Class<?> systemProperties = Class.forName("android.os.SystemProperties");
				Method method = systemProperties.getDeclaredMethod("get", String.class);
				method.setAccessible(true);
				hwMainKeys = (String) method.invoke(null, "qemu.hw.mainkeys");
			} catch (final Throwable e) {
	             hwMainKeys = null;
			}
    	}
    }

    public void setStatusBarBackground(int resource) {
        // statusBarView is only created when statusTranslucent is true, so the guard avoids
        // dereferencing null.
        if (statusTranslucent) {
            statusBarView.setBackgroundResource(resource);
        }
    }

    public void setBarVisible(boolean bVisble) {
        visible = bVisble;

        if (statusTranslucent) {
            statusBarView.setVisibility(bVisble ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * ARGB colour with alpha 0x99 over black, so the bars are dimmed rather than opaque.
     */
    private static final int COLOR = 0x99000000;

    private View statusBarView;

    private View navBarView;

    private boolean statusTranslucent;

    private boolean navTranslucent;

    private final SystemBarConfig barConfig;

    private boolean visible;
}
