package io.cynoto.bean.dataobject;

import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Task;

import java.util.List;

public class FinishedTasks {

	private List<Task> tasks;
	private List<DailyTask> dailyTasks;

	public List<Task> getTasks() {
		return tasks;
	}

	public void setTasks(List<Task> tasks) {
		this.tasks = tasks;
	}

	public List<DailyTask> getDailyTasks() {
		return dailyTasks;
	}

	public void setDailyTasks(List<DailyTask> dailyTasks) {
		this.dailyTasks = dailyTasks;
	}

}
