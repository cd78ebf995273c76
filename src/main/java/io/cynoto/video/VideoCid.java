package io.cynoto.video;

/**
 * Category ids with a page or cell of their own: variety (a grid of sub-categories, the 2-column
 * module "16"), sport (a title list), live (channel list) and game (posters from img2).
 */
public final class VideoCid {
	public static final String Variety = "16";
	public static final String Sport = "3";
	public static final String Live = "4";
	public static final String Game = "5";

	private VideoCid() {
	}
}
