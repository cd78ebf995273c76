/*
 * Loads and caches custom UI data of type game in a file named game.
 */
package io.cynoto.data.loader.ui;

public class GameUiLoader extends CustomUiLoader{

    public GameUiLoader() {
        super("game");
    }
}
