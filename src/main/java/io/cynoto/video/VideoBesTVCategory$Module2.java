package io.cynoto.video;

/**
 * Category entry with a level. RecommendationFragment never reads it.
 */
public class VideoBesTVCategory$Module2 {
	final VideoBesTVCategory category;

	public VideoBesTVCategory$Module2(VideoBesTVCategory category) {
		super();
		this.category = category;
	}

	public String icon;
	public String cid;
	public String name;
	public String nick_name;
	public String level;
}
