package io.cynoto.bestv;

import java.util.List;

/**
 * Programme list page (GET /video/items).
 */
public class BesTVProgram {
	public Data data;

	public static class Data {
		public List<BesTVCategory.Movie> items;
	}
}
