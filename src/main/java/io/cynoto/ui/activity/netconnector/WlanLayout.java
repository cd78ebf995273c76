/*
 * Hosts the Wi-Fi connection panel inside a HomeActivity and swaps between a connect view and a
 * success view according to a status code. Status changes, progress labels and dialog requests
 * arrive through mHandler and are dispatched by handleMsg. Connection work is posted to a
 * NetConnectorThread that is started in the constructor; the handler it uses is chosen by
 * mCurrentWifi (normal or dafeng mode). setFragment must run before any message touches the views,
 * because it inflates them, builds the charge dialogs and stores the fragment that every refresh
 * calls back into. Error and picker dialogs are collected in mNetWorkDialogs so that reaching the
 * connected state can dismiss them all.
 */
package io.cynoto.ui.activity.netconnector;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.ApInfo;
import io.cynoto.bean.NetInfo;
import io.cynoto.bean.PushMessage;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.message.ServiceCommand;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.fragment.CynoToFragment;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.NetConnectView;
import io.cynoto.ui.view.NetSuccessView;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.WifiHelper;
import io.cynoto.net.check.WifiTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络连接的layout
 */
@SuppressLint("HandlerLeak")
public class WlanLayout extends LinearLayout {

	/**
	 * Holds one of the STATUS_* codes, or 0 before the first status and after SUPER_RESET;
	 * initView compares against it to decide whether a full refresh is needed.
	 */
	public int currentStatus;// 记录当前状态

	HomeActivity mActivity;

	WifiHelper mWifiController;

	List<WifiTask> freeWifiList;

	private NetSuccessView mNetSuccessView;

	NetConnectView mNetConnectView;

	private CynoToFragment mWifiFragment;

	private NetInfo mNetInfo;

	/**
	 * the status of the layout.
	 */
	public static final int STATUS_WIFI_DISABLE = 100;
	public static final int STATUS_NO_WIFI_PERMISSION = 101;
	public static final int STATUS_NO_FREEWIFI = 102;
	public static final int STATUS_NO_TIME = 103;
	public static final int STATUS_NO_TIME_ENABLE_CHARGE = 104;
	public static final int STATUS_NO_TIME_DISABLE_CHARGE = 105;
	public static final int STATUS_ONEKEY_TO_NET = 106;
	public static final int STATUS_NET_CONNECTING = 107;
	public static final int STATUS_NET_CONNECTED = 108;
	public static final int STATUS_NET_NON_CYNOTO_CONNECTED = 109;// 连上的非本应用网络
	/**
	 * The three WIFI_* values select the background handler in
	 * sendMessageToBackgroundThreadDelayed; under WIFI_DEFAULT messages are not delivered at all.
	 */
	private static final int WIFI_DEFAULT = 0;
	private static final int WIFI_DAFENG = 1;
	private static final int WIFI_NORMAL = 2;

	public static final int SHOW_POP = 1001;
	public static final int SHOW_DIALOG = 1002;
	public static final int SHOW_NETWORK_PICK_DIALOG = 1003;
	public static final int REFRESH_STATUS = 1004;
	public static final int REFRESH_PROGRESS = 1005;
	public static final int REFRESH_NETPREVILEGE = 1006;
	public static final int REFRESH_MSGCOUNT = 1007;
	public static final int SHOW_NETWORK_ERROR_DIALOG = 1008;
	public static final int WINDOW_FOCUS_CHANGED = 1009;
	public static final int SHOW_NETWORK_AUTH_FAILED = 1010;
	public static final int SUPER_RESET = 0;

	public static final String WLAN_FORBID = "您禁用了\n本应用的\nWLAN权限";
	/**
	 * Left non-final so the static block can replace these brand-bearing labels.
	 */
	public static String NON_CYNOTO_CONNECTED = "非Linkora\n网络";
	public static String NO_CYNOTO = "周围没有\nLinkora网络";
	public static final String CONNECT_WLAN = "点我上网";
	public static final String OPENNING_WLAN = "WLAN开启中";
	public static final String TIME_REMAIN = "剩余时间\n";
	public static final String OPEN_WLAN = "打开WLAN";

	public static String TIME_OUT = "Linkora上网\n时间已用完";
	public static String HAVE_CYNOTO = "周围有\nLinkora网络";

	public static final String WLAN_SUCCESS = "\n上网成功";

	private int mCurrentWifi = WIFI_DEFAULT;
	/** 用于存放所有弹窗 */
	private List<AlertDialog> mNetWorkDialogs = new ArrayList<AlertDialog>();

	static {
		// Alternate-brand builds swap the four brand-bearing labels once, at class load, before
		// any instance reads them.
		if (AppUtil.isAlternateBrand()) {
			TIME_OUT = "星桥上网\n时间已用完";
			NON_CYNOTO_CONNECTED = "非星桥\n网络";
			NO_CYNOTO = "周围没有\n星桥网络";
			HAVE_CYNOTO = "周围有\n星桥网络";
		}
	}

	private NetConnectorThread mBackgroundThread;

	HashMap<String, String> paramMap;

	/** 上次旋转角度 */
	float oldDegree = 0.0f;

	/** 上次纵坐标 */
	float oldFromY = 1.0f;

	/** 上次横坐标 */
	float oldFromX = 0.0f;
	/** 当前的缩放率 */
	float currentRate = 1.0f;

	private CustomDialog mEnableChargeDialog = null;
	private CustomDialog mDisableChargeDialog = null;

	/** 前台开关WiFi */
	static boolean isNeedCheckWifiStatus = false;
	/**
	 * Set elsewhere when the user asks to open Wi-Fi; WINDOW_FOCUS_CHANGED in handleMsg turns it
	 * into isNeedCheckWifiStatus.
	 */
	static boolean isOpenWifiClick = false;

	BaseListener clickListener = new WlanClickListener(this);

	public Handler mHandler = new WlanHandler(this);

	boolean isProgressRotate = false;

	public WlanLayout(Context context) {
		this(context, null);
	}

	public WlanLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Precondition: the layout must be created with a HomeActivity context, otherwise this
		// cast throws ClassCastException.
		mActivity = (HomeActivity) context;
		// The background thread is started as soon as the view exists, so its handlers are
		// available by the time setFragment or handleMsg posts to them.
		mBackgroundThread = new NetConnectorThread(mActivity, this);
		mBackgroundThread.start();
	}

	/**
	 * hide all NetWorkDialogs
	 */
	private void doHideAllNetWorkDialogs() {
		// Dismisses every dialog recorded by the three error and picker dialog methods;
		// refreshView calls this on reaching STATUS_NET_CONNECTED.
		for (AlertDialog dialog : mNetWorkDialogs) {
			dialog.dismiss();
		}
	}

	/**
	 * 兑换一天的时长
	 */
	final void exchangeOneDayTime() {
		Log.e("exchangeOneDayTime", "exchangeOneDayTime");
		// Requests one day of time from the auto-exchange API; ExchangeResultCallback handles the
		// answer on the UI thread.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("day", "1");
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_AUTO_EXCHANGE,
				paramMap, new ExchangeResultCallback(this));
	}

	/**
	 * 获取布局的view
	 */
	private View getView() {
		View view = View.inflate(mActivity, R.layout.layout_wlan, null);

		mNetConnectView = (NetConnectView) view.findViewById(R.id.net_connect_view);
		mNetSuccessView = (NetSuccessView) view.findViewById(R.id.net_success_view);
		// The success view is refreshed once on inflation so it does not show stale data before
		// the first connected status.
		mNetSuccessView.updateState();
		mNetConnectView.setClickListener(clickListener);
		return view;
	}

	/**
	 * 初始化禁用充值Dialog
	 */
	private void initDisableChareDialog() {
		// Built once in setFragment and reused; refreshView shows it for
		// STATUS_NO_TIME_DISABLE_CHARGE only when it is not already visible.
		mDisableChargeDialog = new CustomDialogBuilder(mActivity)
				.setTitle(R.string.charge_disable_title).setMessage(R.string.charge_disable_message)
				.setPositiveButton(R.string.charge_disable_task,
						new TaskListListener(this))
				.setNegativeButton(R.string.charge_disable_buy,
						new ChargeWebListener(this))
				.setNeutralButton(R.string.charge_disable_close,
						new NoopDialogListener(this))
				.setNeutralVisible(true).create();
	}

	/**
	 * 初始化可用充值Dialog
	 */
	private void initEnableChargeDialog() {

		// The message text is formatted with the masked phone number at creation time, so a later
		// change of number is not reflected until setFragment runs again.
		mEnableChargeDialog = new CustomDialogBuilder(mActivity)
				.setTitle(R.string.charge_enable_title)
				.setMessage(
						String.format(
								getResources().getString(
										R.string.charge_enable_message),
								AppUtil.getMaskedPhone()))
				.setPositiveButton(R.string.charge_enable_ok,
						new ExchangeDayListener(this))
				.setNegativeButton(R.string.charge_enable_close,
						new CloseDialogListener(this))
				.setCheckBoxText((String) mActivity.getText(R.string.charge_enable_auto))
				.setCheckBoxVisible(true)
				.create();
	}

	/**
	 * 一键上网
	 */
	final void oneKeyToNet() {
		// 判断当前的WiFi基站
		String preferredSsid = AppUtil.getPreferredSsid();
		// Chooses the mode from the current SSID: a missing preferred SSID, an empty current SSID
		// or an SSID that does not contain the preferred one leads to the normal path; otherwise
		// the dafeng path is taken.
		if (preferredSsid == null
				|| TextUtils.isEmpty(NetworkMonitor.getInstance().getSsid())
				|| !NetworkMonitor.getInstance().getSsid().contains(preferredSsid)) {
			if (NetworkMonitor.getInstance().isCynoTo()) {
				LogUtils2.logError("mCurrentWifi = WIFI_NORMAL");
				mCurrentWifi = WIFI_NORMAL;
				Message message = new Message();
				message.what = NetWorkHandler.TYPE_CONNECT_TO_NET;
				// The connect request is posted 1500 ms later to the normal handler, and
				// ConnParams starts counting at the same time.
				sendMessageToBackgroundThreadDelayed(message, 1500);
				ConnParams.getInstance().startToCount();

			} else {
				// With no SSID, or the platform's unknown-SSID placeholder, there is nothing to
				// authenticate against, so the system Wi-Fi picker is opened instead of posting to
				// the background thread.
				if (TextUtils.isEmpty(NetworkMonitor.getInstance().getSsid())
						|| NetworkMonitor.getInstance()
								.getSsid()
								.equals(mActivity.getResources().getString(
										R.string.wifi_unknown_ssid))) {
					/** 如果处在没有网络的状态，直接跳转到wifi 选择界面。 */
					Intent intent = new Intent(
							"android.net.wifi.PICK_WIFI_NETWORK");
					intent.putExtra("extra_prefs_show_button_bar", true);
					intent.putExtra("wifi_enable_next_on_connect", true);
					mActivity.startActivity(intent);
				} else {
					mCurrentWifi = WIFI_NORMAL;
					Message message = new Message();
					message.what = NetWorkHandler.TYPE_CONNECT_TO_NET;
					sendMessageToBackgroundThreadDelayed(message, 1500);
					ConnParams.getInstance().startToCount();
				}
			}
		} else {
			mCurrentWifi = WIFI_DAFENG;
			// In dafeng mode a tap only goes through when ConnParams admits it; otherwise the tap
			// is ignored and nothing is posted.
			if (ConnParams.getInstance().isAdmitClick()) {
				ConnParams.getInstance().startToCount();
				Message message = new Message();
				message.what = NetWorkHandler.TYPE_CONNECT_TO_NET;
				sendMessageToBackgroundThreadDelayed(message, 1500);
			}
		}
	}

	/**
	 * 准备进行网络切换
	 */
	private void prepareChangeWifi() {
		String preferredSsid = AppUtil.getPreferredSsid();
		// Same SSID test as oneKeyToNet, but the background thread's mode is switched before
		// TYPE_MSG_CHANGE_WIFI is sent so the right handler receives it.
		if (preferredSsid == null
				|| !NetworkMonitor.getInstance().getSsid().contains(preferredSsid)) {
			if (NetworkMonitor.getInstance().isCynoTo()) {
				mCurrentWifi = WIFI_NORMAL;
				mBackgroundThread.setNormalMode();
			} else {
				// Neither the preferred nor a recognised network: the mode is reset and no change
				// message is sent.
				mCurrentWifi = WIFI_DEFAULT;
				return;
			}
		} else {
			mCurrentWifi = WIFI_DAFENG;
			mBackgroundThread.setDafengMode();
		}
		Message message = new Message();
		message.what = NetWorkHandler.TYPE_MSG_CHANGE_WIFI;
		sendMessageToBackgroundThread(message);
	}

	private void refreshWifiState() {
		mWifiFragment.onRefreshWifiStatus();
	}

	final void sendMessageToBackgroundThread(Message message) {
		sendMessageToBackgroundThreadDelayed(message, 0);
	}

	/**
	 * The delay is passed straight to sendMessageDelayed, which counts milliseconds, so 1500 means
	 * 1.5 seconds; under WIFI_DEFAULT the message is not sent.
	 */
	private void sendMessageToBackgroundThreadDelayed(Message message,
			int seconds) {

		if (mCurrentWifi == WIFI_NORMAL) {
			LogUtils2.logError("mCurrentWifi: " + mCurrentWifi);
			mBackgroundThread.getNormalHandler().sendMessageDelayed(message,
					seconds);
		} else if (mCurrentWifi == WIFI_DAFENG) {
			LogUtils2.logError("mCurrentWifi: " + mCurrentWifi);
			mBackgroundThread.getDafengHandler().sendMessageDelayed(message,
					seconds);
		}
	}

	private void showDialog(String msg) {
		// Wraps the text in a PushMessage with one confirm button and an empty button type, and
		// lets the activity display it.
		PushMessage message = new PushMessage();
		message.setTitle("提示");
		message.setDetail(msg);
		PushMessage.Button btn = new PushMessage.Button();
		btn.setType("");
		btn.setText("确定");
		message.getButtons().add(btn);
		mActivity.showMsgDialog(message);
	}

	private void showNetConnectView() {
		mNetConnectView.setVisibility(View.VISIBLE);
		mNetSuccessView.setVisibility(View.INVISIBLE);
	}

	private void showNetSuccessView() {
		mNetConnectView.setVisibility(View.INVISIBLE);
		mNetSuccessView.setVisibility(View.VISIBLE);
		mNetSuccessView.updateState();
	}

	/**
	 * Show NetWork Error Dialog for an error code
	 * 
	 * @param msgId
	 *            error code
	 */
	private void showNetWorkErrorDialog(Integer msgId) {
		// The retry and change-Wi-Fi buttons are fixed; only the message depends on the error
		// code, and an unlisted code leaves it empty.
		String title = mActivity.getResText(R.string.net_auth_failed_title);
		String message = "";
		String positiveBtnTxt = mActivity.getResText(R.string.net_dialog_retry);
		String negativeBtnTxt = mActivity.getResText(R.string.net_dialog_change_wifi);

		switch (msgId) {
		case NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_GET_GATE:
			message = mActivity.getResText(R.string.net_auth_failed_get_gate);
			break;
		case NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_CERTIFY_GATE:
			message = mActivity.getResText(R.string.net_auth_failed_certify_gate);
			break;
		case NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_CERTIFY_DOG:
			message = mActivity.getResText(R.string.net_auth_failed_certify_dog);
			break;
		case NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE:
			message = mActivity.getResText(R.string.net_auth_failed_privilege);
			break;

		default:
			break;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
				.setTitle(title).setMessage(message);
		builder.setPositiveButton(positiveBtnTxt, new WlanScanListener(this));
		builder.setNegativeButton(negativeBtnTxt, new WifiPickerListener2(this));
		// If showing fails the exception is only printed and the dialog is not added to
		// mNetWorkDialogs.
		try {
			AlertDialog alertDialog = builder.show();
			mNetWorkDialogs.add(alertDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Show NetWork Error Dialog
	 * 
	 * @param title
	 *            dialog title
	 */
    private synchronized void showNetWorkErrorDialog(String title) {
        String message = "";
        String positiveBtnTxt = mActivity.getResText(R.string.pick_wifi_ok);
        String negativeBtnTxt = mActivity.getResText(R.string.net_dialog_cancel);
        // AppState's mode counts consecutive connect failures: from 0, three failures raise it to
        // 1, 2 and 3 with a retry dialog; the fourth, seeing 3, resets it to 0 and shows the help
        // dialog with a call-service button.
        if (title.equals(mActivity.getResText(R.string.net_connect_failed_title))) {
            if (AppState.getMode() < 3) {
                AppState.setMode(AppState.getMode() + 1);
                message = mActivity.getResText(R.string.net_connect_failed_message);
                positiveBtnTxt = mActivity.getResText(R.string.net_dialog_retry);
                negativeBtnTxt = mActivity.getResText(R.string.net_dialog_change_wifi);
            } else {
                AppState.setMode(0);
                title = mActivity.getResText(R.string.net_help_title);
                message = "一直上不了网别着急，可以拨打客服电话寻求帮助哦！";
                positiveBtnTxt = mActivity.getResText(R.string.net_dialog_cancel);
                negativeBtnTxt = mActivity.getResText(R.string.net_call_service);
            }
        } else if (title.equals(mActivity.getResText(R.string.net_telecom_failed_title))) {
            message = mActivity.getResText(R.string.net_telecom_failed_message);
            positiveBtnTxt = mActivity.getResText(R.string.net_telecom_retry);
            negativeBtnTxt = mActivity.getResText(R.string.net_telecom_change_wifi);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(title).setMessage(
                message);
        List<WifiTask> wifiList = mWifiController.getAvailableList();
        // Mode 0 means the help dialog (or a non-failure title while the counter is 0), whose
        // negative button dials the phone.
        if (AppState.getMode() == 0) {
            builder.setPositiveButton(positiveBtnTxt, new DismissListener(this));
            builder.setNegativeButton(negativeBtnTxt, new DialPhoneListener(this));
        } else {
            // With candidate networks the user can retry or pick one; with an empty or null list
            // only a settings button is offered, using the negative label on a neutral button.
            if (wifiList != null && wifiList.size() > 0) {
                builder.setPositiveButton(positiveBtnTxt, new SendBackgroundMessageListener(this));
                builder.setNegativeButton(negativeBtnTxt, new WifiPickerListener(this));
            } else {
                builder.setNeutralButton(negativeBtnTxt, new OpenWifiSettingsListener(this));
            }
        }
        try {
            AlertDialog alertDialog = builder.show();
            mNetWorkDialogs.add(alertDialog);
        } catch (Exception e) {
            LogUtils2.logErrorFoos("WlanLayout showNetWorkErrorDialog e = " + e.toString());
        }
    }

	/**
	 * Show PickWifi Dialog
	 * 
	 * @param messageResId
	 *            message resource id
	 */
	private void showPickWifiDialog(int messageResId) {
		// Confirming goes to PickWifiListener and cancelling just dismisses; the dialog is tracked
		// so a later connected state closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getResText(R.string.pick_wifi_title))
				.setMessage(mActivity.getResText(messageResId))
				.setPositiveButton(mActivity.getResText(R.string.pick_wifi_ok),
						new PickWifiListener(this))
				.setNegativeButton(mActivity.getResText(R.string.net_dialog_cancel),
						new DismissDialogListener(this));
		try {
			AlertDialog alertDialog = builder.show();
			mNetWorkDialogs.add(alertDialog);
		} catch (Exception e) {
			LogUtils2.logErrorFoos("WlanLayout showPickWifiDialog e = "
					+ e.toString());
		}
	}

	/**
	 * Unlike oneKeyToNet and prepareChangeWifi, this never yields WIFI_DEFAULT, so background
	 * messages are always delivered after setFragment.
	 */
	private void updateCurrentWifi() {
		String preferredSsid = AppUtil.getPreferredSsid();
		String currentSsid = NetworkMonitor.getInstance().getSsid();

		if (preferredSsid == null || TextUtils.isEmpty(currentSsid)
				|| !currentSsid.contains(preferredSsid)) {
			mCurrentWifi = WIFI_NORMAL;
		} else {
			mCurrentWifi = WIFI_DAFENG;
		}
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public void handleMsg(Message msg) {
		// Called with messages from mHandler; status codes arrive boxed in msg.obj, progress as a
		// PROGRESS value and error dialogs as a title string or error code.
		switch (msg.what) {
		case SHOW_DIALOG: {
			showDialog((String) msg.obj);
			break;
		}
		case SHOW_NETWORK_PICK_DIALOG: {
			initView(WlanLayout.STATUS_ONEKEY_TO_NET);
			showNetWorkErrorDialog(mActivity
					.getResText(R.string.net_connect_failed_title));
			break;
		}
		case REFRESH_STATUS: {
			initView((Integer) msg.obj);
			break;
		}
		case REFRESH_PROGRESS: {
			// Progress labels are ignored unless the layout is still connecting, so a late update
			// cannot overwrite the connected or idle label.
			if (currentStatus == STATUS_NET_CONNECTING) {
				PROGRESS progress = (PROGRESS) msg.obj;
				setWlanMoon(progress.getAction());
			}
			break;
		}
		case REFRESH_NETPREVILEGE:{
			// The looper recycles msg after dispatch, so a copy is sent on to the background
			// thread instead of the original.
			sendMessageToBackgroundThread(Message.obtain(msg));
			break;
		}
		case SHOW_NETWORK_ERROR_DIALOG: {
			// Error dialogs first reset the panel to the one-key state so the connect view is
			// visible behind the dialog.
			initView(STATUS_ONEKEY_TO_NET);
			showNetWorkErrorDialog((String) msg.obj);
			break;
		}
		case WINDOW_FOCUS_CHANGED:
			if (isOpenWifiClick) {
				isNeedCheckWifiStatus = true;
			}
			break;
		case SHOW_NETWORK_AUTH_FAILED:
			initView(STATUS_ONEKEY_TO_NET);
			showNetWorkErrorDialog((Integer) msg.obj);
			break;
		case SUPER_RESET:{
			initView(0);
			break;
		}
		// The literal 106 is handled as a network change and re-evaluates the mode through
		// prepareChangeWifi.
		case 106:// 网络变化
			Log.e("god", "WlanLayout + Msg.NET_CHANGE");
			prepareChangeWifi();
			break;
		}
	}

	public void initView(int status) {
		// Repeating the current status skips the view switch and only refreshes the fragment's
		// title and Wi-Fi state; for example two REFRESH_STATUS messages carrying 108 run
		// refreshView once.
		if (currentStatus == status) {
			LogUtils2.logError("currentStatus: " + currentStatus + " status: "
					+ status);
			mWifiFragment.updateWlanTitle();
			refreshWifiState();
		} else {
			this.currentStatus = status;
			if (currentStatus == STATUS_NET_CONNECTED) {
				showNetSuccessView();
			}
			refreshView();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Asks the background thread to shut down when the view leaves the window; like every
		// post, it depends on mCurrentWifi selecting a handler.
		Message message = new Message();
		message.what = NetWorkHandler.TYPE_DESTROY_THREAD;
		sendMessageToBackgroundThread(message);
	}

	public void refreshView() {
		Log.e("onekey", "currentStatus = " + currentStatus);
		if (currentStatus == STATUS_NET_CONNECTED) {
			isProgressRotate = false;
			doHideAllNetWorkDialogs();
			showNetSuccessView();
			mNetInfo = AppState.getNetInfo();
			// Remaining time is computed from the user profile only when NetInfo carries no end
			// time and a profile exists.
			if (mNetInfo == null || TextUtils.isEmpty(mNetInfo.getEndTime())) {
				if (AppState.getUserProfile() != null) {
					setRestTime();
				}
			}
			// When NetInfo has an action URI its button description replaces the connected label.
			if (mNetInfo != null && mNetInfo.getItemaction().getUri() != null) {
				setWlanMoon(mNetInfo.getButtonDes());
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cynotoAdmited", true);
			// Tells listeners of CYNOTO_IS_ADMITED that the connection has been admitted.
			AppState.fireEvent(ServiceCommand.CYNOTO_IS_ADMITED, params);
		} else {
			showNetConnectView();
			setWlanMoon(CONNECT_WLAN);
			switch (currentStatus) {
			case STATUS_NO_TIME_ENABLE_CHARGE:
				Log.e("onekey", "STATUS_NO_TIME_ENABLE_CHARGE");
				// Either shows the enable-charge dialog or, when the auto-exchange preference is
				// set, exchanges a day at once; a missing or already-visible dialog or a finishing
				// activity returns early and skips the title refresh below.
				if (mEnableChargeDialog != null
						&& !mEnableChargeDialog.isShowing() && !mActivity.isFinishing() && !mActivity.isFinishing()){
					if (!PrefsStore.getBooleanPref(PrefKey.AUTO_EXCHANGE.getKey())){
						mEnableChargeDialog.show();
					}else {
						exchangeOneDayTime();
					}
				} else {
					return;
				}
				break;
			case STATUS_NO_TIME_DISABLE_CHARGE:
				if (mDisableChargeDialog != null
						&& !mDisableChargeDialog.isShowing() && !mActivity.isFinishing()){
					mDisableChargeDialog.show();
				} else {
					return;
				}
				break;
			default:
				break;
			}
		}
		mWifiFragment.updateWlanTitle();
		refreshWifiState();
	}

	public void setFragment(CynoToFragment mWifiFragment) {
		this.mWifiFragment = mWifiFragment;
		mWifiController = WifiHelper.getInstance();
		// The view must be added before setWlanMoon, because getView is what assigns
		// mNetConnectView.
		addView(
				getView(),
				new LayoutParams(LayoutParams.MATCH_PARENT, (int) mActivity
						.getResources().getDimension(R.dimen.wlan_layout_height)));

		refreshWifiState();
		mWifiFragment.updateWlanTitle();
		setWlanMoon(CONNECT_WLAN);
		initEnableChargeDialog();
		initDisableChareDialog();
		// Sets the initial mode so that messages sent before any tap reach a handler.
		updateCurrentWifi();
	}

	public void setRestTime() {
		// 根据过期时间计算剩余时间
		long restTime = AppState.getUserProfile().getNetEndFull() * 1000L
				- System.currentTimeMillis();
		// An expired end time is clamped to zero so every part comes out zero and the connect
		// label is shown.
		if (restTime < 0)
			restTime = 0L;

		// Worked example: 93,784,000 ms left gives day 1; the remainder 7,384,000 gives hour 2;
		// the remainder 184,000 is not zero, so setTime(1, 2) is called.
		int day = (int) (restTime / (24 * 3600 * 1000L));
		restTime = restTime % (24 * 3600 * 1000L);
		int hour = (int) (restTime / (3600 * 1000L));
		restTime = restTime % (3600 * 1000L);
		int min = (int) (restTime / (60 * 1000L));
		if (restTime == 0) {
			setWlanMoon(WlanLayout.CONNECT_WLAN);
		} else {
			mNetSuccessView.setTime(day, hour);
		}

	}

	public void setWlanMoon(String mWlanTime) {
		// Null or empty text is ignored, so the label keeps its previous value.
		if (!TextUtils.isEmpty(mWlanTime))
			mNetConnectView.setText(mWlanTime);
	}

	/**
	 * Supplies empty repeat and start callbacks so subclasses only implement onAnimationEnd.
	 */
	public abstract class MyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

	/**
	 * 连接网络进度条
	 */
	public enum PROGRESS {
		/**
		 * Each step pairs the label shown during connection with a completion fraction from 0 to
		 * 1; handleMsg uses only the label.
		 */
		UPDATE_APLIST("正在请求\n服务器WiFi列表", 0),
		AUTO_CHOOSE("正在自动选择\n最优WiFi", 0), 
		AUTO_CONNECTING("正在连接AP设备", 0.10f), 
		AUTO_GET_ACCOUNT("正在获取\n上网账号", 0.20f), 
		GET_LOGIN_URL("正在获取\n登陆地址", 0.30f), 
		AUTO_CERTIFY("正在验证\n上网账号", 0.67f),CERTIFY_SUCCESS("验证成功", 1f);

		private String action;

		private float progress;


		private PROGRESS(String action, float progress) {
			this.action = action;
			this.progress = progress;
		}

		public String getAction() {
			return action;
		}

		public float getProgress() {
			return progress;
		}

	}

	public class TimeApInfo extends ApInfo {
		
		private long time;
		
		public TimeApInfo() {
			super();
		}
		
		/**
		 * Copies the AP id, SSID and signal from info and attaches the given time; other ApInfo
		 * fields keep their defaults.
		 */
		public TimeApInfo(ApInfo info, long time) {
			super();
			this.setApid(info.getApid());
			this.setSsid(info.getSsid());
			this.setSignal(info.getSignal());
			this.setTime(time);
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

	}

}
