/*
 * Initializer group backed by a static list, so every instance shares the same initializers,
 * whichever instance added them.
 */
package io.cynoto.init.task.app;

import io.cynoto.init.Initializer;
import io.cynoto.init.InitializerGroup;

import java.util.ArrayList;
import java.util.List;

public class AppInitializerGroup extends InitializerGroup<Initializer> {

    private static List<Initializer> initializers = new ArrayList<>();

    @Override
    protected List<? extends Initializer> loadInitializers() {
        // Returns the live shared list itself, so execute iterates whatever has been added so far.
        return initializers;
    }

    /**
     * 将Initializer加入启动任务中
     */
    public void addInitializer(Initializer initializer) {
        initializers.add(initializer);
    }
}
