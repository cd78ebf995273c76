/*
 * Lists three constants, DOWNLOAD, INSTALL and UNINSTALL, with no attached values.
 */
package io.cynoto.task;

public enum InstallAction {
	
	DOWNLOAD, INSTALL, UNINSTALL

}
