/*
 * Records the text of the wheel item the user scrolls to as the appeal's question type, which
 * TaskAppealActivity reads on confirm and submit.
 */
package io.cynoto.ui.activity.appinfo;

import io.cynoto.ui.view.wheel.WheelSelectListener;

class QuestionWheelListener extends WheelSelectListener {

    final TaskAppealActivity activity;

    QuestionWheelListener(TaskAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelSelected(int index, String str){
        activity.mQuestionTypeStr = str;
    }

}
