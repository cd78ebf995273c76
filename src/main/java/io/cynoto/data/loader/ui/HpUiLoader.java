/*
 * Loads and caches custom UI data of type hp in a file named hp.
 */
package io.cynoto.data.loader.ui;

public class HpUiLoader extends CustomUiLoader {

    public HpUiLoader() {
        super("hp");
    }
}
