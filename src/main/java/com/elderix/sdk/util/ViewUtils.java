package com.elderix.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View helpers the cards share: adding views, enabling groups of them, pressed-state touch
 * listeners, text setup and loading a creative file into an ImageView.
 */
public class ViewUtils {

    private static final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(16);

    public static void addViews(ViewGroup parent, View[] views) {
        for (View v : views) {
            if (v != null) {
                parent.addView(v);
            }
        }
    }

    /** Adds each view that has no parent yet, keeping its layout params. */
    public static void layoutViews(ViewGroup parent, View[] views) {
        for (View v : views) {
            if (v != null && v.getParent() == null) {
                parent.addView(v, v.getLayoutParams() != null ? v.getLayoutParams()
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public static void enable(View[] views) {
        for (View v : views) {
            if (v != null) {
                v.setEnabled(true);
            }
        }
    }

    public static void disable(View[] views) {
        for (View v : views) {
            if (v != null) {
                v.setEnabled(false);
            }
        }
    }

    /** Shows the pressed drawable while the finger is down and the normal one otherwise; a release clicks. */
    public static View.OnTouchListener createTouchListener(final Drawable pressed, final Drawable normal) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundDrawable(pressed);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundDrawable(normal);
                        v.performClick();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundDrawable(normal);
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
    }

    public static View.OnTouchListener createPressedStateListener(Drawable pressed, Drawable normal) {
        return createTouchListener(pressed, normal);
    }

    public static void setupTextView(TextView view, int id, String text, float textSizePx, int color,
            ViewGroup.LayoutParams params, boolean singleLine, boolean bold, int gravity) {
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        view.setTextColor(color);
        view.setLayoutParams(params);
        view.setSingleLine(singleLine);
        if (singleLine) {
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (bold) {
            view.getPaint().setFakeBoldText(true);
        }
        if (gravity != 0) {
            view.setGravity(gravity);
        }
    }

    /**
     * Decodes the file at path into the view, keeping the bitmap under key; with reload the kept
     * bitmap is decoded again.
     */
    public static void loadImage(Activity activity, String path, ImageView view, String key, boolean reload) {
        Bitmap bitmap = reload ? null : bitmaps.get(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                ErrorReporter.warn("no image at %s", path);
                return;
            }
            bitmaps.put(key, bitmap);
        }
        view.setImageBitmap(bitmap);
    }
}
