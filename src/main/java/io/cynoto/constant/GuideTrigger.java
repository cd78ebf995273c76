/*
 * Lists three guide trigger constants with no attached values; only their names and order
 * distinguish them.
 */
package io.cynoto.constant;

public enum GuideTrigger {
	FIRST_TIME,
	CONNECTED_NETWORK,
	OPEN_APP;
	
}
