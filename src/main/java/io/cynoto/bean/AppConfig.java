/*
 * Holds the app's configuration: API and static resource base addresses, heartbeat interval and
 * address, payment, proxy, agreement and robot addresses, Wi-Fi tags, an API type and ad refresh
 * timing. When Gson maps it, each field name serves as its JSON key, except staticNormal, which
 * binds to the key "static". Gson fills fields by reflection rather than through setters.
 */
package io.cynoto.bean;

import com.google.gson.annotations.SerializedName;

import io.cynoto.util.LogUtils2;

import java.util.List;

public class AppConfig {
	private String api;
	/**
	 * "static" is a Java keyword and cannot be a field name, so this annotation binds that JSON
	 * key to staticNormal. Without it Gson would look for a key named staticNormal.
	 */
	@SerializedName("static")
	private String staticNormal;
	private String staticCdn;
	private String dafengUserAgent;

    /**
     * wifiTag is a list while dafengWifiTag is a single string; either stays null when never set.
     */
    private List<String> wifiTag;
	private String dafengWifiTag;

	/**
	 * Int fields such as heartInterval, adRefreshTime and apiType default to 0 when never set.
	 */
	private int heartInterval;
	private String heartUrl;
	private String mobile;
	private String pay;
    private String payUrl;
	private String proxy;
    private String activityCenter;
    private int adRefreshTime;
    private int apiType;
    private String eulaUrl;
    private String protocolUrl;
    private String robotUrl;
    private String platformApi;

    public String getActivityCenter() {
        return activityCenter;
    }

    public int getAdRefreshTime() {
        return adRefreshTime;
    }

    public String getApi() {
		return api;
	}

    public int getApiType() {
        return apiType;
    }

    public String getDafengUserAgent() {
		return dafengUserAgent;
	}
	public String getDafengWifiTag() {
		return dafengWifiTag;
	}

    public String getEulaUrl() {
        return eulaUrl;
    }

    public int getHeartInterval() {
		return heartInterval;
	}

    public String getHeartUrl() {
		return heartUrl;
	}

	public String getMobile() {
		return mobile;
	}

    public String getPay() {
		return pay;
	}

    public String getPayUrl() {
        return payUrl;
    }

    public String getPlatformApi() {
        return platformApi;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRobotUrl() {
        return robotUrl;
    }

    public String getStaticCdn() {
        return staticCdn;
    }

    public String getStaticNormal() {
        return staticNormal;
    }

    public List<String> getWifiTag() {
        return wifiTag;
    }

    public void setActivityCenter(String activityCenter) {
        this.activityCenter = activityCenter;
    }

    public void setAdRefreshTime(int adRefreshTime) {
        this.adRefreshTime = adRefreshTime;
    }

    public void setApi(String api) {
		this.api = api;
	}

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setDafengUserAgent(String dafengUserAgent) {
    	// Logs every value passed in at error level before storing it. Because Gson writes fields
    	// directly, this log runs only when code calls the setter itself.
    	LogUtils2.logError("dafengUserAgent = " + dafengUserAgent);
		this.dafengUserAgent = dafengUserAgent;
	}

    public void setDafengWifiTag(String dafengWifiTag) {
		this.dafengWifiTag = dafengWifiTag;
	}

    public void setEulaUrl(String eulaUrl) {
        this.eulaUrl = eulaUrl;
    }

    public void setHeartInterval(int heartInterval) {
		this.heartInterval = heartInterval;
	}

    public void setHeartUrl(String heartUrl) {
		this.heartUrl = heartUrl;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPlatformApi(String platformApi) {
        this.platformApi = platformApi;
    }

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setRobotUrl(String robotUrl) {
        this.robotUrl = robotUrl;
    }

    public void setStaticCdn(String staticCdn) {
		this.staticCdn = staticCdn;
	}

    public void setStaticNormal(String staticNormal) {
		this.staticNormal = staticNormal;
	}

    public void setWifiTag(List<String> wifiTag) {
        this.wifiTag = wifiTag;
    }

    @Override
	public String toString() {
		// Prints all nineteen fields, so a new field must be added here by hand to appear in this
		// output.
		return "AppConfig [api=" + api + ", dafengUserAgent=" + dafengUserAgent + ", dafengWifiTag=" + dafengWifiTag + ", heartInterval=" + heartInterval + ", heartUrl=" + heartUrl + ", mobile=" + mobile + ", pay=" + pay
                + ", proxy=" + proxy + ", staticNormal=" + staticNormal + ", staticCdn=" + staticCdn + ", payUrl=" + payUrl + ", activityCenter=" + activityCenter + ", adRefreshTime=" + adRefreshTime + ", apiType=" + apiType
                + ", eulaUrl=" + eulaUrl + ", protocolUrl=" + protocolUrl + ", robotUrl=" + robotUrl + ", wifiTag=" + wifiTag + ", platformApi=" + platformApi + "]";
	}

}
