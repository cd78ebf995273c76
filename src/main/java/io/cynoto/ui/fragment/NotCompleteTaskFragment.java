/*
 * Shows unfinished tasks in an animated expandable list, using the loading frame, offline layout,
 * retry button, taskList and loaded flag inherited from BaseTaskFragment. onCreateView picks the
 * offline or loading state, and onActivityCreated binds an adapter to the shared taskList.
 * updateTasks replaces the list contents with the tasks sorted by TaskCompletionComparator,
 * refreshes the adapter and expands the first group the first time one exists.
 */
package io.cynoto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.bean.Task;
import io.cynoto.util.NetworkUtils;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.task.NotCompleteTaskAdapter;
import io.cynoto.ui.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Collections;

public class NotCompleteTaskFragment extends BaseTaskFragment<Task> {

	AnimatedExpandableListView taskListView;
	private NotCompleteTaskAdapter taskAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_not_complete_task, container, false);
		taskListView = (AnimatedExpandableListView) view
				.findViewById(R.id.expandable_list_task);
		loadingFrame = (FrameLayout) view.findViewById(R.id.layout_loading);
		offlineLayout = (LinearLayout) view.findViewById(R.id.layout_offline);
		retryButton = (Button) view.findViewById(R.id.button_retry);
		// Offline shows the offline layout. Online shows the loading frame until loaded has been
		// set by updateTasks.
		if (!NetworkUtils.isNetworkConnected()) {
			offlineLayout.setVisibility(View.VISIBLE);
			loadingFrame.setVisibility(View.GONE);
		} else {
			offlineLayout.setVisibility(View.GONE);
			loadingFrame.setVisibility(loaded ? View.GONE : View.VISIBLE);
		}
		retryButton.setOnClickListener(new NotCompleteClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (CommonActivity) getActivity();
		// The adapter is built on taskList itself, so the clear and addAll in updateTasks become
		// visible after notifyDataSetChanged.
		taskAdapter = new NotCompleteTaskAdapter(activity, taskList);
		taskListView.setAdapter(taskAdapter);
		taskListView.setOnGroupClickListener(new GroupToggleListener(this));
		// With no groups yet nothing expands; a later updateTasks call tries again.
		expandFirstGroup();
	}

	/**
	 * Once true, the first group is never expanded automatically again, even after the user
	 * collapses it.
	 */
	private boolean firstGroupExpanded = false;

	// Expands the first group only once
	private void expandFirstGroup() {
		if (taskAdapter.getGroupCount() != 0 && !taskListView.isGroupExpanded(0)) {
			if (!firstGroupExpanded) {
				firstGroupExpanded = true;
				taskListView.expandGroupWithAnimation(0);
			}
		}
	}

	@Override
	public void updateTasks(ArrayList<Task> tasks) {
		// The views and adapter stay null until onCreateView and onActivityCreated run, hence the
		// null checks. The loaded flag still hides the spinner when the view is created later.
		loaded = true;
		if (loadingFrame != null) {
			loadingFrame.setVisibility(View.GONE);
		}
		if (offlineLayout != null) {
			offlineLayout
					.setVisibility(NetworkUtils.isNetworkConnected() ? View.GONE
							: View.VISIBLE);
		}
		// A null list keeps the current tasks; an empty list clears them.
		if (tasks != null) {
			taskList.clear();
			taskList.addAll(sortTasks(tasks));
			if (taskAdapter != null) {
				taskAdapter.notifyDataSetChanged();
				expandFirstGroup();
			}
		}
	}

	private ArrayList<Task> sortTasks(ArrayList<Task> tasks) {
		// Sorts the passed list in place, so the caller's list is reordered too.
		Collections.sort(tasks, new TaskCompletionComparator(this));
		return tasks;
	}
}
