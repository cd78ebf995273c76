package io.cynoto.video;

import java.util.List;

/**
 * One grid module: title, element_id and its video items, drawn as one grid.
 */
public class VideoBesTVCategory$Module3 {
	final VideoBesTVCategory category;

	public VideoBesTVCategory$Module3(VideoBesTVCategory category) {
		super();
		this.category = category;
	}

	public String id;
	public String element_id;
	public String title;
	public List<VideoBesTVCategory$Items> items;
	
}
