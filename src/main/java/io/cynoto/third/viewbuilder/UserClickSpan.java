/*
 * Clickable text span bound to one user. It draws its text in the given colour with no underline.
 * On click it passes the stored id and username to the listener, if one is set.
 */
package io.cynoto.third.viewbuilder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Pattern;

public class UserClickSpan extends ClickableSpan {
	public static final Pattern usernamePattern = Pattern.compile("@\\w+:");
	private UserClickListener clickListener = null;

	private int id;
	private String username;
	private int usercolor;

	public UserClickSpan(UserClickListener clickListener, int id,
			String username, int usercolor) {
		this.clickListener = clickListener;
		this.id = id;
		this.username = username;
		this.usercolor = usercolor;
	}

	@Override
	public void onClick(View widget) {
		if (clickListener != null) {
			clickListener.onUserClick(id, username);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(usercolor);
		ds.setUnderlineText(false);
	}

}
