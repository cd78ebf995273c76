/*
 * Declares an empty public class with no fields or methods.
 */
package io.cynoto.download;

public class DownloadPlaceholder {
}
