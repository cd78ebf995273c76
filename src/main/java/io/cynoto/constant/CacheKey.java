/*
 * Names the cached data kinds, such as user profile, tasks, messages and UI screens.
 */
package io.cynoto.constant;

public enum CacheKey {
	USER_PROFILE,
	TASK,
	DAILY_TASK,
	MESSAGE,
	NOTIFICATION,
	CUSTOM_UI_VIEWPAGER_AD,
	CUSTOM_UI_INDEX,
	CUSTOM_UI_GAME,
	CUSTOM_UI_DISCOVER,
	CUSTOM_UI_APP,
	CUSTOM_UI_FORUM,
	NET_INFO
}
