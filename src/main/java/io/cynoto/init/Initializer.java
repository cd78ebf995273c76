package io.cynoto.init;

/**
 * 指定一个最小任务单元
 */
public interface Initializer {
    /**
     * 任务具体执行方法
     */
    void run();
}
