/*
 * Shows an invite screen with two entries that share the same link card through the WeChat SDK,
 * one to a chat session and one to the timeline. onCreate sets up the inherited api client through
 * initWx before the entries become clickable. Each click builds a webpage message with a thumbnail
 * scaled from the launcher icon, or shows a notice if WeChat is not installed.
 */
package io.cynoto.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends CommonActivity implements View.OnClickListener {

	LinearLayout mWxLayout;
	LinearLayout mWxFriendLayout;

	/**
	 * Thumbnail width and height in pixels; the icon is scaled to this square whatever its aspect
	 * ratio.
	 */
	public static final int THUMB_SIZE = 150;

	private byte[] bitmap2ByteArray(Bitmap bitmap) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
		return byteStream.toByteArray();
	}

	private void shareToWxByType(final int type) {
		if (!api.isWXAppInstalled()) {
			showWxNotInstalled();
		} else {
			Bitmap b = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);

			WXImageObject imageObject = new WXImageObject(b);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(b, THUMB_SIZE,
					THUMB_SIZE, true);
			// The source bitmap is recycled only after the scaled thumbnail has been made from it.
			b.recycle();

			WXWebpageObject webpage = new WXWebpageObject();
			String url = "http://www.sharesite.example";
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = "图片的描述";
			msg.setThumbImage(thumbBmp);
			msg.title = "分享的标题";

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction string that identifies
			// this request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// type is the scene constant chosen in onClick, either session or timeline.
			req.scene = type;
			api.sendReq(req);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_wx:
			shareToWxByType(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.invite_wx_friend:
			shareToWxByType(SendMessageToWX.Req.WXSceneTimeline);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		initTitle("邀请好友");
		initWx();
		mWxLayout = (LinearLayout) findViewById(R.id.invite_wx);
		mWxFriendLayout = (LinearLayout) findViewById(R.id.invite_wx_friend);
		mWxLayout.setOnClickListener(this);
		mWxFriendLayout.setOnClickListener(this);
	}

}
