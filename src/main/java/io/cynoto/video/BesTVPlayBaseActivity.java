package io.cynoto.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.app.view.VideoViewListener;
import com.lanvezo.app.view.VideoViewShell;

import io.cynoto.db.DatabaseManager;

/**
 * What the on-demand and live player screens share: the player and its controls, the program
 * (vid/tid, title, episode, start point), the progress clock, the controls' auto-hide and the turn of
 * the screen with the device.
 */
public abstract class BesTVPlayBaseActivity extends Activity implements View.OnClickListener {
	public VideoViewShell mPlayer;
	VideoViewListener mListener;
	SeekBar mSeek;
	public TextView movie_name;
	public TextView top_movie_name;
	TextView movie_episode;
	TextView tv_summary;
	TextView tv_video_rate;
	TextView mPlayTime;
	TextView mDurationTime;
	TextView mloadingRate;
	public ImageView mPlay;
	ImageView btn_fullscreen;
	ImageView iv_summary_show;
	ImageView iv_movie_lock;
	View mBottomView;
	View mTopView;
	public View ll_progress;
	LinearLayout ll_grid_episode;
	LinearLayout ll_episode_recommendation;
	LinearLayout ll_grid_recommendation;
	HorizontalScrollView hs_episode;
	HorizontalScrollView hs_episode_recommendation;
	ListView list_episode_recommendation;
	RelativeLayout rl_player_contral;
	RadioGroup rd_episode;
	TabPageIndicator indicator;

	public String vid;
	String tid;
	String attr;
	String imgurl;
	public String title;
	public String fdncode;
	/** Where to start, in ms as text; the played position goes back into the play history. */
	String time_point;
	/** The program's length in ms, as the player gives it. */
	String time_count = "0";
	int episodes = 1;
	boolean isLive;

	/** true while the screen stands upright (half screen), false in full screen. */
	boolean stretch_flag = true;
	/** Set with stretch_flag by the older player's BesTVPlayHandler when the device turns. */
	boolean sensor_flag = true;
	boolean is_lock;
	boolean is_up;

	SensorManager sm;
	Sensor sensor;
	SensorEventListener listener;
	SensorManager sm1;
	Sensor sensor1;
	SensorEventListener listener1;

	public final Handler mHandler = new PlayHandler(this);
	final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hideControls();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		listener = new OrientationListener(mHandler);
		sm1 = sm;
		sensor1 = sensor;
		listener1 = new OrientationListener(mHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!is_lock && sensor != null) {
			sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sm.unregisterListener(listener);
		sm1.unregisterListener(listener1);
		if (mPlayer != null && !mPlayer.IsPaused()) {
			mPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		if (mPlayer != null) {
			mPlayer.stop();
		}
		super.onDestroy();
	}

	/** true when the play history holds this vid (a live channel: its tid). */
	final boolean isWatched(String vid) {
		Cursor cursor = DatabaseManager.getInstance(this).query("play_record", null, "vid= ?", new String[]{vid},
				null, null, null);
		if (cursor == null) {
			return false;
		}
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/** The spinner shows until the player has the picture. */
	final void showLoadingRate() {
		if (ll_progress != null) {
			ll_progress.setVisibility(View.VISIBLE);
		}
		if (mloadingRate != null) {
			mloadingRate.setText("正在加载...");
		}
	}

	/** Shows the controls (they hide again after 5 s), or hides them. */
	public final void showOrHide() {
		mHandler.removeCallbacks(hideRunnable);
		if (mTopView == null || mBottomView == null) {
			return;
		}
		if (mBottomView.getVisibility() == View.VISIBLE) {
			hideControls();
		} else {
			mTopView.setVisibility(View.VISIBLE);
			mBottomView.setVisibility(View.VISIBLE);
			mHandler.postDelayed(hideRunnable, 5000);
		}
	}

	final void hideControls() {
		if (mTopView != null) {
			mTopView.setVisibility(View.GONE);
		}
		if (mBottomView != null) {
			mBottomView.setVisibility(View.GONE);
		}
	}

	/** Clock and bar of the playing program; what has been played is kept for the history. */
	final void handleShowProgress() {
		if (mPlayer == null) {
			return;
		}
		long position = mPlayer.getCurrentPosition();
		long duration = mPlayer.getDuration();
		if (duration > 0) {
			time_count = String.valueOf(duration);
			mDurationTime.setText(sec_to_timeFormat(duration));
			if (!isLive) {
				mSeek.setProgress((int) (100 * position / duration));
			}
		}
		mPlayTime.setText(sec_to_timeFormat(position));
		if (mPlayer.IsPlayerPrepared() && !mPlayer.IsPlayerBuffering()) {
			ll_progress.setVisibility(View.GONE);
			mPlay.setEnabled(true);
		}
	}

	static String sec_to_timeFormat(long msec) {
		long sec = msec / 1000;
		return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
	}

	/** A list inside a scrolling page is made as tall as its rows. */
	final void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 1: progress bar; 2: show or hide the controls; 3: clock, again every 800 ms; 888: the device
	 * turned (arg1 its angle): the screen follows it.
	 */
	static final class PlayHandler extends Handler {
		private final BesTVPlayBaseActivity activity;

		PlayHandler(BesTVPlayBaseActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				case 1:
					activity.handleShowProgress();
					break;
				case 2:
					activity.showOrHide();
					break;
				case 3:
					activity.handleShowProgress();
					removeMessages(3);
					sendEmptyMessageDelayed(3, 800);
					break;
				case 888:
					int orientation = msg.arg1;
					if (orientation > 225 && orientation < 315) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						activity.stretch_flag = false;
					} else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						activity.stretch_flag = true;
					}
					break;
				default:
					break;
			}
		}
	}

	/** Turns accelerometer readings into the device's angle (message 888). */
	static final class OrientationListener implements SensorEventListener {
		private final Handler handler;

		OrientationListener(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = -event.values[0];
			float y = -event.values[1];
			float z = -event.values[2];
			if (4 * (x * x + y * y) < z * z) {
				return;
			}
			int angle = 90 - (int) Math.round(Math.toDegrees(Math.atan2(-y, x)));
			while (angle >= 360) {
				angle -= 360;
			}
			while (angle < 0) {
				angle += 360;
			}
			handler.obtainMessage(888, angle, 0).sendToTarget();
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}
}
