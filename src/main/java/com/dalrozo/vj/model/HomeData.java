/*
 * Turns one JSON response into a home-screen model: three top-level strings, three nested objects
 * (BaseData, DayTask, ExpData) and two lists (TaskData, IwData). Each nested type fills itself
 * through its own parseJson, so this class only picks out the sub-objects and arrays and passes
 * them down. Fields stay null until parseJson has run. The object is Serializable, so each nested
 * type and list element must be Serializable too, or serializing it fails.
 */
package com.dalrozo.vj.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeData implements Serializable {
	private String result;
	private String msg;
	private String code;

	private BaseData baseData;
	private DayTask dayTask;
	private ExpData expData;
	private ArrayList<TaskData> taskData;
	private ArrayList<IwData> iwData;

	public ArrayList<IwData> getIwData() {
		return iwData;
	}

	public void setDayTask(DayTask dayTask) {
		this.dayTask = dayTask;
	}

	public void setExpData(ExpData expData) {
		this.expData = expData;
	}

	public void setBaseData(BaseData baseData) {
		this.baseData = baseData;
	}

	public void setIwData(ArrayList<IwData> iwData) {
		this.iwData = iwData;
	}

	/**
	 * Missing string keys come back from optString as "", so result, msg and code end up "" rather
	 * than null. Nested models are built first, then the two lists, each inside its own try so one
	 * failing does not stop the other.
	 */
	public void parseJson(JSONObject object) {

		String strTemp = object.optString("result");
		if (strTemp != null) {
			result = strTemp;
		}
		strTemp = object.optString("msg");
		if (strTemp != null) {
			msg = strTemp;
		}
		strTemp = object.optString("code");
		if (strTemp != null) {
			code = strTemp;
		}
		// 解析basedata
		JSONObject baseJsonObject = object.optJSONObject("");
		// A new BaseData, DayTask and ExpData is made and stored on every call, even when its JSON
		// object is absent; in that case its parseJson receives null.
		BaseData baseData = new BaseData();
		baseData.parseJson(baseJsonObject);
		this.setBaseData(baseData);
		// 解析dayTask
		JSONObject dayTaskJsonObject = object
				.optJSONObject("current_day_task");
		DayTask dayTask = new DayTask();
		dayTask.parseJson(dayTaskJsonObject);
		this.setDayTask(dayTask);

		// 解析expdata
		JSONObject expDataJsonObject = object
				.optJSONObject("exp_data");
		ExpData expData = new ExpData();
		expData.parseJson(expDataJsonObject);
		this.setExpData(expData);

		// If "task_data" is missing, optJSONArray returns null and the length call throws. The
		// catch then sets taskData to null and prints the trace, so callers must null-check
		// getTaskData.
		try {
			JSONArray taskDataJsonArray = object
					.optJSONArray("task_data");
			ArrayList<TaskData> taskArrayList = new ArrayList<TaskData>();
			for (int i = 0; i < taskDataJsonArray.length(); i++) {
				JSONObject taskJsonObject = taskDataJsonArray.optJSONObject(i);
				TaskData task = new TaskData();
				task.parseJson(taskJsonObject);
				taskArrayList.add(task);

			}
			this.setTaskData(taskArrayList);

		} catch (Exception e) {
			taskData = null;
			e.printStackTrace();
		}

		// Same pattern as task_data: a missing or failing "iw_data" leaves iwData null. A list
		// that did parse is kept whole; no partial list is stored.
		try {
			JSONArray iwDataJsonArray = object.optJSONArray("iw_data");
			ArrayList<IwData> iwDataArrayList = new ArrayList<IwData>();
			for (int i = 0; i < iwDataJsonArray.length(); i++) {
				JSONObject iwDataJsonObject = iwDataJsonArray.optJSONObject(i);
				IwData iwData = new IwData();
				iwData.parseJson(iwDataJsonObject);
				iwDataArrayList.add(iwData);
			}
			this.setIwData(iwDataArrayList);

		} catch (Exception e) {
			iwData = null;
			e.printStackTrace();
		}

	}

	public ArrayList<TaskData> getTaskData() {
		return taskData;
	}

	public void setTaskData(ArrayList<TaskData> taskData) {
		this.taskData = taskData;
	}

	public BaseData getBaseData() {
		return baseData;
	}

	public ExpData getExpData() {
		return expData;
	}
}
