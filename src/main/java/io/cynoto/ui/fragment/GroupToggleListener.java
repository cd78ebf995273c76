/*
 * Toggles a task group when its header is clicked, using the task list's own open and close calls.
 */
package io.cynoto.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupToggleListener implements ExpandableListView.OnGroupClickListener {

    final NotCompleteTaskFragment fragment;

    GroupToggleListener(final NotCompleteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (fragment.taskListView.isGroupExpanded(groupPosition)) {
            fragment.taskListView.closeGroup(groupPosition);
        } else {
            fragment.taskListView.openGroup(groupPosition);
        }
        // Returning true marks the click as handled, so ExpandableListView does not also run its
        // own expand or collapse on top of this toggle.
        return true;
    }
}
