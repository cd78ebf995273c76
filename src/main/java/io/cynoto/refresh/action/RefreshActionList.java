/*
 * Collects refresh actions for InitializerGroup to run through loadInitializers.
 */
package io.cynoto.refresh.action;

import io.cynoto.init.Initializer;
import io.cynoto.init.InitializerGroup;

import java.util.ArrayList;
import java.util.List;

public class RefreshActionList extends InitializerGroup<RefreshAction> {

    /**
     * The list is static, so all RefreshActionList instances share it and an action added through
     * one is returned by every one.
     */
    private static List<RefreshAction> actions = new ArrayList<RefreshAction>();

    @Override
    protected List<? extends Initializer> loadInitializers() {
        return actions;
    }

    public void addAction(RefreshAction action) {
        actions.add(action);
    }
}
