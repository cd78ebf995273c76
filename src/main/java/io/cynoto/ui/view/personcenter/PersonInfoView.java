/*
 * Builds and fills the personal-center header. createView inflates person_info_content, keeps
 * references to its labels, avatar and blur background, gives each tappable block a tag and a
 * click listener, and fills the labels once. refreshUserInfo and refreshAvatar read the current
 * profile from AppState, choosing the legacy user profile or the auto-auth data by
 * AppState.isLegacyApi(). A successful avatar load calls back into applyBlurIcon, which crops and
 * blurs the shown avatar into the background. createView must run before either refresh method,
 * because both use the view fields it assigns.
 */
package io.cynoto.ui.view.personcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.util.AppUtil;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.view.RoundImageView;

public class PersonInfoView {

	private TextView vScoreView;
	private TextView hiPointLabel;
	private TextView hiCoinLabel;
	private TextView balanceView;
	private TextView rankView;
	/**
	 * Package-private so the click listeners can start pages from it; the constructor's cast means
	 * the context passed in must be a BaseActivity.
	 */
	BaseActivity activity;
	/**
	 * Package-private because ScoreClickListener also rewrites the nickname on tap.
	 */
	TextView nicknameView;
	private LinearLayout editProfileLayout;
	private RoundImageView avatarView;
	private ImageView blurView;

	public PersonInfoView(Context context) {
		this.activity = (BaseActivity) context;
	}

	/**
	 * A null or empty address leaves the current avatar untouched. Any exception thrown while
	 * starting the load is logged with the address and is not rethrown.
	 */
	private void loadAvatar(String iconUrl) {
		if (TextUtils.isEmpty(iconUrl)) {
			return;
		}
		try {
			ImageLoaderHelper.displayImageWithListener(iconUrl, avatarView,
                    new AvatarLoadingListener(this));
		} catch (Exception e) {
			LogUtils2.logErrorFoos("PersonInfoView refreshIconByUrl e = "
					+ e.toString() + "\n" + "iconUrl = " + iconUrl);
		}
	}

	/**
	 * Takes the bitmap currently shown in avatarView and returns a centred strip three times as
	 * wide as it is high. A BitmapDrawable's bitmap is used directly, and a nine-patch is first
	 * drawn at its intrinsic size into a new bitmap, using ARGB_8888 unless it is opaque.
	 */
	private Bitmap createSquareIcon() {
		Drawable iconDrawable = avatarView.getDrawable();

		Bitmap iconBitmap = null;
		if (iconDrawable instanceof BitmapDrawable) {
			iconBitmap = ((BitmapDrawable)iconDrawable).getBitmap();
		}  else if (iconDrawable instanceof NinePatchDrawable) {
			Bitmap bitmap = Bitmap.createBitmap(
					iconDrawable.getIntrinsicWidth(),
					iconDrawable.getIntrinsicHeight(),
					iconDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
					iconDrawable.getIntrinsicHeight());
			iconDrawable.draw(canvas);
			iconBitmap = bitmap;
		}
		
		int srcWidth = iconBitmap.getWidth();
		int srcHeight = iconBitmap.getHeight();
		// crop to a 3:1 strip
		int targetWidth;
		int targetHeight;
		
		// Example: a 900x100 source is wider than 3:1, so the strip is 300x100; a 300x200 source
		// is not, so it becomes 300x100 cut from its full width.
		if (srcHeight * 3 < srcWidth) {
			targetWidth = srcHeight *3;
			targetHeight = srcHeight; 
		} else {
			targetWidth = srcWidth ;
			targetHeight = srcWidth / 3; 
		}
		
		int startX = 0;
		int startY = 0;
		// Centres the cut on the axis that was trimmed: 900x100 gives startX = (900-300)/2 = 300,
		// and 300x200 gives startY = (200-100)/2 = 50.
		if (targetHeight == srcHeight) {
			startX = (srcWidth - targetWidth) / 2;
		} else if (targetWidth == srcWidth) {
			startY = (srcHeight - targetHeight) / 2;
		}
		
		
		Bitmap targetIconBitmap = Bitmap.createBitmap(iconBitmap, startX, startY, targetWidth, targetHeight);
		// createBitmap can hand back the source itself when the cut covers the whole image, for
		// example an exact 300x100 source; copying then ensures that applyBlurIcon's recycle never
		// frees the bitmap the avatar is displaying.
		if (targetIconBitmap == iconBitmap) {
			targetIconBitmap = iconBitmap.copy(iconBitmap.getConfig(), false);
		}
		
		return targetIconBitmap;
	}

	@SuppressLint("NewApi")
    final void applyBlurIcon() {
        // The intrinsic blur needs API 17 or later; on older devices the background is left as it
        // is.
        if (Build.VERSION.SDK_INT > 16) {
            Bitmap targetIconBitmap = createSquareIcon();
            // A mutable copy of the same size and config serves as the output, because the blurred
            // pixels are copied back into it.
            Bitmap outputBitmap = targetIconBitmap.copy(
                    targetIconBitmap.getConfig(), true);
            LogUtils2.logError("applyBlurIcon to targetIconBitmap: "
                    + targetIconBitmap);

            RenderScript rs = RenderScript.create(activity);
            Allocation tmpIn = Allocation.createFromBitmap(rs, targetIconBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            // Blur radius in pixels applied to the 3:1 strip.
            theIntrinsic.setRadius(10);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            
            // The output bitmap stays alive as the background drawable, so only the input strip is
            // recycled below.
            blurView.setBackground(new BitmapDrawable(outputBitmap));
            
            // The strip came fresh from createSquareIcon, so recycling it cannot affect the
            // avatar. A new RenderScript context and its allocations are created on each call and
            // all released here.
            targetIconBitmap.recycle();
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();
        }
    }

	/**
	 * The nickname comes from the legacy profile or the auto-auth data according to the API mode,
	 * while rank, balance and score always come from the user profile. A missing source leaves the
	 * previous text in place.
	 */
	public  void refreshUserInfo() {

		if (AppState.isLegacyApi()) {
			if (AppState.getUserProfile() != null
					&& !TextUtils
							.isEmpty(AppState.getUserProfile().getNickname())) {
				nicknameView.setText(AppState.getUserProfile().getNickname());
			}
		} else {
			if (AppState.getAutoAuthData() != null
					&& !TextUtils
							.isEmpty(AppState.getAutoAuthData().getNickName())) {
				nicknameView.setText(AppState.getAutoAuthData().getNickName());
			}
		}
		if (AppState.getUserProfile() != null) {
			// Concatenating with "" turns the numeric profile values into text.
			rankView.setText("" + AppState.getUserProfile().getRank());
			balanceView
					.setText("" + AppState.getUserProfile().getBalance());
			vScoreView.setText(""
					+ AppState.getUserProfile().getvScore());
		}

		// Both captions are rebuilt on each call from the current names returned by AppUtil.
		hiPointLabel.setText("我的" + AppUtil.getHiPointName());
		hiCoinLabel.setText("我的" + AppUtil.getHiCoinName());
	}

	/**
	 * The legacy path checks only that the logo is non-null; an empty logo is still filtered out
	 * by loadAvatar.
	 */
	public  void refreshAvatar() {

		if (AppState.isLegacyApi()) {
			if (AppState.getUserProfile() != null
					&& AppState.getUserProfile().getLogo() != null) {
				loadAvatar(AppState.getUserProfile().getLogo());
			}
		} else {
			if (AppState.getAutoAuthData() != null
					&& !TextUtils.isEmpty(AppState.getAutoAuthData()
							.getAvatar())) {
				loadAvatar(AppState.getAutoAuthData().getAvatar());
			}

		}
	}

	/**
	 * Listeners hold this object and use its activity and nicknameView. The score block's tag
	 * includes the point name current at creation time. Only the text labels are filled here; the
	 * avatar and blur load only when refreshAvatar is called.
	 */
	public RelativeLayout createView() {
		RelativeLayout content = (RelativeLayout)View.inflate(activity, R.layout.person_info_content, null);
		editProfileLayout = (LinearLayout) content.findViewById(R.id.layout_userInfo_edit);
		editProfileLayout.setTag("个人中心_修改资料");
		editProfileLayout.setOnClickListener(new EditProfileClickListener(this));

		hiPointLabel = (TextView) content.findViewById(R.id.fan_point_label);
		hiCoinLabel = (TextView) content.findViewById(R.id.balance_label);

		avatarView = (RoundImageView) content.findViewById(R.id.user_pic);
		avatarView.setTag("个人中心_头像");
		avatarView.setOnClickListener(new AvatarClickListener(this));
		nicknameView = (TextView) content.findViewById(R.id.user_name);

		RelativeLayout vScoreLayout = (RelativeLayout) content
				.findViewById(R.id.btn_fan_layout);
		vScoreLayout
                .setTag("个人中心_我的Hi点" + AppUtil.getHiPointName());
		vScoreLayout.setOnClickListener(new ScoreClickListener(this));

		RelativeLayout balanceLayout = (RelativeLayout) content
				.findViewById(R.id.btn_balance_layout);
		balanceLayout
        .setTag("个人中心_我的Hi币");
		balanceLayout.setOnClickListener(new BalanceClickListener(this));

		RelativeLayout rankingLayout = (RelativeLayout) content
				.findViewById(R.id.btn_ipr_ranking_layout);
		rankingLayout.setTag("个人中心_我的排名");
		rankingLayout.setOnClickListener(new RankClickListener(this));

		vScoreView = (TextView) content.findViewById(R.id.fan_point_content);
		balanceView = (TextView) content.findViewById(R.id.balance_content);

		rankView = (TextView) content.findViewById(R.id.ipr_ranking_content);
		blurView = (ImageView) content.findViewById(R.id.personcenter_backgound);
		
		refreshUserInfo();

		return content;
	}

	
}
