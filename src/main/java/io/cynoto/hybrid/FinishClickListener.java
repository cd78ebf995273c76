/*
 * Closes the web activity after setting RESULT_OK, so a caller that started it for a result sees
 * success.
 */
package io.cynoto.hybrid;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final WebviewActivity activity;

    FinishClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
