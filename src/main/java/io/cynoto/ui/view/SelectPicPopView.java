/*
 * Activity with three buttons: pick an avatar from the album, take one with the camera, or cancel.
 * A touch that no child view consumes also closes it. loadCameraPic starts a square 200x200 crop
 * with request code 1010. handleResult matches that code and passes the returned image path to
 * uploadAvatar. uploadAvatar sends the file through ApiCaller, and AvatarUploadCallback refreshes
 * user data on success or shows the error back here.
 */
package io.cynoto.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cn.hi.wifi.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.activity.base.CommonActivity;

import java.io.File;
import java.util.HashMap;

public class SelectPicPopView extends CommonActivity implements OnClickListener {

	private LinearLayout container;
	private Button cameraButton, albumButton, cancelButton;
	
	private void initViews() {
		container = (LinearLayout) findViewById(R.id.layout_outside_container);
		cameraButton = (Button) findViewById(R.id.select_camera);
		albumButton = (Button) findViewById(R.id.select_album);
		cancelButton = (Button) findViewById(R.id.select_cancel);
		
		// The outer container is registered too, but its id falls into the default case of
		// onClick, so clicking it does nothing.
		container.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}

	public void uploadAvatar(String path) {
		// A null or empty path sends no request and shows no message.
		if(!TextUtils.isEmpty(path)){
			// The request carries one entry, the File under the key "file". The outcome arrives in
			// AvatarUploadCallback, which reports errors through sendDefineMsg on this activity.
			HashMap<String, Object> params= new HashMap<String, Object>(2);
			params.put("file", new File(path));
			ApiCaller.callSync(ApiType.TYPE_UPLOAD_AVATAR, params, new AvatarUploadCallback(this));
			
		}
	}
	@Override
	public void handleResult(int requestCode, int resultCode, Intent data, String imgPath) {
		super.handleResult(requestCode, resultCode, data, imgPath);
		
		switch (requestCode) {
		case 1010:
			// Uploads when either the result is OK or a path was given. A non-null path is
			// uploaded even with a cancelled result code, while RESULT_OK with a null path reaches
			// uploadAvatar, which skips it.
			if (resultCode == RESULT_OK || imgPath != null) {
				Log.i("SelectPicPopView", "图片路径:"+imgPath);
				uploadAvatar(imgPath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void loadCameraPic(Uri uri) {
		Log.i("SelectPicPopView", "拍照路径:"+uri);
		// The crop asks for a 1:1 aspect ratio and a 200 by 200 JPEG written to the same uri,
		// scaling up smaller images.
		String url = "com.android.camera.action.CROP";
		Intent itt = new Intent(url);
		itt.setType("image/*")
				.putExtra("crop", "true").putExtra("aspectX", 1)
				.putExtra("aspectY", 1).putExtra("outputX", 200)
				.putExtra("outputY", 200).putExtra("scale", true)
				.putExtra("scaleUpIfNeeded", true)
				.putExtra(MediaStore.EXTRA_OUTPUT, uri)
				.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		// Called after setType because Intent.setType clears the data uri. This sets the source
		// uri and the image type together.
		itt.setDataAndType(uri, "image/*");
		// 1010 is the request code that handleResult matches to start the upload.
		startActivityForResult(itt, 1010);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_album:
			// The album case finishes before choosePicAction1 and the camera case after
			// openCamera. finish only schedules teardown, so both calls are still made.
			finish();
			choosePicAction1();
			break;
		case R.id.select_camera:
			openCamera();
			finish();
			break;
		case R.id.select_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	/************************** 覆写Activity方法 ******************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_avatar);
		initViews();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity, meaning no child view consumed it, closes the
		// activity and is reported as handled.
		finish();
		return true;
	}

}
