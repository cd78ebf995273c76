/*
 * Serializable record of one ad view, carrying the ad id, the ad type as a string and a time, all
 * set at construction and changeable through setters.
 */
package io.cynoto.bean;

import java.io.Serializable;

public class AdViewStatis implements Serializable{

	/**
	 * 统计广告浏览 需要记录广告的id, 浏览时间 广告类型
	 *
	 */
		private static final long serialVersionUID = 1L;
		
		private String adviewId;
		private String adviewType;
		private long time;
		
		
		/**
		 * Arguments are stored as given, with no null or range checks.
		 */
		public AdViewStatis(String id, String type, long time) {
			super();
			this.adviewId = id;
			this.adviewType = type;
			this.time = time;
		}
		public String getAdviewId() {
			return adviewId;
		}
		public String getAdviewType() {
			return adviewType;
		}
		public long getTime() {
			return time;
		}
		public void setAdviewId(String adviewId) {
			this.adviewId = adviewId;
		}
		public void setAdviewType(String adviewType) {
			this.adviewType = adviewType;
		}
		public void setTime(long time) {
			this.time = time;
		}
		
		
		
}
