package io.cynoto.ui.view;

/**
 * Told how many rows a CYNOTOFlowLayout needed at its first measure.
 */
public interface FlowLayoutListener {
	void onRowCount(int rows);
}
