package com.elderix.sdk.display;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elderix.sdk.util.ErrorReporter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own images (buttons, shadows), read by file name from the app's assets under
 * "elderix/"; null for a missing one.
 */
public class ResourceLoader {

    private static ResourceLoader instance = null;
    private final Context context;
    private final Map<String, Drawable> drawables = new HashMap<String, Drawable>();

    private ResourceLoader(Context context) {
        this.context = context;
    }

    public static synchronized ResourceLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceLoader(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Drawable getDrawable(String name) {
        if (!drawables.containsKey(name)) {
            Drawable d = null;
            try {
                InputStream in = context.getAssets().open("elderix/" + name);
                d = Drawable.createFromStream(in, name);
                in.close();
            } catch (Exception e) {
                ErrorReporter.warn("no SDK image %s", name);
            }
            drawables.put(name, d);
        }
        return drawables.get(name);
    }

    public Drawable loadDrawable(String name) {
        return getDrawable(name);
    }
}
