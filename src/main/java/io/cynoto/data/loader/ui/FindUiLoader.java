/*
 * Loads and caches custom UI data of type find in a file named find.
 */
package io.cynoto.data.loader.ui;

public class FindUiLoader extends CustomUiLoader {

    public FindUiLoader() {
        super("find");
    }
}
