/*
 * Data holder for a video-detail response: a success string plus Data with the title, episode
 * list, images, description and recommended items.
 */
package io.cynoto.video;

import java.io.Serializable;
import java.util.List;

public class BesTVInfo {

	public String success;
	public Data data;

	public static class Data {

		public String title;
		public List<Episodes> fdn_code2;
		public String fdn_code1;
		public String request_key;
		public String vid;
		public String type;
		public VideoImages images;
		public String description;
		public List<VideoBesTVCategory.Items> recommend;

	}

	/**
	 * Serializable, so episode lists can be written out with Java serialization.
	 */
	public static class Episodes implements Serializable {

		// 电视剧集数的编号
		public String fdn_code;
		// 集数名称
		public String num;
		// 是否是预告片
		public String isTrailer;

	}

}
