/*
 * Holds endpoint and tag settings: API, heartbeat, mobile, payment and static URLs, user-agent and
 * Wi-Fi tag strings, a heartbeat interval, a proxy string and a set of tags. Each field has a
 * plain getter and setter with no checks.
 */
package io.cynoto.bean;

import java.util.HashSet;
import java.util.Set;

public class Host {

	/**
	 * These nine fields are package-private, so other classes in io.cynoto.bean can read and write
	 * them directly, bypassing the setters. heartInterval is 0 until set.
	 */
	String apiUrl;
	String heartLink;
	String mobileUrl;
	String payUrl;
	String dafengWifiTag;
	String dafengUserAgent;
	String staticCdn;
	String staticLink;
	int heartInterval;
	
	/**
	 * A HashSet, so adding the same tag twice keeps one copy and iteration order is not fixed;
	 * getTagsList returns the live set, so a caller's changes show here.
	 */
	private Set<String> tagsList = new HashSet<String>();
	/**
	 * Private, unlike the fields above, so only setProxy changes it; it is null until set.
	 */
	private String proxy;
	public String getApiUrl() {
		return apiUrl;
	}

	public String getDafengUserAgent() {
		return dafengUserAgent;
	}


	public String getDafengWifiTag() {
		return dafengWifiTag;
	}

	public int getHeartInterval() {
		return heartInterval;
	}

	public String getHeartLink() {
		return heartLink;
	}

	public String getMobileUrl() {
		return mobileUrl;
	}
	
	public String getPayUrl() {
		return payUrl;
	}

	public String getProxy() {
		return proxy;
	}

	public String getStaticCdn() {
		return staticCdn;
	}

	public String getStaticLink() {
		return staticLink;
	}

	public Set<String> getTagsList() {
		return tagsList;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public void setDafengUserAgent(String dafengUserAgent) {
		this.dafengUserAgent = dafengUserAgent;
	}

	public void setDafengWifiTag(String dafengWifiTag) {
		this.dafengWifiTag = dafengWifiTag;
	}

	public void setHeartInterval(int heartInterval) {
		this.heartInterval = heartInterval;
	}

	public void setHeartLink(String heartLink) {
		this.heartLink = heartLink;
	}

	public void setMobileUrl(String mobileUrl) {
		this.mobileUrl = mobileUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public void setStaticCdn(String staticCdn) {
		this.staticCdn = staticCdn;
	}

	public void setStaticLink(String staticLink) {
		this.staticLink = staticLink;
	}

	/**
	 * Replaces the set; passing null makes getTagsList return null.
	 */
	public void setTagsList(Set<String> tagsList) {
		this.tagsList = tagsList;
	}

}
