/*
 * Page indicator contract: bound to a ViewFlow and told of its scrolls and view switches.
 */
package io.cynoto.ui.activity.appinfo;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * 设置指示器
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * 滑动显示指示器
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
