/*
 * Shows the task list screen: daily tasks and ongoing tasks in horizontal rows, available tasks in
 * a list view sized to fit inside a scroll view, plus an ad module and a one-time guide dialog.
 * Each onResume calls initDate, which posts delayed runnables that start the loading animation,
 * ask TaskManager to refresh, load ads, and message TaskRefreshHandler. That handler rebuilds the
 * three sections from TaskManager's current data, and each rebuild stops the animation and shows
 * the scroll view. Listener classes in this package reach the package-private views and fields
 * directly.
 */
package io.cynoto.ui.activity.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Task;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.DataManager;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.down.DownActivity;
import io.cynoto.ui.adapter.TaskListAdapter;
import io.cynoto.util.AppUtil;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefsStore;
import io.cynoto.viewbuilder.ModuleAds;

import java.util.ArrayList;

public class TaskListActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * Package-private, like the two views below, so BackgroundTouchListener can hide the overlay.
	 */
	LinearLayout mOverFlow;
	View mBackGround;
	LinearLayout mArrows;
	private LinearLayout mMyTask;
	private LinearLayout mMyDownload;
	private TextView mActivityTaskTextView;
	private TextView mInviteTaskTextView;

	private ListView mNewTaskListView;
	private HorizontalScrollView mActivityTaskHs;
	private LinearLayout mActivityTaskLayout;

	private HorizontalScrollView mMyTaskHs;
	private LinearLayout mMyTaskLayout;
	private LinearLayout mMyTaskNoTaskLayout;

	private ArrayList<Task> mNewTasks;
	private ArrayList<Task> mNotCompleteTasks;
	private ArrayList<DailyTask> mDailyTasks;

	private TaskAdapter mNewTaskListAdapter;
	/**
	 * Package-private so RefreshClickListener can hide it after a successful retry tap.
	 */
	ImageButton mRefreshButton;
	private ScrollView mScrollView;
	/**
	 * Assigned in initDate before TaskStatusRunnable is posted, since that runnable sends a
	 * message through it.
	 */
	Handler mHandler;
	/**
	 * Taken from mLoadingTask's drawable; started by LoadingStartRunnable and
	 * RefreshClickListener, and stopped by the first list refresh that finds it running.
	 */
	AnimationDrawable mAnimDrawTask;
	ImageView mLoadingTask;

	ModuleAds mTaskAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_list);
		mBackGround = findViewById(R.id.activity_task_background);
		mOverFlow = (LinearLayout) findViewById(R.id.activity_task_overflow);
		mArrows = (LinearLayout) findViewById(R.id.activity_task_arrows);
		mRefreshButton = (ImageButton) findViewById(R.id.activity_router_basic_refresh);
		mActivityTaskTextView = (TextView) findViewById(R.id.activity_task_hstextview);
		mInviteTaskTextView = (TextView) findViewById(R.id.activity_mytask_hstv);
		mActivityTaskHs = (HorizontalScrollView) findViewById(R.id.activity_task_hsview);
		mMyTaskHs = (HorizontalScrollView) findViewById(R.id.mytask_hsview);
		mActivityTaskLayout = (LinearLayout) findViewById(R.id.activity_task_linearlayout);
		mMyTaskLayout = (LinearLayout) findViewById(R.id.mytask_linearlayout);
		mMyTaskNoTaskLayout = (LinearLayout) findViewById(R.id.mytask_nomarl_task_ll);
		mNewTaskListView = (ListView) findViewById(R.id.activity_task_mtlv);
		mNewTaskListView.setFocusable(false);
		
		mLoadingTask = (ImageView) findViewById(R.id.loading_img);
		// The image's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		mAnimDrawTask = (AnimationDrawable) mLoadingTask
				.getDrawable();
		mScrollView = (ScrollView) findViewById(R.id.task_scrollview);
		
		mMyTask = (LinearLayout) findViewById(R.id.task_guide_mytask);
		mMyDownload = (LinearLayout) findViewById(R.id.task_guide_download);
		
		mTaskAds = (ModuleAds) findViewById(R.id.activity_task_tads);
		mTaskAds.setTitleShown(false);

		// Called before the title is read from the intent, so initId's default title is replaced
		// below by the intent title when one is given.
		initId();
		mMyTask.setOnClickListener(this);
		mMyDownload.setOnClickListener(this);
		String title = getIntent().getStringExtra("title");
		// A missing or empty "title" extra falls back to the activity_task_title string.
		if (TextUtils.isEmpty(title)) {
			title = getResText(R.string.activity_task_title);
		}
		initTitle(title);
		// Offline at creation: shows the refresh button and hides the loader and content; onResume
		// still runs initDate afterward.
		if (!NetworkUtils.isNetworkConnected()) {
			mRefreshButton.setVisibility(View.VISIBLE);
			mLoadingTask.setVisibility(View.GONE);
			mScrollView.setVisibility(View.GONE);
		}
		// Shows the guide only while the stored flag is false; GuideCheckListener writes that
		// flag.
		if (!PrefsStore
				.getBooleanPref(PrefKey.SHOW_TASK_LIST_GUIDE.getKey())) {
			newGuide();
		}
		mRefreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	private void initDate() {
		// Hides the content until one of the refresh methods makes the scroll view visible again.
		mScrollView.setVisibility(View.GONE);
		// Each new Handler here uses the looper of the calling thread, so these runnables run
		// about 100 ms later on that thread, in the order posted.
		new Handler().postDelayed(new LoadingStartRunnable(this), 100);
		// Assigned before TaskStatusRunnable is posted because that runnable calls
		// mHandler.sendEmptyMessage.
		mHandler = new TaskRefreshHandler(this);
		// The handler message is sent even when refreshView skips the network refresh, so the
		// lists are rebuilt from whatever TaskManager holds at that moment.
		new Handler().postDelayed(new TaskStatusRunnable(this), 100);
		new Handler().postDelayed(new AdsLoadRunnable(this), 100);
	}

	final void loadAds() {
		// Hands the result to TaskAdsLoader; AdsLoadRunnable triggers this call.
		DataManager.getTaskHeadSource().refresh(new TaskAdsLoader(this));
	}
	
	private void newGuide() {
		View lView = View.inflate(this, R.layout.guide_task_list, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Dialog dialog = new Dialog(this, R.style.custom_dialog);
		ImageView imageView = (ImageView) lView
				.findViewById(R.id.common_guide_dimiss_ib);
		CheckBox checkBox = (CheckBox) lView
				.findViewById(R.id.common_guide_not_show_ck);
		dialog.addContentView(lView, layoutParams);
		// Outside touches do not close the dialog; DismissDialogListener on the dismiss image
		// closes it.
		dialog.setCanceledOnTouchOutside(false);
		imageView.setOnClickListener(new DismissDialogListener(this,dialog));
		// The flag is written on each checkbox change, without waiting for the dialog to close.
		checkBox.setOnCheckedChangeListener(new GuideCheckListener(this));
		dialog.show();
	}

	private void initId() {
		initTitle(getResText(R.string.activity_task_title));
		initOverFlowButton("2130837616");
		// The inherited nextLayout sends its clicks to onClick, which handles them under
		// ll_next_step.
		nextLayout.setOnClickListener(this);
		
		
		// Starts the lists empty so the fields are non-null before the first refresh replaces
		// them.
		mNewTasks = new ArrayList<Task>();
		mDailyTasks = new ArrayList<DailyTask>();
		mNotCompleteTasks = new ArrayList<Task>();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Hides an overlay left open before the activity paused.
		if (mBackGround.getVisibility() == View.VISIBLE) {
			mBackGround.setVisibility(View.GONE);
			mOverFlow.setVisibility(View.GONE);
			mArrows.setVisibility(View.GONE);
		}
		// Runs on every resume, so coming back to the screen reloads tasks and ads and hides the
		// content again until a refresh finishes.
		initDate();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.task_guide_mytask:
			startActivity(new Intent(this, TaskCenterActivity.class));
			break;
		case R.id.task_guide_download:
			startActivity(new Intent(this, DownActivity.class));
			break;
		case R.id.ll_next_step:
			// Toggles the overlay: from GONE it shows all three views and sets a new touch
			// listener; in any other state it hides them.
			if (mBackGround.getVisibility() == View.GONE) {
				mBackGround.setVisibility(View.VISIBLE);
				mOverFlow.setVisibility(View.VISIBLE);
				mArrows.setVisibility(View.VISIBLE);
				mBackGround.setOnTouchListener(new BackgroundTouchListener(this));
			} else {
				mBackGround.setVisibility(View.GONE);
				mOverFlow.setVisibility(View.GONE);
				mArrows.setVisibility(View.GONE);
			}

			break;
		}
	}

	@Override
	public void handleTask(Object data) {
		// Any task update delivered through handleTask leads to a refresh, which happens only when
		// the network is connected.
		refreshView();
	}

	@Override
	public void refreshView() {
		if (NetworkUtils.isNetworkConnected()) {
			TaskManager.instance.refreshAll();
		}
	}

	/**
	 * 刷新日常任务列表
	 */
	public void refreshDailyTaskList() {
		// Whichever refresh runs first stops the animation; INVISIBLE keeps the loader's space in
		// the layout.
		if (mAnimDrawTask.isRunning()) {
			mAnimDrawTask.stop();
			mLoadingTask.setVisibility(View.INVISIBLE);
		}
		if (mScrollView.getVisibility() == View.GONE) {
			mScrollView.setVisibility(View.VISIBLE);
		}
		mActivityTaskTextView.setVisibility(View.VISIBLE);
		mActivityTaskHs.setVisibility(View.VISIBLE);

		mDailyTasks = TaskManager.instance.getDailyTasks();
		// Cleared before rebuilding so repeated refreshes do not add the same items again.
		mActivityTaskLayout.removeAllViews();
		// With no daily tasks, the section title is hidden but the header text and scroll row stay
		// visible and empty.
		if (mDailyTasks == null || mDailyTasks.size() == 0) {
			findViewById(R.id.daily_task_title).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.daily_task_title).setVisibility(View.VISIBLE);
		}
		for (final DailyTask dailyTask : mDailyTasks) {
			View view = View.inflate(this, R.layout.aty_task_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.item_child_img);
			TextView scoreTextView = (TextView) view
					.findViewById(R.id.item_child_score);
			TextView descTextView = (TextView) view
					.findViewById(R.id.item_child_text);
			// The score shows only when above zero, e.g. a score of 5 is shown as "5" followed by
			// AppUtil's score unit.
			if (dailyTask.getScore() > 0) {
				scoreTextView.setVisibility(View.VISIBLE);
				scoreTextView.setText(dailyTask.getScore() + AppUtil.getScoreUnit());
			} else {
				scoreTextView.setVisibility(View.GONE);
			}
			if (dailyTask.getDesc() != null) {
				descTextView.setText(dailyTask.getDesc());
			}
			if (dailyTask.getIcon() != null) {
				ImageLoaderHelper.displayImage2(dailyTask.getIcon(), imageView);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margin is in pixels, since LayoutParams margins use pixel units.
			layoutParams.leftMargin = 32;
			mActivityTaskLayout.addView(view, layoutParams);
			// The tag joins a fixed prefix with the description; a null description produces the
			// text "null".
			view.setTag("应用列表-活动任务-" + dailyTask.getDesc());
			view.setOnClickListener(new DailyTaskClickListener(this,dailyTask));
		}

	}

	/**
	 * 刷新任务列表
	 */
	public void refreshNewTaskList() {
		if (mAnimDrawTask.isRunning()) {
			mAnimDrawTask.stop();
			mLoadingTask.setVisibility(View.INVISIBLE);
		}
		if (mScrollView.getVisibility() == View.GONE) {
			mScrollView.setVisibility(View.VISIBLE);
		}
		mInviteTaskTextView.setVisibility(View.VISIBLE);
		mNewTaskListView.setVisibility(View.VISIBLE);

		mNewTasks = TaskManager.instance.getAvailableTasks();
		// With no available tasks, the previous adapter and list height stay as they were.
		if (mNewTasks != null && mNewTasks.size() > 0) {
			mNewTaskListAdapter = new TaskListAdapter(this, mNewTasks);
			mNewTaskListView.setAdapter(mNewTaskListAdapter);
			// Called after the adapter field is set, because the height calculation reads
			// mNewTaskListAdapter and not the list view.
			setListViewHeightBasedOnChildren(mNewTaskListView);
		}
	}

	/**
	 * Sets the list view's height to the sum of all row heights plus dividers, so every row shows
	 * at once inside the outer ScrollView.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {

		int totalHeight = 0;
		for (int i = 0; i < mNewTaskListAdapter.getCount(); i++) {
			View listItem = mNewTaskListAdapter.getView(i, null, listView);
			// measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There are count - 1 dividers between rows, e.g. 3 rows of 100 px with 2 px dividers give
		// 300 + 2*2 = 304.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (mNewTaskListAdapter
						.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 刷新进行中的任务
	 */
	public void refreshUnCompleteTaskList() {

		if (mAnimDrawTask.isRunning()) {
			mAnimDrawTask.stop();
			mLoadingTask.setVisibility(View.INVISIBLE);
		}
		if (mScrollView.getVisibility() == View.GONE) {
			mScrollView.setVisibility(View.VISIBLE);
		}
		mMyTaskHs.setVisibility(View.VISIBLE);
		mNotCompleteTasks = TaskManager.instance.getOngoingTasks();
		// Clears old items first; if no ongoing tasks remain, the placeholder below takes their
		// place.
		mMyTaskLayout.removeAllViews();
		if ((mNotCompleteTasks != null) && (mNotCompleteTasks.size() > 0)) {
			mMyTaskNoTaskLayout.setVisibility(View.GONE);
			for (final Task task : mNotCompleteTasks) {
				View view = View.inflate(this, R.layout.aty_mytask_item, null);
				TextView nameTextView = (TextView) view
						.findViewById(R.id.item_mytask_item);
				TextView statusTextView = (TextView) view
						.findViewById(R.id.item_mytask_status);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.item_icon);
				if (task.getIcon() != null) {
					ImageLoaderHelper
							.displayImage2(task.getIcon(), imageView);
				}
				if (task.getName() != null) {
					nameTextView.setText(task.getName());
				}
				// The color string is parsed only when a label exists; Color.parseColor throws
				// IllegalArgumentException for a string it cannot parse.
				if (task.getIngLabel() != null) {
					statusTextView.setText(task.getIngLabel());
					statusTextView.setTextColor(Color.parseColor(task
							.getIngLabelColor()));
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The margin is in pixels, matching the daily task row.
				layoutParams.leftMargin = 32;
				mMyTaskLayout.addView(view, layoutParams);
				view.setTag("应用列表-我的任务-" + task.getName());
				view.setOnClickListener(new TaskClickListener2(this,task));
			}
		} else {
			View view = View.inflate(this, R.layout.aty_mytask_notask, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			mMyTaskNoTaskLayout.setVisibility(View.VISIBLE);
			// Removes any earlier placeholder so repeated refreshes leave only one.
			mMyTaskNoTaskLayout.removeAllViews();
			mMyTaskNoTaskLayout.addView(view, layoutParams);
		}
	}

	/**
	 * Sets up the com.dalrozo.vj object with a key string and the user id, then passes this
	 * activity and a VjActionListener, whose callback can open QdiActivity.
	 */
	public void setVJAction() {
		com.dalrozo.vj.f.a_2 vj = new com.dalrozo.vj.f.a_2();
		vj.a("YOUR_VJ_APP_KEY");
		vj.b(getUserId_2());
		vj.a(this, new VjActionListener(this));

	}

}
