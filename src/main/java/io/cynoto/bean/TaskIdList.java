/*
 * Holds five groups of task ids as int arrays: daily finished, daily, finished, in progress and
 * new. The accessors store and return the arrays as given, with no checks.
 */
package io.cynoto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskIdList implements Serializable {
    private static final long serialVersionUID = 1L;
    private int[] dailyFinished;
    private int[] dailyTask;
    private int[] finished;
    private int[] inProcess;
    /**
     * The incoming key is "new", a Java keyword, so Gson maps it onto newIds through this
     * annotation.
     */
    @SerializedName(value = "new")
    private int[] newIds;

    public int[] getDailyFinished() {
        return dailyFinished;
    }

    public int[] getDailyTask() {
        return dailyTask;
    }

    public int[] getFinished() {
        return finished;
    }

    public int[] getInProcess() {
        return inProcess;
    }

    public int[] getNewIds() {
        return newIds;
    }

    public void setDailyFinished(int[] dailyFinished) {
        this.dailyFinished = dailyFinished;
    }

    public void setDailyTask(int[] dailyTask) {
        this.dailyTask = dailyTask;
    }

    public void setFinished(int[] finished) {
        this.finished = finished;
    }

    public void setInProcess(int[] inProcess) {
        this.inProcess = inProcess;
    }

    public void setNewIds(int[] newIds) {
        this.newIds = newIds;
    }
}
