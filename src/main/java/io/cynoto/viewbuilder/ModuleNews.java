/*
 * Headline module that pairs a ViewPager of news items with a WebView and a page counter.
 * initLayout inflates the body, keeps the pager, text and WebView references, sets the
 * NewsWebViewClient, and loads through a NewsDataCallback. As a pager listener, onPageSelected
 * passes the position to updateUi, which reads mDatas to set the title text and the current page
 * number.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.util.ListUtil;

import java.util.List;

/**
 * 头条条目
 */
public class ModuleNews extends BaseModule implements ViewPager.OnPageChangeListener{
	TextView mNewsTotalPage, mNewsCurrentPage;
	ViewPager mNewsViewPager;
	WebView mWebview;
	List<Dataitem> mDatas;
	boolean isWebLoad = false;
	private TextView mNewsInfo;
	WebViewClient mClient = new NewsWebViewClient(this);

	public ModuleNews(Context context) {
		this(context, null);
	}

	public ModuleNews(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		updateUi(position);
	}
	
	final void updateUi(int position) {
		// Returns for a null or empty list or a position past its end.
		if (ListUtil.isEmpty(mDatas)
				|| mDatas.size() <= position)
			return;
		Dataitem d = mDatas.get(position);
		if (!TextUtils.isEmpty(d.getTitle()))
			mNewsInfo.setText(d.getTitle());
		// The page number is the position modulo the list size, plus one, so position 0 of 5 shows
		// 1.
		mNewsCurrentPage.setText("" + (position % mDatas.size() + 1));
	}

	@Override
	public void initLayout(int refreshType) {
		super.initLayout(refreshType);

		addBodyLayout(R.layout.module_first_news_layout);

		mNewsViewPager = (ViewPager) mBodyLayout
				.findViewById(R.id.index_news_viewpager);
		// Keeps three pages on each side of the current one alive.
		mNewsViewPager.setOffscreenPageLimit(3);
		mNewsViewPager.setPageMargin((int) mContext.getResources().getDimension(
				R.dimen.module_news_page_margin));
		mNewsInfo = (TextView) mBodyLayout
				.findViewById(R.id.index_module_news_info);
		mNewsTotalPage = (TextView) mBodyLayout
				.findViewById(R.id.index_module_total_page);
		mNewsCurrentPage = (TextView) mBodyLayout
				.findViewById(R.id.index_module_current_page);

		mWebview = (WebView) mBodyLayout.findViewById(R.id.index_news_webview);
		mWebview.setWebViewClient(mClient);

		// Reads whatever the title label holds at this point, so a title set by loadTitle earlier
		// is used; otherwise it is the layout's default text.
		MODULE_NAME = getmTitleLabel()==null?"":getmTitleLabel().getText().toString();
		loadData(refreshType, new NewsDataCallback(this));
	}
}
