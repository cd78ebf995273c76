/*
 * Builds the account center panel from a layout, wires each entry to its click listener and keeps
 * the counters it shows up to date. initView inflates the layout, caches the counter views and
 * calls each init*Button. refreshLackTime and refreshList then write into those cached views, so
 * they must only run after initView. The seven RippleView entries open their screen in two steps:
 * the click listener installs a ripple listener on the button, and that listener opens the target.
 * The two charge entries act as soon as they are clicked.
 */
package io.cynoto.ui.activity.accountcenter;

import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetInfo;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.manager.MessageService;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.BannerAds;

public class AccountCenterListView {
	/**
	 * Host activity: it inflates the layout, gives the context for the download database query,
	 * and is what the listeners call to start screens or web pages.
	 */
	final CommonActivity mActivity;

	private TextView lackTimeView;
	private TextView chargeButton;
	private TextView reChargeButton;
	/**
	 * Package-private so the listeners in this package can reach the buttons to install and later
	 * clear their ripple listeners.
	 */
	RippleView taskButton;
	RippleView recoButton;
	RippleView setButton;
	RippleView codeNetButton;
	RippleView robotButton;
	RippleView msgButton;
	RippleView downButton;
	private TextView mTaskNumTextView;
	private TextView mDownloadTextView;
	private TextView mMsgNumTextView;
	private ImageView mMsgStatus;
	private ImageView mDownStatus;

	public AccountCenterListView(CommonActivity base) {
		mActivity = base;
	}

	/**
	 * Each init*Button method finds its view by id in the given layout and attaches a listener
	 * that holds this object; if the layout lacks that id, findViewById returns null and setting
	 * the listener throws.
	 */
	public void initChargeButton(LinearLayout view) {
		chargeButton = (TextView) view.findViewById(R.id.charge_button);
		chargeButton.setOnClickListener(new ChargeButtonListener(this));
	}

	public void initCodeButton(LinearLayout view) {
		codeNetButton = (RippleView) view.findViewById(R.id.decode_net_button);
		codeNetButton.setOnClickListener(new CodeButtonListener(this));
	}
	
	public void initDownButton(LinearLayout view) {
		downButton = (RippleView) view.findViewById(R.id.down_button);
		downButton.setTag("个人中心_我的下载");
		downButton.setOnClickListener(new DownButtonListener(this));
	}

	public void initMsgButton(LinearLayout view) {
		msgButton = (RippleView) view.findViewById(R.id.msg_button);
		msgButton.setOnClickListener(new MsgButtonListener(this));
	}

	public void initReChargeButton(LinearLayout view) {
		reChargeButton = (TextView) view.findViewById(R.id.re_charge_button);
		reChargeButton.setOnClickListener(new ReChargeButtonListener(this));
	}

	public void initRecommendedButton(LinearLayout view) {
		recoButton = (RippleView) view.findViewById(R.id.reco_button);
		recoButton.setOnClickListener(new RecommendedButtonListener(this));
	}
	
	public void initRobotButton(LinearLayout view) {
		robotButton = (RippleView) view.findViewById(R.id.robot_button);
		robotButton.setOnClickListener(new RobotButtonListener(this));
	}

	public void initSetButton(LinearLayout view) {
		setButton = (RippleView) view.findViewById(R.id.set_button);
		setButton.setOnClickListener(new SetButtonListener(this));
	}
	
	public void initTaskButton(LinearLayout view) {
		taskButton = (RippleView) view.findViewById(R.id.task_button);
		taskButton.setOnClickListener(new TaskButtonListener(this));
	}

	/**
	 * 初始化列表的view
	 */
	public LinearLayout initView() {
		LinearLayout view = (LinearLayout) View.inflate(mActivity,
				R.layout.activity_account_mine_out, null);
		mTaskNumTextView = (TextView) view.findViewById(R.id.task_num);
		lackTimeView = (TextView) view.findViewById(R.id.lack_time);
		mDownloadTextView = (TextView) view.findViewById(R.id.download_text);
		mMsgNumTextView = (TextView) view.findViewById(R.id.msg_num);
		NetInfo mNetInfo = AppState.getNetInfo();
		// The notice view is hidden only when net info exists and has a non-empty end time; a null
		// NetInfo or an empty end time shows it.
		if (null != mNetInfo && !TextUtils.isEmpty(mNetInfo.getEndTime())) {
			view.findViewById(R.id.setting_out_view).setVisibility(View.GONE);
		}else{
			view.findViewById(R.id.setting_out_view).setVisibility(View.VISIBLE);
		}
		initChargeButton(view);
		initReChargeButton(view);
		initMsgButton(view);
		initTaskButton(view);
		initRecommendedButton(view);
		initSetButton(view);
		initCodeButton(view);
		initRobotButton(view);
		initDownButton(view);
		mMsgStatus = (ImageView) view.findViewById(R.id.msg_status);
		mDownStatus = (ImageView) view.findViewById(R.id.download_status);
		RelativeLayout ctyk = (RelativeLayout) view.findViewById(R.id.top_app_view);
		BannerAds.showBaiduBanner(ctyk);
		
		return view;
	}
	
	/**
	 * The time string is parsed as HTML, so any tags in it style the text; all counters are then
	 * refreshed as well.
	 */
	public void refreshLackTime(String time){
		lackTimeView.setText(Html
				.fromHtml(time));
		refreshList();
	}
	
	/**
	 * The task label is shown only while the in-process count is above zero, for example 2 gives
	 * "2个任务"; at zero it is GONE.
	 */
	public void refreshList() {
		refreshMessageCount(MessageService.getNewCount());
		if (TaskManager.instance.getInProcessCount() > 0) {
			mTaskNumTextView.setText(TaskManager.instance.getInProcessCount()
					+ "个任务");
			mTaskNumTextView.setVisibility(View.VISIBLE);
		} else {
			mTaskNumTextView.setVisibility(View.GONE);
		}
		int count = 0;
		Cursor cursor = null;
		try {
			// Counts download_task rows whose status is any of the four listed codes; the codes
			// bind to the four placeholders in order.
			cursor = DownloadDbHelper.getInstance(mActivity).query(
					"download_task",
					null,
					"status " + "in " + "(?,?,?,?) ",
					new String[] { "513",
							"519", "514", "515" },
							null, null, null);
		} catch (Exception e) {
		} finally {
			// If the query threw, cursor stays null and count stays 0; a failing getCount also
			// falls back to 0, and the cursor is closed in both cases.
			if (cursor != null) {
				try {
					count = cursor.getCount();
				} catch (Exception e) {
					e.printStackTrace();
					count = 0;
				}
				cursor.close();
			}
		}
		// For example 3 matching rows give "3个下载" with the status icon shown; at zero the icon is
		// GONE but the text is INVISIBLE, so it keeps its space.
		if (count > 0) {
			mDownStatus.setVisibility(View.VISIBLE);
			mDownloadTextView.setVisibility(View.VISIBLE);
			mDownloadTextView.setText(count + "个下载");
		} else {
			mDownStatus.setVisibility(View.GONE);
			mDownloadTextView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * newCount alone decides visibility; the label text comes from a second
	 * MessageService.getNewCount() call, and zero clears the text to empty.
	 */
	public void refreshMessageCount(int newCount){
		Log.e("fff", "newCount = "+newCount);
		if(newCount>0){
			mMsgStatus.setVisibility(View.VISIBLE);
			mMsgNumTextView.setText(MessageService.getNewCount()+ "个消息");
		}else{
			mMsgStatus.setVisibility(View.GONE);
			mMsgNumTextView.setText("");
		}
	}
}
