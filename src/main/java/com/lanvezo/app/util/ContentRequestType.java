/*
 * Declares a package-private enum whose only constant is GET_CONTENT.
 */
package com.lanvezo.app.util;

enum ContentRequestType {
	GET_CONTENT
}
