/*
 * Callback that receives an IndexScrollView's new and previous scroll positions.
 */
package io.cynoto.ui.view;

public interface OnScrollListener {
	  void onScrollChanged (IndexScrollView scrollView, int x, int y, int oldx, int oldy);

}
