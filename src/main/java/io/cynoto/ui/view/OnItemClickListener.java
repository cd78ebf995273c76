/*
 * Callback interface that delivers a ClickAction when an item is clicked.
 */
package io.cynoto.ui.view;

public interface OnItemClickListener {

  public void onClick(ClickAction clickAction);

}
