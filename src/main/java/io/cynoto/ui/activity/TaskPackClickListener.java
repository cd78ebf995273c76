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
        // The title bar's next button (ll_next_step, "套餐说明") opens TaskPackInfoActivity. Every other id is ignored.
        case R.id.ll_next_step:
            Intent intent = new Intent(taskPackActivity,TaskPackInfoActivity.class);
            taskPackActivity.startActivity(intent);
            break;

        default:
        	break;
        }
	}
}
