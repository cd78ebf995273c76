/*
 * Carries one questionnaire's details, all as Strings: title, length, end time, reward values, an
 * approval value and a URL. It is Serializable with a fixed serialVersionUID.
 */
package io.cynoto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvestigateBean implements Serializable{

	private static final long serialVersionUID = 1L;

	String title;
	
	/**
	 * Gson reads and writes this field under the key questionnaire_length, not length; the other
	 * fields use their own names as keys.
	 */
	@SerializedName(value="questionnaire_length")
	String length;
	
	/**
	 * endTime, rewardDay and rewardPoints stay as text; nothing here parses them into dates or
	 * numbers.
	 */
	String endTime;
	
	String rewardDay;
	
	String rewardPoints;
	
	String approval;
	
	String url;

	public String getApproval() {
		return approval;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getLength() {
		return length;
	}

	public String getRewardDay() {
		return rewardDay;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setApproval(String approval) {
		this.approval = approval;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setRewardDay(String rewardDay) {
		this.rewardDay = rewardDay;
	}

	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Lists every field by name in declaration order; null fields print as null.
	 */
	@Override
	public String toString() {
		return "InvestigateBean [title=" + title + ", length=" + length
				+ ", endTime=" + endTime + ", rewardDay=" + rewardDay
				+ ", rewardPoints=" + rewardPoints + ", approval=" + approval
				+ ", url=" + url + "]";
	}
	
}
