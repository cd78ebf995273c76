package io.cynoto.bestv;

import java.util.List;

/**
 * Programme detail (GET /video/item).
 */
public class BesTVInfo {
	public Data data;

	public static class Data {
		public String title;
		public String description;
		public String fdn_code1;
		public List<Episodes> fdn_code2;
	}

	public static class Episodes {
		public String fdn_code;
	}
}
