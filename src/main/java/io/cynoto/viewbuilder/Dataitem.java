package io.cynoto.viewbuilder;

import android.content.Context;
import android.view.View;

import io.cynoto.bean.ItemAction;

/**
 * One item of a server-built module ("dataitems"): what it shows and the action a click runs.
 */
public class Dataitem {
	private int id;
	private String resId;
	private boolean isAd;
	private String title;
	private String icon;
	private String description;
	private String price;
	private String classify;
	private Style style;
	private ItemAction itemAction;

	public int getId() {
		return id;
	}

	public String getResId() {
		return resId;
	}

	public boolean isAd() {
		return isAd;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public String getClassify() {
		return classify;
	}

	public Style getStyle() {
		return style;
	}

	public ItemAction getItemAction() {
		return itemAction;
	}

	/**
	 * A click on the view runs this item's action; an item without one leaves the view alone.
	 */
	public void setClickAction(View view, Context context) {
		if (itemAction != null) {
			itemAction.setClickAction(this, view, context);
		}
	}

	/**
	 * A label drawn over the item: its text and background colour.
	 */
	public static class Style {
		private String text;
		private String color;

		public String getText() {
			return text;
		}

		public String getColor() {
			return color;
		}
	}
}
