package io.cynoto.video;

/**
 * One tab of the video page (GET /video/tabs): the first is the recommendation page, each other one
 * the category page of its cid.
 */
public class VideoTab {
	public String cid;
	public String name;
	/** Shown instead of name when set. */
	public String nick_name;
}
