package io.cynoto.video;

/**
 * One live channel entry with its picture, icon and two titles.
 */
public class VideoBesTVLive$Live {
	final VideoBesTVLive live;


	public VideoBesTVLive$Live(VideoBesTVLive live) {
		super();
		this.live = live;
	}
	public String tid;
	public String name;
	public String title;
	public String pic;
	public String icon;
	public String title2;
	
}
