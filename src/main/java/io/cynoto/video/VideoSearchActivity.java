/*
 * Runs the video search screen: it binds views, requests hot search terms and shows past queries
 * kept in the "video_search_text" preference as one "|"-joined string, newest first. Tapping the
 * search bar reveals the text box and keyboard, and the search button passes trimmed text to
 * searchVideo. That method records the query in the same preference, empties the old results,
 * shows a wait dialog and sends the search request, whose reply goes to a SearchResultCallback
 * holding this activity.
 */
package io.cynoto.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.RequestManager;
import io.cynoto.api.RequestType;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.StringUtils;
import io.cynoto.video.VideoBesTVSearch.SearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 视频搜索
 */
public class VideoSearchActivity extends CommonActivity implements
		OnClickListener {
	LinearLayout ll_search;
	EditText et_search;
	ImageView iv_search;
	TextView index_search;
	private GridView gv_search_history;
	GridView gv_search_hot;
	private LinearLayout ll_search_history;
	private TextView text_search_clear;
	ListView list_find_search;
	TextView tv_search_no_result;
	SearchResultAdapter mAdapter;
	/**
	 * Emptied at the start of each searchVideo call so entries from an earlier query are not kept
	 * when a new one is sent.
	 */
	List<SearchData> searchDatas = new ArrayList<SearchData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_search);
		initView();

	}

	private void initView() {
		gv_search_history = (GridView) findViewById(R.id.gv_search_history);
		gv_search_hot = (GridView) findViewById(R.id.gv_search);
		text_search_clear = (TextView) findViewById(R.id.text_search_clear);
		index_search = (TextView) findViewById(R.id.index_search);
		tv_search_no_result = (TextView) findViewById(R.id.tv_search_no_result);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		ll_search_history = (LinearLayout) findViewById(R.id.ll_search_history);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		list_find_search = (ListView) findViewById(R.id.find_lv_search);

		findViewById(R.id.rl_search_bar).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		text_search_clear.setOnClickListener(this);

		// The hot-search request is sent before the history is read; its reply is handled by
		// HotSearchCallback, not by this method.
		getHot();
		/**历史*/
		String videoHistory = PrefUtils.getString("video_search_text");
		// With no stored history the whole history section is hidden; otherwise the grid gets one
		// cell per entry. The bar is escaped because split takes a regex in which a bare | means
		// alternation.
		if (StringUtils.isEmpty(videoHistory)) {
			ll_search_history.setVisibility(View.GONE);
		} else {
			gv_search_history.setAdapter(new SearchHistoryAdapter(this, videoHistory.split("\\|")));
		}

		et_search.setOnEditorActionListener(new SearchEditorActionListener(this));

	}

	private void getHot() {
		RequestManager.request(RequestType.TYPE_GET_VIDEO_BESTTV_HOT_SEARCH, null, new HotSearchCallback(this));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_search_bar:
			/**展开搜索框*/
			if (et_search.getVisibility() == View.GONE) {
				iv_search.setVisibility(View.GONE);
				index_search.setVisibility(View.GONE);
				et_search.setVisibility(View.VISIBLE);
				et_search.requestFocus();
				InputMethodManager imm = (InputMethodManager) et_search
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the soft keyboard's state, and the box has just taken
				// focus, so the keyboard appears for it.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.btn_search:
			/**搜索*/
			if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
				Toast.makeText(this, "请输入关键字！", Toast.LENGTH_SHORT).show();
				return;
			}
			searchVideo(et_search.getText().toString().trim());
			break;
		case R.id.text_search_clear:
			/**清空历史*/
			PrefUtils.putString("video_search_text", "");
			ll_search_history.setVisibility(View.GONE);
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * Puts key in front of the stored history and returns the new string without saving it. With
	 * "a|b" stored and key "c", the result is "c|a|b". Repeated keys are not merged, so searching
	 * "a" then gives "a|a|b". With no stored history, key is returned alone.
	 */
	private String saveVideoHistory(String key) {

		String originData = PrefUtils.getString("video_search_text");
		if (!StringUtils.isEmpty(originData)) {
			String[] strings = originData.split("\\|");
			// Ten or more entries is full: the key goes first and only strings[0] to strings[8]
			// are kept.
			if (strings.length >= 10) {
				// 已满10条时丢弃最旧的一条
				key = key + "|" + strings[0] + "|" + strings[1] + "|"
						+ strings[2] + "|" + strings[3] + "|" + strings[4]
						+ "|" + strings[5] + "|" + strings[6] + "|"
						+ strings[7] + "|" + strings[8];
			} else {
				key = key + "|" + originData;
			}
		}
		return key;
	}

	/**
	 * The history is saved before the request goes out, so the query is recorded whatever the
	 * request's outcome.
	 */
	final void searchVideo(String key) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		/*
		 * 这个key保存到本地
		 */
		PrefUtils.putString("video_search_text", saveVideoHistory(key));

		if (searchDatas.size() != 0) {
			searchDatas.clear();
		}
		waitDialogShow();
		RequestManager.request(RequestType.TYPE_GET_VIDEO_BESTTV_SEARCH, params, new SearchResultCallback(this));

	}

}
