package io.cynoto.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Page data: banner entries, category entries and module grids. Holds the enclosing response it
 * was created with.
 */
public class VideoBesTVCategory$Data {
	final VideoBesTVCategory category;

	public VideoBesTVCategory$Data(VideoBesTVCategory category) {
		super();
		this.category = category;
	}

	public ArrayList<VideoBesTVCategory$Module1> banners;
	public List<VideoBesTVCategory$Module2> module2;
	public List<VideoBesTVCategory$Module3> modules;

}
