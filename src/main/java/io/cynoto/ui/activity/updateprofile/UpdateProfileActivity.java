/*
 * Profile editing screen with avatar, nickname, sex, birthday and save rows. Values come from
 * AppState: the legacy UserProfile when isLegacyApi() is true, otherwise the AutoAuthData.
 * refreshView copies them into the rows after the rows are built and again on handleProfile.
 * tempDate holds the birthday shared by initBirth, refreshView and the date picker. An avatar
 * flows from loadCameraPic's crop request through handleResult to uploadIcon and
 * UploadIconCallback.
 */
package io.cynoto.ui.activity.updateprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth.AutoAuthData;
import io.cynoto.bean.UserProfile;
import io.cynoto.bean.WxUser;
import io.cynoto.ui.view.profile.ProfileInfoView;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UpdateProfileActivity extends TitleActivity {
	/**
	 * Ties loadCameraPic's crop request to the matching branch in handleResult.
	 */
	public static final int SCALE_IMAGE_ACTIVITY_REQUEST_CODE = 2000;
	/**
	 * Side in pixels of the square crop output. handleResult accepts a file at exactly this size
	 * when no bitmap extra arrives.
	 */
	public static final int ICON_WIDTH = 200;  //头像宽度
	private AvatorView avatorView;
	ProfileInfoView birthInfoView;
	ProfileInfoView sexInfoView;
	ProfileInfoView nickProfileInfoView;
	long clickTime;
	Date tempDate;
	String nick;
	String sex;
	String birth;
	boolean isWxBind = false;
	/**
	 * Created once with this activity and handed to every date picker that birthdayAction opens.
	 */
	private final DatePickerDialog.OnDateSetListener datelistener = new BirthDateSetListener(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResText(R.string.txt_person_information));
        this.initWx();
        this.initView();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the bind check repeats each time the screen returns.
		WxUser wxUser = AppState.getWxUser();
		LogUtils2.logErrorFoot("onResume wxUser = " + wxUser);
		if(wxUser!=null){
			checkWxBind(wxUser);
		}
		
	}
	
	private void checkWxBind(WxUser wxUser) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("open_id", wxUser.getOpenId());
		params.put("union_id", wxUser.getUnionid());
		LogUtils2.logErrorFoot("openid = " + wxUser.getOpenId());
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_IS_WX_BIND, params, new WxBindCallback(this, wxUser));
	}
	
	public void initView() {
		scrollView.setBackgroundColor(getResources().getColor(R.color.background_white));
		initHeadImage();
    	initNickName();
    	initSex();
    	initBirth();
    	initSave();
    	// refreshView must come last, because it writes into the row views that the init calls
    	// above create; those fields are null before them.
    	refreshView();
    }

	private void initHeadImage() {
		avatorView = new AvatorView(this);
		// AvatorView's constructor already inflated one layout. This second initView call replaces
		// it, and the new container is the one added here and given the click listener.
		addViewToBody(avatorView.initView());
		
		avatorView.getContainerView().setOnClickListener(new HeadImageClickListener(this));
	}

    private void initNickName() {
    	nickProfileInfoView = new ProfileInfoView(this);
    	addViewToBody(nickProfileInfoView.initView(getResText(R.string.txt_nickname), getResText(R.string.txt_change), InputType.TYPE_CLASS_TEXT));
    	// The params are read after addViewToBody, because a view inflated with a null root gets
    	// them only when it is added to a parent. The margin of 20 is in pixels.
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nickProfileInfoView.getContainerView().getLayoutParams();
    	params.topMargin = 20;
    	nickProfileInfoView.getContainerView().setLayoutParams(params);
    }
    
    private void initSex() {
    	sexInfoView = new ProfileInfoView(this);
    	// txt_boy is only a placeholder until refreshView writes the stored value.
    	addViewToBody(sexInfoView.initView(getResText(R.string.txt_sex), getResText(R.string.txt_boy), InputType.TYPE_NULL));
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sexInfoView.getContainerView().getLayoutParams();
    	params.topMargin = 20;
    	sexInfoView.getContainerView().setLayoutParams(params);
    	sexInfoView.getValueView().setTag("修改个人资料_性别");
    	sexInfoView.getValueView().setOnClickListener(new SexClickListener(this));
    }

    final void sexAction() {
        String[] items = new String[] {
            getResText(R.string.txt_boy), getResText(R.string.txt_girl)
        };
        // The preselected index follows the order of items: 0 when the shown text equals the boy
        // string, and 1 for anything else. A row showing the girl text therefore opens with the
        // second item checked.
        int sexValue = !sexInfoView.getValueView().getText().toString().trim().equals(getResText(R.string.txt_boy)) ? 1 : 0; 
        new AlertDialog.Builder(this)
                .setTitle(getResText(R.string.txt_select_sex))
                .setSingleChoiceItems(items, sexValue, new SexChoiceListener(this))
                .setNegativeButton(getResText(R.string.txt_cancel), new DismissDialogListener(this))
                .create().show();
    }
    
    private void initBirth() {
    	birthInfoView = new ProfileInfoView(this);
    	
    	// Legacy order: the profile birthday, then the txt_birth_default resource parsed as
    	// yyyy-MM-dd, then the current time if that resource does not parse.
    	if(AppState.isLegacyApi()){
    		tempDate = AppState.getUserProfile().getBirthday();
	    	if(tempDate == null){
	    		try {
					tempDate =new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(getResText(R.string.txt_birth_default));
				} catch (ParseException e) {
					// 设置默认出生日期：默认当前时间
					tempDate = new Date();
				}
	    		
	    	}
    	}else{
    		// tempDate is still null on first creation. So a non-empty auth birthday string is
    		// parsed, with a fallback to the default resource and then to now. With no auth data,
    		// the current time is used.
    		if(AppState.getAutoAuthData() != null){
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			if(tempDate == null){
    				try {
    					if (!TextUtils.isEmpty(AppState.getAutoAuthData().getBirthday())) {
    						tempDate = sdf.parse(AppState.getAutoAuthData().getBirthday());
    					}
    					if(tempDate == null){
    			    		tempDate =new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(getResText(R.string.txt_birth_default));
    			    	}
    				} catch (ParseException e) {
    					// 设置默认出生日期：默认当前时间
    					tempDate = new Date();
    				}
    	    	}
    		}else{
    			tempDate = new Date();
    		}
    	}
    	addViewToBody(birthInfoView.initView(getResText(R.string.txt_birth), 
    			new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tempDate), InputType.TYPE_NULL));
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) birthInfoView.getContainerView().getLayoutParams();
    	params.topMargin = 20;
    	birthInfoView.getContainerView().setLayoutParams(params);
    	
    	birthInfoView.getValueView().setTag("修改个人资料_生日");
    	birthInfoView.getValueView().setOnClickListener(new BirthClickListener(this));
    }
  
    @SuppressLint("NewApi")
	final void birthdayAction() {
    	// initBirth or refreshView normally set tempDate already. This reload runs only while it
    	// is null, and the check after it falls back to today.
    	if(tempDate == null){
    		if (AppState.isLegacyApi()) {
	    		tempDate = AppState.getUserProfile().getBirthday();
    		} else {
	    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			try {
    				if (!TextUtils.isEmpty(AppState.getAutoAuthData().getBirthday())) {
    					tempDate = sdf.parse(AppState.getAutoAuthData().getBirthday());
    				}
    	    	} catch (ParseException e) {
    	    		tempDate = new Date();
    	    	}
    		}
    	}
    	if(tempDate == null){
    		tempDate = new Date();
    	}
    	// Date counts years from 1900 and months from 0, which matches DatePickerDialog's 0-based
    	// month. For example, 1990-05-17 gives getYear 90, hence 1990, then month 4 and day 17.
    	DatePickerDialog picker = new DatePickerDialog(this, 
        			datelistener, tempDate.getYear() + 1900, tempDate.getMonth(), tempDate.getDate());
        // Caps the picker at the current moment, so a future birthday cannot be chosen.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    private void initSave() {
    	SaveButton saveButton = new SaveButton(this);
    	addViewToBody(saveButton.initView(getResText(R.string.txt_save)));
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) saveButton.getButton().getLayoutParams();
    	params.topMargin = 40;
    	saveButton.getButton().setLayoutParams(params);
    	saveButton.getButton().setTag("修改个人资料_昵称");
    	saveButton.getButton().setOnClickListener(new SaveClickListener(this));
    }
    
    
	@Override
	protected boolean isFromWxBind() {
		return isWxBind;
	}

	@Override
	protected void setWxIcon(String headImageUrl) {
		showHeadImageByUrl(headImageUrl, true);
	}

	
	private void showHeadImageByUrl(String url, boolean wxBind){
		ImageLoaderHelper.displayImageWithListener(url, avatorView.getHeadIcon(), new HeadImageLoadListener(this, wxBind));
	}
	
  @Override
	public void loadCameraPic(Uri loadUri) {
		// Requests a 1:1 crop of loadUri scaled to ICON_WIDTH on each side. The result is written
		// back to loadUri, and a "data" bitmap extra is asked for as well, which handleResult
		// tries first.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*")
				.putExtra("crop", "true")//可裁剪
				.putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", ICON_WIDTH).putExtra("outputY", ICON_WIDTH)
				.putExtra("scale", true)
				.putExtra("scaleUpIfNeeded", true)// 去黑边
				.putExtra(MediaStore.EXTRA_OUTPUT, loadUri)
				.putExtra("return-data", true)
				.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());

		// setType clears any data URI and setData clears the type, so setDataAndType is needed to
		// keep both.
		intent.setDataAndType(loadUri, "image/*");
		startActivityForResult(intent, SCALE_IMAGE_ACTIVITY_REQUEST_CODE);
	}
	
	/**
	 * 保存头像到指定文件中并上传至平台
	 * @param data
	 */
	@Override
	public void handleResult(int requestCode, int resultCode, Intent data,String filePath) {
		super.handleResult(requestCode, resultCode, data,filePath);
		boolean result = false ;
		switch (requestCode) {
		case SCALE_IMAGE_ACTIVITY_REQUEST_CODE:
			// The bitmap from the "data" extra replaces any file at filePath. It is written as PNG
			// when the path contains ".png" and as JPEG otherwise, both at quality 100. result
			// turns true only after flush and close succeed.
			if(data != null && data.getParcelableExtra("data")!= null){
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				File mIconFile = new File(filePath);
				if(bitmap != null){
					if(mIconFile.exists()){  //删除原文件
						mIconFile.delete();
					}
					FileOutputStream fOut = null;
					try {
						fOut = new FileOutputStream(mIconFile);
						if(filePath.contains(".png")){
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
						}else{
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
						}
						fOut.flush();
						fOut.close();
						result = true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			//如果data中获取失败，从文件路径中获取
			if(!result && filePath != null){
				// Fallback when no bitmap was written: the file counts only at exactly ICON_WIDTH
				// by ICON_WIDTH. A 200x200 crop output is uploaded, while a 300x300 image is not.
				Rect rect = ImageLoaderHelper.getImageBounds(filePath);
				if(rect.width() == ICON_WIDTH && rect.height() == ICON_WIDTH){
					result = true;
				}
			}
			if(result){
				uploadIcon(filePath);
			}
			break;
		default:
			break;
		}
		
	}

	public void uploadIcon(String file) {
		// Null or empty paths are skipped, so no wait dialog opens without an upload behind it.
		if(!TextUtils.isEmpty(file)){
		    Map<String,Object> params = new HashMap<String, Object>(2);
			params.put("file", new File(file));
			waitDialogShow(getResText(R.string.txt_uploading), true);
			ApiCaller.callAsyncWithUICallback(ApiType.TYPE_UPLOAD_AVATAR, params, new UploadIconCallback(this));
		}
	}
	
	@Override
	public void refreshView() {
		if(AppState.isLegacyApi()){
			if(AppState.getUserProfile() != null){
				UserProfile userProfile = AppState.getUserProfile();
				if(!TextUtils.isEmpty(userProfile.getNickname())){
					nickProfileInfoView.getEditText().setText(userProfile.getNickname());
					nickProfileInfoView.getEditText().setSelection(userProfile.getNickname().length());
				}
				// Legacy sex is numeric: 1 shows boy, and 0 or any other value shows girl.
				if(userProfile.getSex() == 1){
					sexInfoView.getValueView().setText(getResText(R.string.txt_boy));
				}else{
					sexInfoView.getValueView().setText(getResText(R.string.txt_girl));
				}
				if (userProfile.getBirthday() != null) {
					tempDate = userProfile.getBirthday();
					birthInfoView.getValueView().setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(userProfile.getBirthday()));
				}
				
				if(userProfile.getLogo()!=null){
					showHeadImageByUrl(userProfile.getLogo(),false);
				}
			}
		}else{
			if(AppState.getAutoAuthData() != null){
				AutoAuthData oauthData = AppState.getAutoAuthData();
				if(!TextUtils.isEmpty(oauthData.getNickName())){
					nickProfileInfoView.getEditText().setText(oauthData.getNickName());
					nickProfileInfoView.getEditText().setSelection(oauthData.getNickName().length());
				}
				
				// Auth gender is a string with the opposite default: only "0" shows girl, while
				// "1", null or anything else shows boy.
				if("0".equals(oauthData.getGender())){
					sexInfoView.getValueView().setText(getResText(R.string.txt_girl));
				}else{
					sexInfoView.getValueView().setText(getResText(R.string.txt_boy));
				}
				if(oauthData.getBirthday() != null){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// The birthday string is shown as received, while tempDate keeps its parsed
					// form. A string that does not parse still appears as text but sets tempDate
					// to now.
					try {
						tempDate = sdf.parse(AppState.getAutoAuthData().getBirthday());
					} catch (ParseException e) {
						
						tempDate = new Date();
					}
					birthInfoView.getValueView().setText(oauthData.getBirthday());
				}
				
				if(oauthData.getAvatar()!=null){
					showHeadImageByUrl(oauthData.getAvatar(),false);
				}
			}
		}
	}
	
	
	
	@Override
	public void handleProfile(Object object) {
		// refreshView runs after the base handler, so the rows show what AppState holds at that
		// point.
		super.handleProfile(object);
		refreshView();
	}
}
