package io.cynoto.ui.activity;

import android.content.Intent;
import android.view.View;

import io.cynoto.R;

class TaskPackClickListener implements View.OnClickListener {

	final TaskPackActivity taskPackActivity;

	TaskPackClickListener(TaskPackActivity taskPackActivity) {
		this.taskPackActivity = taskPackActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
        {
        // The btn_back id opens TaskPackInfoActivity. Every other id is ignored.
        case R.id.btn_back:
            Intent intent = new Intent(taskPackActivity,TaskPackInfoActivity.class);
            taskPackActivity.startActivity(intent);
            break;

        default:
        	break;
        }
	}
}
