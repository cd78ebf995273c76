package io.cynoto.ui.activity.task;

import android.content.Context;

import io.cynoto.ui.adapter.TaskListAdapter2;

import java.util.ArrayList;

/**
 * Completed tasks of the task center, shown in the rows of the task list (TaskListAdapter2).
 */
public class CompleteTaskAdapter extends TaskListAdapter2 {

	public CompleteTaskAdapter(Context context, ArrayList<Object> list) {
		super(context, list);
	}
}
