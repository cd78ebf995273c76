package io.cynoto.ui.view.menu;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.view.RippleView;

/**
 * One row of a settings list: icon, title, optional subtitle, and an arrow for rows that open a
 * screen. A row with neither arrow nor subtitle carries a switch (R.id.setting_checkbox). The
 * dividers above and below mark the first and last row of a group.
 */
public class PopupMenuHolder {

	private final Context context;
	private RippleView rippleView;
	private TextView subtitleView;

	public PopupMenuHolder(Context context) {
		this.context = context;
	}

	public View createItem(int iconId, String title, String subtitle) {
		return createItem(iconId, title, subtitle, true, false, false);
	}

	public View createItem(int iconId, String title, String subtitle, boolean showArrow,
			boolean firstOfGroup, boolean lastOfGroup) {
		rippleView = (RippleView) View.inflate(context, R.layout.view_set_list_item, null);
		((ImageView) rippleView.findViewById(R.id.account_menu_icon)).setImageResource(iconId);
		((TextView) rippleView.findViewById(R.id.account_menu_title)).setText(title);
		subtitleView = (TextView) rippleView.findViewById(R.id.account_menu_subtitle);
		setSubtitle(subtitle);
		rippleView.findViewById(R.id.account_menu_arrow).setVisibility(showArrow ? View.VISIBLE : View.GONE);
		CheckBox checkBox = (CheckBox) rippleView.findViewById(R.id.setting_checkbox);
		checkBox.setVisibility(!showArrow && subtitle == null ? View.VISIBLE : View.GONE);
		rippleView.findViewById(R.id.account_menu_top_line).setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
		rippleView.findViewById(R.id.account_menu_bottom_line).setVisibility(lastOfGroup ? View.VISIBLE : View.GONE);
		return rippleView;
	}

	public RippleView getRippleView() {
		return rippleView;
	}

	public void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
		subtitleView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
	}
}
