/*
 * Parsed live channel list: a string success value and Live entries identified by tid.
 */
package io.cynoto.video;

import java.util.List;

public class VideoBesTVLive {

    public String success;
    public List<VideoBesTVLive.Live> data;

	public static class Live {
		public String tid;
		public String name;
		public String title;
		public String pic;
		public String icon;
		public String title2;
	}
}
