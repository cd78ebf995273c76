package io.cynoto.bestv;

import java.util.List;

/**
 * Variety categories (GET /video/category).
 */
public class BesTVVariety {
	public Data data;

	public static class Data {
		public List<BesTVCategory.Variety> categories;
	}
}
