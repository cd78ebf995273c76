/*
 * Copies view ids from the generated R.id class into public constants, which the activities here
 * pass to findViewById instead of R.id.
 */
package com.example.bestvplayerdemo;

/**
 * View id constants.
 * **/
public final class IdHolder {
	public static final int action_settings = R.id.action_settings;

	/**
	 * The three button ids are looked up by MainActivity2.
	 */
	public static final int button1 = R.id.button1;
	public static final int button2 = R.id.button2;
	public static final int button3 = R.id.button3;
	/**
	 * txt_state and the two button ids after it are looked up by AudioTestActivity2.
	 */
	public static final int txt_state = R.id.txt_state;
	public static final int buttonPlayOrPause = R.id.buttonPlayOrPause;
	public static final int buttonStopPlay = R.id.buttonStopPlay;
	/**
	 * seek through videoView1 are looked up by SimpleTestActivity2.
	 */
	public static final int seek = R.id.seek;
	public static final int txt_time = R.id.txt_time;
	public static final int txt_total_time = R.id.txt_total_time;
	public static final int txt_download_rate = R.id.txt_download_rate;
	public static final int txt_status = R.id.txt_status;
	public static final int btnPlayPause = R.id.btnPlayPause;
	public static final int btnStop = R.id.btnStop;
	public static final int videoView1 = R.id.videoView1;
}
