package io.cynoto.service;

/**
 * 线程退出监听器
 * @ClassName: ThreadExitListener
 */
interface ThreadExitListener {
    /**
     * 线程退出回调
     */
    void onExit(Thread thread);
}
