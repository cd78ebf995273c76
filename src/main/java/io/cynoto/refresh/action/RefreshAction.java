package io.cynoto.refresh.action;

import io.cynoto.init.Initializer;

/**
 * Marker type so that RefreshActionList only accepts refresh actions.
 */
public interface RefreshAction extends Initializer {

}
