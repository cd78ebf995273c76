/*
 * Background thread with its own Looper that holds two NetWorkHandler instances, one normal and
 * one Dafeng, plus a Timer that fires ConnectorTimerTask every five seconds. run builds both
 * handlers on this thread, picks the mode from the current SSID, starts the timer and then loops.
 * interrupt cancels the timer and quits the looper.
 */
package io.cynoto.ui.activity.netconnector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.AppUtil;
import io.cynoto.net.check.NetworkMonitor;

import java.util.Timer;

class NetConnectorThread extends Thread{
	private static String TAG = "ConnectorBackgroundThread";
	private boolean dafengMode, normalMode;
	HomeActivity activity;
	private NetWorkHandler normalHandler;
	private NetWorkHandler dafengHandler;
	//定时线程
	private Timer timer;
	//主界面对象
	WlanLayout wlanLayout;
	
	public NetConnectorThread(HomeActivity activity, WlanLayout wlanLayout) {
		this.activity = activity;
		this.wlanLayout = wlanLayout;
	}

	/**
	 * Callers need a current handler: before run has selected a mode, getCurrentHandler returns
	 * null. The result and delay values fill arg1 and arg2.
	 */
	final void sendMessage(int type, int result, int delay) {
		NetWorkHandler localHandler = getCurrentHandler();
		Message localMessage = localHandler.obtainMessage(type, result, delay);
		localMessage.sendToTarget();
	}

	private void selectMode() {
		String ssid = AppUtil.getDafengSsid();
		String currentWifiName = NetworkMonitor.getInstance().getSsid();
		// Dafeng mode needs a configured SSID and a non-empty current network name that contains
		// it; every other case falls back to normal mode.
		boolean isDafengMode = (ssid != null) && !TextUtils.isEmpty(currentWifiName) && currentWifiName.contains(ssid);
		if (isDafengMode) {
			setDafengMode();
		} else {
			setNormalMode();
		}
	}
	
	public void setNormalMode() {
		normalMode = true;
		dafengMode = false;
	}

	public void setDafengMode() {
		dafengMode = true;
		normalMode = false;
	}

	public NetWorkHandler getCurrentHandler() {
		// Returns null until a mode is chosen; the setters always change both flags together, so
		// at most one is true.
		return dafengMode ? dafengHandler : (normalMode ? normalHandler : null);
	}

	public Handler getNormalHandler() {
		return normalHandler;
	}

	public Handler getDafengHandler() {
		return dafengHandler;
	}

	@Override
	public void interrupt() {
		super.interrupt();
		if (timer != null) {
			timer.cancel();
		}
		if (normalHandler != null) {
			// Quitting the looper of the normal handler ends the Looper.loop call in run; the
			// timer is cancelled first.
			normalHandler.getLooper().quit();
		}
	}

	/**
	 * 线程运行的主方法
	 */
	@Override
	public void run() {
		Looper.prepare();
		normalHandler = new NormalNetWorkHandler(activity, wlanLayout);
		dafengHandler = new DafengNetWorkHandler(activity, wlanLayout);
		selectMode();
		timer = new Timer();
		// The first tick runs immediately, then one runs every 5000 ms on the Timer's own thread.
		timer.schedule(new ConnectorTimerTask(this), 0L, 5000L);
		Looper.loop();
	}
}
