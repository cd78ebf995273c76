package io.cynoto.ui.view;

/**
 * Hears how many rows a CYNOTOFlowLayout laid out, once, at its first measure.
 */
public interface FlowLayoutListener {
	void onRowCount(int rows);
}
