/*
 * Parsed response for the video category list: a success value kept as a string and a Data
 * payload. RecommendationFragment uses banners (Module1) for the carousel, keeping those that pass
 * its element_id and element_url test, and renders each entry of modules (Module3) as a grid built
 * from its items, title and element_id.
 */
package io.cynoto.video;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class VideoBesTVCategory {

    public String success;
    public VideoBesTVCategory.Data data;

	/**
	 * Page data: banner entries, category entries and module grids.
	 */
	public static class Data {
		public ArrayList<VideoBesTVCategory.Module1> banners;
		public List<VideoBesTVCategory.Module2> module2;
		public List<VideoBesTVCategory.Module3> modules;
	}

	/**
	 * The only nested type here that implements Serializable.
	 */
	public static class Items implements Serializable{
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

	public static class Module1 {
		public String icon;
		public VideoImages images;
		public String type;
		public String element_id;
		public String element_url;
	}

	public static class Module2 {
		public String icon;
		public String cid;
		public String name;
		public String nick_name;
		public String level;
	}

	public static class Module3 {
		public String id;
		public String element_id;
		public String title;
		public List<VideoBesTVCategory.Items> items;
	}
}
