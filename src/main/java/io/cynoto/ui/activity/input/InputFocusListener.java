/*
 * Disables the emotion and photo buttons on the input screen while the title field has focus, and
 * enables them again once focus leaves it.
 */
package io.cynoto.ui.activity.input;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final InputCommentView owner;

    InputFocusListener(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clickable and enabled are set together, so the buttons ignore taps and also draw in
        // their disabled state.
        if (hasFocus) {
            owner.imagEmotion.setClickable(false);
            owner.imagEmotion.setEnabled(false);
            owner.imageSelectPic.setClickable(false);
            owner.imageSelectPic.setEnabled(false);
        } else {
            owner.imagEmotion.setClickable(true);
            owner.imagEmotion.setEnabled(true);
            owner.imageSelectPic.setClickable(true);
            owner.imageSelectPic.setEnabled(true);
        }
    }
}
