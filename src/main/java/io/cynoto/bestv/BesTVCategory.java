package io.cynoto.bestv;

import java.util.List;

/**
 * Video index (GET /video/index): banners and the movie and variety entries.
 */
public class BesTVCategory {
	public boolean success;
	public Data data;

	public static class Data {
		public List<Movie> module1;
	}

	public static class Movie {
		public String vid;
		public String type;
	}

	public static class Variety {
		public String name;
		public String cid;
	}
}
