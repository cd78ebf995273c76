/*
 * Marker type for app-level initializers; it adds nothing to Initializer.
 */
package io.cynoto.init.task.app;

import io.cynoto.init.Initializer;

public interface AppInitializer extends Initializer {
}
