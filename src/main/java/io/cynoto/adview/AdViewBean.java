/*
 * Mutable holder for one ad, filled by AdFetchThread from the reply's JSON keys: at to adType, al
 * to adLink, ec to clickUrls, es to timerUrls, adl to showUploadUrl, act to actType, adi to adId
 * and api to apiUrls. Setters store and getters return the given references as they are.
 */
package io.cynoto.adview;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public class AdViewBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the first element is downloaded, by AdResponseHandler, for image ads.
	 */
	private String[] apiUrls;//广告图片
	
	private String adLink;//广告链接地址
	
	private String showUploadUrl;//广告加载成功后的上传地址
	
	private String[] clickUrls;//广告点击上传的地址,每次点击可上传多个
	
	/**
	 * Keys are whole seconds written as digit strings; startAdTasks multiplies by 1000, so "5"
	 * fires after 5000 ms.
	 */
	private Map<String, String[]> timerUrls;//广告停留多少秒后需要上传的地址
	
	private int actType;//点击广告后的动作类型   1：在浏览器中打开     2:下载类型广告
	
	private String adId;//广告的id
	
	/**
	 * ShowHtmlTask displays it only when it is non-empty.
	 */
	private String htmlContent;//网页广告的代码
	
	private int adType;//广告的类型   如果为0表示图片广告，如果是4则为网页广告

	public void setActType(int act) {
		this.actType = act;
	}

	public void setAdLink(String adl) {
		this.adLink = adl;
	}

	public void setTimerUrls(Map<String, String[]> tms) {
		this.timerUrls = tms;
	}

	public void setApiUrls(String[] api) {
		this.apiUrls = api;
	}

	public String[] getApiUrls() {
		return apiUrls;
	}

	public String getAdLink() {
		return adLink;
	}

	public void setAdType(int at) {
		this.adType = at;
	}

	public void setShowUploadUrl(String adl) {
		this.showUploadUrl = adl;
	}

	public void setClickUrls(String[] ec) {
		this.clickUrls = ec;
	}

	public String getShowUploadUrl() {
		return showUploadUrl;
	}

	public void setAdId(String adi) {
		this.adId = adi;
	}
	
	public String[] getClickUrls() {
		return clickUrls;
	}

	public Map<String, String[]> getTimerUrls() {
		return timerUrls;
	}

	public int getActType() {
		return actType;
	}

	public String getAdId() {
		return adId;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public int getAdType() {
		return adType;
	}
	
	@Override
	public String toString() {
		return "AdViewBean [api=" + Arrays.toString(apiUrls) + ", al=" + adLink + ", adl=" 
			   + showUploadUrl + ", ec=" + Arrays.toString(clickUrls) + ", es=" + timerUrls
			   + ", act=" + actType + ", adi=" + adId 
			   + ", xs=" + htmlContent + ", at=" + adType + "]";
	}
	
	
}
