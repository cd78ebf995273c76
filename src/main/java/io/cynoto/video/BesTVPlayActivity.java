/*
 * Plays an on-demand video identified by the "vid" intent extra, restoring the last saved position
 * and episode from the play_record table when the intent carries no time point. onCreate reads the
 * extras, then initView binds the views and sends the program-detail request, and initVideo
 * attaches the player and seek-bar listeners. initEpisode and initRecommendation build the episode
 * buttons and recommendation views from mEpisodes and recommendation_list. checkRadioButton
 * switches episodes from the episode picker's result, and both the back button and the back key
 * save a play record before finishing when in portrait.
 */
package io.cynoto.video;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import io.cynoto.util.ImageLoader;
import io.cynoto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BesTVPlayActivity extends BesTVPlayBaseActivity {
	
	/**
	 * Recommended items for the current program; the first item's pcid decides which
	 * recommendation layout initRecommendation uses.
	 */
	List<VideoBesTVCategory.Items> recommendation_list = new ArrayList<VideoBesTVCategory.Items>();
	BesSportAdapter sportAdapter;
	/**
	 * Episodes of the current program, in the same order as the buttons initEpisode adds to
	 * rd_episode; checkRadioButton relies on that order.
	 */
	public List<BesTVInfo.Episodes> mEpisodes = new ArrayList<BesTVInfo.Episodes>();
	private View.OnTouchListener mTouchListener = new PlayerTouchListener(this);
    /** 视频码率 */
    int currentRateIndex = 0;
	
	public BesTVPlayActivity(){
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_player_besplay);
		vid = getIntent().getStringExtra("vid");
		attr=getIntent().getStringExtra("attr");
		imgurl=getIntent().getStringExtra("imgurl");
		time_point=getIntent().getStringExtra("time_point");
		// The episode extra is read only for attr "2"; for other values episodes keeps whatever
		// the base class holds.
		if("2".equals(attr)){
			if(!StringUtils.isEmpty(getIntent().getStringExtra("episodes"))){
				episodes=Integer.parseInt(getIntent().getStringExtra("episodes"));
			}
		}
		// A time point passed in the intent takes precedence over the stored record, so the
		// database is queried only when it is missing.
		if(StringUtils.isEmpty(time_point)){
			//历史记录未读取的
			if(isWatched(vid)){
				DatabaseManager dbManager=DatabaseManager.getInstance(this);
				Cursor cursor=dbManager.query("play_record", null, "vid= ?", new String[]{vid}, null, null, null);
				if(cursor!=null){
					// If several rows share the vid, each pass overwrites time_point and episodes,
					// so the last row returned wins.
					while(cursor.moveToNext()){
						time_point=cursor.getString(cursor.getColumnIndex("play_time_point"));
						String episodes_str=cursor.getString(cursor.getColumnIndex("episodes"));
						if(!StringUtils.isEmpty(episodes_str)){
							episodes=Integer.parseInt(episodes_str);
						}
					}
					cursor.close();
				}
			}
		}
		// initView must run before initVideo, because initVideo uses mPlayer, rl_player_contral
		// and mSeek, which initView looks up.
		initView();
		initVideo();
	}

	private void initVideo() {
		mListener = new PlayerEventListener(this);
		mPlayer.setPlayerEventListner(mListener);
		mPlayer.requestFocus();
		// The controller area gets a touch listener rather than a click listener; the live
		// activity uses a click on the same view instead.
		rl_player_contral.setOnTouchListener(mTouchListener);// 为控制器区域添加触摸监听
		mSeek.setOnSeekBarChangeListener(new BesTVSeekBarListener(this));
	}
	private void initView() {
		mSeek = (SeekBar) this.findViewById(R.id.sb_palyer_seek);
		movie_name = (TextView) findViewById(R.id.tv_movie_name);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		mBottomView = this.findViewById(R.id.rl_palyer_botton);
		mTopView = this.findViewById(R.id.rl_palyer_top);
		ll_progress = this.findViewById(R.id.ll_progress);
		mPlayTime = (TextView) this.findViewById(R.id.tv_play_time);
		ll_grid_episode = (LinearLayout) findViewById(R.id.ll_grid_episode);
		ll_episode_recommendation=(LinearLayout) findViewById(R.id.ll_episode_recommendation);
		ll_grid_recommendation=(LinearLayout) findViewById(R.id.ll_grid_recommendation);
		mDurationTime = (TextView) this.findViewById(R.id.tv_play_total_time);
		btn_fullscreen = (ImageView) this.findViewById(R.id.iv_screem_change);
		top_movie_name = (TextView) this.findViewById(R.id.tv_top_movie_name);
		tv_summary = (TextView) this.findViewById(R.id.tv_summary);
		mloadingRate = (TextView) this.findViewById(R.id.tv_rate);
		mPlay = (ImageView) this.findViewById(R.id.iv_play);
		iv_summary_show = (ImageView) this.findViewById(R.id.iv_summary_show);
		iv_movie_lock = (ImageView) this.findViewById(R.id.iv_movie_lock);
		movie_episode = (TextView) this.findViewById(R.id.tv_episode);
		tv_video_rate=(TextView) this.findViewById(R.id.tv_video_rate);
		hs_episode_recommendation=(HorizontalScrollView) findViewById(R.id.hs_episode_recommendation);
		list_episode_recommendation=(ListView) findViewById(R.id.list_episode_recommendation);

		rl_player_contral = (RelativeLayout) this
				.findViewById(R.id.rl_player_contral);
		mPlayer = (VideoViewShell) this.findViewById(R.id.ijkplayer);

		rd_episode = (RadioGroup) findViewById(R.id.rd_episode);
		hs_episode = (HorizontalScrollView) findViewById(R.id.hs_episode);
		this.findViewById(R.id.iv_back).setOnClickListener(this);
		this.findViewById(R.id.iv_more_episodes).setOnClickListener(this);
		top_movie_name.setOnClickListener(this);
		tv_video_rate.setOnClickListener(this);
		iv_summary_show.setOnClickListener(this);
		tv_summary.setOnClickListener(this);
		iv_movie_lock.setOnClickListener(this);
		btn_fullscreen.setOnClickListener(this);
		mPlay.setOnClickListener(this);
		// Sends the detail request as soon as the views are bound; the reply arrives later through
		// ProgramDetailCallback.
		getVideo(vid,true);
		System.out.println("----------vid   BesTVPlayActivity----"+vid);
		
	}
	/**
	 * 获取视频的详情
	 */
	final void getVideo(String vid,boolean isFull) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("vid", vid);
		params.put("client_type", "android");
		System.out.println("----------vid   BesTVPlayActivity----"+vid);
		// Asynchronous: the response goes to ProgramDetailCallback, which receives this activity,
		// and no result is returned here.
		ApiClient.request(RequestType.TYPE_GET_BESTV_PROGRAM_DETAIL, params, new ProgramDetailCallback(BesTVPlayActivity.this));
		
	}
	/**
	 * Rebuilds the episode strip from scratch, so calling it again after mEpisodes changes does
	 * not leave stale buttons.
	 */
	final void initEpisode() {

		int width = (int) getResources().getDimension(R.dimen.episode_width);
		if (rd_episode.getChildCount() != 0) {
			rd_episode.removeAllViews();
		}

		for (int i = 0; i < mEpisodes.size(); i++) {
			// 设置RadioButton的布局
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_episodes_rbtn, null);
			RadioButton rbtn = (RadioButton) layout.findViewById(R.id.rbtn_episode);
			// Each button gets the fixed episode_width and a height of -1, which is MATCH_PARENT.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);
			BesTVInfo.Episodes episodes = mEpisodes.get(i);
			layout.setLayoutParams(params);
			rbtn.setText(episodes.num + "");
	        rbtn.setOnClickListener(new EpisodeClickListener(this, episodes));
			// Compares as strings: with this.episodes = 5, only the episode whose num is "5" gets
			// the selected colour and background.
			if (episodes.num.equals(this.episodes + "")) {
				rbtn.setTextColor(getResources().getColor(R.color.rbtn_selecter));
				rbtn.setBackgroundResource(R.drawable.shape_bg_radio_selected);
			} else {
				rbtn.setTextColor(getResources().getColor(R.color.rbtn_unselecter));
				rbtn.setBackgroundResource(R.drawable.shape_bg_radio);
			}
			rd_episode.addView(layout);
		}

	}
	final void initRecommendation() {
		// An empty list hides the whole recommendation block and skips both layouts.
		if(recommendation_list.size()==0){
			ll_grid_recommendation.setVisibility(View.GONE);
			return;
		}
		// Only the first item's pcid is checked: a Sport category uses the vertical ListView with
		// BesSportAdapter, and anything else uses the horizontal scroll of image cards.
		if(VideoCid.Sport.equals(recommendation_list.get(0).pcid)){
			list_episode_recommendation.setVisibility(View.VISIBLE);
			hs_episode_recommendation.setVisibility(View.GONE);
			// The adapter is created once and reused, so later calls only notify it that
			// recommendation_list changed.
			if(sportAdapter==null){
				sportAdapter=new BesSportAdapter(recommendation_list,this);
				sportAdapter.setParentOnClick(true);
				list_episode_recommendation.setAdapter(sportAdapter);
			}else{
				sportAdapter.notifyDataSetChanged();
			}
			// Sizes the ListView to its children, presumably so it can sit inside an outer scroll,
			// and it is made non-focusable.
			setListViewHeightBasedOnChildren(list_episode_recommendation);
			list_episode_recommendation.setFocusable(false);
			list_episode_recommendation.setOnItemClickListener(new SportItemClickListener2(this));
		}else{
			int width = (int) getResources().getDimension(R.dimen.video_width);
			int height = (int) getResources().getDimension(R.dimen.video_height);
			((ViewGroup) ll_episode_recommendation).removeAllViews();
			for (int i = 0; i < recommendation_list.size(); i++) {
				VideoBesTVCategory.Items items= recommendation_list.get(i);
				// 设置布局
				View view = View.inflate(this,R.layout.item_recommendation,null);
				TextView tv_title = (TextView) view.findViewById(R.id.rbtn_episode);
				ImageView iv_img=(ImageView)view.findViewById(R.id.iv_img);
				LinearLayout ll_root=(LinearLayout)view.findViewById(R.id.ll_root);
				String title =items.title;
				String imgurl="";
				// Game items use img2 for the card image, and all other categories use img1.
				if(VideoCid.Game.equals(items.pcid)){
					imgurl=items.images.img2;
				}else{
					imgurl=items.images.img1;
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
				params.gravity=Gravity.CENTER_HORIZONTAL;
				
				iv_img.setLayoutParams(params);
				// The loading background stays when the URL is empty; otherwise it is cleared
				// before the image is fetched asynchronously.
				iv_img.setBackgroundResource(R.drawable.bg_loading);
				if (!TextUtils.isEmpty(imgurl)) {
					iv_img.setBackgroundResource(R.color.transparent);
					ImageLoader.display(imgurl,iv_img,new ImageLoadCallback(this));
				}
				ll_root.setOnClickListener(new RecommendationClickListener(this, items));
				if (!TextUtils.isEmpty(title))
					tv_title.setText(title);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
				// Each card is as wide as video_width, with a 6 dp margin on the left and on the
				// right.
				ll.setMargins(DensityUtil.dp2px(this, 6), 0, DensityUtil.dp2px(this, 6), 0);
				((ViewGroup) ll_episode_recommendation).addView(view, ll);
			}
		}
	}

	/** 检查RadioButton的分集 **/

	final void checkRadioButton(RadioGroup rg, int episode) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int screemWidth = display.getWidth();
		// Target offset for scrolling: the selected button's left edge is moved to half the screen
		// width.
		int scrollMaxLength = screemWidth / 2;
		for (int i = 0; i < rg.getChildCount(); i++) {
			LinearLayout childview = (LinearLayout) rg.getChildAt(i);
			RadioButton rbtn = (RadioButton) childview
					.findViewById(R.id.rbtn_episode);
			if ((episode + "").equals(mEpisodes.get(i).num)) {
				rbtn.setTextColor(getResources().getColor(
						R.color.rbtn_selecter));
				rbtn.setBackgroundResource(R.drawable.shape_bg_radio_selected);
				int scrollX = hs_episode.getScrollX();
				int left = childview.getLeft() - scrollX;
				// Example: screen width 1080 gives a target of 540; a child at left 1500 with
				// scrollX 200 gives left 1300, so the strip scrolls by 760 and the child's left
				// edge ends up 540 px from the view's edge.
				hs_episode.smoothScrollBy(left - scrollMaxLength, 0);
			} else {
				rbtn.setTextColor(getResources().getColor(
						R.color.rbtn_unselecter));
				rbtn.setBackgroundResource(R.drawable.shape_bg_radio);
			}
		}
		// findEpisodeIndex falls back to 0 when no num matches, so an unknown episode plays the
		// first entry's fdn_code; mEpisodes must not be empty here.
		int index=findEpisodeIndex(mEpisodes, episode);
		fdncode=mEpisodes.get(index).fdn_code;
		mPlayer.StartPlay(vid,fdncode);
		// The same delayed message 3 is sent whenever playback is started or resumed in this
		// class.
		mHandler.sendEmptyMessageDelayed(3, 1000);
		this.episodes = episode;
		movie_episode.setText("集数：" + this.episodes);// 更新界面上集数
		top_movie_name.setText(title + "  第" + this.episodes + "集");
		showLoadingRate();
		mPlay.setImageResource(R.drawable.play_play);//设置播放暂停状态
		// The play button stays disabled after a restart; this method never enables it again.
		mPlay.setEnabled(false);
		showOrHide();
	}
	/**
	 * Linear search by string match of num; returns the first match, or 0 when there is none or
	 * the list is empty.
	 */
	final int findEpisodeIndex(List<BesTVInfo.Episodes> episodess, int episode) {
		int epsilode_index = 0;
		for (int i = 0; i < episodess.size(); i++) {
			BesTVInfo.Episodes episodes = episodess.get(i);
			if ((episode + "").equals(episodes.num)) {
				epsilode_index = i;
				break;
			}
		}
		return epsilode_index;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10001 matches the request code used when EpisodeActivity is opened from
		// iv_more_episodes, and that activity returns the episode as a string extra.
		if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
			int episode = Integer.parseInt(data.getStringExtra("episode"));
			checkRadioButton(rd_episode, episode);

		}

	}

	/**
	 * 保存播放记录到本地数据库
	 */
	final void saveVideoRecord(String vid) {
		if (!StringUtils.isEmpty(title)) {
			// The current player position is stored as play_time_point, and onCreate reads it back
			// when no time point is passed.
			long sequence = mPlayer.getCurrentPosition();// 续播数
			// An existing row only has its timestamp, position and episode refreshed; name, attr,
			// imgurl and time_count are written only on insert.
			if (isWatched(vid)) {// 已存在改条数据
				ContentValues values = new ContentValues();
				values.put("cur_time", System.currentTimeMillis());// 设置当前时间
				values.put("play_time_point",sequence);
				// Programs without an episode list are recorded as episode "1"; otherwise the
				// current episode number is stored as a string, for example 3 gives "3".
				values.put("episodes", mEpisodes.size()==0?"1":episodes+"");
				DatabaseManager dbManager = DatabaseManager.getInstance(this);
				dbManager.update("play_record", values, "vid=?",new String[] { vid });
			} else {// 插入新的一条
				ContentValues values = new ContentValues();
				values.put("name", title);// 设置名字
				values.put("play_time_point",sequence);
				values.put("episodes", mEpisodes.size()==0?"1":episodes+"");
				values.put("attr",attr);
				values.put("vid", vid);// 设置视频的ID
				values.put("imgurl",imgurl);
				values.put("time_count",time_count);
				values.put("cur_time", System.currentTimeMillis());// 设置当前时间
				DatabaseManager dbManager = DatabaseManager.getInstance(this);
				dbManager.insert("play_record", values);
			}
		}
	}

	/**选择码率*/
	private void selectRate(){
		Drawable drawable = getResources().getDrawable(R.drawable.icon_lock_up);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_video_rate.setCompoundDrawables(null, null, drawable, null);
		View view = View.inflate(BesTVPlayActivity.this, R.layout.layout_window_picturesize, null);
		final PopupWindow popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable has to be set for outside touches to dismiss the popup; it is
		// replaced by an empty BitmapDrawable a few lines later.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.pop_show);
		popupWindow.showAsDropDown(tv_video_rate, DensityUtil.dp2px(BesTVPlayActivity.this, -60), DensityUtil.dp2px(BesTVPlayActivity.this, -10));
		ListView list_rate = (ListView) view.findViewById(R.id.list_res);
		RateAdapter adapter = new RateAdapter(this);
		list_rate.setAdapter(adapter);
		// RateItemClickListener gets the popup so it can close it, and PopupDismissListener
		// receives the activity when the popup closes.
		list_rate.setOnItemClickListener(new RateItemClickListener(this,popupWindow));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:// 视频返回上一层
			// stretch_flag true corresponds to portrait: back then saves and finishes, while in
			// landscape it only returns to portrait.
			if (stretch_flag) {
				saveVideoRecord(vid);
				finish();
			} else {
				sm.unregisterListener(listener);
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_movie_lock:// 锁屏
			// Locking unregisters both sensor listeners so the orientation stops following the
			// device, and unlocking registers them again at SENSOR_DELAY_UI.
			if (is_lock) {
				sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
				sm1.registerListener(listener1, sensor1, SensorManager.SENSOR_DELAY_UI);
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
			// The sensor listener is unregistered before the orientation is forced, so a manual
			// toggle is not overridden.
			sm.unregisterListener(listener);
			if (stretch_flag) {
				stretch_flag = false;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_more_episodes:// 按集选择
			intent = new Intent(
					BesTVPlayActivity.this,
					EpisodeActivity.class);
			intent.putExtra("episode", episodes);
			HashMap<String, Object> HashMap = new HashMap<String, Object>();
			HashMap.put("episodes", mEpisodes);
			// The episode list is passed inside a HashMap extra, and the current episode is passed
			// separately as "episode".
			intent.putExtra("map", HashMap);
			startActivityForResult(intent, 10001);
			overridePendingTransition(R.anim.show_episode_grid, 0);
			break;
		case R.id.iv_summary_show:// 简介展开和闭合
		case R.id.tv_summary:
			tv_summary.setSingleLine(false);
			tv_summary.setMaxLines(10);
			tv_summary.setEllipsize(TextUtils.TruncateAt.END);
			// is_up flips between a 2-line and a 4-line summary, and the arrow icon changes to
			// match.
			if (is_up) {
				is_up = false;
				tv_summary.setLines(2);
				iv_summary_show.setImageResource(R.drawable.pic_check_down);
			} else {
				is_up = true;
				tv_summary.setLines(4);
				iv_summary_show.setImageResource(R.drawable.pic_check_up);
			}
			break;
		case R.id.iv_play:// 播放暂停,或重新播放
			// A stopped player is restarted with the current vid and fdncode, and the early return
			// skips the pause/resume toggle.
			if (mPlayer.IsStop()) {
				mPlayer.StartPlay(vid,fdncode);
				mHandler.sendEmptyMessageDelayed(3,1000);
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
		case R.id.tv_video_rate:// 选择分辨率
			selectRate();
			// 先取消定时隐藏控制器
			mHandler.removeCallbacks(hideRunnable);
			break;
		} // switch 结束
		return;
	}
	// 返回键：半屏时保存记录并退出，全屏时切回竖屏
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the iv_back branch of onClick: landscape returns to portrait, and portrait saves
		// the record and finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!stretch_flag) {
				sm.unregisterListener(listener);
				stretch_flag = true;
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				saveVideoRecord(vid);
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends the same delayed message 3 as a playback start each time the activity resumes.
		mHandler.sendEmptyMessageDelayed(3, 1000);

	}

}
