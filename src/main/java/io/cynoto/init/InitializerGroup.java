/*
 * Base for a set of startup tasks. Subclasses supply the list, and execute runs each entry in list
 * order on the caller's thread. A null list runs nothing, and an exception from one task stops the
 * ones after it.
 */
package io.cynoto.init;

import java.util.List;

public abstract class InitializerGroup<T extends Initializer> {

    /**
     * 初始化任务加载方法
     *
     * @return 启动任务列表
     */
    protected abstract List<? extends Initializer> loadInitializers();

    /**
     * 执行一组启动初始化任务
     */
    public void execute() {
        List<? extends Initializer> initializers = loadInitializers();
        if (initializers != null) {
            for (Initializer initializer : initializers) {
                initializer.run();
            }
        }
    }
}
