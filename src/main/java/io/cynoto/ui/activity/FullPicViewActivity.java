/*
 * Shows an image full screen, with a small preview displayed while the full version loads. The
 * "url" extra holds the full image and the optional "small_image" extra holds the preview.
 * FullPicImageLoadingListener2 receives the full view, the preview view and the progress
 * container. Taps on the full image go to FullPicCloseListener, and touches go to
 * PicZoomTouchListener.
 */
package io.cynoto.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.cynoto.R;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.view.GifView;
import io.cynoto.util.ImageLoaderHelper;

public class FullPicViewActivity extends BaseActivity{
	private static final int FULL_SCREEN = 0x3e8;  //1000
	private String result;
	private String smallImage;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent!=null){
			Bundle bundle = intent.getExtras();
			result = intent.getStringExtra("url");
			// "small_image" is optional. Without it, smallImage stays null and displayImage2 is
			// given null.
			if(bundle != null && bundle.containsKey("small_image")){
				smallImage = (String)bundle.get("small_image");
			}
		}
		setContentView(R.layout.activity_full_pic_view);
		final GifView gifView = (GifView) findViewById(R.id.full_imageview);
		// Starts hidden, so at first only the preview and the progress container are visible.
		gifView.setVisibility(View.GONE);
		final GifView smallImageView = (GifView)findViewById(R.id.small_imageview);
		ImageLoaderHelper.displayImage2(smallImage, smallImageView);
		View progressbarView = findViewById(R.id.progress_bar_container);
		progressbarView.setVisibility(View.VISIBLE);
		ImageLoaderHelper.displayImageWithListener(result, gifView, new FullPicImageLoadingListener2(FullPicViewActivity.this,gifView,smallImageView,progressbarView));
		gifView.setOnClickListener(new FullPicCloseListener(FullPicViewActivity.this));

		gifView.setOnTouchListener(new PicZoomTouchListener(this,gifView));
	}
}
