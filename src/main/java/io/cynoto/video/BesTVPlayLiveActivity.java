/*
 * Plays a live channel identified by the "tid" extra and shows its schedule as up to three day
 * pages in a ViewPager linked to a RadioGroup header. onCreate binds the views, sets isLive and
 * requests the channel detail, and LiveChannelCallback then receives the activity, from which
 * initLiveItem builds one ListView page per day and selects today. refreshListview keeps the
 * highlighted programme limited to one page. Back handling matches the on-demand player, but the
 * saved record carries fixed zero values and attr "3".
 */
package io.cynoto.video;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.app.view.VideoViewShell;

import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.db.DatabaseManager;
import io.cynoto.util.DensityUtil;
import io.cynoto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BesTVPlayLiveActivity extends BesTVPlayBaseActivity{
	
	/**
	 * Header radio ids for the day tabs; initLiveItem indexes this array by day position, so days
	 * may hold at most three entries.
	 */
	int[] buttons = new int[] { R.id.rbtn_yesterday, R.id.rbtn_today, R.id.rbtn_tomorrow };
	/**
	 * One inflated ListView page per day, rebuilt by initLiveItem and walked by refreshListview.
	 */
	public List<View> mLists = new ArrayList<View>();
	ViewPager viewpager;
	RadioGroup header_radio;

	public BesTVPlayLiveActivity(){
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_player);
		tid = getIntent().getStringExtra("tid");
		imgurl=getIntent().getStringExtra("imgurl");
		title = getIntent().getStringExtra("name");
		initView();
		initVideo();
	}

	private void initVideo() {
		mListener = new LivePlayerEventListener(this);
		mPlayer.setPlayerEventListner(mListener);
		mPlayer.requestFocus();
		// Seeking is disabled for live streams.
		mSeek.setEnabled(false);
	}
	private void initView() {
		mSeek = (SeekBar) this.findViewById(R.id.sb_palyer_seek);
		mBottomView = this.findViewById(R.id.rl_palyer_botton);
		mTopView = this.findViewById(R.id.rl_palyer_top);
		ll_progress = this.findViewById(R.id.ll_progress);
		ll_grid_episode = (LinearLayout) findViewById(R.id.ll_grid_episode);
		btn_fullscreen = (ImageView) this.findViewById(R.id.iv_screem_change);
		mPlay = (ImageView) this.findViewById(R.id.iv_play);
		mloadingRate = (TextView) this.findViewById(R.id.tv_rate);
		header_radio = (RadioGroup) findViewById(R.id.rd_channel);
		top_movie_name = (TextView) this.findViewById(R.id.tv_top_movie_name);
		top_movie_name.setText(title);
		iv_movie_lock = (ImageView) this.findViewById(R.id.iv_movie_lock);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mPlayTime = (TextView) this.findViewById(R.id.tv_play_time);
		tv_video_rate = (TextView) this.findViewById(R.id.tv_video_rate);
		mDurationTime = (TextView) this.findViewById(R.id.tv_play_total_time);
		rl_player_contral = (RelativeLayout) this
				.findViewById(R.id.rl_player_contral);
		// Unlike the on-demand player, a click on the controller area toggles the controls through
		// showOrHide.
		rl_player_contral.setOnClickListener(this);
		mPlayer = (VideoViewShell) this.findViewById(R.id.ijkplayer);
		rd_episode = (RadioGroup) findViewById(R.id.rd_episode);
		this.findViewById(R.id.iv_back).setOnClickListener(this);
		iv_movie_lock.setOnClickListener(this);
		btn_fullscreen.setOnClickListener(this);
		mPlay.setOnClickListener(this);
		// Simulates a tap on the play button, which runs onClick's iv_play branch before isLive is
		// set and before the channel detail is requested.
		mPlay.performClick();
		isLive = true;
		getVideo();
	}
	private void getVideo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tid", tid);
		params.put("client_type", "android");
		ApiClient.request(RequestType.TYPE_GET_BESTV_LIVE_CHANNEL_DETAIL, params, new LiveChannelCallback(this));
	}
	/**
	 * If no day has isToday == 1, todayId stays 0 and the first page and tab are selected.
	 */
	protected void initLiveItem(List<VideoLiveChannel.Days> days) {
		LayoutInflater inflater = getLayoutInflater();
		int todayId = 0;
		// Clears the old pages so a repeated call does not add duplicate pages.
		if (mLists.size() != 0)
			mLists.clear();
		for (int i = 0; i < days.size(); i++) {
			VideoLiveChannel.Days todlist = days.get(i);
			((RadioButton) findViewById(buttons[i])).setText(todlist.day);
			View item =inflater.inflate(R.layout.item_live_channel_listview, null);
			ListView list = (ListView) item.findViewById(R.id.list_item);
			BesLiveChannelAdapter adapter = new BesLiveChannelAdapter(todlist.list, this);
			list.setAdapter(adapter);
			mLists.add(item);
			if (todlist.isToday == 1) {
				todayId = i;
				adapter.setFirstShow(true);
				for (int a = 0; a < todlist.list.size(); a++) {
					// Scrolls to the programme marked isNow, 100 dp from the top; if several are
					// marked, the last one wins.
					if (todlist.list.get(a).isNow == 1) {
						list.setSelectionFromTop(a,DensityUtil.dp2px(this, 100));
					}
				}
			}
			adapter.setLiveOnItemClickListener(new LiveItemClickListener(this,todlist, i));
		}
		viewpager.setAdapter(new LivePagerAdapter(this));
		viewpager.setCurrentItem(todayId);
		header_radio.check(buttons[todayId]);
		// Page and header listeners are attached after the initial setCurrentItem and check, so
		// that initial selection is set before they are registered.
		viewpager.setOnPageChangeListener(new LivePageChangeListener(this));
		header_radio.setOnCheckedChangeListener(new LiveHeaderCheckedListener(this));
	}

	/** 刷新ListView **/
	protected void refreshListview(int position, int pos) {
		for (int i = 0; i < mLists.size(); i++) {
			View item = mLists.get(i);
			ListView listview = (ListView) item.findViewById(R.id.list_item);
			BesLiveChannelAdapter adapter = (BesLiveChannelAdapter) listview.getAdapter();
			if(i==position)
				adapter.setCurrentItem(pos);
			else
				adapter.setCurrentItem(-1);
		}
		
	}
	/**
	 * 保存播放记录到本地数据库
	 */
	private void saveVideoRecord() {
		if (!StringUtils.isEmpty(title)) {
			// For an existing row only cur_time is refreshed; live records keep the values they
			// were first inserted with.
			if (isWatched(tid)) {// 已存在该数据条,更新最后播放时间
				ContentValues values = new ContentValues();
				values.put("cur_time", System.currentTimeMillis());// 设置当前时间
				DatabaseManager dbManager = DatabaseManager.getInstance(this);
				// 使用占位符避免Sql注入漏洞
				dbManager.update("play_record", values, "vid=?",
						new String[] { tid });
			} else {// 插入新的一条
				ContentValues values = new ContentValues();
				values.put("name", title);// 设置名字
				values.put("play_time_point","0");
				values.put("episodes", "0");
				// Live records go into the same play_record table as on-demand ones, with tid
				// stored in the vid column and attr "3".
				values.put("attr","3");
				values.put("vid", tid);// 设置视频的ID
				values.put("imgurl",imgurl);
				values.put("time_count","0");
				values.put("cur_time", System.currentTimeMillis());// 设置当前时间
				DatabaseManager dbManager = DatabaseManager.getInstance(this);
				dbManager.insert("play_record", values);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_player_contral:
			showOrHide();
			break;
		case R.id.iv_back:// 视频返回上一层
			if (stretch_flag) {
				saveVideoRecord();
				finish();
			} else {
				sm.unregisterListener(listener);
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_movie_lock:// 锁屏
			if (is_lock) {
				sm.registerListener(listener, sensor,SensorManager.SENSOR_DELAY_UI);
				sm1.registerListener(listener1, sensor1,SensorManager.SENSOR_DELAY_UI);
				is_lock = false;
				iv_movie_lock.setImageResource(R.drawable.lock_show);// 解锁
			} else {
				sm.unregisterListener(listener);
				sm1.unregisterListener(listener1);
				is_lock = true;
				iv_movie_lock.setImageResource(R.drawable.lock_hide);// 锁定
			}
			break;
		case R.id.iv_screem_change:// 全屏和半屏的按钮
			sm.unregisterListener(listener);
			if (stretch_flag) {
				stretch_flag = false;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_play:// 播放暂停,或重新播放
			if (mPlayer.IsStop()) {
				mPlayer.StartPlayLive(tid);
				mHandler.sendEmptyMessageDelayed(3, 1000);
				mPlay.setImageResource(R.drawable.play_play);// 设置播放暂停状态
				showLoadingRate();
				mPlay.setEnabled(false);
				return;
			}
			if (!mPlayer.IsPaused()) {
				mPlayer.pause();
				mPlay.setImageResource(R.drawable.play_play);// 设置暂停状态
			} else {
				mPlayer.play();
				mPlay.setImageResource(R.drawable.pause_play_press);// 设置恢复播放状态
			}
			break;
		} // switch 结束
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same as iv_back: landscape returns to portrait, and portrait saves the record and
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!stretch_flag) {
				sm.unregisterListener(listener);
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				saveVideoRecord();
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
