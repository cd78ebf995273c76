/*
 * Marker type for startup tasks, so TaskList accepts only these; it adds nothing to Initializer.
 */
package io.cynoto.refresh.startup;

import io.cynoto.init.Initializer;

public interface RefreshTask extends Initializer {

}
