/*
 * Handles a ripple on the holder's second ripple view. It detaches itself from that view, then
 * starts the task list screen from the holder's fragment, using that fragment's activity as the
 * intent context.
 */
package io.cynoto.ui.fragment;

import android.content.Intent;

import io.cynoto.ui.activity.task.TaskListActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class TaskListClickListener implements RippleListener {

    final RippleActionHolder fragment;

    TaskListClickListener(final RippleActionHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRipple(RippleView v) {
        fragment.fragment.rippleViewSecond.setListener(null);
        Intent intent = new Intent(fragment.fragment.activity, TaskListActivity.class);
        fragment.fragment.startActivity(intent);
    }
}
