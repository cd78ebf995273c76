package io.cynoto.ui.activity.base;

/**
 * Something holding resources (bitmaps, views) that the activity frees when told to (message 108)
 * and again when it is destroyed.
 */
public interface RecycleInterface {
	void recycle();
}
