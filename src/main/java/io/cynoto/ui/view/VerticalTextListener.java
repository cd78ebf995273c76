package io.cynoto.ui.view;

/**
 * Hears a tap on the item VerticalTextview shows, with its index in the view's list.
 */
public interface VerticalTextListener {
	void onItemClick(int position);
}
