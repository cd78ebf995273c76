package io.cynoto.video;

import java.io.Serializable;

/**
 * One video in a module grid. It implements Serializable, so it can be put into a Bundle.
 */
public class VideoBesTVCategory$Items implements Serializable{
	final VideoBesTVCategory category;

	public VideoBesTVCategory$Items(VideoBesTVCategory category) {
		super();
		this.category = category;
	}

	public String vid;
	public String name;
	public String title;
	public String nick_name;
	public VideoImages images;
	public String cid;
	public String type;
	public String pcid;
	public String icon;
}
