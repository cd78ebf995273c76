package io.cynoto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;

import java.util.List;

/**
 * Facts about this build of the app: version, brand texts and edition flags. This is the plain
 * (non-OEM, non-partner) edition, so every edition flag is false.
 */
public class AppUtil {

	private static final String POINT_NAME = "Hi点";
	private static final String COIN_NAME = "Hi币";
	/** Score that buys one day of net time (cf. NormalPrevilegeCallback). */
	private static final int AUTO_EXCHANGE_VALUE = 300;

	private static PackageInfo getOwnPackageInfo() {
		Context context = AppState.getGlobalContext();
		return PackageUtil.getPackageInfo(context, context.getPackageName());
	}

	public static int getAppVersion() {
		return getVersionCode();
	}

	public static int getVersionCode() {
		PackageInfo info = getOwnPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName() {
		PackageInfo info = getOwnPackageInfo();
		return info == null ? "" : info.versionName;
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getAppDirName() {
		return "Cynoto";
	}

	public static String getPointName() {
		return POINT_NAME;
	}

	public static String getHiPointName() {
		return POINT_NAME;
	}

	public static String getHiCoinName() {
		return COIN_NAME;
	}

	public static String getScoreUnit() {
		return POINT_NAME;
	}

	public static int getScore() {
		return AppState.getUserProfile().getvScore();
	}

	public static int getAutoExchangeValue() {
		return AUTO_EXCHANGE_VALUE;
	}

	/** The user's phone with its middle four digits masked. */
	public static String getMaskedPhone() {
		String phone = AppState.getUserPhone();
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** The ChinaNet (dafeng) tag of AppConfig: WlanLayout sends an SSID holding it to the dafeng handler; null when none. */
	public static String getPreferredSsid() {
		AppConfig config = AppState.getAppConfig();
		return config == null || TextUtils.isEmpty(config.getDafengWifiTag()) ? null : config.getDafengWifiTag();
	}

	public static String getSsidKeyword() {
		String ssid = getPreferredSsid();
		return ssid == null ? "" : ssid;
	}

	public static String getDafengSsid() {
		AppConfig config = AppState.getAppConfig();
		return config == null || TextUtils.isEmpty(config.getDafengWifiTag()) ? "" : config.getDafengWifiTag();
	}

	public static boolean isTablet() {
		Configuration configuration = AppState.getGlobalContext().getResources().getConfiguration();
		return configuration.smallestScreenWidthDp >= 600;
	}

	public static boolean isZentaria() {
		return false;
	}

	public static boolean isZentariaBuild() {
		return false;
	}

	public static boolean isOemBuild() {
		return false;
	}

	public static boolean isHdVersion() {
		return false;
	}

	public static boolean isLimitVersion() {
		return false;
	}

	public static boolean isNo4k() {
		return false;
	}

	public static boolean isAlternateBrand() {
		return false;
	}

	public static boolean isAlternateEdition() {
		return false;
	}

	public static boolean useAlternateLogo() {
		return false;
	}

	public static boolean useFirstHotline() {
		return true;
	}
}
