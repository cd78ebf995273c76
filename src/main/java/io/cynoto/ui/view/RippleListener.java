/*
 * Callback interface that receives a RippleView through onRipple.
 */
package io.cynoto.ui.view;

public interface RippleListener {
    void onRipple(RippleView view);
}
