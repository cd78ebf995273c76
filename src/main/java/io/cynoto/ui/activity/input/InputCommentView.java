/*
 * Lets the user write and submit an app comment, a new forum post or a forum reply, chosen by the
 * "inputType" intent extra, with picture emotions and one optional photo. onCreate reads the
 * intent, builds the views and pages the emotion grid. The submit button's listener calls submit,
 * which validates the text and then either posts directly or uploads the photo first. Upload and
 * post results arrive in separate callback classes, which reach back into this activity's
 * package-private members such as submitBtn, inputType, appComment and clearPhoto.
 */
package io.cynoto.ui.activity.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.UploadResult;
import io.cynoto.constant.ForumType;
import io.cynoto.ui.activity.FullPicViewActivity;
import io.cynoto.ui.activity.base.CommentActivity;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.HViewPager;
import io.cynoto.util.BitmapCrop;
import io.cynoto.util.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Also serves as the click listener for the text field, emotion, photo, keyboard, delete and
 * photo-preview views wired up in initView.
 */
public class InputCommentView extends CommentActivity implements View.OnClickListener {
	private LinearLayout emotionLayout;

	private HViewPager picEmotionViewPager;
	private PicEmotionPageAdapter picEmotionViewPagerAdapter;
	private RelativeLayout picEmotionViewPagerContainer;
	LinearLayout picDotLayout;

	private RelativeLayout inputLayout;
	ImageView imagEmotion;
	ImageView imageSelectPic;
	InputMethodManager inputManager;
	private ImageView keyboardButton;
	private ImageView delButton;
	private EditText etContent;
	private EditText etContentTitle;
	ImageView contentImage;
	GifView delImage;

	/**
	 * Limits on trimmed text that submit checks: content must be 3 to 500 characters and a visible
	 * title 3 to 30; inputPicEmotion also tests against the 500 limit.
	 */
	private static final int CONTENT_MAX_LENGTH = 500;
	private static final int CONTENT_TITLE_MAX_LENGTH = 30;
	private static final int CONTENT_MIN_LENGTH = 3;

	private String[] mPicEmotionStrs; // 资源字符串
	/**
	 * Icon resource ids; entry i is paired with entry i of mPicEmotionStrs when initView fills
	 * picEmotionMap.
	 */
	private int[] mPicEmotions = Emotions.SICONIDS; // 标签对应的图片ID
	/**
	 * Keyed by icon resource id, giving the text that is inserted into etContent when that icon is
	 * picked.
	 */
	private SparseArray<String> picEmotionMap = new SparseArray<String>(); // 图片表情到字符串映射
	/**
	 * Computed by addPicEmotion and read by initPic, which creates one indicator dot per page.
	 */
	private int mPicEmoitionPageCount;
	private ImageView[] mDotImageViews;
	/**
	 * Moves the disabled state, which marks the current page, from dot to dot as the pager changes
	 * page.
	 */
	private ViewPager.SimpleOnPageChangeListener changeListener = new PageChangeListener(this);

	Button submitBtn;
	/**
	 * Set by loadCameraPic and cleared by clearPhoto; when it is non-empty, submit uploads the
	 * file before posting.
	 */
	String photoPath;
	int resourceId;
	/**
	 * Read from the intent, with -1 when the extra is missing; it selects the title, whether the
	 * title field shows, the submit branch and what follows a photo upload.
	 */
	int inputType;

	/**
	 * Read from the intent only for app comments and forum replies; a value above zero makes an
	 * app comment use the reply title.
	 */
	private int parentId = 0;
	private String title;
	private int color;
	private String contentTitle;
	/**
	 * Saved by submit so the post methods can still read the text after an asynchronous photo
	 * upload.
	 */
	private String content;
	private int forumId;
	/**
	 * Kept next to photoPath so that tapping the preview can open the photo full screen; it is
	 * null whenever no photo is attached.
	 */
	Uri uri;

	/**
	 * Splits the icons into pages of 24: with 50 icons, ceil(50 / 24.00) gives 3 pages holding
	 * indices 0-23, 24-47 and 48-49. Dividing by 24.00 forces floating-point division; integer
	 * division would give 2 and drop the last two icons. An existing adapter gets the new pages
	 * instead of being replaced. This needs initView to have run, since it uses
	 * picEmotionViewPager and, via initPic, picDotLayout.
	 */
	private void addPicEmotion() {
		int len = mPicEmotions.length; // 预共图片数量
		int pagesize = (int) Math.ceil(len / 24.00); // 每页24个
		mPicEmoitionPageCount = pagesize;
		List<List<Integer>> picPages = new ArrayList<List<Integer>>(pagesize);
		for (int i = 0; i < pagesize; i++) {
			int from = i * 24;
			if (from < 0)
				from = 0;
			// The last page stops at the end of the array, so with 50 icons page 2 covers 48 to
			// 49.
			int to = (i + 1) * 24;
			if (to >= len) {
				to = len;
			}
			List<Integer> subList = new ArrayList<Integer>(24);
			for (int j = from; j < to; j++) {
				subList.add(mPicEmotions[j]);
			}
			picPages.add(subList);
		}
		if (picEmotionViewPagerAdapter == null) {
			picEmotionViewPagerAdapter = new PicEmotionPageAdapter(picPages, this);
			picEmotionViewPager.setAdapter(picEmotionViewPagerAdapter);
		} else {
			picEmotionViewPagerAdapter.setResource(picPages);
		}
		initPic();
	}

	/**
	 * Posts an app comment or reply using the text that submit saved; image is the upload result,
	 * or null when no photo is attached, in which case no "pic" key is sent. CommentPraiseCallback
	 * receives the result.
	 */
	final void appComment(UploadResult image) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("resource_id", resourceId);
		data.put("content", content);
		data.put("parent_id", parentId);
		if (image != null) {
			data.put("pic", image.getUri());
		}
		waitDialogShow(getResText(R.string.lsdes_input_toast_comment_now), true);
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_COMMENT, data, new CommentPraiseCallback(this));
	}

	/**
	 * Sends the same payload as appComment, but the result goes to CommentResultCallback, which
	 * finishes the screen with RESULT_OK on success.
	 */
	final void forumComment(UploadResult image) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("resource_id", resourceId);
		data.put("content", content);
		data.put("parent_id", parentId);
		if (image != null) {
			data.put("pic", image.getUri());
		}
		waitDialogShow(getResText(R.string.lsdes_input_toast_comment_now), true);
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_COMMENT, data, new CommentResultCallback(this));
	}

	/**
	 * Creates a new forum post from the forum id and the trimmed title and content; here the photo
	 * URI goes under "photos", not "pic".
	 */
	final void forumPost(UploadResult image) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("forum_id", forumId);
		data.put("title", contentTitle);
		data.put("content", content);
		if (image != null) {
			data.put("photos", image.getUri());
		}
		waitDialogShow(getResText(R.string.lsdes_input_toast_comment_now), true);
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_FORUM_POST, data, new CommentSubmitCallback(this));
	}

	/**
	 * Must run before any view setup or title choice in onCreate, since both branch on inputType;
	 * ids that are missing from the intent default to 0.
	 */
	private void getDataFromIntent() {
		Intent intent = this.getIntent();
		inputType = intent.getIntExtra("inputType", -1);
		if (inputType == ForumType.APP_COMMENT.getId() || inputType == ForumType.FORUM_REPLY.getId()) {
			resourceId = intent.getIntExtra("resource_id", 0);
			parentId = intent.getIntExtra("parent_id", 0);
		}
		if (inputType == ForumType.FORUM_POST.getId()) {
			forumId = intent.getIntExtra("forum_id", 0);
		}
	}

	/**
	 * Adds one dot per page, each tagged with its page index. With one page or none the dot row is
	 * hidden; otherwise dot 0 starts disabled to mark the first page, the same state
	 * PageChangeListener later gives the selected page.
	 */
	private void initPic() {
		for (int i = 0; i < mPicEmoitionPageCount; i++) {
			ImageView iv = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(lp);
			iv.setClickable(true);
			int padding = dip2px(4);
			iv.setPadding(padding, padding, padding, padding);
			iv.setImageResource(R.drawable.indicator_shape);
			picDotLayout.addView(iv, i);
		}
		mDotImageViews = new ImageView[mPicEmoitionPageCount];
		for (int i = 0; i < mPicEmoitionPageCount; i++) {
			mDotImageViews[i] = (ImageView) picDotLayout.getChildAt(i);
			mDotImageViews[i].setEnabled(true);
			mDotImageViews[i].setOnClickListener(new DotClickListener(this));
			mDotImageViews[i].setTag(Integer.valueOf(i));
		}
		if (mPicEmoitionPageCount <= 1) {
			picDotLayout.setVisibility(View.GONE);
		} else {
			((ImageView) picDotLayout.getChildAt(0)).setEnabled(false);
			picDotLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Attaches the inflated layout to the base activity's body and looks up every child view. It
	 * must follow the inflation and the inputManager lookup in onCreate, because the final
	 * setControlEmotionHiden call uses inputManager.
	 */
	private void initView() {
		addViewToBody(inputLayout);

		// Adjust-resize shrinks the window above the soft keyboard instead of letting the keyboard
		// cover the input area.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

		etContent = (EditText) inputLayout.findViewById(R.id.edtTxt_input_content);
		etContentTitle = (EditText) inputLayout.findViewById(R.id.edtTxt_input_content_tile);
		// The title field shows only for new forum posts, and submit checks that visibility to
		// decide whether a title must be validated.
		if(inputType != ForumType.FORUM_POST.getId()) {
			etContentTitle.setVisibility(View.GONE);
		}
		etContentTitle.setOnFocusChangeListener(new InputFocusListener(this));
		etContent.setOnClickListener(this);
		setEditText(etContent);
		imagEmotion = (ImageView) inputLayout.findViewById(R.id.img_input_emotion);
		imagEmotion.setOnClickListener(this);
		imageSelectPic = (ImageView) inputLayout.findViewById(R.id.img_input_select_pic);
		imageSelectPic.setOnClickListener(this);
		contentImage = (ImageView) inputLayout.findViewById(R.id.contentImage);
		delImage = (GifView) inputLayout.findViewById(R.id.del_img);
		delImage.setOnClickListener(this);
		contentImage.setClickable(false);
		contentImage.setEnabled(false);
		contentImage.setOnClickListener(this);
		emotionLayout = (LinearLayout) inputLayout.findViewById(R.id.emotionLayout);

		picEmotionViewPager = (HViewPager) inputLayout.findViewById(R.id.picEmotionViewPager);
		picEmotionViewPager.setOnPageChangeListener(changeListener);
		picEmotionViewPagerContainer = (RelativeLayout) inputLayout.findViewById(R.id.picEmotionLayout);
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) picEmotionViewPagerContainer.getLayoutParams();
		lparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The pager is 168 dp plus 20 px high: at density 3.0, dip2px(168) is 504, giving 524 px.
		lparams.height = this.dip2px(168) + 20;
		picEmotionViewPagerContainer.setLayoutParams(lparams);
		picEmotionViewPagerContainer.postInvalidate();
		picDotLayout = (LinearLayout) inputLayout.findViewById(R.id.picDotLayout);

		keyboardButton = (ImageView) inputLayout.findViewById(R.id.keyboardButton);
		keyboardButton.setOnClickListener(this);
		delButton = (ImageView) inputLayout.findViewById(R.id.delButton);
		delButton.setOnClickListener(this);
		mPicEmotionStrs = getResources().getStringArray(R.array.compose_pic_emoticon_names);
		// Pairs each icon id with the name at the same index, so the string array needs at least
		// as many entries as SICONIDS or this loop throws.
		for (int i = 0; i < mPicEmotions.length; i++) {
			picEmotionMap.put(mPicEmotions[i], mPicEmotionStrs[i]);
		}

		// Both the emotion panel and the keyboard start hidden.
		setControlEmotionHiden();
	}

	/**
	 * Trims and stores the title and content, then validates them; each rejection shows a toast
	 * and re-enables submitBtn so the user can retry. For example, content "  ab  " trims to "ab",
	 * whose length 2 is below 3, so the length toast appears. Text that passes goes to the branch
	 * for the current inputType.
	 */
	final void submit(Button btn) {
		contentTitle = etContentTitle.getText().toString().trim();
		content = etContent.getText().toString().trim();
		// Title rules apply only while the title field is visible, which means only for forum
		// posts.
		if(this.etContentTitle.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(contentTitle)) {
				Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_edit_comment_subject), Toast.LENGTH_LONG).show();
				submitBtn.setClickable(true);
				submitBtn.setEnabled(true);
				return;
			} else if (contentTitle.length() < CONTENT_MIN_LENGTH) {
				Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_edit_comment_length), Toast.LENGTH_LONG).show();
				submitBtn.setClickable(true);
				submitBtn.setEnabled(true);
				return;
			} else if (contentTitle.length() > CONTENT_TITLE_MAX_LENGTH) {
				Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_comment_length_too_long), Toast.LENGTH_LONG).show();
				submitBtn.setClickable(true);
				submitBtn.setEnabled(true);
				return;
			}
		}
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_edit_comment), Toast.LENGTH_LONG).show();
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		} else if (content.length() < CONTENT_MIN_LENGTH) {
			Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_edit_comment_length), Toast.LENGTH_LONG).show();
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		} else if (content.length() > CONTENT_MAX_LENGTH) {
			Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_comment_length_too_long), Toast.LENGTH_LONG).show();
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		} else if (inputType == ForumType.APP_COMMENT.getId()) {
			// With a photo, the upload runs first and UploadResultCallback then calls appComment,
			// forumPost or forumComment with the returned image; without a photo, the post is sent
			// at once.
			if (!TextUtils.isEmpty(photoPath)) {
				this.uploadBitmap(photoPath);
			} else {
				appComment(null);
			}
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		} else if (inputType == ForumType.FORUM_POST.getId()) {
			if (!TextUtils.isEmpty(photoPath)) {
				this.uploadBitmap(photoPath);
			} else {
				forumPost(null);
			}
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		} else if (inputType == ForumType.FORUM_REPLY.getId()) {
			if (!TextUtils.isEmpty(photoPath)) {
				this.uploadBitmap(photoPath);
			} else {
				forumComment(null);
			}
			submitBtn.setClickable(true);
			submitBtn.setEnabled(true);
		}
	}

	/**
	 * Sends the file at path under "file" and shows the wait dialog; UploadResultCallback later
	 * continues with the matching post. An empty path does nothing.
	 */
	private void uploadBitmap(String path) {
		if (!TextUtils.isEmpty(path)) {
			Map<String, Object> data = new HashMap<String, Object>();
			File file = new File(path);
			data.put("file", file);
			waitDialogShow(getResText(R.string.lsdes_input_toast_comment_now), true);
			ApiCaller.callAsyncWithUICallback(ApiType.TYPE_UPLOAD_IMAGE, data, new UploadResultCallback(this));
		}
	}

	/**
	 * Converts dp to pixels using the screen density, and adding 0.5 makes the cast round to
	 * nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
	 */
	public int dip2px(float dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inserts the name mapped to the tapped icon id at the cursor and then moves the cursor past
	 * it. The limit test adds the name's length to the cursor position: with the cursor at 495 and
	 * a 6-character name, 501 exceeds 500 and the insert is refused.
	 */
	@Override
	public void inputPicEmotion(int res) {
		String oldString = etContent.getText().toString();
		StringBuffer sb = new StringBuffer(oldString);
		int sindex = etContent.getSelectionStart();
		String emotion = picEmotionMap.get(res);
		if (emotion.length() + sindex > CONTENT_MAX_LENGTH) {
			Toast.makeText(this, getResText(R.string.lsdes_input_error_toast_comment_length_too_long), Toast.LENGTH_SHORT).show();
		} else {
			sb.insert(sindex, emotion);
			// Trimming after the insert can shorten the text, which can leave the computed cursor
			// past its end; setSelection then throws, and the catch logs this instead of crashing.
			String str = sb.toString().trim();
			setEmotionText(etContent, str);
			try {
				etContent.setSelection(sindex + emotion.length());
			} catch (Exception e) {
				LogUtils2.logErrorFoos("InputCommentView inputPicEmotion e = " + e.toString());
			}
		}
	}

	/**
	 * Resolves the picked URI to a file path, decodes the file, crops the bitmap to a square for
	 * the preview, then shows the delete icon and enables tapping the preview. If the file cannot
	 * be opened, clearPhoto resets everything so that no stale path is uploaded.
	 */
	@SuppressLint("NewApi")
	@Override
	public void loadCameraPic(Uri iUri) {
		super.loadCameraPic(iUri);
		uri = iUri;
		photoPath = getPath(this, iUri);
		try {
			File iFile = new File(photoPath);
			FileInputStream fis = new FileInputStream(iFile);
			Bitmap tmepBitmap;
			try {
				tmepBitmap = BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
			tmepBitmap = BitmapCrop.cropToSquare(tmepBitmap, contentImage);
			contentImage.setImageBitmap(tmepBitmap);
			delImage.setVisibility(View.VISIBLE);
			contentImage.setClickable(true);
			contentImage.setEnabled(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			clearPhoto();
		}

	}

	/**
	 * Restores the placeholder, hides the delete icon and disables tapping the preview; nulling
	 * photoPath makes submit post without uploading, and nulling uri matches the disabled preview.
	 */
	void clearPhoto() {
		contentImage.setImageResource(R.drawable.logo_gray);
		contentImage.setClickable(false);
		contentImage.setEnabled(false);
		delImage.setVisibility(View.GONE);
		photoPath = null;
		uri = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edtTxt_input_content:
			emotionLayout.setVisibility(View.GONE);
			break;
		case R.id.img_input_emotion: {
			// The keyboard is hidden before the panel is toggled, so the panel and the keyboard
			// never share the screen through this button.
			inputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
			if (emotionLayout.getVisibility() == View.VISIBLE) {
				emotionLayout.setVisibility(View.GONE);
			} else {
				emotionLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		case R.id.img_input_select_pic:
			emotionLayout.setVisibility(View.GONE);
			showChoosePictureWay();
			break;
		case R.id.keyboardButton: {
			// Closes the panel and hides the keyboard first; ShowKeyboardTask then toggles the
			// soft input, which brings the keyboard back. A Timer with zero delay runs that task
			// on the timer's own background thread.
			this.setControlEmotionHiden();
			Timer timer = new Timer();
			timer.schedule(new ShowKeyboardTask(this), 0);
			break;
		}
		case R.id.contentImage:
			Bundle bundle = new Bundle();
			// uri is non-null here, because the preview only becomes clickable after loadCameraPic
			// succeeds, and clearPhoto disables it again.
			bundle.putString("url", uri.toString());
			openActivity(FullPicViewActivity.class, bundle);
			break;
		case R.id.del_img:
			// Asks for confirmation first: ClearPhotoListener removes the photo, while
			// DialogCancelListener leaves it attached.
			CustomDialogBuilder dgBuilder = new CustomDialogBuilder(this);
			dgBuilder.setTitle(R.string.lsdes_common_title_prompt);
			dgBuilder.setMessage(R.string.lsdes_input_info_toast_clear_pic);
			dgBuilder.setPositiveButton(R.string.lsdes_common_dialog_button_ensure, new ClearPhotoListener(this));
			dgBuilder.setNegativeButton(R.string.lsdes_common_dialog_button_cancel, new DialogCancelListener(this));
			dgBuilder.create().show();
			break;
		case R.id.delButton:
			// A synthetic delete-key press makes etContent remove the character before the cursor,
			// or the selection, as if the user had typed it.
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
			etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
			break;
		default:
			break;
		}
	}

	/**
	 * The order of steps matters: the intent is read before the title is chosen and before
	 * initView, and initView assigns the pager and dot row that addPicEmotion then fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDataFromIntent();
		inputLayout = (RelativeLayout) View.inflate(this, R.layout.forum_input_comment_layout, null);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initForumSubmitButton(getResText(R.string.lsdes_common_title_submit), getResources().getColor(R.color.COLOR_0FB9FC), null, null);
		color = getResources().getColor(R.color.COLOR_0FB9FC);
		if (inputType == ForumType.APP_COMMENT.getId()) {
			if (parentId > 0) {
				title = getResText(R.string.lsdes_input_title_reply);
			} else {
				title = getResText(R.string.lsdes_input_title_comment);
			}
		} else if (inputType == ForumType.FORUM_POST.getId()) {
			title = getResText(R.string.lsdes_input_title_publish_post);
		} else if (inputType == ForumType.FORUM_REPLY.getId()) {
			title = getResText(R.string.lsdes_input_title_reply_post);
		}
		setTitle(title, color);
		initView();
		addPicEmotion();
	}

	/**
	 * On finger-down of any touch that reaches the activity, hides the keyboard of whichever view
	 * has focus; onTouchEvent only receives touches that no view consumed.
	 */
	public void onHideSoftInput(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each check guards against a missing window token, so the keyboard is hidden only when
		// some view has focus on return to the screen.
		if (inputManager != null && this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		// submitBtn is assigned only in resetNextButton, so it can still be null here; re-enabling
		// it lets the user submit again after coming back.
		if (submitBtn != null) {
			this.submitBtn.setClickable(true);
			this.submitBtn.setEnabled(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		onHideSoftInput(event);
		return super.onTouchEvent(event);
	}

	/**
	 * Keeps the button so that validation and the result callbacks can re-enable it, and routes
	 * its clicks through SubmitClickListener.
	 */
	@Override
	public void resetNextButton(Button btn, io.cynoto.ui.view.LinearLayout line) {
		submitBtn = btn;
		btn.setTag("2");
		btn.setOnClickListener(new SubmitClickListener(this, btn));
	}

	/**
	 * Hides both the emotion panel and the keyboard; initView and the keyboard button call this.
	 */
	public void setControlEmotionHiden() {
		emotionLayout.setVisibility(View.GONE);
		inputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
	}

	/**
	 * Shows the emotion panel and keeps the keyboard hidden so that the two do not overlap.
	 */
	public void setControlEmotionShow() {
		emotionLayout.setVisibility(View.VISIBLE);
		inputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
	}
}
