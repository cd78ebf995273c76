/*
 * Carries the setup inputs for a screen: a link, the hosting Activity, a base image directory
 * path, and two LinearLayouts named for content and waiting. No field has a default, so each
 * getter returns null until its setter is called.
 */
package io.cynoto.bean;

import android.app.Activity;
import android.widget.LinearLayout;

public class Init {

	private String link;
	/**
	 * Typed as Activity rather than Context, so only an Activity can be supplied.
	 */
	private Activity context;
	private String baseImageDirPath;
	private LinearLayout containerLayout;
	private LinearLayout waitLayout;
	public String getBaseImageDirPath() {
		return baseImageDirPath;
	}
	public LinearLayout getContainerLayout() {
		return containerLayout;
	}
	public Activity getContext() {
		return context;
	}
	public String getLink() {
		return link;
	}
	public LinearLayout getWaitLayout() {
		return waitLayout;
	}
	public void setBaseImageDirPath(String baseImageDirPath) {
		this.baseImageDirPath = baseImageDirPath;
	}
	public void setContainerLayout(LinearLayout containerLayout) {
		this.containerLayout = containerLayout;
	}
	public void setContext(Activity context) {
		this.context = context;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setWaitLayout(LinearLayout waitLayout) {
		this.waitLayout = waitLayout;
	}
	
	
}
