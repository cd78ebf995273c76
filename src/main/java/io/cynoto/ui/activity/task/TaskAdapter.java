package io.cynoto.ui.activity.task;

import android.widget.BaseAdapter;

/**
 * Common type of the task and download list adapters.
 */
public abstract class TaskAdapter extends BaseAdapter {
}
