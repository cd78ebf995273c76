package io.cynoto.bean;

/**
 * Network access granted by GET /user/privilege1/network: the portal account and whether the area is free.
 */
public class NetWorkPrevilege {

	private Params params;
	private boolean is_freee_area;

	public Params getParams() {
		return params;
	}

	public boolean getIs_freee_area() {
		return is_freee_area;
	}

	public static class Params {
		private String user;
		private String password;

		public String getUser() {
			return user;
		}

		public String getPassword() {
			return password;
		}
	}
}
