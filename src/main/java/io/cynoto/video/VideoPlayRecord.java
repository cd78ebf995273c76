/*
 * Holds one video play record as plain public fields with matching getters and setters; every
 * value except the checked flag is kept as a String, with no parsing or checks on what is stored.
 */
package io.cynoto.video;

/**
 * Description:视频播放记录
 */
public class VideoPlayRecord {
	public String attr;
	public String current_time;
	public String vid;
	public String name;
	public String play_time_point;
	public String url;
	public String time_count;
	public String episodes;
	/**
	 * The only non-String field; it starts false, and its accessors are isChecked() and
	 * setChecked() rather than get/set forms built from the field name.
	 */
	public boolean isChecked;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public String getCurrent_time() {
		return current_time;
	}

	public void setCurrent_time(String current_time) {
		this.current_time = current_time;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlay_time_point() {
		return play_time_point;
	}

	public void setPlay_time_point(String play_time_point) {
		this.play_time_point = play_time_point;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime_count() {
		return time_count;
	}

	public void setTime_count(String time_count) {
		this.time_count = time_count;
	}

	public String getEpisodes() {
		return episodes;
	}

	public void setEpisodes(String episodes) {
		this.episodes = episodes;
	}

}
