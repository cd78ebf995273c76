/*
 * Timer task that toggles the soft keyboard through the input method manager; the keyboard button
 * schedules it right after hiding the keyboard, so the toggle shows it again.
 */
package io.cynoto.ui.activity.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final InputCommentView owner;

    ShowKeyboardTask(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
