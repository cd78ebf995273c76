package io.cynoto.ui.view.wheel;

/**
 * Told which item a WheelView has settled on.
 */
public abstract class WheelSelectListener {

	public abstract void onWheelSelected(int index, String item);
}
