/*
 * Base for comment-editing screens. It keeps the comment EditText, a list of at most five attached
 * photos and a progress dialog. A picked photo's Uri is turned into a file path by getPath.
 * refreshContentEditText then writes one [path:...] marker into the comment, replacing an existing
 * one, and setEmotionText redraws the text with emotion spans. setEditText must be called before
 * refreshContentEditText, which reads the field directly.
 */
package io.cynoto.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Selection;
import android.widget.EditText;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.bean.PhotoUnit;
import io.cynoto.ui.activity.input.EmotionParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentActivity extends NormalActivity {

	/**
	 * The lazy group matches a single marker: in "[path:a]x[path:b]" the first find gives
	 * "[path:a]", not the whole span.
	 */
	public Pattern mpattern = Pattern.compile("\\[path:(.*?)\\]");

	ProgressDialog progressDialog;
	ArrayList<PhotoUnit> photoList = new ArrayList<PhotoUnit>();
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	protected static final int PHOTO_PICKED_WITH_DATA = 0;
	protected static final int GALLERY_WITH_DATA = 1;

	/**
	 * Dismisses only a dialog that is showing and then drops the reference; a hidden dialog stays
	 * referenced. Exceptions are caught because dismissing after the window is gone can throw
	 * IllegalArgumentException.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<PhotoUnit> getPhotoList() {
		return photoList;
	}

	public void addPhoto(PhotoUnit photo) {
		// Caps the list at five photos; a sixth call is silently ignored.
		if (photoList.size() < 5) {
			photoList.add(photo);
		}
	}

	/**
	 * Runs the getprop shell command for the named property and returns its first output line. It
	 * returns null on an I/O failure, or when the command prints nothing and readLine hits end of
	 * stream.
	 */
	public String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return line;
	}

	/**
	 * Reads the media DATA column for a content Uri and always closes the cursor. It returns null
	 * when the query gives no cursor or no rows; getColumnIndexOrThrow throws if the provider
	 * lacks that column.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = null;
		try {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst()) {
				path = cursor.getString(column_index);
			}
		} finally {
			cursor.close();
		}
		return path;
	}

	/** A picture's file path: a file uri holds it, a content uri is looked up. */
	public String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return getPath(uri);
	}

	/**
	 * Puts the photo's [path:...] marker into the comment. When a marker already exists, the text
	 * of the first match is replaced everywhere it occurs. Otherwise the marker is prepended,
	 * unless the cursor position plus the marker length would pass 500; in that case a toast is
	 * shown and the text is left as it was.
	 */
	public void refreshContentEditText(PhotoUnit unit) {

		String text = editText.getText().toString();

		StringBuffer str = new StringBuffer(text);
		int location = editText.getSelectionStart();
		int len = 0;
		boolean isExist = false;

		Matcher matcher = mpattern.matcher(text);
		// Example: text "hi [path:/a.jpg]" with path /b.jpg becomes "hi [path:/b.jpg]", with
		// location 0 and len 16, so the cursor lands at 16, the end.
		if (matcher.find()) {
			isExist = true;
			text = text.replace(matcher.group(), "[path:" + unit.getPath() + "]");
			location = 0;
			len = text.length();
		}

		if (!isExist) {
			String temp = "[path:" + unit.getPath() + "]";
			len = temp.length();
			// The limit checks the cursor position, not the text length. Cursor 490 with a
			// 15-character marker gives 505, which is rejected.
			if (location + len > 500) {
				Toast.makeText(this, getResText(R.string.comment_too_long),
						Toast.LENGTH_SHORT).show();
				return;
			}
			str.insert(0, temp);
			text = str.toString();
		}

		setEmotionText(editText, text);
		// This overrides the end-of-text selection that setEmotionText sets. After a prepend, old
		// cursor plus marker length keeps the cursor behind the same character it was behind
		// before.
		editText.setSelection(location + len);
	}

	/**
	 * Replaces the field's text with the EmotionParser singleton's spanned version and moves the
	 * cursor to the end. Null, empty or the literal "null" leave the field untouched.
	 */
	public void setEmotionText(EditText editText, String text) {
		if (editText == null) {
			throw new IllegalArgumentException("editText can't be null");
		}
		if (text != null && !"".equals(text) && !"null".equals(text)) {
			CharSequence spanStr = EmotionParser.getInstance(this).addEmotionSpans(text);
			editText.setText(spanStr);
			Selection.setSelection(editText.getText(), text.length());
		}
	}

	/**
	 * Uses the same filtering as setEmotionText but returns the spanned text instead of setting
	 * it, or null for null, empty or "null" input.
	 */
	public CharSequence convertEmoji(String text) {
		if (text == null || "".equals(text) || "null".equals(text)) {
			return null;
		} else {
			return EmotionParser.getInstance(this).addEmotionSpans(text);
		}
	}

	/**
	 * Comment input read by refreshContentEditText; it stays null until setEditText is called.
	 */
	private EditText editText;

	public EditText getEditText() {
		return editText;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public void inputPicEmotion(int type) {
	}

	public String photoPath;
}
