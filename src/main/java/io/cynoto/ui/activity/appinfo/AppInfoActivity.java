/*
 * Shows one app-install task and lets the user download, install or launch its app and claim each
 * phase's reward. onCreate reads the task id from the intent, gets the download database helper
 * and download manager, binds the views and fills them from the TaskManager copy of the task.
 * onResume refreshes the task list and redraws the download button from stored status and
 * progress. It also schedules a delayed refresh unless this is the first resume after a launch
 * with an id. clickAction turns the same status codes into launch, install, pause, resume or
 * start. showPhaseDescs rebuilds one row per phase after the first, and the handler, listeners and
 * dialogs get this activity through their constructors.
 */
package io.cynoto.ui.activity.appinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.Down;
import io.cynoto.bean.InstallInfo;
import io.cynoto.bean.PhaseDesc;
import io.cynoto.bean.Task;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.dao.DaoManager;
import io.cynoto.download.DownloadListener2;
import io.cynoto.download.DownloadManager2;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetType;
import io.cynoto.net.check.NetworkMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoActivity extends CommonActivity {

	/**
	 * Message code for mHandler; refreshTaskInfoPhase sends it. It differs from
	 * UPLOAD_APPTASK_TIMINGINFO, so the handler can tell the two apart.
	 */
	private static final int REFRESHPHASE = 1;
	
    public static final int TASK_TO_BE_FINISHED = 1;

    public static final int TASK_TO_BE_REWARDED = 2;

    public static final int TASK_HAS_REWARDED = 3;
	
	/**
	 * Message code for mHandler; showPhaseDescs sends it with the phase index as arg1 once a
	 * phase's timed progress reaches 100.
	 */
	private static final int UPLOAD_APPTASK_TIMINGINFO = 2;
	LinearLayout mArrows;
	View mBackGround;
	CustomDialog mDialogView;
	DownloadDbHelper mDBHelper;
	DownloadManager2 mDownloadManager;
	ProgressBar mDownloadProgressBar;
	Task mCurrentTask;
	LinearLayout mOverFlow;
	/**
	 * In showDownButton, a non-zero value here is shown ahead of the saved database progress for
	 * statuses 514 and 515.
	 */
	int mProgress;
	/**
	 * Created when the activity is constructed, so it exists before onCreate runs; it handles the
	 * REFRESHPHASE and UPLOAD_APPTASK_TIMINGINFO messages and the delayed RefreshTaskRunnable.
	 */
	Handler mHandler = new AppInfoHandler(this);
	int mTaskId;
	private ImageView mTopImg;
	private ImageView mIcon;
	private TextView mName;
	private TextView mTotalScore;
	private LinearLayout mAppeal;
	private LinearLayout mShare;
	private LinearLayout mMyDownload;
	private FrameLayout mDownloadFramelayout;
	private ImageView mDownloadStatusImg;
	private TextView mDownloadText;
	private LinearLayout mStep;
	private TextView mBrief;
	private ImageView mDetailImg;
	private TextView mIntroduce;

	private TextView mInfoTitle;
	private TextView mInfoContent;
	private TextView mUpdateTitle;
	private TextView mUpdateContent;
	private TextView mLabelFirst;
	private TextView mLabelSecond;
	private TextView mLabelThird;
	/**
	 * Holds exactly the three label views in display order, so initView never fills more than
	 * three labels.
	 */
	private List<TextView> mLabels;
	private Down mDown;
	/**
	 * True only when the intent carried a non-empty id; onResume clears it on the first resume so
	 * that later resumes run the delayed refresh.
	 */
	private boolean mComeFromTaskList;

	/**
	 * One listener is shared by the six clickable header and download views wired in initView's
	 * companion initId.
	 */
	BaseListener clickListener = new AppInfoMenuListener(this);

	/**
	 * The title depends on days: a positive value gives the reward title, and zero or less gives
	 * the warning text. In that case the days option and its divider are hidden, so only cancel
	 * and the score option are left. The score label is set only when score is positive; otherwise
	 * it keeps its layout text. Tapping outside cannot dismiss the dialog, and the listeners are
	 * attached after show() to views that belong to it.
	 */
	final void createGetRewardDialog(final int days, final int score, final int step, final TextView statusText, final ProgressBar progressBar) {
		CustomDialogBuilder builder = new CustomDialogBuilder(AppState.getCurrentActivity());
		if (days > 0) {
			builder.setTitle(R.string.dialog_appinfo_reward);
		} else {
			builder.setTitle("您当前积分小于0，无法直接领取时间，请领取积分。");
		}

		LinearLayout mView = (LinearLayout) View.inflate(this, R.layout.dialog_appinfo_report_step_view, null);
		TextView cancel = (TextView) mView.findViewById(R.id.dialog_report_cancel);
		TextView reportDays = (TextView) mView.findViewById(R.id.dialog_report_by_days);
		TextView reportScore = (TextView) mView.findViewById(R.id.dialog_report_by_score);
		View split = (View) mView.findViewById(R.id.split);
		if (days > 0) {
			reportDays.setText(days + "天上网时间");
		} else {
			reportDays.setVisibility(View.GONE);
			split.setVisibility(View.GONE);
		}
		if (score > 0) {
			reportScore.setText(score + "Hi点");
		}

		builder.setView(mView);
		final CustomDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		cancel.setOnClickListener(new DismissViewListener(this, dialog));
		reportDays.setOnClickListener(new ReportDaysClickListener(this, step, days, statusText, progressBar, dialog));
		reportScore.setOnClickListener(new ReportStepClickListener(this, step, statusText, progressBar, dialog));
	}

	/**
	 * Sizes switch units at 1000, while each unit is 1024 of the one below. For example, 1,500,000
	 * bytes gives valueK ≈ 1464.8, which is 1000 or more, so it is shown as "1.4M". On CynoTo the
	 * size goes into the "less than" string instead.
	 */
	private String getApkSizeToString(int length) {
		double valueK = length / 1024F;
		double valueM = length / 1024F / 1024F;
		double valueG = length / 1024F / 1024F / 1024F;

		if (length < 1024) {
			if (NetworkMonitor.getInstance().isCynoTo()) {
				return getResources().getString(R.string.apk_size_less_than, "小于1K");
			}
			return getResources().getString(R.string.apk_size, "小于1K");
		} else if (valueK >= 1 && valueK < 1000) {
			return NetworkMonitor.getInstance().isCynoTo() ? getResources().getString(R.string.apk_size_less_than, String.format("%.1f", valueK) + "K") : getResources().getString(R.string.apk_size, String.format("%.1f", valueK) + "K");
		} else if (valueK >= 1000 && valueM < 1000) {
			return NetworkMonitor.getInstance().isCynoTo() ? getResources().getString(R.string.apk_size_less_than, String.format("%.1f", valueM) + "M") : getResources().getString(R.string.apk_size, String.format("%.1f", valueM) + "M");
		} else if (valueM >= 1000) {
			return NetworkMonitor.getInstance().isCynoTo() ? getResources().getString(R.string.apk_size_less_than, String.format("%.1f", valueG) + "G") : getResources().getString(R.string.apk_size, String.format("%.1f", valueG) + "G");
		} else {
			return "未知大小";
		}
	}

	/**
	 * A missing bundle returns quietly and leaves mTaskId at 0 and mComeFromTaskList false. A
	 * non-numeric id makes Integer.valueOf throw NumberFormatException.
	 */
	private void getDataFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		LogUtils2.e("getDataFromIntent:" + bundle.getString("id"));
		if (!TextUtils.isEmpty(bundle.getString("id"))) {
			mTaskId = Integer.valueOf(bundle.getString("id"));
			mComeFromTaskList = true;
		} else {
			// finish() only schedules the close, so onCreate still goes on to initId and initView
			// with mTaskId still 0.
			Toast.makeText(AppInfoActivity.this, getResText(R.string.task_notexist), 0).show();
			finish();
		}

	}

	/**
	 * Builds a small HTML fragment for Html.fromHtml. Gift type 1 shows the phase's days, and any
	 * other type shows its score plus the unit from AppUtil. The colour resource is inserted as a
	 * decimal int into the font colour attribute.
	 */
	private String getDescScore(PhaseDesc desc) {
		StringBuffer sb = null;
		if (desc.getGiftType() == 1) { // 天数
			sb = new StringBuffer().append("可获得");
			String scoreS = "<b><font color='" + getResources().getColor(R.color.with_score_text) + "'>" + desc.getDays() + "天上网时间" + "</font></b>";
			sb.append(scoreS);
		} else { // 积分
			sb = new StringBuffer().append("可获得");
			String daysS = "<b><font color='" + getResources().getColor(R.color.with_score_text) + "'>" + desc.getScore() + "</font></b>" + AppUtil.getScoreUnit();
			sb.append(daysS);
		}
		return sb.toString();
	}

	private void initId() {
		mBackGround = findViewById(R.id.bg);
		mIcon = (ImageView) findViewById(R.id.apk_icon);
		mName = (TextView) findViewById(R.id.app_name);
		mBrief = (TextView) findViewById(R.id.brief);
		mDetailImg = (ImageView) findViewById(R.id.app_detail_image);
		mDownloadText = (TextView) findViewById(R.id.download_text);
		mDownloadProgressBar = (ProgressBar) findViewById(R.id.download_progress_horizontal);
		mTotalScore = (TextView) findViewById(R.id.total_score);
		mIntroduce = (TextView) findViewById(R.id.introduce);
		mInfoTitle = (TextView) findViewById(R.id.info);
		mInfoContent = (TextView) findViewById(R.id.info_content);
		mUpdateTitle = (TextView) findViewById(R.id.update_info);
		mUpdateContent = (TextView) findViewById(R.id.update_info_content);
		mLabelFirst = (TextView) findViewById(R.id.label_first);
		mLabelSecond = (TextView) findViewById(R.id.label_second);
		mLabelThird = (TextView) findViewById(R.id.label_third);
		mAppeal = (LinearLayout) findViewById(R.id.appeal);
		mShare = (LinearLayout) findViewById(R.id.share_friends);
		mMyDownload = (LinearLayout) findViewById(R.id.my_download_voucher);
		mOverFlow = (LinearLayout) findViewById(R.id.overflow_list);
		mArrows = (LinearLayout) findViewById(R.id.arrows);
		mTopImg = (ImageView) findViewById(R.id.app_top_image);
		// titleTextView and nextLayout are inherited fields, so they must be bound here before
		// initView passes nextLayout to setNextButton.
		titleTextView = (TextView) findViewById(R.id.title);
		nextLayout = (LinearLayout) findViewById(R.id.ll_title_next);
		nextLayout.setTag("应用详情-设置");
		mStep = (LinearLayout) findViewById(R.id.step);
		mDownloadFramelayout = (FrameLayout) findViewById(R.id.download);
		mDownloadStatusImg = (ImageView) findViewById(R.id.download_status);
		mLabels = new ArrayList<TextView>();
		mLabels.add(mLabelFirst);
		mLabels.add(mLabelSecond);
		mLabels.add(mLabelThird);
		nextLayout.setOnClickListener(clickListener);
		mTopImg.setOnClickListener(clickListener);
		mAppeal.setOnClickListener(clickListener);
		mShare.setOnClickListener(clickListener);
		mMyDownload.setOnClickListener(clickListener);
		mDownloadFramelayout.setOnClickListener(clickListener);
	}

	@SuppressLint("NewApi")
	private void initView() {
		LogUtils2.e("AppInfoActivity.initView.mTaskId:" + mTaskId);
		// Looks the task up in TaskManager's in-memory list. A missing task closes the screen
		// before any view is filled; later methods such as showDownButton rely on mCurrentTask not
		// being null.
		mCurrentTask = TaskManager.instance.findTask(mTaskId);
		if (mCurrentTask == null) {
			Toast.makeText(AppInfoActivity.this, getResText(R.string.task_notexist), 0).show();
			finish();
			return;
		}
		mDown = new Down(mCurrentTask);
		setNextButton(nextLayout);
		initOverFlowButton(R.drawable.menu_bg + "");

		if (!TextUtils.isEmpty(mCurrentTask.getName())) {
			setTitle(mCurrentTask.getName());
			mName.setText(mCurrentTask.getName());
		}
		if (mCurrentTask.getHeadImg() != null) {
			ImageLoaderHelper.displayImage2(mCurrentTask.getHeadImg(), mTopImg);
		}
		if (!TextUtils.isEmpty(mCurrentTask.getDetailImg())) {
			mDetailImg.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage2(mCurrentTask.getDetailImg(), mDetailImg);
		}
		// Priority for the total: both new days and new scores, then days alone, then scores
		// alone, then the older total score. For example, 3 days and 50 scores gives "3…" plus " +
		// 50" and the unit. If none of these is positive, the layout text stays.
		if (mCurrentTask.getNewDays() > 0 && mCurrentTask.getNewScores() > 0) {
			mTotalScore.setText(mCurrentTask.getNewDays() + "天上网时间" + " + " + mCurrentTask.getNewScores() + AppUtil.getScoreUnit());
		} else if (mCurrentTask.getNewDays() > 0) {
			mTotalScore.setText(mCurrentTask.getNewDays() + "天上网时间");
		} else if (mCurrentTask.getNewScores() > 0) {
			mTotalScore.setText(mCurrentTask.getNewScores() + AppUtil.getScoreUnit());
		} else if (mCurrentTask.getTotalScore() > 0) {
			mTotalScore.setText(mCurrentTask.getTotalScore() + AppUtil.getScoreUnit());
		}
		if (mCurrentTask.getDetail() != null) {
			mIntroduce.setText(mCurrentTask.getDetail());
		}
		if (mCurrentTask.getAppInfo() != null) {
			mInfoTitle.setVisibility(View.VISIBLE);
			mInfoContent.setVisibility(View.VISIBLE);
			mInfoContent.setText(mCurrentTask.getAppInfo());
		}
		if (mCurrentTask.getUpdateContent() != null) {
			mUpdateTitle.setVisibility(View.VISIBLE);
			mUpdateContent.setVisibility(View.VISIBLE);
			mUpdateContent.setText(mCurrentTask.getUpdateContent());
		}
		// Only labels that exist are shown. Four or more labels are cut to the first three, and
		// views without a label keep their layout visibility.
		if (mCurrentTask.getLabels() != null && mCurrentTask.getLabels().size() > 0) {
			if (mCurrentTask.getLabels().size() <= 3) {
				for (int i = 0; i < mCurrentTask.getLabels().size(); i++) {
					mLabels.get(i).setVisibility(View.VISIBLE);
					mLabels.get(i).setText((CharSequence) mCurrentTask.getLabels().get(i));
				}
			} else {
				for (int i = 0; i < 3; i++) {
					mLabels.get(i).setVisibility(View.VISIBLE);
					mLabels.get(i).setText((CharSequence) mCurrentTask.getLabels().get(i));
				}
			}
		}
		if (mCurrentTask.getIcon() != null) {
			ImageLoaderHelper.displayImage2(mCurrentTask.getIcon(), mIcon);
		}
		if (!TextUtils.isEmpty(mCurrentTask.getBrief())) {
			mBrief.setText(mCurrentTask.getBrief());
		}

		// Built last so that the phase rows use the task just loaded; refreshUnCompleteTask calls
		// it again after swapping in a newer copy.
		showPhaseDescs();
	}

	/**
	 * Compares this device's IMEI with each install record, ignoring case. An empty list returns
	 * false, so the installed app is treated as not eligible.
	 */
	private boolean isCanDoTask(List<InstallInfo> installInfos) {
		for (InstallInfo installInfo : installInfos) {
			if (DeviceInfo.getImei().equalsIgnoreCase(installInfo.getImei())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each argument has a skip value. resId greater than 0 shows that icon, less than 0 hides it,
	 * and 0 leaves it as it is. textResId is used only when positive, and a negative progress
	 * leaves the bar unchanged, so callers can update any part alone.
	 */
	final void setCallbackAttribute(int resId, int textResId, int progress) {
		if (resId > 0) {
			mDownloadStatusImg.setVisibility(View.VISIBLE);
			mDownloadStatusImg.setImageResource(resId);
		} else if (resId < 0) {
			mDownloadStatusImg.setVisibility(View.GONE);
		}
		if (textResId > 0) {
			mDownloadText.setText(textResId);
		}
		if (progress >= 0) {
			mDownloadProgressBar.setProgress(progress);
		}
	}

	/**
	 * Status codes are grouped by icon: 512, 516 and 519 hide it, 513 and 514 show the stop icon,
	 * and 515 and 517 show the play icon. Any other code leaves the icon as it was, while progress
	 * and text are always replaced.
	 */
	private void setDownButtonAttribute(int state, int progress, CharSequence status) {
		// 根据下载状态码切换状态图标
		switch (state) {
		case 512:
		case 516:
		case 519:
			mDownloadStatusImg.setVisibility(View.GONE);
			break;
		case 513:
		case 514:
			mDownloadStatusImg.setVisibility(View.VISIBLE);
			mDownloadStatusImg.setImageResource(R.drawable.download_status_stop);
			break;
		case 515:
		case 517:
			mDownloadStatusImg.setVisibility(View.VISIBLE);
			mDownloadStatusImg.setImageResource(R.drawable.download_status_play);
			break;
		default:
			break;
		}
		mDownloadProgressBar.setProgress(progress);
		mDownloadText.setText(status);
	}

	/**
	 * clickable lets a row show a locked state, for example the timed phase at 100 percent or an
	 * expired phase, while keeping its progress bar.
	 */
	final void setPhaseButtonAttribute(TextView button, ProgressBar bar, int resId, boolean clickable, int progress, int backgroundResid) {
		button.setClickable(clickable);
		button.setText(resId);
		bar.setProgress(progress);
		button.setBackgroundResource(backgroundResid);
	}

	/**
	 * Shown when the app is installed but this device is not in the task's install records;
	 * mDialogView keeps the most recent of this dialog and the two network dialogs.
	 */
	private void showCanNotDoTaskDialogView() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle(R.string.env_conflicts_info_content);
		builder.setMessage(R.string.env_conflicts_info_install);
		builder.setPositiveButton(R.string.dialog_know, new CancelDismissListener(this));
		mDialogView = builder.create();
		mDialogView.show();
	}

	final void showGetRewardFailureDialog() {
		try {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.setTitle(R.string.reward_failure);
			builder.setMessage(R.string.get_content);
			builder.setPositiveButton(R.string.get_at_once, new OpenActivityCenterListener(this));
			builder.setNegativeButton(R.string.later, new DismissDialogListener(this));
			CustomDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			LogUtils2.e("AppInfoActivity showGetRewardFailureDialog e = " + e.toString());
		}
	}

	/**
	 * shouldResume is passed on to the confirm listener together with the Down and callback, so
	 * one dialog serves both the resume and the fresh-start paths in clickAction.
	 */
	private void showMobileNetDialogView(boolean shouldResume, Down down, DownloadListener2 downloadListener2) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle(R.string.dialog_under_mobile_download);
		builder.setMessage(R.string.dialog_under_mobile_download_info);
		builder.setPositiveButton(R.string.dialog_know, new DownloadConfirmListener(this, shouldResume, down, downloadListener2));
		builder.setNegativeButton(R.string.dialog_quit, new DialogDismissListener(this));
		mDialogView = builder.create();
		mDialogView.show();
	}

	private void showNoNetDialogView() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle(R.string.dialog_under_mobile_download);
		builder.setMessage(R.string.dialog_under_no_download_info);
		builder.setPositiveButton(R.string.dialog_know, new ConfirmDismissListener(this));
		mDialogView = builder.create();
		mDialogView.show();
	}

	/*
	 * 根据安装和下载状态打开应用、安装、暂停、继续或开始下载
	 */
	public void clickAction() {
		// Status is read fresh from the database on each click, keyed by the download link, rather
		// than from what the button last showed.
		int downStatus = DownloadDbHelper.getInstance(this).getTaskStatus(mDown.getLink());
		// The installed check comes first, so an installed app is launched or refused whatever its
		// download record says.
		if (ApkUtils.isAppInstalled(this, mDown.getPackagename())) { // 已经安装
			if (mCurrentTask.getInstallInfos() != null && mCurrentTask.getInstallInfos().size() >= 0 && isCanDoTask(mCurrentTask.getInstallInfos())) { // 本机在安装记录中时打开应用，否则提示不可做
				ApkUtils.launchApp(this, mDown);
			} else {
				showCanNotDoTaskDialogView();
			}
		} else if (downStatus == 516) {
			TaskManager.instance.startInstall(mDown.getId());
			ApkUtils.openDownloadedFile(this, mDown, mDownloadManager);
		} else if (NetworkMonitor.getInstance().getNetType() == NetType.NO_NET) {
			showNoNetDialogView();
		} else if (downStatus == 517 || downStatus == 515) {
			// On a mobile connection the resume waits for the user to confirm in the dialog; on
			// any other connection it starts at once.
			if (NetworkMonitor.getInstance().getNetType() == NetType.MOBILE_NET) {
				showMobileNetDialogView(true, mDown, getCallback(this));
			} else {
				mDownloadManager.resume(this, mDown, getCallback(this));
			}

		} else if (downStatus == 514) {
			mDownloadManager.pause(mDown.getLink());
		} else if (downStatus == 513 || downStatus == 512) {
			if (NetworkMonitor.getInstance().getNetType() == NetType.MOBILE_NET) {
				showMobileNetDialogView(false, mDown, getCallback(this));
			} else {
				mDownloadManager.startDownload(this, mDown, getCallback(this));
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed only while the overflow menu's background is showing. It closes the
		// background, arrows and list instead of leaving the screen, and the activity goes on
		// handling the key otherwise.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mBackGround.getVisibility() == View.VISIBLE) {
			mBackGround.setVisibility(View.GONE);
			mArrows.setVisibility(View.GONE);
			mOverFlow.setVisibility(View.GONE);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Each call returns a new DownloadStateListener bound to this activity, whatever context is
	 * passed in.
	 */
	public DownloadListener2 getCallback(Context context) {
		return new DownloadStateListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must be read before initView, which looks the task up by mTaskId. The
		// database helper and download manager must be set before onResume, where showDownButton
		// and clickAction use them.
		getDataFromIntent();
		mDBHelper = DownloadDbHelper.getInstance(this);
		mDownloadManager = DownloadManager2.getInstance();
		setContentView(R.layout.activity_appinfo);
		initId();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TaskManager.instance.refreshTasks();
		// Closes an overflow menu left open when the user went to another screen, such as after a
		// menu action.
		if (mBackGround.getVisibility() == View.VISIBLE) {
			mBackGround.setVisibility(View.GONE);
			mOverFlow.setVisibility(View.GONE);
			mArrows.setVisibility(View.GONE);
		}
		// Called on every resume, so a download or install that finished elsewhere shows its new
		// state on return.
		showDownButton();
		// The first resume after a launch with an id skips the delayed refresh, because the task
		// was just loaded. Later resumes, and launches without an id, queue RefreshTaskRunnable
		// 1000 ms later.
		if (!mComeFromTaskList) {
			mHandler.postDelayed(new RefreshTaskRunnable(this), 1000);
		}
		if (mComeFromTaskList) {
			mComeFromTaskList = false;
		}
	}

	public void refreshTaskInfo() {
		// The request carries only this task's id under "id_list"; TaskLoadCallback gets the
		// asynchronous result.
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("id_list", mTaskId);
		ApiCaller.callAsync(ApiType.TYPE_GET_TASK_LIST, params, new TaskLoadCallback(this));
	}

	@Override
	public void refreshTaskInfoPhase() {
		super.refreshTaskInfoPhase();
		// The phase redraw is sent through mHandler rather than done here, so AppInfoHandler
		// decides when and on which looper it runs.
		mHandler.sendEmptyMessage(REFRESHPHASE);
	}

	@Override
	public void refreshUnCompleteTask() {
		super.refreshUnCompleteTask();
		// Replaces mCurrentTask with the ongoing task that has the same id, and the last match
		// wins if there are duplicates. If none matches, the old object is kept and its phases are
		// redrawn anyway.
		ArrayList<Task> mDataList = TaskManager.instance.getOngoingTasks();
		if (mDataList != null && mDataList.size() > 0) {
			for (Task task : mDataList) {
				if (task.getId() == mTaskId) {
					mCurrentTask = task;
				}
			}
		}
		showPhaseDescs();
	}

	public void showDownButton() {
		// Both the status and the saved progress are read from the download database by the task's
		// link.
		int status = mDBHelper.getTaskStatus(mCurrentTask.getLink());
		int savedProgress = mDBHelper.getTaskProgress(mCurrentTask.getLink());
		// A package found in ApkUtils.apkInfos is treated as ready to install even when the
		// database status says otherwise.
		Down down = ApkUtils.apkInfos.get(mCurrentTask.getApkPackage());
		if (ApkUtils.isAppInstalled(this, mCurrentTask.getApkPackage())) {
			// 516 is passed here only to hide the status icon; the text offers to start the app.
			setDownButtonAttribute(516, 100, getText(R.string.background_start_app));
		} else if (down != null) {
			setDownButtonAttribute(516, 100, getText(R.string.downloadvoucher_install));
		} else {
			switch (status) {

			case 516:
				setDownButtonAttribute(status, 100, getText(R.string.downloadvoucher_install));
				break;
			case 512:
				// A status of 512 with an unknown or zero size leaves the button as it is.
				if (mCurrentTask.getApkSize() > 0) {
					setDownButtonAttribute(status, 100, getApkSizeToString(mCurrentTask.getApkSize()));
				}
				break;
			case 513:
				setDownButtonAttribute(status, savedProgress, getText(R.string.downloadvoucher_conncecting));
				break;
			case 514:
				setDownButtonAttribute(status, mProgress != 0 ? mProgress : savedProgress, getText(R.string.downloadvoucher_conncecting));
				break;
			case 517:
				setDownButtonAttribute(status, savedProgress, getText(R.string.downloadvoucher_pause_continue));
				break;
			case 519:
				setDownButtonAttribute(status, 100, getText(R.string.download_button_ststus_installed));
				break;
			case 515:
				setDownButtonAttribute(status, mProgress != 0 ? mProgress : savedProgress, getText(R.string.downloadvoucher_pause_continue));
				break;
			default:
				break;
			}
		}
	}

	public void showPhaseDescs() {
		// Phase 0 never gets a row, so the list builds only when there are at least two phases.
		// Clearing mStep first keeps repeated calls from stacking rows.
		if (mCurrentTask.getPhaseDescs().size() > 1) {
			mStep.removeAllViews();
			for (int i = 1; i < mCurrentTask.getPhaseDescs().size(); i++) {
				final PhaseDesc phaseDesc = (PhaseDesc) mCurrentTask.getPhaseDescs().get(i);
				View view = View.inflate(this, R.layout.widget_step_item, null);
				TextView desc = (TextView) view.findViewById(R.id.desc);
				TextView score = (TextView) view.findViewById(R.id.score);
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
				TextView status = (TextView) view.findViewById(R.id.status);
				desc.setText(phaseDesc.getDesc());
				score.setText(Html.fromHtml(getDescScore(phaseDesc)));
				LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				// Copied into a final local so the listeners and the handler message get this
				// row's own phase index.
				final int mCurrentTaskPosition = i;

				Log.e("phase", "phaseDesc.getStatus = " + phaseDesc.getStatus());
				switch (phaseDesc.getStatus()) {
				case 0:
					status.setTag("应用详情-去完成");
					int progress = phaseDesc.getProgress();
					int time = phaseDesc.getTime();
					// The larger of the server's progress and the locally recorded runtime for
					// this phase is used. For example, time 300, progress 120 and recorded 180
					// gives 180 / 300 × 100 = 60, so the button stays clickable at 60.
					int recordProgress = DaoManager.getTimingInfoDao().sumRuntimeForPhase(mTaskId, mCurrentTaskPosition);
					float p = 0;
					if (progress >= recordProgress) {
						p = progress / (float) time * 100;
					} else {
						p = recordProgress / (float) time * 100;
					}
					// At 100 or more, the button is locked and the phase index is sent to the
					// handler as arg1.
					if (p >= 100) {
						setPhaseButtonAttribute(status, progressBar, R.string.to_be_rewarded, false, (int) p, R.drawable.task_btn_ready);
						mHandler.obtainMessage(UPLOAD_APPTASK_TIMINGINFO, mCurrentTaskPosition, 0).sendToTarget();
					} else {
						setPhaseButtonAttribute(status, progressBar, R.string.to_be_finished, true, (int) p, R.drawable.task_btn_ready);
					}
					status.setOnClickListener(new AppInfoClickListener(this));
					break;
				// Status 1 gets a clickable reward button; the listener gets the phase, its index
				// and this row's views so it can update them after claiming.
				case 1:
					status.setTag("应用详情-领取奖励");

					setPhaseButtonAttribute(status, progressBar, R.string.get_task_reward, true, 100, R.drawable.btn_get_reward);
					status.setOnClickListener(new PhaseRewardClickListener(this, phaseDesc, mCurrentTaskPosition, status, progressBar));
					break;
				// Statuses 2 and 3 draw locked buttons with no click listener. Status 2 is full at
				// 100, status 3 is empty at 0, and any other status keeps the row's layout
				// defaults.
				case 2:
					setPhaseButtonAttribute(status, progressBar, R.string.over_time, false, 100, R.drawable.task_btn_default);
					break;
				case 3:
					setPhaseButtonAttribute(status, progressBar, R.string.to_be_finished, false, 0, R.drawable.task_btn_default);
					break;
				default:
					break;
				}
				mStep.addView(view, lastParams);
			}
		}
	}

}
