package io.cynoto.refresh.action;

import io.cynoto.init.Initializer;

/**
 * Type of the refresh actions, so that RefreshActionList only accepts these; execute() runs one
 * directly.
 */
public interface RefreshAction extends Initializer {

    /** Runs the action now, on the caller's thread (the name its callers use). */
    default void execute() {
        run();
    }
}
