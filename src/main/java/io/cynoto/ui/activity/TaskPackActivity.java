/*
 * Monthly task-pack screen. onCreate reads the group id from the intent, binds the header views
 * and list, and requests the group's details, showing a wait dialog meanwhile. The reply goes to
 * TaskPackResultCallback. loadTasks fetches the task list for given ids into TaskListDataCallback.
 * Both callbacks receive this activity, so they can reach its package-visible fields. The overflow
 * text button is handled by TaskPackClickListener.
 */
package io.cynoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.TaskPack;
import io.cynoto.data.loader.TaskListLoader;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.adapter.TaskListAdapter;
import io.cynoto.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 包月任务
 *
 */
public class TaskPackActivity extends CommonActivity{

	ListView mListView;
	TextView mTaskTitle;
	TextView mTaskTime;
	TextView mTaskCount;
	TextView mTaskReward;
	TaskListAdapter mAdapter;
	View.OnClickListener listener = new TaskPackClickListener(this);

	String groupId = null;
	TaskPack taskPack = null;
	
	/**
	 * Id arrays checked through isInArray; both start as null.
	 */
	int[] finishedIds = null;
	int[] finishingIds = null;
	
	/**
	 * Linear scan that stops at the first match; an empty array gives false.
	 */
	final boolean isInArray(int v, int[] arr) {
		boolean result = false;
		for(int item : arr) {
			if(v == item) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_tasks_pack);
	    initTitle("包月任务");
	    initOverFlowTextView("套餐说明");
	    nextLayout.setOnClickListener(listener);
	    Intent intent = getIntent();
	    if(intent != null) {
	    	groupId = intent.getStringExtra("groupId");
	    }
	    mTaskTitle = (TextView) findViewById(R.id.tv_week_top);
	    mTaskTime = (TextView) findViewById(R.id.tv_task_date);
	    mTaskCount = (TextView) findViewById(R.id.tv_finish_task);
	    mTaskReward = (TextView) findViewById(R.id.tv_reward_task);
	    mListView = (ListView) findViewById(R.id.task_pack_list);
	    loadTaskPackDetail();
	}
	
	private void loadTaskPackDetail() {
		LogUtils2.logErrorFoos("groupid = " + groupId);
		// Without a group id nothing is requested and no wait dialog is shown.
		if(!TextUtils.isEmpty(groupId)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("group_id", groupId);
			waitDialogShow();
			ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_TASK_GROUP_DETAIL, params, new TaskPackResultCallback(this));
		}
	}
	
	final void loadTasks(final int[] ids) {
		LogUtils2.logErrorFoos("ids = " + ids);
		// A fresh loader is built from the given ids for each call, and refresh is asked with
		// true; results arrive in TaskListDataCallback.
		new TaskListLoader(ids).refresh(true, new TaskListDataCallback(this));
	}
}
