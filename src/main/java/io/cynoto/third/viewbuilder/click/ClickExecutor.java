/*
 * Contract for the handlers that carry out one type of click action.
 */
package io.cynoto.third.viewbuilder.click;

import io.cynoto.ui.view.ClickAction;

public interface ClickExecutor {
	public void click(ClickAction action);
}
