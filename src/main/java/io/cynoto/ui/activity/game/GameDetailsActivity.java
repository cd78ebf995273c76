/*
 * Shows a game's details page loaded from the server, and for games tied to a task it also shows a
 * download button and the task's phase list. onCreate chooses the request: by "apkId" when the
 * "type" extra is FOR_GAME, otherwise by "id". The request's success callback stores the reply in
 * details and calls initData, which fills in the header, screenshots, related games and news.
 * initData also sets up the task part when TaskManager already holds the task named by
 * details.task_id. The button's look (showDownButton) and the tap action (clickAction) both come
 * from the status and progress that DatabaseManager keeps for the task's download link.
 * showPhaseDescs rebuilds the phase rows and hands each phase that has run its full time to
 * mHandler, which raises an app-wide UPLOAD_APPTASK_TIMINGINFO event.
 */
package io.cynoto.ui.activity.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.app.AppState;
import io.cynoto.api.HWFRestHttpClientCallback;
import io.cynoto.api.RequestType;
import io.cynoto.bean.Down;
import io.cynoto.bean.InstallInfo;
import io.cynoto.bean.PhaseDesc;
import io.cynoto.bean.Task;
import io.cynoto.db.DatabaseManager;
import io.cynoto.dao.DaoManager;
import io.cynoto.download.DownloadListener2;
import io.cynoto.download.DownloadManager2;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.manager.TaskManager;
import io.cynoto.message.ServiceCommand;
import io.cynoto.net.check.NetType;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.RoundCornerImageView;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.DebugLog;
import io.cynoto.util.DensityUtil;
import io.cynoto.util.DeviceUtil;
import io.cynoto.util.ImageLoader;
import io.cynoto.util.StatsUtil;
import io.cynoto.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick serves the summary toggle, the download
 * area, the topic, gift and achieved-task rows, and the back button. initView and initData
 * register these views with this activity.
 */
public class GameDetailsActivity extends CommonActivity implements View.OnClickListener {
	
	/**
	 * Values of the "type" extra. onCreate and the retry button treat FOR_GAME as "load by apkId"
	 * and any other value, FOR_TASK included, as "load by id". Related-game rows open this
	 * activity again with FOR_GAME.
	 */
	public  static final String FOR_GAME = "forGame";
	public   static final String FOR_TASK = "forTask";
	
	private static  final int  REFRESHPHASE = 10001;   //刷新阶段信息
	private static  final int  UPLOAD_APPTASK_TIMINGINFO = 10002;  //阶段计时达到阶段时间
	
	private  TextView tv_summary;
	private  TextView tv_summary_show_all; 
	private LinearLayout ll_game_info_pic; 
	private LinearLayout ll_recommendation_game;
	private LinearLayout ll_game_moment;
	
	private TextView tv_game_name;
	private TextView tv_game_info;
	private TextView tv_topic_count;
	private TextView tv_gift_count;
	
	private TextView tv_achieved_task;
	
	/**
	 * onCreate sets this to true and the first onResume clears it. That first resume therefore
	 * always hides the download area and does not fetch the task. Later resumes, such as returning
	 * from the browser or an installer, do fetch it when a task is loaded.
	 */
	private boolean mComeFromTaskList;
	
	private RoundCornerImageView game_logo;
	private ImageView iv_game_banner_bg;
	
	private LinearLayout mStep;
	
	private LinearLayout ll_appinfo_download_framelayout;
	
	/**
	 * Source of each download's status code and saved progress, looked up by the task's download
	 * link in showDownButton and clickAction.
	 */
	DatabaseManager mDBHelper;
	
	private FrameLayout mDownloadFramelayout;
	
	private ImageView mDownloadStatusImg;
	
	private TextView mDownloadText;
	
	/**
	 * Built from mCurrentTask in initData or refreshTaskInfo. clickAction and the download
	 * callback read its link, id and package name.
	 */
	private Down mDown;
	
	/**
	 * Parsed from details.task_id. It stays 0 until then, and onResume uses that to skip the task
	 * refresh.
	 */
	int mTaskId;
	
	Task mCurrentTask;
	
	DownloadManager2 mDownloadManager;
	
	CustomDialog mDialogView;
	
	ProgressBar mDownloadProgressBar ;
	
	/**
	 * Last progress reported by the download callback for this page's link. 0 means nothing has
	 * been reported yet, and showDownButton then falls back to the database value.
	 */
	int  mProgress;
	
	String  type;
	private String  apkId;
	private String  id;
	private String game_id;
	
	/**
	 * The server reply, set by either request's onSuccess and read by initData and onClick. It
	 * stays null until the first reply arrives.
	 */
	GameDetails details;
	
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case REFRESHPHASE:
				// showPhaseDescs reads the phase list without checks, so this branch first makes
				// sure a task with a non-empty phase list is loaded.
				if ((mCurrentTask!= null)&&(mCurrentTask.getPhaseDescs()!=null)&&(!mCurrentTask.getPhaseDescs().isEmpty())) {
					showPhaseDescs();
				}
				break;
			case UPLOAD_APPTASK_TIMINGINFO:
				// the phase in arg1 has run its time: its timing info goes out, as AppInfoHandler sends it
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("index", msg.arg1);
				map.put("taskId", mTaskId);
				// Posted only from showPhaseDescs, which runs only after mCurrentTask is set, so
				// the package name can be read here.
				map.put("packName", mCurrentTask.getApkPackage());
				AppState.fireEvent(ServiceCommand.UPLOAD_APPTASK_TIMINGINFO, map);
				break;
			default:
				break;
			}
			
		}
	};
	
	/**
	 * 设置下载按钮属性
	 * @param status
	 * @param progress
	 * @param text
	 */
	private void setDownButtonAttribute(int status,int progress,CharSequence text){
		// The status codes are the values returned by getDownloadStatus. 512, 516 and 519 hide the
		// icon, 513 and 514 show the go icon, and 515 and 517 show the open icon. Any other code
		// leaves the icon as it is. Progress and text are applied in every case.
		switch (status) {
		case 512:
			  mDownloadStatusImg.setVisibility(View.GONE);
			break;
			
		case 513:
			 mDownloadStatusImg.setVisibility(View.VISIBLE);
			 mDownloadStatusImg.setImageResource(R.drawable.ic_mission_status_go);
		    break;
		case 514:
			 mDownloadStatusImg.setVisibility(View.VISIBLE);
			 mDownloadStatusImg.setImageResource(R.drawable.ic_mission_status_go);
			 break;
		case 515:
			 mDownloadStatusImg.setVisibility(View.VISIBLE);
			 mDownloadStatusImg.setImageResource(R.drawable.ic_mission_status_open);
		     break;
		case 516:
			mDownloadStatusImg.setVisibility(View.GONE);
			 break;
		case 517:
		    mDownloadStatusImg.setVisibility(View.VISIBLE);
			mDownloadStatusImg.setImageResource(R.drawable.ic_mission_status_open);
			 break;
		case 519:
			mDownloadStatusImg.setVisibility(View.GONE);
			 break;
		default:
			break;
		}
		
		mDownloadProgressBar.setProgress(progress);
		mDownloadText.setText(text);
	}
	
	/**
	 * 设置回调属性
	 * @param DownResult
	 * @param resultText
	 * @param progress
	 */
	final void setCallbackAttribute(int DownResult,int resultText,int progress) {
		// Each argument has a "leave unchanged" value. A positive DownResult is a drawable id to
		// show, a negative one hides the icon, and 0 keeps the icon. resultText must be a positive
		// string id to replace the text. A negative progress keeps the bar. For example, onPause
		// passes (go icon, continue text, -1), so the bar keeps its last position.
		if (DownResult > 0) {
			mDownloadStatusImg.setVisibility(View.VISIBLE);
			mDownloadStatusImg.setImageResource(DownResult);
		} else if (DownResult < 0) {
				mDownloadStatusImg.setVisibility(View.GONE);
		}
		if (resultText > 0) {
			mDownloadText.setText(resultText);
		}
		if (progress >= 0) {
			mDownloadProgressBar.setProgress(progress);
		}
	}
	
	/**
	 * 设置每个阶段的按钮属性
	 * @param phasebutton
	 * @param progressBar
	 * @param text
	 * @param isclickable
	 * @param progress
	 * @param btnbg
	 */
	final void setPhaseButtonAttribute(TextView phasebutton,ProgressBar progressBar,String text,boolean isclickable,int progress,int btnbg) {
		// Only the "doing" background gets white text; every other background gets the
		// progress-bar colour. Clickability, text and progress are set before the background.
		phasebutton.setClickable(isclickable);
		phasebutton.setText(text);
		progressBar.setProgress(progress);
		if(btnbg==R.drawable.selector_mission_li_phase_doing)
		{
	     phasebutton.setTextColor(getResources().getColor(R.color.white));
		}else{
		 phasebutton.setTextColor(getResources().getColor(R.color.color_progress_bar_round)); 
		}
		phasebutton.setBackgroundResource(btnbg);
	}
	
	/**
	 * 得到文件大小
	 * @param dwFileSize
	 * @return
	 */
	private String getApkSizeToString(int dwFileSize) {
		// Divides by 1024 at each step but switches units at 1000, so the number shown never
		// reaches four digits. For example, 1,100,000 bytes gives k ≈ 1074.2, which is at least
		// 1000, so m ≈ 1.049 is shown as "1.0M". 2048 bytes gives "2.0K". Sizes below 1024,
		// negatives included, give "小于1K". The format string depends on the current network:
		// WIFI_NET uses downnormalflow and every other type uses downnotnormalflow.
		double k = dwFileSize / 1024F;
		double m = dwFileSize / 1024F / 1024F;
		double g = dwFileSize / 1024F / 1024F / 1024F;
		if (dwFileSize < 1024) {
			if (NetworkMonitor.getInstance().getNetType() == NetType.WIFI_NET) {
				return this.getResources().getString(
						R.string.downnormalflow, "小于1K");
			} else {
				return this.getResources().getString(
						R.string.downnotnormalflow, "小于1K");
			}
		} else if (k >= 1 && k < 1000) {
			if (NetworkMonitor.getInstance().getNetType() == NetType.WIFI_NET) {
				return this.getResources().getString(
						R.string.downnormalflow,
						String.format("%.1f", k) + "K");
			} else {
				return this.getResources().getString(
						R.string.downnotnormalflow,
						String.format("%.1f", k) + "K");
			}
		} else if (k >= 1000 && m < 1000) {
			if (NetworkMonitor.getInstance().getNetType() == NetType.WIFI_NET) {
				return this.getResources().getString(
						R.string.downnormalflow,
						String.format("%.1f", m) + "M");
			} else {
				return this.getResources().getString(
						R.string.downnotnormalflow,
						String.format("%.1f", m) + "M");
			}
		} else if (m >= 1000) {
			if (NetworkMonitor.getInstance().getNetType() == NetType.WIFI_NET) {
				return this.getResources().getString(
						R.string.downnormalflow,
						String.format("%.1f", g) + "G");
			} else {
				return this.getResources().getString(
						R.string.downnotnormalflow,
						String.format("%.1f", g) + "G");
			}
		}
		return "未知大小";
	}
	/**
	 * 显示非wifi网络提示
	 */
	private void showMobileNetDialogView(final boolean isInstall,final Down mDown,final DownloadListener2 callback) {
		// The positive button resumes when isInstall is true and starts a new download otherwise,
		// using the caller's listener in both cases. The negative button leads to the no-network
		// dialog. mDialogView always holds the dialog built last, and each button dismisses it
		// before acting.
		CustomDialogBuilder mBuilder = new CustomDialogBuilder(this);
		mBuilder.setTitle(R.string.leftbutton);
		mBuilder.setMessage(R.string.installerror);
		mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDialogView.dismiss();
				if (isInstall) {
					mDownloadManager.resume(GameDetailsActivity.this, mDown, callback);
				} else {
					mDownloadManager.startDownload(GameDetailsActivity.this, mDown, callback);
				}

			}
		});

		mBuilder.setNegativeButton(R.string.downdetail, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDialogView.dismiss();
				showNoNetDialogView();

			}
		});
		mDialogView = mBuilder.create();
		mDialogView.show();
	}
	/**
	 * 显示无网络提示
	 */
	private void showNoNetDialogView() {
		// Reassigns mDialogView, so when it is opened from the mobile-network dialog the field now
		// points at this new dialog.
		CustomDialogBuilder mBuilder = new CustomDialogBuilder(this);
		mBuilder.setTitle(R.string.leftbutton);
		mBuilder.setMessage(R.string.nonetstate);
		mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDialogView.dismiss();
			}
		});
		mDialogView = mBuilder.create();
		mDialogView.show();
	}
	/**
	 * Shown by clickAction when the app is installed but no install record matches this device's
	 * IMEI.
	 */
	private void showCanNotDoTaskDialogView()
	{
		CustomDialogBuilder mBuilder = new CustomDialogBuilder(this);
		mBuilder.setTitle(R.string.canNotdotask_title);
		mBuilder.setMessage(R.string.canNotdotask_content);
		mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDialogView.dismiss();
			}
		});
		mDialogView = mBuilder.create();
		mDialogView.show();
	}
	
	/**
	 * 领取奖励失败提示
	 */
	final void showGetRewardFailureDialog() {
		// Both button listeners are empty. Any exception thrown while building or showing the
		// dialog is caught and logged instead of escaping to the caller.
		try {
			CustomDialogBuilder mBuilder = new CustomDialogBuilder(this);
			mBuilder.setTitle(R.string.reward_failure);
			mBuilder.setMessage(R.string.get_content);
			mBuilder.setPositiveButton(R.string.get_at_once, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			mBuilder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			mBuilder.create().show();
		} catch (Exception e) {
			DebugLog.e("AppInfoActivity showGetRewardFailureDialog e = " + e.toString());
		}
	}
	
	public void showfailDialog() {
		// Skipped while the activity is finishing, so no dialog is attached to a closing window.
		// Retry repeats the same request that onCreate chose, decided again from type.
		if (!this.isFinishing()) {
			new CustomDialogBuilder(this).setTitle(getResources().getString(R.string.leftbutton)).setMessage("加载失败！")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							GameDetailsActivity.this.finish();
						}
					}).setPositiveButton("重试", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							if(FOR_GAME.equals(type))
							{
							getGameData();
							}else{
							 getGameTaskData();
							}
							
						}
					}).create().show();
		}
	}
	
	/**
	 * time and score decide the layout. With time ≤ 0 the days button and its divider are hidden
	 * and the title switches to the score-only message. With score ≤ 0 the score button keeps its
	 * layout text. Either reward button marks the given phase row as received: disabled, bar at
	 * 100, done background. The dialog cannot be dismissed by touching outside it.
	 */
	final void createGetRewardDialog(final int time,final int score,final int phaseid,final TextView gettheReward,final ProgressBar progressBar) {
		
		CustomDialogBuilder timingDownGiftDialog = new CustomDialogBuilder(this);
		if(time>0){
		timingDownGiftDialog.setTitle(R.string.timing_gift);
		}else{
		timingDownGiftDialog.setTitle("您当前积分小于0，无法直接领取时间，请领取积分。");
		}
		
		LinearLayout rootView= (LinearLayout)View.inflate(this, R.layout.meng_gift_reward_dialog_view, null);
		TextView mBtnCancelDialog= (TextView)rootView.findViewById(R.id.meng_tv_gift_reward_dialog_btn_left);
		TextView mTimingDownGift= (TextView)rootView.findViewById(R.id.meng_tv_gift_reward_dialog_btn_middle);
		TextView mScoreRewardGift= (TextView)rootView.findViewById(R.id.meng_tv_gift_reward_dialog_btn_right);
		View verticallineleft=rootView.findViewById(R.id.meng_gift_reward_dialog_line_left);

		if(time>0){
			mTimingDownGift.setText(time+"天上网时间");
		}else{
			mTimingDownGift.setVisibility(View.GONE);
			verticallineleft.setVisibility(View.GONE);
		}
		if(score>0){
			mScoreRewardGift.setText(score+"Hi点");
		}
		
		timingDownGiftDialog.setView(rootView);
		final CustomDialog giftReward = timingDownGiftDialog.create();
		giftReward.setCanceledOnTouchOutside(false);
		giftReward.show();
		
		// The listeners are attached after show(). The buttons come from rootView, which is
		// already the dialog's content, so the order has no effect.
		mBtnCancelDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
               giftReward.dismiss();
			}
		});
		mTimingDownGift.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   gettheReward.setText("流量已领取");
				   setPhaseButtonAttribute(gettheReward, progressBar, "已领取", false, 100, R.drawable.selector_mission_li_phase_done);
				   giftReward.dismiss();
				
			}
		});
         
		mScoreRewardGift.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPhaseButtonAttribute(gettheReward, progressBar, "已领取", false, 100, R.drawable.selector_mission_li_phase_done);
				 giftReward.dismiss();
			}
		});
		
	}
	
	/**
	 * Must run after setContentView, because every lookup searches the inflated layout. Only the
	 * summary toggle and the download area get click listeners here. The other rows wait until
	 * initData, when details exists.
	 */
	private void initView(){
		
		tv_summary = (TextView)findViewById(R.id.tv_summary);
		tv_summary_show_all =(TextView)findViewById(R.id.tv_summary_show_all);
		mStep = (LinearLayout)findViewById(R.id.ll_appinfo_step);
		ll_game_info_pic = (LinearLayout)findViewById(R.id.ll_game_info_pic);
		ll_recommendation_game = (LinearLayout)findViewById(R.id.ll_recommendation_game);
		ll_game_moment = (LinearLayout)findViewById(R.id.ll_game_moment);
		
		ll_appinfo_download_framelayout = (LinearLayout)findViewById(R.id.ll_appinfo_download_framelayout);
	    mDownloadStatusImg = (ImageView) findViewById(R.id.meng_download_status_img);
		mDownloadText = (TextView) findViewById(R.id.meng_download_file_contentTv);
		tv_game_name = (TextView)findViewById(R.id.tv_game_name);
		tv_game_info = (TextView)findViewById(R.id.tv_game_info);
		tv_topic_count = (TextView)findViewById(R.id.tv_topic_count);
		tv_gift_count = (TextView)findViewById(R.id.tv_gift_count);
		tv_achieved_task = (TextView)findViewById(R.id.tv_achieved_task);	
		mDownloadProgressBar = (ProgressBar) findViewById(R.id.meng_downloadprogress);
		iv_game_banner_bg = (ImageView)findViewById(R.id.iv_game_banner_bg);
		game_logo = (RoundCornerImageView)findViewById(R.id.game_logo);
		tv_summary_show_all.setOnClickListener(this);
		
		mDownloadFramelayout = (FrameLayout) findViewById(R.id.meng_download_framelayout);
		mDownloadFramelayout.setOnClickListener(this);
		
	}
	
	/**
	 * Shows the wait dialog, then fetches details by apkId. If the activity is finishing, both
	 * callbacks return before touching the wait dialog or any views. A null reply is stored in
	 * details, but initData is skipped, so the page stays empty. A failure opens the retry/exit
	 * dialog.
	 */
	protected void getGameData() {
		 
		 Map<String, Object> params = new HashMap<String,Object>();
		 params.put("id", apkId);	
		 DebugLog.e("getGameData.apkId:"+apkId);
		 this.waitDialogShow();
		 ApiClient.get(RequestType.TYPE_GET_GAME_DETAILS, params, new HWFRestHttpClientCallback<GameDetails>(){
		
			@Override
			public void onSuccess(final GameDetails object) {
				
				 if(GameDetailsActivity.this.isFinishing()){
					 return;
				 }
				 GameDetailsActivity.this.waitDialogDismiss();
				 details = object;
				 if(object!=null){
				 	initData();
				 }
	
			}
			@Override
			public void onFailure(int statusCode, Throwable error, final String content) {
				super.onFailure(statusCode, error, content);
				 if(GameDetailsActivity.this.isFinishing()){
					 return;
				 }
				 GameDetailsActivity.this.waitDialogDismiss();
				 showfailDialog();
			}
			
		});
	}
	
    /**
     * Same flow as getGameData, but it sends the task id under "id" and uses the task-details
     * request type. The reply type and the handling of success and failure are identical.
     */
    protected void getGameTaskData() {
		 
		 Map<String, Object> params = new HashMap<String,Object>();
		 params.put("id", id);
		 
		 this.waitDialogShow();
		 ApiClient.get(RequestType.TYPE_GET_GAME_TASK_DETAILS, params, new HWFRestHttpClientCallback<GameDetails>(){
		
			@Override
			public void onSuccess(final GameDetails object) {
				
				 if(GameDetailsActivity.this.isFinishing()){
					 return;
				 }
				 GameDetailsActivity.this.waitDialogDismiss();
				 details = object;
				 if(object!=null){
				 	initData();
				 }
	
			}
			@Override
			public void onFailure(int statusCode, Throwable error, final String content) {
				super.onFailure(statusCode, error, content);
				 if(GameDetailsActivity.this.isFinishing()){
					 return;
				 }
				 GameDetailsActivity.this.waitDialogDismiss();
				 showfailDialog();
			}
			
		});
	}
	
	/**
	 * Requires a non-null details. The task part is drawn only when task_id is non-empty and
	 * TaskManager already holds that task. A task_id that is not numeric makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	final void initData(){
		
	
		if(!StringUtils.isEmpty(details.task_id)){
			mTaskId = Integer.parseInt(details.task_id);
            mCurrentTask =  TaskManager.instance.findTask(mTaskId);
            if(mCurrentTask!=null){
            	// mDown is built before the download area becomes visible, because clickAction
            	// reads it as soon as the area can be tapped.
            	mDown = new Down(mCurrentTask);
            	showPhaseDescs();
        		// The tasks are refreshed before showDownButton reads status and progress for the
        		// task's link.
        		TaskManager.instance.refreshTasks();
    			showDownButton();
        		ll_appinfo_download_framelayout.setVisibility(View.VISIBLE);
        	}
			
		}
		if(!TextUtils.isEmpty(details.apk_head_http)){
		ImageLoader.displayImage(details.apk_head_http,iv_game_banner_bg,new ImageLoadingListener() {
			
			@Override
			public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
				
			}
			
			@Override
			public void onLoadingFailed(String url, View view, FailReason failReason) {
				
				
			}
			
			@Override
			public void onLoadingCancelled(String url, View view) {
	
				
			}
			
			@Override
			public void onLoadingStarted(String url, View view) {
				
			}
		});
		}
		
		if(!TextUtils.isEmpty(details.apk_icon_http)){
	     ImageLoader.displayImage(details.apk_icon_http, game_logo);
		}
	     tv_game_name.setText(details.apk_name);
		 tv_game_info.setText(details.apk_labels+"   "+ details.apk_size);
		
		// A count of zero or less shows the "none" text. The same counts also gate the clicks in
		// onClick.
		if(details.news_count<=0){
			tv_topic_count.setText("暂无话题");
		}else{
			tv_topic_count.setText("已有"+ details.news_count+"个话题");
		}
		if(details.gift_count<=0){
			tv_gift_count.setText("暂无可领取礼包");
		}else{
			tv_gift_count.setText("有"+ details.gift_count+"个礼包未领");
		}
		// These rows are registered only here because onClick reads details fields for them, and
		// details is null before the first reply.
		findViewById(R.id.ll_topic_container).setOnClickListener(this);
		findViewById(R.id.ll_gift_container).setOnClickListener(this);
		findViewById(R.id.ll_achieved_task).setOnClickListener(this);
		findViewById(R.id.btn_info_back).setOnClickListener(this);
		 
	
		  tv_summary.setText(details.apk_detail);
		    // Each screenshot cell gets a fixed image size from dimension resources, has its label
		    // hidden, and gets 4dp side margins. A failed or cancelled load shows the default game
		    // image. An empty URL leaves the inflated image untouched.
		    int item_info_width = (int)getResources().getDimension(R.dimen.item_info_width);
		    int item_info_height = (int)getResources().getDimension(R.dimen.item_info_height);
		    // Each list container is emptied before its rows are added, so it shows only the
		    // current reply. The loops call size() on each list directly, so details must carry
		    // non-null lists.
		    ll_game_info_pic.removeAllViews();
		    for(int i=0; i<details.apk_images_http.size(); ++i) {
		    	String  pic_url = details.apk_images_http.get(i);
		    	View item_view = View.inflate(this, R.layout.item_game_info, null);
		    	TextView tv_name = (TextView)item_view.findViewById(R.id.tv_name);
		    	ImageView iv_game_bg = (ImageView)item_view.findViewById(R.id.iv_game_bg);
		    	tv_name.setVisibility(View.GONE);
		    	
		    	LinearLayout.LayoutParams iv_params = new LinearLayout.LayoutParams(item_info_width, item_info_height);
		    	iv_params.gravity = Gravity.CENTER_HORIZONTAL;
		    	iv_game_bg.setLayoutParams(iv_params);
		    	if((pic_url!=null)&&(!"".equals(pic_url))) {
	    	    	ImageLoader.displayImage(pic_url, iv_game_bg, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String arg0,View view) {
							
						}
						
						@Override
						public void onLoadingFailed(String arg0,View view,FailReason arg1) {
							((ImageView)view).setImageResource(R.drawable.def_image_game_info);
							
						}
						
						@Override
						public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
							
						}
						
						@Override
						public void onLoadingCancelled(String arg0,View view) {
							((ImageView)view).setImageResource(R.drawable.def_image_game_info);
							
						}
					});
		    	}
		        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(item_info_width,LinearLayout.LayoutParams.WRAP_CONTENT);
		        params.setMargins(DensityUtil.dpToPx(this, 4), 0, DensityUtil.dpToPx(this, 4), 0);
		    	ll_game_info_pic.addView(item_view, params);
		    }
		    
		    ll_recommendation_game.removeAllViews();
		    for(int i=0; i<details.relation_apks.size(); ++i) {
		    	GameDetails.relationApks  info = details.relation_apks.get(i);
		    	View item_view = View.inflate(this, R.layout.item_recommendataion_game, null);
		    	TextView tv_recommendation_game = (TextView)item_view.findViewById(R.id.tv_name);
		    	RoundCornerImageView  iv_head = (RoundCornerImageView)item_view.findViewById(R.id.iv_game_bg);
		    	LinearLayout ll_recommendation_item_container = (LinearLayout)item_view.findViewById(R.id.ll_recommendataion_item_container);
		    	
		    	final String url = info.relation_apk_icon_http;
                if((url!=null)&&(!"".equals(url))) {
                	ImageLoader.displayImage(url, iv_head, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String arg0,View view) {
							
						}
						
						@Override
						public void onLoadingFailed(String arg0,View view,FailReason arg1) {
							((ImageView)view).setImageResource(R.drawable.img_loading);
							
						}
						
						@Override
						public void onLoadingComplete(String arg0, View arg1,Bitmap arg2) {
							
						}
						
						@Override
						public void onLoadingCancelled(String arg0,View view) {
							
						}
					});
                }
                String name = info.relation_apk_name;
                if((name!=null)&&(!"".equals(name))) {
               	 tv_recommendation_game.setText(name);
                }
                // This local shadows the game_id field. The related app's URL value is passed as
                // apkId to a new instance of this activity, which sends it as "id" in the
                // game-details request. Being a final local, each row opens its own entry.
                final String  game_id = info.relation_apk_url;
                ll_recommendation_item_container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if((game_id!=null)&&(!"".equals(game_id))) {
						  Intent  intent = new Intent(GameDetailsActivity.this, GameDetailsActivity.class);
						  intent.putExtra("type", GameDetailsActivity.FOR_GAME);
						  intent.putExtra("apkId", game_id);
						  startActivity(intent);
						}
					}
				});
		    	
		    	LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		    	params.setMargins(DensityUtil.dpToPx(this, 25), 0, DensityUtil.dpToPx(this, 25), 0);
		    	ll_recommendation_game.addView(item_view, params);
		    }
		    
		    ll_game_moment.removeAllViews();
		    for(int i=0; i<details.news.size(); ++i) {
		    	GameDetails.gameNews  info = details.news.get(i);
		    	View item_view = View.inflate(this, R.layout.item_game_moment, null);
		    	TextView title_name = (TextView)item_view.findViewById(R.id.tv_item_title);
		    	TextView tv_item_context = (TextView)item_view.findViewById(R.id.tv_item_context);
		    	ImageView iv_item = (ImageView)item_view.findViewById(R.id.iv_item);
		    	// A news row shows its image only when an icon URL exists and hides it otherwise.
		    	// A failed load shows the loading placeholder. Empty title or description fields
		    	// keep the layout's text.
		    	final String url = info.news_icon_http;
                if((url!=null)&&(!"".equals(url))) {
                	iv_item.setVisibility(View.VISIBLE);
	    			ImageLoader.displayImage(url,iv_item,new ImageLoadingListener() {
	    				
	    				@Override
	    				public void onLoadingStarted(String arg0,View view) {
	    					
	    				}
	    				
	    				@Override
	    				public void onLoadingFailed(String arg0,View view,FailReason arg1) {
	    					((ImageView)view).setImageResource(R.drawable.img_loading);
	    					
	    				}
	    				
	    				@Override
	    				public void onLoadingComplete(String arg0, View arg1,Bitmap arg2) {
	    					
	    				}
	    				
	    				@Override
	    				public void onLoadingCancelled(String arg0,View view) {
	    					
	    				}
	    			});
                } else {
                	iv_item.setVisibility(View.GONE);
                }
                String title = info.news_title;
                if((title!=null)&&(!"".equals(title))) {
                	title_name.setText(title);
                }
                String context = info.news_description;
                if((context!=null)&&(!"".equals(context))) {
               	 tv_item_context.setText(context);
                }
                final String  news_url = info.news_url;
                // The news layout reuses the recommendation container id for its clickable area. A
                // tap opens news_url in WebviewActivity and does nothing when the URL is empty.
                item_view.findViewById(R.id.ll_recommendataion_item_container).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if((news_url!=null)&&(!"".equals(news_url))) {
						  Intent  intent = new Intent(GameDetailsActivity.this, WebviewActivity.class);
						  intent.putExtra("url", news_url);
						  startActivity(intent);
						}
					}
				});
		    	ll_game_moment.addView(item_view);
		    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views. The database and download
		// managers must exist before any request reply reaches initData, which calls
		// showDownButton.
		setContentView(R.layout.meng_app_info_view);
		mDBHelper = DatabaseManager.getInstance(this);
		mDownloadManager = DownloadManager2.getInstance();
		initView();
		mComeFromTaskList = true;
		type = this.getIntent().getStringExtra("type");
		if(FOR_GAME.equals(type)) {   //点链接到游戏的时候
			apkId = getIntent().getStringExtra("apkId");
			getGameData();
		}
		else  {   //点链接到游戏任务的时候
			id = getIntent().getStringExtra("id");
			getGameTaskData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The task is refreshed only after the first resume, once a task id and task are known.
		// The button is drawn from local data at once, and the server refresh runs 1000 ms later
		// through mHandler. Any other case hides the download area. initData shows it again once
		// it finds the task.
		if ((mTaskId > 0) && !mComeFromTaskList && mCurrentTask!=null) {
				TaskManager.instance.refreshTasks();
				showDownButton();
				ll_appinfo_download_framelayout.setVisibility(View.VISIBLE);
				//延迟刷新
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshTaskInfo();
					}
				}, 1000);
		} else {
			ll_appinfo_download_framelayout.setVisibility(View.GONE);
		}
		
		if (mComeFromTaskList) {
			mComeFromTaskList = false;
		}
		
	}
	
	/**
	 * 刷新任务信息
	 */
	public void refreshTaskInfo() {
		// Sends the task id as "id_list" and uses the first task in a non-empty reply. If no task
		// was held yet, it adopts that task and builds the whole task part: button, area, mDown
		// and phases. If a task is already held, only the phase rows are redrawn from
		// mCurrentTask. An empty or null reply changes nothing.
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("id_list", mTaskId);
		ApiClient.post(RequestType.TYPE_GET_TASK_LIST, params, new HWFRestHttpClientCallback<List<Task>>() {

			@Override
			public void onSuccess(List<Task> object) {
				if (object != null && !object.isEmpty()){
					if(mCurrentTask==null){ //如果之前没有请求成功Task数据，重新绘制UI
						       mCurrentTask = object.get(0);
							if(mCurrentTask!=null){
									TaskManager.instance.refreshTasks();
									showDownButton();
									ll_appinfo_download_framelayout.setVisibility(View.VISIBLE);	
									mDown = new Down(mCurrentTask);
									showPhaseDescs();
							}
					}else{
							showPhaseDescs();
					}
				}
			}
		});


	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		// Topic and achieved-task rows share one branch and open details.news_url, but only when
		// news_count is positive.
		case R.id.ll_topic_container:
		case R.id.ll_achieved_task:
			if(details.news_count>0){
			 Intent intent = new Intent(this, WebviewActivity.class);
             intent.putExtra("url", details.news_url);
             startActivity(intent);
			}
			break;
		case R.id.ll_gift_container:
			if(details.gift_count>0){
			 Intent intent = new Intent(this, WebviewActivity.class);
             intent.putExtra("url", details.gift_url);
             startActivity(intent);
			}
			break;
		case R.id.btn_info_back:
			finish();
			break;
		case R.id.meng_download_framelayout:
			// The tap is handled before the stats event is recorded.
			clickAction();
			StatsUtil.onEvent("下载");
			break;
		case R.id.tv_summary_show_all:
			// Every tap first allows up to 10 lines with an end ellipsis. If the label read "收起",
			// the summary is then fixed at 3 lines and the label goes back to "全文". Otherwise only
			// the label changes, leaving the text expanded.
			tv_summary.setSingleLine(false);
			tv_summary.setMaxLines(10);
			tv_summary.setEllipsize(TextUtils.TruncateAt.END);
	    	if(tv_summary_show_all.getText().toString().equals("收起")) {
	    		tv_summary.setLines(3);
	    		tv_summary_show_all.setText("全文");
	    	} else {
	    		tv_summary_show_all.setText("收起");
	    	}
	    	break;
	    default:
	    	break;
		}
	}

	/**
	 * 任务信息页下载按钮点击事件
	 */
	public void clickAction() {
		 
		long SDCardFreesize = ApkUtils.getApkStorage().getFreesize();
		if (mCurrentTask.getApkSize() > SDCardFreesize) {
			            sizeTooLow();
		} else {	
			int status = DatabaseManager.getInstance(this).getDownloadStatus(mDown.getLink());
			// An installed app opens only if one of the task's install records carries this
			// device's IMEI. Otherwise the "can't do task" dialog explains why it did not open.
			if(ApkUtils.isAppInstalled(this, mDown.getPackagename())) {
				List<InstallInfo> listInstallInfo = mCurrentTask.getInstallInfos();
				if (listInstallInfo != null && listInstallInfo.size() >= 0 && isCanDoTask(listInstallInfo)){
					StringUtils.openApp(GameDetailsActivity.this,mDown);
				}else {
					showCanNotDoTaskDialogView();
				}
			}else if(status==516){
				// Status 516 tells TaskManager that installation has begun before opening the
				// downloaded file.
				TaskManager.instance.startInstall(mDown.getId());
				ApkUtils.openDownloadedFile(GameDetailsActivity.this,mDown,mDownloadManager);
			 }else {
			 if(NetworkMonitor.getInstance().getNetType() == NetType.NO_NET) {
				    showNoNetDialogView();
			 }else {     
				 if((status==517)||(status==515))
						{
						//更新
						if(NetworkMonitor.getInstance().getNetType() == NetType.MOBILE_NET) {
							    showMobileNetDialogView(true,mDown, getCallback(GameDetailsActivity.this));
						}else {
							    mDownloadManager.resume(this, mDown, getCallback(GameDetailsActivity.this));
						} 
						}else if(status==514){
							//继续
							mDownloadManager.resume(this, mDown, getCallback(this));
							
						}else if ((status==513)||(status==512)){
							//下载
						if (NetworkMonitor.getInstance().getNetType() == NetType.MOBILE_NET) {
							showMobileNetDialogView(false,mDown,
									getCallback(this));
						} else {
							mDownloadManager.startDownload(this, mDown,
									getCallback(this));
						}
					}
						
			 	}
			}
		}
	}
	/**
	 * 下载管理回调函数
	 * @param context
	 */
	public DownloadListener2 getCallback(Context context) {
		// DownloadManager2's events, each drawn as the download state it stands for.
		return new DownloadListener2() {
			@Override
			public void onStart(String url) {
				// Starting shows the stop icon and resets the bar to 0 while keeping the current
				// text.
				setCallbackAttribute(R.drawable.ic_mission_status_stop,-1,0);
			}
			@Override
			public void onResume(String url) {
				// An icon value of 0 keeps whatever icon is showing, so only the text changes on
				// resume.
				setCallbackAttribute(0,R.string.downloadcontinue,-1);
			}
			@Override
			public void onComplete(String url) {
				// Any negative value hides the icon. The bar keeps its last position while the
				// text changes to the install/launch string.
				setCallbackAttribute(-2,R.string.download_install_launch,-1);
			}
			@Override
			public void onPause(String url) {
				setCallbackAttribute(R.drawable.ic_mission_status_go,R.string.downloadcontinue,-1);
			}
			@Override
			public void onQueued(String url, int state) {
				setCallbackAttribute(R.drawable.ic_mission_status_stop,R.string.downloadwaiting,-1);
			}
			@Override
			public void onStop(String url) {
				setCallbackAttribute(R.drawable.ic_mission_status_go,R.string.downloadexception,-1);
			}
			@Override
			public void onProgress(String url, int progress) {
				// Only this page's download updates mProgress, so other downloads don't leak into
				// this button. showDownButton prefers mProgress over the database value when it is
				// non-zero.
				if (url != null && url.equals(mDown.getLink())) {
					mProgress = progress;
					setCallbackAttribute(0, -1, progress);
				}
			}
		};
	}
	
    /**
     * An installed app, or a package found in ApkUtils.apkInfos, wins over the database status.
     * Both draw as 516 at 100, with the launch text or the pause text respectively. Otherwise the
     * saved status picks the look. For 514 and 515 a callback progress takes priority: with 40
     * saved and mProgress 65, the bar shows 65; before any callback, it shows 40. Status 512
     * updates only when the APK size is positive. Unknown codes leave the button as it is.
     */
    public void showDownButton() {
		int taskStatus = mDBHelper.getDownloadStatus(mCurrentTask.getLink());
		int progress = mDBHelper.getDownloadProgress(mCurrentTask.getLink());
     	Down down = ApkUtils.apkInfos.get(mCurrentTask.getApkPackage());
		if(ApkUtils.isAppInstalled(this, mCurrentTask.getApkPackage())){
			setDownButtonAttribute(516, 100,
					       getText(R.string.download_install_launch));	
		}else if(down!=null){
			setDownButtonAttribute(516, 100,
					getText(R.string.downpause));
		}
		else{
		switch (taskStatus) {
		case 512:
			if((mCurrentTask.getApkSize())>0){
			setDownButtonAttribute(taskStatus, 100,
					getApkSizeToString(mCurrentTask.getApkSize()));
			}
			break;
		case 513:
		setDownButtonAttribute(taskStatus, progress,
					getText(R.string.downloadcontinue));
			break;
		case 514:
			int download_progress = 0;
			if (mProgress != 0) {
				download_progress = mProgress;
			} else {
				download_progress = progress;
			}
			setDownButtonAttribute(taskStatus, download_progress,
					getText(R.string.downloadcontinue));
			break;
		case 515:
			int download_update_progress = 0;
			if (mProgress != 0) {
				download_update_progress = mProgress;
			} else {
				download_update_progress = progress;
			}
			setDownButtonAttribute(taskStatus, download_update_progress,
					getText(R.string.downloadcontinue));
			break;
		case 516:
			setDownButtonAttribute(taskStatus, 100,
					getText(R.string.downpause));
			break;
		case 517:
			setDownButtonAttribute(taskStatus, progress,
					getText(R.string.downloadcontinue));
			break;
		case 519:
			setDownButtonAttribute(taskStatus, 100,
					getText(R.string.downloadwaiting));
			break;
		default:
			break;
		} 
		}
		
	}
    /**
	 * 显示阶段信息
	 */
	public void showPhaseDescs() {
		
		// Phase 0 is skipped. Rows are built for indexes 1 to size−1 and labelled with that same
		// index, so 4 phases give steps 1 to 3. With one phase or fewer the method returns early
		// and any existing rows stay. Gift type 1 shows days; every other type shows the score.
		if (mCurrentTask.getPhaseDescs().size()>1) {
			mStep.removeAllViews();
			for (int i = 1; i < mCurrentTask.getPhaseDescs().size(); i++) {
				final int phaseIndex = i;
				final PhaseDesc phaseDesc = (PhaseDesc) mCurrentTask.getPhaseDescs().get(i);
				View root = View.inflate(this, R.layout.phase_desc_item, null);
				TextView  amount = (TextView) root
						.findViewById(R.id.phase_amount);
				TextView  describe = (TextView) root
						.findViewById(R.id.tv_desc);
				TextView  earn= (TextView) root.findViewById(R.id.phase_earn);
				final ProgressBar progressBar = (ProgressBar) root
						.findViewById(R.id.mission_progress_bar);
				final TextView condition = (TextView) root
						.findViewById(R.id.mission_phase_condition);
			
				amount.setText("第"+phaseIndex+"步");
				describe.setText(phaseDesc.getDesc());
				if (phaseDesc.getGiftType() == 1) {
					earn.setText("+" + phaseDesc.getDays() + "天");
				} else {
					earn.setText("+" + phaseDesc.getScore());
				}
				
				Log.e("phase", "phaseDesc.getStatus = " + phaseDesc.getStatus());
				switch (phaseDesc.getStatus()) {
				case 0:
					condition.setTag("应用详情-去完成");
					// Progress is the larger of the server's time and the runtime summed in the
					// local timing table, divided by the phase time. For example, 30 and 45
					// against 60 give 75, so the button reads "去完成". If the phase time is 0, a
					// positive time gives Infinity, which counts as done, while 0/0 gives NaN,
					// which does not and shows 0.
					int  costTime =  phaseDesc.getProgress();
					int allTime =  phaseDesc.getTime();
					int recordTime = DaoManager.getTimingInfoDao().sumRuntimeForPhase(mTaskId, phaseIndex);
					float percentage;
					if(costTime>=recordTime)
					{
					percentage  = (float)costTime/allTime*100;
					}else{
					percentage = (float)recordTime/allTime*100;	
					}
					// At 100 or more the phase is treated as done and waiting to be sent. The
					// button then shows "发送中", cannot be clicked, and a message with phaseIndex in
					// arg1 is posted.
					if(percentage>=100)
					{
						setPhaseButtonAttribute(condition, progressBar,"发送中",false,(int)percentage,R.drawable.selector_mission_li_phase_doing);
						 mHandler.obtainMessage(UPLOAD_APPTASK_TIMINGINFO, phaseIndex, 0).sendToTarget();
					}else{
				 	setPhaseButtonAttribute(condition, progressBar,"去完成",true,(int)percentage,R.drawable.selector_mission_li_phase_doing);
					}
					
					// Tapping an unfinished phase does the same as tapping the download button.
					condition.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(final View view) {
							  clickAction();
						}
					});
					break;
				// Status 1 opens the reward dialog with this phase's days and score. Status 2 is
				// drawn as received and disabled. Status 3 is drawn as a disabled "去完成" at 0 with
				// the done background. Other statuses leave the button as inflated.
				case 1:
					condition.setTag("应用详情-领取奖励");
					setPhaseButtonAttribute(condition, progressBar,
							"领取", true, 100,R.drawable.selector_mission_li_phase_doing);
					condition.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View view) {
							createGetRewardDialog(phaseDesc.getDays(), phaseDesc.getScore(), phaseIndex, condition, progressBar);
						}
					});
					break;
				case 2:
					setPhaseButtonAttribute(condition, progressBar,
							"已领取", false, 100, R.drawable.selector_mission_li_phase_done);
					break;
				case 3:
					setPhaseButtonAttribute(condition, progressBar,
							"去完成", false, 0, R.drawable.selector_mission_li_phase_done);
					break;
				default:
					break;
				}
				// The last row hides its divider so the list ends without a trailing line.
				if (i == mCurrentTask.getPhaseDescs().size() - 1) {
					View divider = root.findViewById(R.id.phase_divider);
					divider.setVisibility(View.GONE);
				}
				// Rows are added in phase order, after any old rows were removed above, so the
				// list matches the task's current phases.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				this.mStep.addView(root, lp);
		    }
		}
	}
	
	private boolean isCanDoTask(List<InstallInfo> listInstallInfo)
	{
		// Returns true at the first record whose IMEI matches this device's IMEI, ignoring case.
		// An empty list returns false.
		boolean isCanDoTask = false;
		for (InstallInfo installInfo : listInstallInfo) {
			//当前用户已验证
			if (DeviceUtil.getImei().equalsIgnoreCase(installInfo.getImei())){
				isCanDoTask = true;
				break;
				}
		}
		return isCanDoTask;
	}

}
