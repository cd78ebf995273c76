package io.cynoto.video;

/**
 * Banner entry. RecommendationFragment shows it only when element_id passes its length or link
 * check.
 */
public class VideoBesTVCategory$Module1 {
	final VideoBesTVCategory category;

	public VideoBesTVCategory$Module1(VideoBesTVCategory category) {
		super();
		this.category = category;
	}

	public String icon;
	public VideoImages images;
	public String type;
	public String element_id;
	public String element_url;
	
}
