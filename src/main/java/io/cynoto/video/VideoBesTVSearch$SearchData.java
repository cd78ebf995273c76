package io.cynoto.video;

/**
 * One search result video. Like a grid item, but with level instead of pcid.
 */
public class VideoBesTVSearch$SearchData {
	final VideoBesTVSearch search;

	public VideoBesTVSearch$SearchData(VideoBesTVSearch search) {
		super();
		this.search = search;
	}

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
