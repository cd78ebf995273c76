/*
 * Process-wide countdowns, shared through getInstance, that gate connect clicks and track telecom
 * and wifi waits. Each heartBeat call refreshes them and clamps them at zero.
 */
package io.cynoto.ui.activity.netconnector;

public class ConnParams {
	private int count = 0;
	private int telCount = 0;
	private int wifiCount = 0;
	private static final int COUNT = 60;
	private static final int TEL_COUNT = 10;
	private static final int TEL_REDIRECT_COUNT = 5;
	private static final int ENABLE_WIFI_COUNT = 20;
	private static ConnParams instance = null;
	private long clickTime;
	private long telTime;
	
	private ConnParams(){
		
	}
	
	public static ConnParams getInstance(){
		if(instance == null){
			instance = new ConnParams();
		}
		return instance;
	}
	
	public void startToCount(){
		count = COUNT;
		clickTime = System.currentTimeMillis();
	}
	
	public void startToTelCount(){
		telCount = TEL_COUNT;
		telTime = System.currentTimeMillis();
	}
	
	public void startToEnableWifiCount(){
		wifiCount = ENABLE_WIFI_COUNT;
	}
	
	public void setTelRedirect(){
		telCount = TEL_REDIRECT_COUNT;
		// Backdating telTime by 5 s makes the next heartBeat compute 10 - 5 = 5, matching the
		// count set here.
		telTime = System.currentTimeMillis() - (TEL_COUNT - TEL_REDIRECT_COUNT) * 1000L;
	}
	
	public void resetTelCount(){
		telCount = 0;
	}
	
	public void resetCount(){
		count = 0;
	}
	
	public int getCount(){
		return count;
	}
	
	/**
	 * count and telCount are recomputed from wall-clock time since they started. For example, 15.4
	 * s after startToCount, count becomes 60 - 15 = 45. wifiCount instead drops by one per call,
	 * so after startToEnableWifiCount it reaches 0 on the 20th call.
	 */
	public void heartBeat(){
		if(count > 0){
			count = COUNT - (int)((System.currentTimeMillis() - clickTime) / 1000);
		}
		if(telCount > 0){
			telCount = TEL_COUNT - (int)((System.currentTimeMillis() - telTime) / 1000);
		}
		if(wifiCount >= 0){
			wifiCount -= 1;
		}
		
		if(wifiCount < 0){
			wifiCount = 0;
		}
		if(count < 0){
			count = 0;
		}
		if(telCount < 0){
			telCount = 0;
		}
	}
	
	public boolean isAdmitClick(){
		return count <= 0;
	}
	
	/**
	 * setTelRedirect makes this true and restarts telCount as a 5 s countdown. It stays true until
	 * the first second of that countdown has elapsed.
	 */
	public boolean isTelRedirect(){
		return telCount == TEL_REDIRECT_COUNT;
	}
	public boolean isNoWifiCount(){
		return wifiCount == 0;
	}
}
