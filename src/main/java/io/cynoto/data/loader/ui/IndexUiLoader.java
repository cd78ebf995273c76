/*
 * Loads and caches custom UI data of type index in a file named index.
 */
package io.cynoto.data.loader.ui;

public class IndexUiLoader extends CustomUiLoader {

    public IndexUiLoader() {
        super("index");
    }
}
