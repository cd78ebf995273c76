/*
 * Submit-button click handler installed by resetNextButton: after the base listener's handling it
 * hides the keyboard if some view has focus, then runs the screen's validation and posting.
 */
package io.cynoto.ui.activity.input;

import android.view.View;
import android.widget.Button;

import io.cynoto.bean.statistical.BaseListener;

class SubmitClickListener extends BaseListener {
    final InputCommentView owner;
    final Button button;

    SubmitClickListener(InputCommentView owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // These checks avoid using a null window token when nothing has focus.
        if (owner.inputManager != null && owner.getCurrentFocus() != null && owner.getCurrentFocus().getWindowToken() != null) {
            owner.inputManager.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), 0);
        }
        owner.submit(button);
    }
}
