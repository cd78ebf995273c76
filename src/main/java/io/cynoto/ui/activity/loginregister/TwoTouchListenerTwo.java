package io.cynoto.ui.activity.loginregister;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** A touch on box 2 puts the cursor in the first empty box, so the digits stay in order. */
class TwoTouchListenerTwo implements View.OnTouchListener {
    final RegisterStepTwoActivity activity;

    TwoTouchListenerTwo(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (EditText box : new EditText[] {activity.vcodeOne, activity.vcodeTwo, activity.vcodeThree, activity.vcodeFour}) {
                if (box.getText().length() == 0 || box == activity.vcodeFour) {
                    box.requestFocus();
                    break;
                }
            }
        }
        return true;
    }
}
