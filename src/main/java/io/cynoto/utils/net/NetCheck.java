/*
 * Tracks whether the device is offline, on Wi-Fi or on mobile data, and reacts when that network
 * changes. Each checkState call refreshes the cached network identity and flags a change on a new
 * identity or type. A change recomputes the cynoto flag from configured SSID tags, then from the
 * local free-Wi-Fi record, and on Wi-Fi from a background heartbeat probe made through
 * NetClient.getUrlWithNoRedirect. checkState and the probe thread share the fields under the
 * instance monitor, while the getters read them without locking.
 */
package io.cynoto.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import cn.hi.wifi.R;

import io.cynoto.download.DownloadManager;
import io.cynoto.global.Global;
import io.cynoto.persistence.dao.DaoLocator;
import io.cynoto.persistence.dao.FreeWifiUnitDAO;
import io.cynoto.utils.L;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;

public class NetCheck {

	/**
	 * Assigned only when getInstance first creates the singleton, and used by the NO_NET branch of
	 * checkState.
	 */
	private static DownloadManager mDownloadManager;

	private static NetCheck instance = null;

	private NetCheck() {
	}

	/**
	 * Creates the instance lazily, so call it before checkState to make sure mDownloadManager is
	 * set.
	 */
	public static NetCheck getInstance() {
		if (instance == null) {
			instance = new NetCheck();
			mDownloadManager = DownloadManager.getInstance();
		}

		return instance;
	}

	public enum NetState {
		NO_NET, WIFI_NET, MOBILE_NET
	}

	/**
	 * netType is the type found in the current call, and state is the type recorded by the
	 * previous call; comparing them detects a switch of type.
	 */
	NetState netType = NetState.NO_NET;
	NetState state = NetState.NO_NET;
	/**
	 * On mobile, mSSID, mMacId and mBSSID all hold the subtype name, and with no network they hold
	 * resource placeholder strings.
	 */
	private String mSSID;
	private String mMacId;
	private String mBSSID;
	private int rssi;
	private boolean isAdmitNet = false;
	private boolean isCynoto = false;
	/**
	 * Stays true unless the most recent checkState found Wi-Fi.
	 */
	private boolean stopDownload = true;

	public synchronized void checkState(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		// Reset on every call, so a network type that is neither Wi-Fi nor mobile also counts as
		// NO_NET but leaves the identity fields untouched.
		netType = NetState.NO_NET;
		boolean isChange = false;
		// The placeholder identity does not set isChange itself, so going offline is detected only
		// through the type comparison below.
		if (null == activeNetInfo) {
			mSSID = context.getResources().getString(R.string.netcheck_no_net);
			mMacId = context.getResources().getString(
					R.string.mac_id_netcheck_no_net);
			mBSSID = context.getResources().getString(R.string.netcheck_no_net);
			isAdmitNet = false;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = NetState.WIFI_NET;
			if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifiManager.getConnectionInfo();
				// Counts as a new Wi-Fi when the MAC differs from mMacId, or the SSID is non-empty
				// and the BSSID differs from mBSSID; for example, the same MAC on a new access
				// point BSSID is a change, while reconnecting to the same access point is not.
				if (info != null
						&& ((!TextUtils.isEmpty(info.getMacAddress()) && !info
								.getMacAddress().equals(mMacId)) || (!TextUtils
								.isEmpty(info.getSSID()) && !info.getBSSID()
								.equals(mBSSID)))) {
					// Strips the double quotes Android puts around SSIDs.
					mSSID = info.getSSID().replaceAll("\"", "");
					mMacId = info.getMacAddress();
					mBSSID = info.getBSSID();
					isChange = true;
				}
				// Refreshed on every connected Wi-Fi check, even when the identity is unchanged.
				rssi = info.getRssi();
			}

		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			netType = NetState.MOBILE_NET;
			if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
				// The subtype name, such as "LTE", serves as the mobile identity, so a subtype
				// switch counts as a network change.
				if (!activeNetInfo.getSubtypeName().replaceAll("\"", "")
						.equals(mSSID)) {
					isChange = true;
					mSSID = activeNetInfo.getSubtypeName().replaceAll("\"", "");
					mMacId = mSSID;
					mBSSID = mSSID;
					L.e("mobile ssid = " + mSSID);
				}
			}

		}
		// A type switch such as Wi-Fi to mobile counts as a change even when the identity fields
		// match.
		if (netType != state) {
			state = netType;
			isChange = true;
		}
		// An SSID containing the configured dafeng tag adds the extra flag "dafeng", any other
		// SSID clears the flags, and getUA is refreshed on every call either way.
		String dafengWifiTag = Global.getAppConfig().getDafengWifiTag();
		if (!TextUtils.isEmpty(dafengWifiTag)
				&& !TextUtils.isEmpty(getSsid())
				&& getSsid().indexOf(dafengWifiTag) >= 0) {
			Global.userMonitor
					.setExtraFlags(new String[] { "dafeng" });
			Global.userMonitor.getUA(context);
		} else {
			Global.userMonitor.setExtraFlags(null);
			Global.userMonitor.getUA(context);
		}
		// 是否关闭下载管理功能
		if (state == NetState.WIFI_NET) {
			// handleReDownload runs on every Wi-Fi check, not only on a change.
			stopDownload = false;
			DownloadManager.getInstance().handleReDownload();
		} else {
			stopDownload = true;
		}
		if (isChange) {
			// Clears the flag without touching the DAO, because only setCynoto(true) persists.
			setCynoto(false);
			if (Global.getAppConfig() != null
					&& Global.getAppConfig().getWifiTag() != null
					&& Global.getAppConfig().getWifiTag().size() > 0) {
				// Substring match where the first matching tag wins. For example, the tag "hi"
				// matches the SSID "my-cynoto".
				for (String enter : Global.getAppConfig().getWifiTag()) {
					if (!TextUtils.isEmpty(getSsid())
							&& getSsid().indexOf(enter) >= 0) {
						isCynoto = true;
						break;
					}
				}
				// 如果不是Hiwifi就检查一下本地是否有记录
				if (!isCynoto()) {
					// This lookup runs only when the tag list is non-empty; with no tags, isCynoto
					// stays false until the probe says otherwise.
					FreeWifiUnitDAO unitDAO = DaoLocator.getFreeWifiUnitDAO();
					if (unitDAO != null) {
						isCynoto = unitDAO.checkTargetWifiUnitIsCynoTo(
								mSSID, mBSSID);
					}
				}
			}

			// 106: network change message
			if (Global.getBaseActivity() != null) {
				// Sent only when tags or the local record already proved cynoto; otherwise the
				// probe may send it later.
				if (isCynoto)

				{
					Global.getBaseActivity().sendMsg(106);
				}
			}

			switch (state) {
			case WIFI_NET:
				// Cleared until the probe receives a 200 without the portal marker.
				isAdmitNet = false;
				// The captured identity lets a probe that finishes after another network change
				// drop its stale result instead of applying it.
				final String probeSsid = mSSID;
				final String probeBssid = mBSSID;

				// The probe runs after checkState returns and updates isCynoto and isAdmitNet from
				// this worker thread.
				new Thread(new Runnable() {

					@Override
					public void run() {

						String heartBeatUrl = Global.getAppConfig()
								.getHeartUrl();
						HashMap<String, Object> resultMap = null;
						try {
							// Any exception is only printed and leaves resultMap null, so a failed
							// probe changes no flags.
							resultMap = NetClient.getUrlWithNoRedirect(
									heartBeatUrl, null, NetClient.UATYPE_NORMAL);
						} catch (ClientProtocolException e) {

							e.printStackTrace();
						} catch (IOException e) {

							e.printStackTrace();
						} catch (Exception e) {

							e.printStackTrace();
						}

						synchronized (NetCheck.this) {
						if (resultMap != null
								&& resultMap.get("status_code") != null
								&& TextUtils.equals(probeSsid, mSSID)
								&& TextUtils.equals(probeBssid, mBSSID)) {
							// NetClient stores the status as a string, for example "302", so it is
							// parsed back to an int here.
							int status = Integer.parseInt(String
									.valueOf(resultMap.get("status_code")));
							String result = String.valueOf(resultMap
									.get("result"));
							String ua = String.valueOf(resultMap.get("ua"));
							switch (status) {
							case HttpStatus.SC_MOVED_PERMANENTLY:
							case HttpStatus.SC_MOVED_TEMPORARILY:
							case HttpStatus.SC_SEE_OTHER:
							case HttpStatus.SC_TEMPORARY_REDIRECT:
								// A redirect whose body holds the portal marker marks the network
								// as cynoto; a redirect without the marker leaves both flags
								// unchanged, so isAdmitNet stays false.
								if (result != null
										&& result.indexOf("portal.hotspot.example") >= 0) {//是Hiwifi热点
									if (!isCynoto) {//并且在本地没有记录 才发消息 
										// Persists the current identity through the DAO, so later
										// checks find it in the local record.
										setCynoto(true);
										if (Global.getBaseActivity() != null) {
											Log.e("god", "NetCheck + sendMsg + msg.NET_CHANGE");
											Global.getBaseActivity().sendMsg(
													106);
										}
									}
								}

								break;
							case HttpStatus.SC_OK:
								if (result != null && result.indexOf("portal.hotspot.example") >= 0) {
									if (!isCynoto) {
										setCynoto(true);
										if (Global.getBaseActivity() != null) {
											Global.getBaseActivity().sendMsg(
													106);
										}
									}
								} else {
									// A plain 200 without the marker means the network lets
									// traffic through.
									setAdmitNet(true);
								}
								break;
							// Any other status leaves isAdmitNet false.
							default:
								break;
							}

						}
						}

					}
				}).start();

				break;
			case MOBILE_NET:
				// Mobile data counts as admitted without a probe.
				isAdmitNet = true;
				break;
			case NO_NET:
				isAdmitNet = false;
				mDownloadManager.onWifiDisconnected();
				break;
			}

		}

	}

	public NetState getState() {
		return state;
	}

	public String getSsid() {
		return mSSID;
	}

	public String getBSSID() {
		return mBSSID;
	}

	public int getRssi() {
		return rssi;
	}


	public boolean isAdmitNet() {
		return isAdmitNet;
	}

	public void setAdmitNet(boolean isAdmitNet) {
		this.isAdmitNet = isAdmitNet;
	}

	/**
	 * The pair saved is the mSSID and mBSSID cached when this is called.
	 */
	public void setCynoto(boolean isCynoto) {
		this.isCynoto = isCynoto;
		if (isCynoto) {
			FreeWifiUnitDAO unitDAO = DaoLocator.getFreeWifiUnitDAO();
			if (unitDAO != null) {
				unitDAO.saveTargetWifiUnitAsCynoTo(mSSID, mBSSID);
			}
		}
	}

	public boolean isCynoto() {
		return isCynoto;
	}

	public boolean isStopDownload() {
		return stopDownload;
	}

	/**
	 * The next checkState overwrites this value.
	 */
	public void setStopDownload(boolean stopDownload) {
		this.stopDownload = stopDownload;
	}

}
