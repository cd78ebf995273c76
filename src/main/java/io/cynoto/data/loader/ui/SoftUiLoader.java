/*
 * Loads and caches custom UI data of type soft in a file named soft.
 */
package io.cynoto.data.loader.ui;

public class SoftUiLoader extends CustomUiLoader {

    public SoftUiLoader() {
        super("soft");
    }
}
