/*
 * Describes a task pack: ids of finished and still-finishing tasks as int arrays, plus reward,
 * task count, time and title stored as text. The accessors store and return the arrays themselves,
 * and toString renders every field.
 */
package io.cynoto.bean;

import java.io.Serializable;
import java.util.Arrays;

public class TaskPack implements Serializable {
    private static final long serialVersionUID = 1L;
    private int[] finishedTask;
    private int[] finishingTask;
    private String reward;
    private String taskCount;
    private String time;
    private String title;

    public int[] getFinishedTask() {
        return finishedTask;
    }

    public int[] getFinishingTask() {
        return finishingTask;
    }

    public String getReward() {
        return reward;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setFinishedTask(int[] finishedTask) {
        this.finishedTask = finishedTask;
    }

    public void setFinishingTask(int[] finishingTask) {
        this.finishingTask = finishingTask;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arrays.toString prints the ids themselves, such as "[1, 2]", rather than the array's
     * identity, and prints "null" for an unset array.
     */
    @Override
    public String toString() {
        return "TaskPack [finishedTask=" + Arrays.toString(finishedTask) + ", finishingTask=" + Arrays.toString(finishingTask) + ", reward=" + reward
                + ", taskCount=" + taskCount + ", time=" + time + ", title=" + title + "]";
    }
}
