/*
 * Shows the image from the "url" extra full screen in a GifView. FullPicImageLoadingListener
 * receives the load events together with this activity and the view, and FirstPicCloseListener
 * handles taps on the image.
 */
package io.cynoto.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import io.cynoto.R;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.view.GifView;
import io.cynoto.util.ImageLoaderHelper;

public class FirstVersionFullPicViewActivity extends BaseActivity{
	private static final int FULL_SCREEN = 0x3e8;  //1000
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, and that null is passed straight
		// to the image loader.
		String result = intent.getStringExtra("url");
	
		setContentView(R.layout.activity_full_pic_view2);
		GifView gifView = (GifView) findViewById(R.id.full_imageview);
		ImageLoaderHelper.displayImageWithListener(result, gifView, new FullPicImageLoadingListener(FirstVersionFullPicViewActivity.this,gifView));	
		gifView.setOnClickListener(new FirstPicCloseListener(this));
	}
	
}
