/*
 * Maps the task status codes 0, 1 and 2 to NEW, IN_PROGRESS and FINISHED.
 */
package io.cynoto.bean;

public enum TaskStatus {
    NEW(0), IN_PROGRESS(1), FINISHED(2);

    /**
     * Scans the values in order; any other code, such as 3 or -1, returns null, so callers must
     * handle null.
     */
    public static TaskStatus getByValue(int value) {
        for (TaskStatus t : TaskStatus.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        return null;
    }

    private final int value;

    private TaskStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
