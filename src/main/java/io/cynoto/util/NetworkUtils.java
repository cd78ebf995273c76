/*
 * Asks the system ConnectivityManager, through the application context, whether any network is
 * connected or whether a Wi-Fi or mobile network in particular is connected.
 */
package io.cynoto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.cynoto.CynoToApp;

public class NetworkUtils {

   	public static boolean isNetworkConnected() {
       	ConnectivityManager cm = (ConnectivityManager) CynoToApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
       	boolean isConnected = false;
       	if (cm == null) {
       		isConnected = false;
       	} else {
       		NetworkInfo info = cm.getActiveNetworkInfo();
       		// No active network reports false, as does one that exists but is still connecting.
       		isConnected = info != null && info.isConnected(); 
       	}
       	return isConnected;
    }
   	
   	
   	@SuppressWarnings("deprecation")
	private static boolean isNetworkTypeConnected(int type) {
   		Context context = CynoToApp.getAppContext();
   		boolean isConnected = false;
   		if (context != null) {
   			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
   			if (networkInfo != null) {
   				isConnected = networkInfo.isConnected();
   			}
   		}
   		return isConnected;
   	} 
   	
   	public static boolean isWifiConnected () {
   		return isNetworkTypeConnected (ConnectivityManager.TYPE_WIFI) ;
   	}
   	
   	public static boolean isMobileConnected () {
   		return isNetworkTypeConnected (ConnectivityManager.TYPE_MOBILE) ;
   	}
   	
}
