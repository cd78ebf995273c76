package com.elderix.sdk.ui.ad.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sorts a touch by how far the finger moved: within the range it is a tap; beyond it, a mostly
 * vertical move opens (down) or closes (up) and a mostly horizontal one dismisses.
 */
public class ClickRangeTouchListener implements View.OnTouchListener {

    private final int range;
    private GestureListener listener;
    private float downX = 0f;
    private float downY = 0f;

    public ClickRangeTouchListener(int range, GestureListener listener) {
        this.range = range;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) <= range && Math.abs(dy) <= range) {
                    listener.onClick(v);
                } else if (Math.abs(dy) >= Math.abs(dx)) {
                    if (dy > 0) {
                        listener.onOpen(v);
                    } else {
                        listener.onClose(v);
                    }
                } else {
                    listener.onDismiss(v);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                listener.onCancel(v);
                return true;
            default:
                return true;
        }
    }

    public void release() {
        listener = null;
    }
}
