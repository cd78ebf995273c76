package io.cynoto.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.cynoto.ui.activity.base.CommonActivity;

import java.util.ArrayList;

/**
 * Base of the task center's tabs: the tab's own task list, its loading and offline views, and the
 * hook through which the activity hands it new tasks.
 */
public class BaseTaskFragment<T> extends Fragment {
	protected CommonActivity activity;
	protected final ArrayList<T> taskList = new ArrayList<T>();
	protected boolean loaded;
	protected FrameLayout loadingFrame;
	protected LinearLayout offlineLayout;
	protected Button retryButton;

	/** The activity's lists are copied into the tab's own list by updateTasks. */
	public void setTaskList(ArrayList<T> tasks) {
		updateTasks(tasks);
	}

	public void updateTasks(ArrayList<T> tasks) {
		loaded = true;
		if (tasks != null) {
			taskList.clear();
			taskList.addAll(tasks);
		}
	}
}
