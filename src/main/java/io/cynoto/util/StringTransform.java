/*
 * Contract for any function that maps one string to another string.
 */
package io.cynoto.util;

public interface StringTransform {

	public String transform(String s);
}
