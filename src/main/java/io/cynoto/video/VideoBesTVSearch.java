/*
 * Parsed search response: a string success value and result entries, each holding a vid, names,
 * images, category and type fields.
 */
package io.cynoto.video;

import java.util.List;

public class VideoBesTVSearch {

    public String success;
    public List<VideoBesTVSearch.SearchData> data;

	public static class SearchData {
		public String vid;
		public String name;
		public String title;
		public String nick_name;
		public VideoImages images;
		public String cid;
		public String level;
		public String type;
		public String icon;
	}
}
