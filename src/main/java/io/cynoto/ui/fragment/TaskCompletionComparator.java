/*
 * Orders tasks for the not-complete list. Tasks with a lower today-finished value come first, and
 * among equal values the later completion time comes first.
 */
package io.cynoto.ui.fragment;

import io.cynoto.bean.Task;

import java.util.Comparator;

class TaskCompletionComparator implements Comparator {

    final NotCompleteTaskFragment fragment;

    TaskCompletionComparator(final NotCompleteTaskFragment fragment) {
        this.fragment = fragment;
    }

    public int compareTasks(Task t1, Task t2) {
        int result = 1;

        // Both complete times are parsed as ints, so a non-numeric time throws
        // NumberFormatException during sorting.
        int t1Time = Integer.parseInt(t1.getCompleteTime());
        int t2Time = Integer.parseInt(t2.getCompleteTime());

        int t1Complete = t1.getIsFinishedToday();
        int t2Complete = t2.getIsFinishedToday();

        // Example: finished flags 0 and 0 with times 30 and 10 give -1, so the time-30 task sorts
        // first; flags 0 and 1 give -1 whatever the times are.
        if (t1Complete == t2Complete) {
            if (t1Time > t2Time) {
                result = -1;
            } else if (t1Time == t2Time) {
                result = 0;
            }
        } else if (t1Complete < t2Complete) {
            result = -1;
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTasks((Task) lhs, (Task) rhs);
    }
}
